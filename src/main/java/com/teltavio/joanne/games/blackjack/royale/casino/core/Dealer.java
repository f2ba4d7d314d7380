package com.teltavio.joanne.games.blackjack.royale.casino.core;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameButton;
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
 * The dealer that draws cards from the deck into a hand.<br>
 * <br>
 * Each dealt card is animated using a card back sprite. The second card dealt
 * to the dealer is concealed until the dealer plays his turn.
 */
public class Dealer {

	private GameScene scene;

	private Hand hand;
	/**
	 * Face sprites in attach order. This list can lag the hand: a dealt card gets a sprite only
	 * when its animation ends, and the concealed card only when revealed.
	 */
	private ArrayList<Sprite> cards;

	private Sprite cardBack;
	private MoveModifier cardBackModifier;

	/**
	 * Constructor.
	 * 
	 * @param pGameScene The GameScene that the dealer acts in.
	 */
	public Dealer(GameScene pGameScene) {
		scene = pGameScene;

		hand = new Hand();
		cards = new ArrayList<Sprite>();

		// Slot 52 follows the 52 face textures and serves as the card back. It stays hidden until
		// a deal starts.
		cardBack = new Sprite(0, 0, Resources.cardsTextureRegion[52]);
		cardBack.setCullingEnabled(true);
		cardBack.setVisible(false);
		scene.attachChild(cardBack);
	}

	/**
	 * DO NOT CALL.<br>
	 * <br>
	 * This method is used privately by the game to clear the current Dealer
	 * hand when the game is paused.
	 */
	public void onPause() {
		// Stop the running deal animation first, so its finish listener cannot attach a sprite or
		// advance the game after the hand is cleared.
		cardBack.unregisterEntityModifier(cardBackModifier);
		resetHand();
	}

	/**
	 * Returns the Blackjack value of the card in the dealer hand at index
	 * "pIndex".
	 * 
	 * @param pIndex Index of the card in the Dealer hand.
	 * 
	 * @return Integer value of that card.
	 */
	public int getCardValue(int pIndex) {
		return hand.get(pIndex).getValue();
	}

	/**
	 * Returns the best Blackjack value of the Dealer's hand at that moment.
	 * 
	 * @return The best Blackjack value of the Dealer's hand at that moment.
	 */
	public int getHandValue() {

		return hand.getBestValue();
	}

	/**
	 * Returns number of cards in the Dealer's hand at that moment.
	 * 
	 * @return Number of cards in the Dealer's hand at that moment.
	 */
	public int getCardCount() {
		return hand.size();
	}

	/**
	 * Returns whether or not the dealer has a Blackjack with the first 2 cards
	 * in this hand.
	 * 
	 * @return Boolean indicating whether the dealer has a Blackjack.
	 */
	public boolean hasBlackJack() {
		// Exactly two cards, an ace (value 1) and a ten-value card, in either order. getValue
		// ignores concealment, so a concealed second card still counts.
		return ((hand.size() == 2) && (((hand.get(0).getValue() == 1) && (hand.get(1).getValue() == 10)) || ((hand.get(0).getValue() == 10) && (hand
				.get(1).getValue() == 1))));
	}

	/**
	 * Returns whether this hand is busted or not.
	 * 
	 * @return Boolean indicating whether the hand is busted or not.
	 */
	public boolean isBusted() {
		return (hand.getBestValue() > 21);
	}

