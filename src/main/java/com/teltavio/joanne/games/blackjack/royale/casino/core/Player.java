/*
 * Keeps the player's hands as two parallel lists, one of Hand objects and one of the face sprites
 * drawn for them, both indexed by hand number, with currentHand choosing the hand that receives
 * dealt cards. dealNewCard puts the card into the Hand at once but adds its sprite only when the
 * card back's slide ends; it then either passes the opening deal to the dealer or hands control
 * back to the user. A split moves the second card and its sprite into a new hand. playNextHand and
 * returnToPreviousHand shift sprites sideways so that the hand in play sits in the middle. Work
 * that touches sprites or resets the lists runs on the engine's update thread.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.core;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameResult;
import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameState;
import com.teltavio.joanne.games.blackjack.royale.casino.game.BlackJack;
import com.teltavio.joanne.games.blackjack.royale.casino.game.Preferences;
import com.teltavio.joanne.games.blackjack.royale.casino.game.Resources;
import com.teltavio.joanne.games.blackjack.royale.casino.screens.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseQuartOut;

/**
 * The player, who holds one hand, or two after a split.<br>
 * <br>
 * Each dealt card is animated using a card back sprite, as the Dealer does. The hand being played
 * always lies in the middle of the table; after a split the other hand waits beside it.
 */
public class Player {

	/**
	 * How far a split hand lies from the middle of the table.
	 */
	private static final float SPLIT_HAND_OFFSET = 170;

	private GameScene scene;

	/**
	 * Indexed like cards. After returnToPreviousHand it can hold fewer entries than cards, whose
	 * extra sprites stay on the table until resetHand.
	 */
	private ArrayList<Hand> hands;
	/**
	 * Face sprites of each hand, in attach order.
	 */
	private ArrayList<ArrayList<Sprite>> cards;
	/**
	 * Index of the hand being played.
	 */
	public int currentHand;

	/**
	 * A single card back, attached once and reused for every deal. It is shown at the shoe, slid
	 * to the hand, and hidden once the face sprite replaces it.
	 */
	private Sprite cardBack;
	/**
	 * The modifier of the last deal, kept so that onPause can unregister it.
	 */
	private MoveModifier cardBackModifier;

	/**
	 * Constructor.
	 * 
	 * @param pGameScene The GameScene that the player acts in.
	 */
	public Player(GameScene pGameScene) {
		scene = pGameScene;

		hands = new ArrayList<Hand>();
		hands.add(new Hand());
		cards = new ArrayList<ArrayList<Sprite>>();
		cards.add(new ArrayList<Sprite>());

		// Region 52 is the back. It stays hidden until a deal shows it.
		cardBack = new Sprite(0, 0, Resources.cardsTextureRegion[52]);
		cardBack.setCullingEnabled(true);
		cardBack.setVisible(false);
		scene.attachChild(cardBack);
	}

	/**
	 * DO NOT CALL.<br>
	 * <br>
	 * This method is used privately by the game to clear the Player hands when the game is paused.
	 */
	public void onPause() {
		// Stops an animation in flight first, so its finish listener cannot add a face sprite or
		// deal to the dealer after the table is cleared.
		cardBack.unregisterEntityModifier(cardBackModifier);
		resetHand();
	}

	public Hand getHand(int pHand) {
		return hands.get(pHand);
	}

	public int getNumberOfHands() {
		return hands.size();
	}

	public int getHandValue(int pHand) {
		return hands.get(pHand).getBestValue();
	}

	public int getCardCount(int pHand) {
		return hands.get(pHand).size();
	}

	public boolean isBusted(int pHand) {
		return (getHandValue(pHand) > 21);
	}

	/**
	 * Returns whether the hand is a Blackjack: 21 with its first 2 cards.
	 */
	public boolean hasBlackJack(int pHand) {
		return ((getCardCount(pHand) == 2) && (getHandValue(pHand) == 21));
	}

	public boolean hasUseableAce(int pHand) {
		return hands.get(pHand).hasUseableAce();
	}

	/**
	 * Double is offered on the first 2 cards of a hand that was not split.
	 */
	public boolean canDouble(int pHand) {
		// Needs a single hand of exactly 2 cards. A third card, or a second hand, makes it false.
		return ((hands.size() == 1) && (getCardCount(pHand) == 2));
	}

	/**
	 * Split is offered once, on 2 cards of the same value.
	 */
	public boolean canSplit(int pHand) {
		Hand hand = hands.get(pHand);
		// Because it builds on canDouble, it is false for both hands while two hands exist. The
		// two cards are compared by getValue.
		return (canDouble(pHand) && (hand.get(0).getValue() == hand.get(1).getValue()));
	}

	/**
	 * Surrender is offered on the first 2 cards, before any split.
	 */
	public boolean canSurrender() {
		return canDouble(0);
	}

	/**
	 * Returns whether no other hand is left to play after the current one.
	 */
	public boolean isLastHand() {
		// With one hand, currentHand 0 already makes this true. After a split it becomes true once
		// currentHand reaches 1.
		return (currentHand == hands.size() - 1);
	}

	/**
	 * Moves the second card to a new hand beside the first, then deals the first hand its second
	 * card.
	 */
	public void splitHand() {
		Hand hand = new Hand();
		// Requires both opening sprites to have landed, because remove(1) on the sprite list below
		// needs index 1. The Hand and its sprite list must stay in step.
		hand.add(hands.get(0).remove(1));
		hands.add(hand);
		ArrayList<Sprite> handCards = new ArrayList<Sprite>();
		handCards.add(cards.get(0).remove(1));
		cards.add(handCards);
		// The new hand's sprite jumps 170 to the right at once and hand 0 stays in the middle.
		// currentHand stays 0, so the next deal gives hand 0 its second card.
		moveHand(1, SPLIT_HAND_OFFSET);
		scene.dealToPlayer();
	}

