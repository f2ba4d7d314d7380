/*
 * An Android activity that builds an AndEngine engine sized to the screen's shape, loads
 * Resources, and shows a GameScene, forwarding pause and resume to it. It also connects the
 * scene's buttons to the games service, billing and Facebook login. Results that change the
 * balance go to the engine's update thread through addChips, while dialogs and activity starts go
 * to the UI thread. The static self gives other classes access to the activity.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;

import com.teltavio.joanne.games.blackjack.royale.casino.screens.GameScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import services.Billing;
import services.FacebookLogin;
import services.GamesService;

/**
 * The activity that starts the game: it creates the engine, loads the resources and shows the
 * GameScene.
 */
public class BlackJack extends BaseGameActivity {

	/**
	 * Set in onLoadEngine, the first engine callback. It stays null until then, and Preferences
	 * reaches the app's storage through it.
	 */
	public static BlackJack self;

	public static final String LEADERBOARD = "balance";
	public static final String COINS_PRODUCT = "coins";
	public static final int COINS_PER_PURCHASE = 1000;
	public static final int FACEBOOK_BONUS = 500;

	/**
	 * The layout of GameScene is made for a camera 480 wide; its height follows the screen.
	 */
	public int cameraWidth = 480;
	public int cameraHeight;

	private GameScene gameScene;
	private GamesService gamesService = new GamesService();
	private FacebookLogin facebookLogin = new FacebookLogin();
	private Billing billing = new Billing();

	@Override
	public Engine onLoadEngine() {
		self = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Multiplying before dividing keeps integer precision. For example, a 1080 by 1920 screen
		// gives 480 × 1920 / 1080 = 853.
		cameraHeight = cameraWidth * metrics.heightPixels / metrics.widthPixels;
		Camera camera = new Camera(0, 0, cameraWidth, cameraHeight);
		// RatioResolutionPolicy keeps this width-to-height ratio, so the 480-wide layout scales to
		// the screen without stretching.
		return new Engine(new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(cameraWidth, cameraHeight), camera)
				.setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		Resources.load(mEngine, this);
	}

	@Override
	public Scene onLoadScene() {
		gameScene = new GameScene();
		return gameScene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onGamePaused() {
		gameScene.onPause();
	}

	@Override
	public void onGameResumed() {
		gameScene.onResume();
	}

	/**
	 * Signs in to the games service if needed, submits the balance and opens the leaderboard.
	 */
	public void showLeaderBoards() {
		if (!gamesService.isSignedIn()) {
			gamesService.signIn();
		}
		// The float balance is cast to long, which drops any fraction: 1500.5 is submitted as
		// 1500.
		gamesService.submitScore(LEADERBOARD, (long) Preferences.currentBalance);
		// The leaderboard activity is started on the UI thread, whichever thread made the call.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivityForResult(gamesService.getLeaderboardIntent(LEADERBOARD), 0);
			}
		});
	}

	/**
	 * Buys coins from the store; a paid purchase adds them to the balance.
	 */
	public void onBuyCoinButtonClicked() {
		billing.purchase(COINS_PRODUCT, new Billing.Listener() {
			@Override
			public void onPurchaseFinished(boolean pPaid, String pProduct) {
				// A purchase reported as unpaid adds nothing.
				if (pPaid) {
					addChips(COINS_PER_PURCHASE);
				}
			}
		});
	}

	public void showAddCoinsDialog() {
		showOffer("Buy " + COINS_PER_PURCHASE + " coins?", "Buy", new Runnable() {
			@Override
			public void run() {
				onBuyCoinButtonClicked();
			}
		});
	}

	/**
	 * Logs in to Facebook; the first login pays the bonus and turns its offer off.
	 */
	public void onClickLogin() {
		facebookLogin.login(new FacebookLogin.Callback() {
			@Override
			public void onLoggedIn() {
				// The flag is cleared and saved before the chips are added, so any later login
				// finds it false and pays no further bonus.
				if (Preferences.showFacebookBonusDialog) {
					Preferences.showFacebookBonusDialog = false;
					Preferences.savePreference(5);
					addChips(FACEBOOK_BONUS);
				}
			}
		});
	}

	public void showFacebookBonusDialog() {
		showOffer("Log in with Facebook and get " + FACEBOOK_BONUS + " coins!", "Log in", new Runnable() {
			@Override
			public void run() {
				onClickLogin();
			}
		});
	}

	/**
	 * Posts the change to the engine's update thread, where the scene's entities are changed,
	 * whatever thread the callback arrives on.
	 */
	private void addChips(final int pValue) {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				gameScene.addAdditionalChips(pValue);
			}
		});
	}

	/**
	 * Opens a dialog on the UI thread whose button runs pOnAccept.
	 */
	private void showOffer(final String pMessage, final String pButton, final Runnable pOnAccept) {
		// Dialogs are built on the UI thread. "Later" has no listener, so it just dismisses the
		// dialog.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(BlackJack.this).setMessage(pMessage).setNegativeButton("Later", null)
						.setPositiveButton(pButton, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface pDialog, int pWhich) {
								pOnAccept.run();
							}
						}).show();
			}
		});
	}
}