	/**
	 * @param card The card that will be added to the dealer's hand.
	 */
	public void dealNewCard(final Card card) {

		// If the card is the second, consider it concealed (until calling
		// revealCard)
		if (hand.size() == 1) {
			card.concealCard();
		}

		// If this is a split game and both hands busted then dealer doesn't
		// need a card
		if (scene.getPlayer().getNumberOfHands() == 2
				&& scene.getPlayer().isBusted(0)
				&& scene.getPlayer().isBusted(1)) {
			// The card is dropped without being added to the hand, though it may already have been
			// marked concealed above.
			return;
		}

		// Create card modifier to move the cardBack to the right position
		cardBackModifier = new MoveModifier(0.8f, 330, 180 + (hand.size() * 10), 30, scene.dealerAreaY + 32,
				EaseQuartOut.getInstance());

		// Create a listener so we know when the animation can be finished
		cardBackModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierFinished(final IModifier<IEntity> modifier, final IEntity entity) {

				// If the dealt card is not the second concealed card, attach it
				if (!card.isConcealed()) {

					// Update thread to create the card
					BlackJack.self.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {

							// Create card sprite
							Sprite cardSprite = new Sprite(cardBack.getX(), cardBack.getY(), Resources.cardsTextureRegion[card.getIndex()]);
							cardSprite.setCullingEnabled(true);

							// Attach card sprite to scene
							scene.attachChild(cardSprite);

							// Add card to hand
							cards.add(cardSprite);

							// Hide cardBack when the card is placed over it.
							cardBack.setVisible(false);

							// Dealer is still dealing - Call the appropriate
							// dealToX method depending on the hand size
							if (hand.size() < 2) {
								// The card was added to the hand when the deal started, so a size
								// of 1 means the dealer's first card has landed.
								scene.dealToPlayer();
							} else if (hand.size() == 2) {
								// Two cards means the opening deal is complete and the player acts
								// next.
								scene.startPlayingPhase();
							} else {
								// More than two cards means the dealer is drawing on its turn. It
								// draws below 17, and getBestValue counts a usable ace as 11, so
								// it stands on a soft 17.
								scene.updateCounters();

								// Deal to dealer until 17, then calculate
								// the result, on split or not
								if (getHandValue() < 17) {
									scene.dealToDealer();
								} else if (scene.getPlayer().getNumberOfHands() == 1) {
									scene.calculateResult();
								} else {
									scene.calculateResultAfterSplit();
								}
							}
						}
					});

				} else {

					// Hand size is less than two - dealToPlayer
					if (hand.size() < 2) {
						// A concealed card gets no face sprite. The card back stays visible as the
						// face-down card until revealCard replaces it.
						scene.dealToPlayer();
					} else if (hand.size() == 2) {
						scene.startPlayingPhase();
					}
				}
			}

			// When the modifier is started then change GameState, bring the
			// cardBack sprite to front and play a sound
			@Override
			public void onModifierStarted(final IModifier<IEntity> modifier, final IEntity entity) {
				scene.setGameState(GameState.DEALING_TO_DEALER);
				// Z-index 100 keeps the moving back above the card sprites already attached, and
				// sortChildren applies it.
				cardBack.setZIndex(100);
				scene.sortChildren();
				if (Preferences.soundToggle) {
					Resources.cardDealingSound.play();
				}
			}
		});
		cardBackModifier.setRemoveWhenFinished(true);

		// Start modifier
		cardBack.setPosition(330, 30);
		cardBack.setVisible(true);
		// The modifier was built before hand.add, so its target x used the old size. The third
		// card goes to 180 + 2 * 10 = 200. The listener reads the size after the add.
		cardBack.registerEntityModifier(cardBackModifier);

		// Add card to the hand
		hand.add(card);

		// Move all dealer cards to left
		for (int i = 0; i < cards.size(); i++) {

			// Using a MoveXModifier because it is faster
			MoveXModifier moveHandModifier = new MoveXModifier(0.3f, cards.get(i).getX(), cards.get(i).getX() - 10f);
			// Existing sprites slide 10 px left, while each new card's target lies 10 px further
			// right than the last.
			moveHandModifier.setRemoveWhenFinished(true);
			cards.get(i).registerEntityModifier(moveHandModifier);
		}
	}

	/**
	 * Lets the dealer act on his turn.<br>
	 * <br>
	 * If playerBusted is true the concealed card is only revealed.
	 * 
	 * @param playerBusted If true the dealer only reveals the concealed card.
	 */
	public void playTurn(final boolean playerBusted) {

		// Dealer has the concealed card
		if ((hand.size() == 2) && (hand.get(1).isConcealed())) {
			scene.setGameState(GameState.DEALING_TO_DEALER);

			// Player busted, just reveal the card
			if (playerBusted) {
				// Only the hole card is turned; no further cards are drawn here.
				revealCard();

			} else if (scene.getButtonPressed() == GameButton.DOUBLE) {
				// After a double the reveal and the next step run at once, and the result uses the
				// single-hand calculation.
				revealCard();

				// Deal to dealer or calculate result
				if (getHandValue() < 17) {
					scene.dealToDealer();
				} else {
					scene.calculateResult();
				}

			} else {

				// Update thread to reveal the card and then deal to dealer if
				// needed
				BlackJack.self.runOnUpdateThread(new Runnable() {
					// Dealing continues only if the last button was STAND; otherwise the card is
					// only turned.
					@Override
					public void run() {

						// Reveal the card face
						revealCard();

						// Only continue dealing if the player stood
						if (scene.getButtonPressed() == GameButton.STAND) {

							// Dealer didn't hit 17
							if (getHandValue() < 17) {
								scene.dealToDealer();
							} else if (scene.getPlayer().getNumberOfHands() == 1) {
								scene.calculateResult();
							} else {
								scene.calculateResultAfterSplit();
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Reveals the concealed second card in the dealer hand.
	 */
	public void revealCard() {
		// The guard makes this a no-op without a concealed second card, so a repeated call
		// attaches no second sprite.
		if ((hand.size() == 2) && (hand.get(1).isConcealed())) {

			// Simply reveal the card
			hand.get(1).revealCard();

			// Create card sprite
			Sprite card = new Sprite(cardBack.getX(), cardBack.getY(), Resources.cardsTextureRegion[hand.get(1).getIndex()]);
			// The face sprite is placed where the card back rests, and the back is then hidden.
			card.setCullingEnabled(true);

			// Add the card to our cards list
			cards.add(card);

			// Attach the card to scene
			scene.attachChild(card);

			// Change the cardBack visibility
			cardBack.setVisible(false);

			// Let the game update the counters
			scene.updateCounters();
		}
	}

	/**
	 * Empties the hand so that the Dealer can start a new game.
	 */
	public void resetHand() {
		// Detaching runs on the update thread. The hand is emptied there too, so it may still hold
		// cards right after this method returns.
		BlackJack.self.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				// remove concealed card in case there is any
				cardBack.setVisible(false);

				// Remove cards from the screen
				for (int i = 0; i < cards.size(); i++) {
					scene.detachChild(cards.get(i));
				}

				// Clear both visual and functional hands
				cards.clear();
				hand.clear();
			}
		});
	}
}