	/**
	 * Puts the first hand aside, brings the second to the middle and deals it its second card.
	 */
	public void playNextHand() {
		currentHand = 1;
		// Shifting both hands by -170 moves hand 0 to 170 left of the middle and brings hand 1
		// from +170 back to the middle.
		moveHand(0, -SPLIT_HAND_OFFSET);
		moveHand(1, -SPLIT_HAND_OFFSET);
		scene.dealToPlayer();
	}

	/**
	 * Brings the first hand back to the middle once the second is settled, and settles it, which
	 * ends the round.
	 */
	public void returnToPreviousHand() {
		// Queued on the update thread, so it runs in order with other queued sprite work such as
		// resetHand.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// A pause and resume in the meantime has cleared the table
				if (hands.size() < 2) {
					return;
				}
				// The +170 shift undoes playNextHand: hand 0 returns to the middle and hand 1 goes
				// back to +170.
				moveHand(0, SPLIT_HAND_OFFSET);
				moveHand(1, SPLIT_HAND_OFFSET);
				// The settled second hand leaves play, its cards stay on the table until reset
				hands.remove(1);
				currentHand = 0;
				// A busted first hand settles the round as a player bust and starts the next one.
				// Otherwise calculateResult settles it against the dealer.
				if (isBusted(0)) {
					scene.setGameResult(GameResult.PLAYER_BUSTED);
					scene.finishRound();
					scene.startNextRound();
				} else {
					scene.calculateResult();
				}
			}
		});
	}

	/**
	 * Moves sprites instantly with no animation. It moves only sprites already in the hand's list.
	 */
	private void moveHand(int pHand, float pOffset) {
		for (Sprite card : cards.get(pHand)) {
			card.setPosition(card.getX() + pOffset, card.getY());
		}
	}

	/**
	 * @param card The card that will be added to the current hand.
	 */
	public void dealNewCard(final Card card) {
		final Hand hand = hands.get(currentHand);
		final ArrayList<Sprite> handCards = cards.get(currentHand);

		// The card back slides from the shoe at (330, 30) to x = 180 + 10 for each card already
		// held. Meanwhile the loop below moves older cards 10 to the left. For example, the first
		// card lands at 180; on the second deal it shifts to 170 while the new card lands at 190.
		cardBackModifier = new MoveModifier(0.8f, 330, 180 + (hand.size() * 10), 30, scene.playerAreaY + 32, EaseQuartOut.getInstance());

		cardBackModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {

				BlackJack.self.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// The face sprite takes the card back's final position and the texture for
						// card.getIndex().
						Sprite cardSprite = new Sprite(cardBack.getX(), cardBack.getY(), Resources.cardsTextureRegion[card.getIndex()]);
						cardSprite.setCullingEnabled(true);
						scene.attachChild(cardSprite);
						// Only here does the sprite list catch up with the Hand, which received
						// the card when the deal began.
						handCards.add(cardSprite);
						cardBack.setVisible(false);

						// hand.size() already counts the new card, so this is true for the
						// player's first and second card before any split. Hits, and every deal
						// while two hands exist, take the else branch.
						if ((hands.size() == 1) && (hand.size() <= 2)) {
							// Opening deal: the dealer gets a card after each of the player's
							scene.dealToDealer();
						} else {
							scene.setGameState(GameState.WAITING_USER_ACTION);
							scene.updateCounters();
							scene.checkPlayerBusted();
						}
					}
				});
			}

			@Override
			public void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
				scene.setGameState(GameState.DEALING_TO_PLAYER);
				// Raising the card back to z 100 and resorting draws it above the face sprites it
				// passes over.
				cardBack.setZIndex(100);
				scene.sortChildren();
				if (Preferences.soundToggle) {
					Resources.cardDealingSound.play();
				}
			}
		});
		// The modifier unregisters itself when finished, so each deal registers a new one.
		cardBackModifier.setRemoveWhenFinished(true);

		cardBack.setPosition(330, 30);
		cardBack.setVisible(true);
		cardBack.registerEntityModifier(cardBackModifier);

		// The Hand gets the card before the animation ends, so values and bust checks see it at
		// once. Until the slide finishes, the sprite list is one entry short.
		hand.add(card);

		// Move the cards of the hand to the left
		for (int i = 0; i < handCards.size(); i++) {
			MoveXModifier moveHandModifier = new MoveXModifier(0.3f, handCards.get(i).getX(), handCards.get(i).getX() - 10f);
			moveHandModifier.setRemoveWhenFinished(true);
			handCards.get(i).registerEntityModifier(moveHandModifier);
		}
	}

	/**
	 * Empties the hands so that the Player can start a new game.
	 */
	public void resetHand() {
		// Queued on the update thread, so the lists still hold the old hands until it runs.
		// Callers that read counts right after calling it must wait.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				cardBack.setVisible(false);

				// Detaches every sprite in cards, including those of a hand that
				// returnToPreviousHand removed from hands.
				for (ArrayList<Sprite> handCards : cards) {
					for (Sprite card : handCards) {
						scene.detachChild(card);
					}
				}

				cards.clear();
				cards.add(new ArrayList<Sprite>());
				hands.clear();
				hands.add(new Hand());
				currentHand = 0;
			}
		});
	}
}
