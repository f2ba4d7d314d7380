/*
 * Runs a single-player blackjack table as an AndEngine scene. The constructor lays out sprites
 * scaled to the camera height and then calls startBettingPhase. A round moves through four phases:
 * betting, where chips and the bet text change the stake; dealing, where startDealingPhase takes
 * the stake from the balance; playing, where onPlayButtonPressed routes button presses and
 * gameState gates them; and settlement, through finishRound, addRoundEarnings and
 * updateStatistics. startNextRound then waits three seconds and reopens betting. Dealer and Player
 * receive the scene itself, and public steps such as startPlayingPhase, checkPlayerBusted and
 * calculateResult are entry points this class never calls itself. Bet and balance live in two
 * CurrencyText values that are mirrored into Preferences, and delayed steps run on java.util.Timer
 * threads, many posting their work back through runOnUpdateThread.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.screens;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameButton;
import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameResult;
import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameState;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Dealer;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Player;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Shoe;
import com.teltavio.joanne.games.blackjack.royale.casino.game.BlackJack;
import com.teltavio.joanne.games.blackjack.royale.casino.game.FacebookFunctions;
import com.teltavio.joanne.games.blackjack.royale.casino.game.Preferences;
import com.teltavio.joanne.games.blackjack.royale.casino.game.Resources;
import com.teltavio.joanne.games.blackjack.royale.casino.game.Strategy;
import com.teltavio.joanne.games.blackjack.royale.casino.ui.ButtonSprite;
import com.teltavio.joanne.games.blackjack.royale.casino.ui.ChipSprite;
import com.teltavio.joanne.games.blackjack.royale.casino.ui.CurrencyText;
import com.teltavio.joanne.games.blackjack.royale.casino.ui.NumberText;
import com.teltavio.joanne.games.blackjack.royale.casino.utils.Random;

import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class GameScene extends Scene{
	/**
	 * Extra vertical space beyond a 700-pixel layout (640 + 60); each area adds a share of it so
	 * the layout spreads out on taller screens. With cameraHeight 800, residue is 100, dealerAreaY
	 * is 57 + 35 = 92, playerAreaY is 238 + 84 = 322 and buttonsAreaY is 800 - 187 - 5 = 608. On a
	 * shorter screen residue is negative, but buttonsAreaY takes its absolute value, so the share
	 * is always subtracted: cameraHeight 680 gives 680 - 187 - 1 = 492.
	 */
	public float residue = (BlackJack.self.cameraHeight - 640 - 60);
	public float dealerAreaY = 57 + residue * 0.35f;
	public float playerAreaY = 238 + residue * 0.84f;
	public float buttonsAreaY = BlackJack.self.cameraHeight - 187 - Math.abs(residue * 0.05f);

	/**
	 * States used here: PLAYER_PLACING_BET, WAITING_USER_ACTION, and ROUND_FINISHED while the
	 * next-round timer runs.
	 */
	private int gameState;
	/**
	 * Holds a GameResult constant that also serves directly as the tile index of
	 * gameResultMessage, so the constant values must follow the tile order of that texture.
	 */
	private int gameResult;
	/**
	 * The last GameButton id pressed. It is recorded before the state check in
	 * onPlayButtonPressed, so an ignored press still overwrites it. It stays DOUBLE through the
	 * rest of a doubled round, which is how checkPlayerBusted and addRoundEarnings detect a
	 * doubled hand.
	 */
	private int buttonPressed;

	/**
	 * increaseBet never lets the bet pass MAX_BET, and a deal is accepted only when the bet lies
	 * between MIN_BET and MAX_BET inclusive.
	 */
	public static final float MAX_BET = 500;
	public static final float MIN_BET = 25;

	private Shoe shoe;
	private Dealer dealer;
	private Player player;

	private CurrencyText betText;
	private TiledSprite adviceButton;
	private TiledSprite leaderboardButton;
	private TiledSprite buyCoinsButton;
	private CurrencyText balanceText;

	private NumberText dealerCount;
	/**
	 * Index 0 shows the hand in play. After a split, index 1 carries the finished hand's total
	 * aside so both totals stay on screen.
	 */
	private NumberText[] playerCount;

	/**
	 * Chip values are 5, 25 and 100, passed to ChipSprite, which holds the scene.
	 */
	private ChipSprite[] chips;
	private ButtonSprite[] buttons;

	private TiledSprite adviceMessage;
	private TiledSprite gameResultMessage;

	public GameScene(){
		// Settings must load first, because numberOfDecks, currentBet, currentBalance and
		// adviceToggle are all read further down.
		Preferences.loadSettings();
		Preferences.loadStatistics();

		setBackground(new SpriteBackground(new Sprite(0, 0, BlackJack.self.cameraWidth, BlackJack.self.cameraHeight, Resources.backgroundTextureRegion)));
		attachChild(new Sprite(347, 0, Resources.bgDeckTextureRegion));
		attachChild(new Sprite(33, dealerAreaY + 59, Resources.bgRulesTextureRegion));
		attachChild(new Sprite(146.5f, playerAreaY + 92, Resources.bgBetplaceTextureRegion));

		gameState = GameState.INITIALIZING_GAME;
		gameResult = GameResult.STILL_PLAYING;
		buttonPressed = GameButton.NONE;

		shoe = new Shoe();
		shoe.init(Preferences.numberOfDecks);

		dealer = new Dealer(this);
		player = new Player(this);

		// Touching the bet during betting clears it to 0, re-centres it on the 480-wide layout and
		// saves it. An empty bet only plays the empty-chip sound. Returning true consumes the
		// touch in every state.
		betText = new CurrencyText(0, 0, Resources.betValueFont, "$ 0123456789", Preferences.currentBet){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (gameState == GameState.PLAYER_PLACING_BET)
					if (pSceneTouchEvent.isActionUp()){
						if (getValue() != 0){
							setValue(0);
							setPosition((480-getWidth())/2, getY());
							if (Preferences.soundToggle) Resources.chipRemovingSound.play();
							Preferences.currentBet = (int)getValue();
							Preferences.savePreference(0);
						} else if (Preferences.soundToggle) Resources.chipEmptySound.play();
					}
				return true;
			}
		};
		betText.setPosition((480-betText.getWidth())/2, playerAreaY + 215);
		betText.setCullingEnabled(true);
		attachChild(betText);
		registerTouchArea(betText);

		// Reacts only inside a circle centred on the sprite with radius half its width. Tile 1 is
		// the pressed look. Releasing or sliding outside the circle restores tile 0, and advice
		// appears only on release while WAITING_USER_ACTION.
		adviceButton = new TiledSprite(13, 12, Resources.adviceButtonTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth()/2, getHeight()/2, getWidth()/2)){
					if (pSceneTouchEvent.isActionDown()){
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.isActionUp()){
						setCurrentTileIndex(0);
						if (gameState == GameState.WAITING_USER_ACTION) showAdvice();
					}
				} else {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
		adviceButton.setCullingEnabled(true);
		attachChild(adviceButton);
		registerTouchArea(adviceButton);

		// Same circular hit test and press look as the advice button; on release it opens the
		// leaderboards in any game state.
		leaderboardButton = new TiledSprite(0, 0, Resources.googlePlayServiceButtonsTextureRegion[0]){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth()/2, getHeight()/2, getWidth()/2)){
					if (pSceneTouchEvent.isActionDown()) setCurrentTileIndex(1);
					else if (pSceneTouchEvent.isActionUp()){
						setCurrentTileIndex(0);
						BlackJack.self.showLeaderBoards();
					}
				} else {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
		leaderboardButton.setCullingEnabled(true);
		attachChild(leaderboardButton);
		registerTouchArea(leaderboardButton);

		// Same circular hit test; on release it hands the purchase flow to the activity.
		buyCoinsButton = new TiledSprite(0, 0, Resources.googlePlayServiceButtonsTextureRegion[1]){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (insideCircle(pTouchAreaLocalX, pTouchAreaLocalY, getWidth()/2, getHeight()/2, getWidth()/2)){
					if (pSceneTouchEvent.isActionDown()) setCurrentTileIndex(1);
					else if (pSceneTouchEvent.isActionUp()){
						setCurrentTileIndex(0);
						BlackJack.self.onBuyCoinButtonClicked();
					}
				} else {
					setCurrentTileIndex(0);
				}
				return true;
			}
		};
		buyCoinsButton.setCullingEnabled(true);
		attachChild(buyCoinsButton);
		registerTouchArea(buyCoinsButton);

		// Opens the add-coins dialog on touch-down rather than release.
		balanceText = new CurrencyText(0, 0, Resources.balanceValueFont, "$ 123.456.789,00", Preferences.currentBalance){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionDown()){
					BlackJack.self.showAddCoinsDialog();
				}
				return true;
			}
		};
		balanceText.setCullingEnabled(true);
		attachChild(balanceText);
		registerTouchArea(balanceText);
		// Called only after all three top-bar items and balanceText exist, because each position
		// is chained from the previous item's x and width.
		adjustTopBar();

		dealerCount = new NumberText(0, dealerAreaY, Resources.dealerCountFont, "1234567890", 0);
		dealerCount.setPosition((480-dealerCount.getWidth())/2, dealerCount.getY());
		dealerCount.setCullingEnabled(true);
		attachChild(dealerCount);

		// Both labels start at the same centred spot; playNextHand and calculateResultAfterSplit
		// later slide them apart.
		playerCount = new NumberText[2];
		for (int i = 0; i < 2; i++){
			playerCount[i] = new NumberText(0, playerAreaY, Resources.playerCountFont, "1234567890", 0);
			playerCount[i].setPosition((480-playerCount[i].getWidth())/2, playerCount[i].getY());
			playerCount[i].setCullingEnabled(true);
			attachChild(playerCount[i]);
		}

		// Chips start hidden on purpose: showChipButtons registers a chip only when it is
		// invisible, so a chip that started visible would never become touchable.
		chips = new ChipSprite[3];
		chips[0] = new ChipSprite(this, 30, 2 + buttonsAreaY, Resources.chipsTextureRegion[0], 5);
		chips[1] = new ChipSprite(this, 125, 12 + buttonsAreaY, Resources.chipsTextureRegion[1], 25);
		chips[2] = new ChipSprite(this, 220, 15 + buttonsAreaY, Resources.chipsTextureRegion[2], 100);
		for (int i = 0; i < 3; i++){
			chips[i].setCullingEnabled(true);
			chips[i].setVisible(false);
			attachChild(chips[i]);
		}

		// button ids: 0 deal, 1 hit, 2 stand, 3 double, 4 split, 5 surrender, 6 login
		buttons = new ButtonSprite[7];
		buttons[0] = new ButtonSprite(this, 350, 5+buttonsAreaY, Resources.playButtonsTextureRegion[0], GameButton.DEAL);
		buttons[1] = new ButtonSprite(this,  25, buttonsAreaY, Resources.playButtonsTextureRegion[1], GameButton.HIT);
		buttons[2] = new ButtonSprite(this, 135, 17+buttonsAreaY, Resources.playButtonsTextureRegion[2], GameButton.STAND);
		buttons[3] = new ButtonSprite(this, 245, 17+buttonsAreaY, Resources.playButtonsTextureRegion[3], GameButton.DOUBLE);
		buttons[4] = new ButtonSprite(this, 355, buttonsAreaY, Resources.playButtonsTextureRegion[4], GameButton.SPLIT);
		buttons[5] = new ButtonSprite(this,  20, 115+playerAreaY, Resources.playButtonsTextureRegion[5], GameButton.SURRENDER);
		buttons[6] = new ButtonSprite(this, 370, 190+playerAreaY, Resources.playButtonsTextureRegion[6], GameButton.FACEBOOK);
		// The deal button starts hidden and unregistered, so startBettingPhase's
		// showPlayButton(GameButton.DEAL, true) registers it once.
		buttons[0].setCullingEnabled(true);
		buttons[0].setVisible(false);
		attachChild(buttons[0]);

		// Buttons 1 to 6 start visible and registered, so startBettingPhase's showPlayButton(i,
		// false) unregisters each one exactly once. Visibility and registration stay equal for
		// every button.
		for (int i = 1; i < 7; i++){
			buttons[i].setCullingEnabled(true);
			attachChild(buttons[i]);
			registerTouchArea(buttons[i]);
		}

		adviceMessage = new TiledSprite(3, 60, Resources.adviceMessageTextureRegion);
		adviceMessage.setCullingEnabled(true);
		adviceMessage.setVisible(false);
		attachChild(adviceMessage);

		// Sits 207 pixels down plus 59.5% of residue, between the dealer and player areas.
		gameResultMessage = new TiledSprite(0, 207+residue*59.5f/100, Resources.gameResultTextureRegion);
		gameResultMessage.setCullingEnabled(true);
		gameResultMessage.setVisible(false);
		attachChild(gameResultMessage);

		// With binding on, AndEngine sends move and up events to the area that received the down.
		// That is why the circular buttons see a finger leave the circle and reset their tile.
		setTouchAreaBindingEnabled(true);

		startBettingPhase();
	}

	public int getGameState(){
		return gameState;
	}

	public void setGameState(int state){
		gameState = state;
	}

	public void setGameResult(int result){
		gameResult = result;
	}

	public int getButtonPressed(){
		return buttonPressed;
	}

	public Player getPlayer(){
		return player;
	}

	/**
	 * Stops every sound effect this scene plays, so none keeps sounding while the game is in the
	 * background.
	 */
	public void onPause(){
		dealer.onPause();
		player.onPause();
		Resources.chipEmptySound.stop();
		Resources.cardDealingSound.stop();
		Resources.chipStackingSound.stop();
		Resources.chipRemovingSound.stop();
	}

	/**
	 * Rebuilds the shoe because the deck count may have changed, and drops any round in progress.
	 * balanceText returns to the stored Preferences.currentBalance. A stake taken by
	 * startDealingPhase has only been removed from the text, so it is effectively refunded.
	 */
	public void onResume(){
		Preferences.loadSettings();
		Preferences.loadStatistics();

		shoe = new Shoe();
		shoe.init(Preferences.numberOfDecks);
		dealer.resetHand();
		player.resetHand();

		adjustTopBar();
		betText.setValue(Preferences.currentBet);
		betText.setPosition((480-betText.getWidth())/2, betText.getY());
		balanceText.setValue(Preferences.currentBalance);
		startBettingPhase();
	}

	/**
	 * Lays the top bar out left to right with 3-pixel gaps. With advice off, the leaderboard
	 * button takes the advice button's slot at x 13, and everything after it shifts left. The
	 * advice button keeps its x while hidden.
	 */
	public void adjustTopBar(){
		if (Preferences.adviceToggle){
			if (!adviceButton.isVisible()){
				adviceButton.setVisible(true);
				registerTouchArea(adviceButton);
			}
			leaderboardButton.setPosition(adviceButton.getX()+adviceButton.getWidth()+3, 12);
			buyCoinsButton.setPosition(leaderboardButton.getX()+leaderboardButton.getWidth()+3, 12);
			balanceText.setPosition(buyCoinsButton.getX()+buyCoinsButton.getWidth()+3, 18);
		} else {
			if (adviceButton.isVisible()){
				adviceButton.setVisible(false);
				unregisterTouchArea(adviceButton);
			}
			leaderboardButton.setPosition(adviceButton.getX(), 12);
			buyCoinsButton.setPosition(leaderboardButton.getX() + leaderboardButton.getWidth()+3, 12);
			balanceText.setPosition(buyCoinsButton.getX() + buyCoinsButton.getWidth()+3, 18);
		}
	}

	/**
	 * Visibility doubles as the registration flag, so repeated calls never register a chip twice.
	 */
	public void showChipButtons(){
		for (int i = 0; i < 3; i++) if (!chips[i].isVisible()){
			chips[i].setVisible(true);
			registerTouchArea(chips[i]);
		}
	}

	public void hideChipButtons(){
		for (int i = 0; i < 3; i++) if (chips[i].isVisible()){
			chips[i].setVisible(false);
			unregisterTouchArea(chips[i]);
		}
	}

	/**
	 * buttonID indexes the buttons array directly, so it must be a GameButton id from 0 to 6.
	 * Calling it with the state the button already has does nothing.
	 */
	public void showPlayButton(int buttonID, boolean visible){
		if (visible && !buttons[buttonID].isVisible()){
			buttons[buttonID].setVisible(true);
			registerTouchArea(buttons[buttonID]);
		} else if (!visible && buttons[buttonID].isVisible()){
			buttons[buttonID].setVisible(false);
			unregisterTouchArea(buttons[buttonID]);
		}
	}

	/**
	 * Both branches write to label 0: hand 0 when there is one hand, otherwise the hand currently
	 * in play. The label is centred on x 240, half of the 480-pixel layout width.
	 */
	public void updateCounters(){
		dealerCount.setValue(dealer.getHandValue());
		dealerCount.setPosition((480-dealerCount.getWidth())/2, dealerCount.getY());

		if (player.getNumberOfHands() == 1){
			playerCount[0].setValue(player.getHandValue(0));
			playerCount[0].setPosition(240 - playerCount[0].getWidth()/2, playerCount[0].getY());
		} else {
			playerCount[0].setValue(player.getHandValue(player.currentHand));
			playerCount[0].setPosition(240 - playerCount[0].getWidth()/2, playerCount[0].getY());
		}
	}

	/**
	 * Only during betting. The new bet must stay within MAX_BET and within the balance. With bet
	 * 475 and balance 1000, adding 25 gives 500 and is accepted, but adding 100 would give 575 and
	 * is refused. With bet 50 and balance 60, adding 25 is refused because 75 exceeds 60. Accepted
	 * bets are saved at once.
	 */
	public void increaseBet(int valueToAdd){
		if (gameState == GameState.PLAYER_PLACING_BET){
			if ((betText.getValue() + valueToAdd <= MAX_BET) && (balanceText.getValue() >= betText.getValue() + valueToAdd)){
				betText.addValue(valueToAdd);
				betText.setPosition(240 - betText.getWidth()/2, betText.getY());
				if (Preferences.soundToggle) Resources.chipStackingSound.play();
				Preferences.currentBet = (int)betText.getValue();
				Preferences.savePreference(0);
			} else if (Preferences.soundToggle) Resources.chipEmptySound.play();
		}
	}

	public void dealToDealer(){
		dealer.dealNewCard(shoe.dealCard());
	}

	public void dealToPlayer(){
		player.dealNewCard(shoe.dealCard());
	}

	/**
	 * Resets the round flags and clamps the bet to the balance; for example, bet 100 with balance
	 * 40 becomes 40. The loop hides buttons 1 to 6, including the login button, so the next line
	 * shows that one again.
	 */
	public void startBettingPhase(){
		gameState = GameState.PLAYER_PLACING_BET;
		gameResult = GameResult.STILL_PLAYING;
		buttonPressed = GameButton.NONE;

		// The shoe decides for itself whether to reshuffle before each new round.
		shoe.shuffleDeckIfNeeded();
		showChipButtons();
		showPlayButton(GameButton.DEAL, true);
		for (int i = 1; i < 7; i++) showPlayButton(i,false);
		showPlayButton(GameButton.FACEBOOK, true);

		dealerCount.setVisible(false);
		playerCount[0].setVisible(false);
		playerCount[1].setVisible(false);
		gameResultMessage.setVisible(false);

		if (betText.getValue() > balanceText.getValue()){
			betText.setValue(balanceText.getValue());
			betText.setPosition(240 - betText.getWidth()/2, betText.getY());
		}
	}

	/**
	 * Only the displayed balance drops here. Preferences.currentBalance catches up in
	 * updateStatistics, where the difference nets the stake against the winnings. Only one card is
	 * dealt from here.
	 */
	public void startDealingPhase(){
		balanceText.addValue(-betText.getValue());
		showPlayButton(GameButton.DEAL, false);
		showPlayButton(GameButton.FACEBOOK, false);
		hideChipButtons();
		dealToPlayer();
	}

	/**
	 * Clears the DEAL press so later checks on buttonPressed see only actions from this hand.
	 * Double and split are judged on hand 0 only.
	 */
	public void startPlayingPhase(){
		buttonPressed = GameButton.NONE;
		showPlayButton(GameButton.HIT, true);
		showPlayButton(GameButton.STAND, true);
		// Double and split are offered only when the balance covers twice the current bet.
		if (player.canDouble(0) && (balanceText.getValue() >= betText.getValue()*2))
			showPlayButton(GameButton.DOUBLE, true);
		if (player.canSplit(0) && (balanceText.getValue() >= betText.getValue()*2))
			showPlayButton(GameButton.SPLIT, true);
		if (player.canSurrender()) showPlayButton(GameButton.SURRENDER, true);

		dealerCount.setVisible(true);
		playerCount[0].setVisible(true);
		updateCounters();

		// Unless a blackjack ends the round, this sets WAITING_USER_ACTION, which enables the
		// action buttons and advice.
		checkBlackJack();
	}

	/**
	 * Does nothing while the result is still STILL_PLAYING. After 50 ms it shows the result tile
	 * at z 110, and sortChildren is needed so the new z-order takes effect. Winnings are paid only
	 * after the message is shown.
	 */
	public void finishRound(){
		if (gameResult != GameResult.STILL_PLAYING){
			// Set at once, not in the timer, so startNextRound's check sees ROUND_FINISHED.
			gameState = GameState.ROUND_FINISHED;
			new Timer().schedule(new TimerTask(){
				@Override
				public void run(){
					BlackJack.self.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							gameResultMessage.setCurrentTileIndex(gameResult);
							gameResultMessage.setVisible(true);
							gameResultMessage.setZIndex(110);
							sortChildren();
							addRoundEarnings(); 
						}
					});
				}      
			}, 50);
		}
	}

	/**
	 * After 3 seconds it resets the hands and reopens betting, but only if the state is still
	 * ROUND_FINISHED. If something else restarted the round first, such as onResume or a
	 * surrender, the reset is skipped.
	 */
	public void startNextRound(){
		new Timer().schedule(new TimerTask(){
			@Override
			public void run(){
				BlackJack.self.runOnUpdateThread(new Runnable(){
					@Override
					public void run(){
						if (gameState == GameState.ROUND_FINISHED){
							dealer.resetHand();
							player.resetHand();
							startBettingPhase();
						}
					}
				});
			}      
		}, 3000);
	}

	/**
	 * The login button triggers login in any state. The press is then stored and usually dropped
	 * by the gate below, because that button is visible only while betting.
	 */
	public void onPlayButtonPressed(int button){
		if(button == GameButton.FACEBOOK){
			BlackJack.self.onClickLogin();
			FacebookFunctions.isClicked = true;
		}
		buttonPressed = button;
		// Deal is accepted only while betting; every other action only while waiting for one.
		if (buttonPressed == GameButton.DEAL && gameState != GameState.PLAYER_PLACING_BET) return;
		if (buttonPressed != GameButton.DEAL && gameState != GameState.WAITING_USER_ACTION) return;
		
		if (buttonPressed == GameButton.DEAL){
			// nextInt(100) returns 0 to 99, so values under 10 offer the bonus dialog on about 10%
			// of deal presses.
			if (Preferences.showFacebookBonusDialog && (Random.random.nextInt(100) < 10)) BlackJack.self.showFacebookBonusDialog();
			
			// A bet outside the limits is silently ignored, so a bet of 20 never starts dealing.
			if (betText.getValue() >= MIN_BET && betText.getValue() <= MAX_BET) startDealingPhase();
		} else if (buttonPressed == GameButton.HIT){
			// The action buttons stay hidden until checkPlayerBusted shows hit and stand again for
			// the new card.
			for (int i = 1; i < 7; i++) showPlayButton(i, false);
			dealToPlayer();
		} else if (buttonPressed == GameButton.STAND){
			for (int i = 1; i < 7; i++) showPlayButton(i, false);
			// More split hands go to playNextHand; otherwise the dealer plays out the round.
			if (!player.isLastHand()) playNextHand();
			else dealer.playTurn(false);
		} else if (buttonPressed == GameButton.DOUBLE){
			// The stake was already taken at dealing, so doubling needs the balance to cover
			// another bet. With bet 50 and balance 100, the balance drops to 50 and the bet rises
			// to 100. Winnings are paid on 100, and addRoundEarnings halves the bet back to 50 for
			// the next round.
			if (balanceText.getValue() >= betText.getValue()*2){
				for (int i = 1; i < 7; i++) showPlayButton(i, false);
				balanceText.addValue(-betText.getValue());
				betText.addValue(betText.getValue());
				dealToPlayer();
			}
		} else if (buttonPressed == GameButton.SPLIT){
			for (int i = 1; i < 7; i++) showPlayButton(i, false);
			onSplit();
		} else if (buttonPressed == GameButton.SURRENDER){
			onSurrender();
		}
	}

	/**
	 * Takes a second stake of the same size, since both hands share betText's value. The label
	 * shows the first card's value before the hand is split.
	 */
	public void onSplit(){
		balanceText.addValue(-betText.getValue());
		playerCount[0].setValue(player.getHand(0).get(0).getValue());
		playerCount[0].setPosition(240 - playerCount[0].getWidth()/2, playerCount[0].getY());
		player.splitHand();
	}

	/**
	 * Refunds half the stake, so bet 50 returns 25, and goes straight back to betting. This
	 * bypasses finishRound, so no result message or statistics are produced.
	 */
	public void onSurrender(){
		balanceText.addValue(betText.getValue()/2);
		dealer.resetHand();
		player.resetHand();
		startBettingPhase();
	}

	/**
	 * Applies only before any split. A double blackjack is checked first so it becomes PUSH. The
	 * dealer still plays its turn before the round finishes. Without a blackjack the player gets
	 * control.
	 */
	public void checkBlackJack(){
		if (player.getNumberOfHands() == 1){
			if (player.hasBlackJack(0) || dealer.hasBlackJack()){
				for (int i = 1; i < 7; i++) showPlayButton(i,false);
				if (player.hasBlackJack(0) && dealer.hasBlackJack())
					gameResult = GameResult.PUSH;
				else if (dealer.hasBlackJack())
					gameResult = GameResult.DEALER_GOT_BLACKJACK;
				else if (player.hasBlackJack(0)) gameResult = GameResult.PLAYER_GOT_BLACKJACK;
				dealer.playTurn(false);
				finishRound();
				startNextRound();
			} else gameState = GameState.WAITING_USER_ACTION;
		}
	}

	/**
	 * A single busted hand loses at once. After a split, a bust on the last hand settles both
	 * hands, and an earlier bust moves on to the next hand. A doubled single hand takes exactly
	 * one card and then the dealer plays; otherwise hit and stand return.
	 */
	public void checkPlayerBusted(){
		if (player.isBusted(player.currentHand)){
			if (player.getNumberOfHands() == 1){
				gameResult = GameResult.PLAYER_BUSTED;
				dealer.playTurn(true);
				finishRound();
				startNextRound();
			} else if (player.isLastHand()) calculateResultAfterSplit();
			else playNextHand();
		} else {
			if ((player.getNumberOfHands() == 1) && (buttonPressed == GameButton.DOUBLE)) dealer.playTurn(false);
			else {
				showPlayButton(GameButton.HIT, true);
				showPlayButton(GameButton.STAND, true);
			}
		}
		playerCount[0].setVisible(true);
	}

	/**
	 * Updates the stored balance together with the text. updateStatistics counts profit as the
	 * text minus the stored balance, so the added chips are not counted as winnings.
	 */
	public void addAdditionalChips(int value){
		balanceText.addValue(value);
		Preferences.currentBalance += value;
		Preferences.savePreference(3);
	}

	/**
	 * Compares the hand in play with the dealer. Only the last hand finishes the round and
	 * schedules the next one.
	 */
	public void calculateResult(){
		if (dealer.isBusted())
			setGameResult(GameResult.DEALER_BUSTED);
		else if (player.getHandValue(player.currentHand) > dealer.getHandValue())
			setGameResult(GameResult.PLAYER_WON);
		else if (player.getHandValue(player.currentHand) < dealer.getHandValue())
			setGameResult(GameResult.DEALER_WON);
		else setGameResult(GameResult.PUSH);
		if (player.isLastHand()){
			finishRound();
			startNextRound();
		}
	}

	/**
	 * Both hands busted gives one PLAYER_BUSTED result and reveals the dealer card. A dealer bust
	 * pays 2× the bet for each surviving hand, so bet 50 with one busted hand adds 100. Otherwise
	 * hand 1 is settled and shown. After 3 s the scene returns to the previous hand, and 200 ms
	 * later label 1 slides to the centre and label 0 slides to x 420.
	 */
	public void calculateResultAfterSplit(){
		if (player.isBusted(0) && player.isBusted(1)){
			setGameResult(GameResult.PLAYER_BUSTED);
			dealer.revealCard();
			finishRound();
			startNextRound();
		} else if (dealer.isBusted()){
			setGameResult(GameResult.DEALER_BUSTED);
			// finish current round
			gameState = GameState.ROUND_FINISHED;
			new Timer().schedule(new TimerTask(){
				@Override
				public void run(){
					BlackJack.self.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							gameResultMessage.setCurrentTileIndex(gameResult);
							gameResultMessage.setVisible(true);
							gameResultMessage.setZIndex(110);
							sortChildren();
							if (!player.isBusted(1)) balanceText.addValue(betText.getValue()*2);
							if (!player.isBusted(0)) balanceText.addValue(betText.getValue()*2);
							updateStatistics();
						}
					});
				}
			}, 50);
			// Scheduled straight away, so betting reopens about 3 s after the dealer-bust payout.
			startNextRound();
		} else {
			gameState = GameState.ROUND_FINISHED;
			new Timer().schedule(new TimerTask(){
				@Override
				public void run(){
					BlackJack.self.runOnUpdateThread(new Runnable(){
						@Override
						public void run(){
							if (player.isBusted(1)) gameResult = GameResult.PLAYER_BUSTED;
							else if (player.getHandValue(1) > dealer.getHandValue()) gameResult = GameResult.PLAYER_WON;
							else if (player.getHandValue(1) < dealer.getHandValue()) gameResult = GameResult.DEALER_WON;
							else gameResult = GameResult.PUSH;

							gameResultMessage.setCurrentTileIndex(gameResult);
							gameResultMessage.setVisible(true);
							gameResultMessage.setZIndex(110);
							sortChildren();
							addRoundEarnings();
						}
					});
				}      
			}, 50);
			new Timer().schedule(new TimerTask(){
				@Override
				public void run(){
					gameResultMessage.setVisible(false);
					player.returnToPreviousHand();
					new Timer().schedule(new TimerTask(){
						@Override
						public void run(){
							BlackJack.self.runOnUpdateThread(new Runnable(){
								@Override
								public void run(){
									MoveXModifier countMoveModifier = new MoveXModifier(0.6f, playerCount[1].getX(), 240 - playerCount[1].getWidth()/2);
									countMoveModifier.setRemoveWhenFinished(true);
									playerCount[1].registerEntityModifier(countMoveModifier);
									MoveXModifier count2MoveModifier = new MoveXModifier(0.6f, playerCount[0].getX(), 420 - playerCount[0].getWidth()/2);
									count2MoveModifier.setRemoveWhenFinished(true);
									playerCount[0].registerEntityModifier(count2MoveModifier);
								}
							});
						}      
					}, 200);
				}      
			}, 3000);
		}
	}

	/**
	 * Copies the finished hand's total onto label 1 at label 0's spot and hides label 0. After 200
	 * ms label 1 slides over 0.6 s to centre on x 50, and the modifier removes itself when done.
	 */
	public void playNextHand(){
		player.playNextHand();
		playerCount[1].setValue(playerCount[0].getValue());
		playerCount[1].setPosition(playerCount[0]);
		playerCount[1].setVisible(true);
		playerCount[0].setVisible(false);
		new Timer().schedule(new TimerTask(){
			@Override
			public void run(){
				BlackJack.self.runOnUpdateThread(new Runnable(){
					@Override
					public void run(){
						MoveXModifier countMoveModifier = new MoveXModifier(0.6f, playerCount[1].getX(), 50 - playerCount[1].getWidth()/2);
						countMoveModifier.setRemoveWhenFinished(true);
						playerCount[1].registerEntityModifier(countMoveModifier);
					}
				});
			}
		}, 200);
	}

	/**
	 * The stake was taken at dealing, so a win returns 2× the bet, a blackjack 2.5× (bet 50 gives
	 * 125), a push returns the bet, and a loss returns nothing. A doubled bet is halved only after
	 * the payout, and this re-centring uses cameraWidth instead of 480.
	 */
	public void addRoundEarnings(){
		if ((gameResult == GameResult.PLAYER_WON) || (gameResult == GameResult.DEALER_BUSTED)) 
			balanceText.addValue(betText.getValue()*2);
		else if (gameResult == GameResult.PLAYER_GOT_BLACKJACK) 
			balanceText.addValue(betText.getValue()*(1+(float)3/2));
		else if (gameResult == GameResult.PUSH) 
			balanceText.addValue(betText.getValue());

		if(buttonPressed == GameButton.DOUBLE)
		{
			betText.setValue(betText.getValue()/2);
			betText.setPosition((BlackJack.self.cameraWidth-betText.getWidth())/2,betText.getY());
		}
		updateStatistics();
	}

	/**
	 * The result is a tile index for adviceMessage. Pairs are checked on hand 0 but read the
	 * current hand's first card. For soft hands, 11 is taken off for the ace, so ace and 6 (17) is
	 * looked up as 6. A hard code of 4 with more than two cards becomes 1 for 16 against a dealer
	 * 10, and 0 otherwise.
	 */
	public int getAdvice(){
		int advice;
		if (player.canSplit(0))
			advice = Strategy.getPairHandAdvice(player.getHand(player.currentHand).get(0).getValue(), dealer.getCardValue(0));
		else if (player.hasUseableAce(player.currentHand))
			advice = Strategy.getSoftHandAdvice(player.getHandValue(player.currentHand)-11, dealer.getCardValue(0));
		else {
			advice = Strategy.getHardHandAdvice(player.getHandValue(player.currentHand), dealer.getCardValue(0));
			if (advice == 4 && player.getCardCount(player.currentHand) != 2)
				if (player.getHandValue(player.currentHand) == 16 && dealer.getCardValue(0) == 10)
					advice = 1; 
				else advice = 0; 
		}
		return advice;
	}

	/**
	 * A code of -1 shows nothing. Otherwise the tile sits at z 90, below the result message, and a
	 * timer hides it after 2 s.
	 */
	public void showAdvice(){
		int advice = getAdvice();
		if (advice != -1){
			adviceMessage.setCurrentTileIndex(advice);
			adviceMessage.setVisible(true);
			adviceMessage.setZIndex(90);
			sortChildren();
			new Timer().schedule(new TimerTask(){
				@Override
				public void run(){
					adviceMessage.setVisible(false);
				}      
			}, 2000);
		}
	}

	/**
	 * Profit is the displayed balance minus the stored one. With stored 1000 and bet 50, dealing
	 * leaves 950 and a win adds 100 to reach 1050, so profit grows by 50. A doubled bet has
	 * already been halved, so totalBet records the original stake.
	 */
	public void updateStatistics(){
		Preferences.currentBet = (int)betText.getValue();
		Preferences.totalBet += (int)betText.getValue();
		Preferences.totalProfit += balanceText.getValue()-Preferences.currentBalance;
		Preferences.currentBalance = balanceText.getValue();
		if (Preferences.maximalBalance < Preferences.currentBalance) Preferences.maximalBalance = Preferences.currentBalance;
		switch (gameResult){
		case GameResult.PLAYER_WON:
			Preferences.gamesWon++;
			break;
		case GameResult.DEALER_WON:
			Preferences.gamesLost++;
			break;
		case GameResult.PLAYER_BUSTED:
			Preferences.gamesLost++;
			break;
		case GameResult.DEALER_BUSTED:
			Preferences.gamesWon++;
			break;
		case GameResult.PLAYER_GOT_BLACKJACK:
			Preferences.gamesWon++;
			Preferences.playerBlackjacks++;
			break;
		case GameResult.DEALER_GOT_BLACKJACK:
			Preferences.gamesLost++;
			Preferences.dealerBlackjacks++;
			break;
		case GameResult.PUSH:
			Preferences.gamesPushed++;
			break;
		}
		Preferences.saveStatistics();
	}

	/**
	 * Inclusive Euclidean test. For a 64-pixel sprite with centre (32, 32) and radius 32, the
	 * corner (0, 0) is about 45.3 away and so lies outside.
	 */
	public boolean insideCircle(float x1, float y1, float x2, float y2, float r){
		return Math.sqrt(Math.pow(x2-x1,2)+Math.pow(y2-y1,2)) <= r;
	}
}
