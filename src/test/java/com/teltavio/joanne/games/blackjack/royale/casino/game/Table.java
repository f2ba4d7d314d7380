/*
 * Plays the real game under Robolectric. It builds the BlackJack activity and reads private fields
 * of the activity, scene and shoe by reflection. It offers steps that stack the shoe, tap entities
 * and wait on the scene's GameState. A tap goes as real touch events to the content view's first
 * child, then sleeps so the engine's own thread can act on it. await polls from the test thread
 * until a condition holds. A round runs as deal, then any play calls, then finishRound; close ends
 * the test.
 */
package com.teltavio.joanne.games.blackjack.royale.casino.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teltavio.joanne.games.blackjack.royale.casino.constants.GameState;
import com.teltavio.joanne.games.blackjack.royale.casino.core.Card;
import com.teltavio.joanne.games.blackjack.royale.casino.screens.GameScene;
import com.teltavio.joanne.games.blackjack.royale.casino.ui.CurrencyText;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: starts the game as Robolectric builds the BlackJack activity, and plays it with
 * touches on the activity's content view while the engine's update loop runs.
 */
class Table {

	/**
	 * setup() runs the activity through create, start and resume before the fields below read it;
	 * scene depends on activity, so keep this order.
	 */
	final ActivityController<BlackJack> controller = Robolectric.buildActivity(BlackJack.class).setup();
	final BlackJack activity = controller.get();
	final GameScene scene = get(activity, "gameScene");

	@SuppressWarnings("unchecked")
	static <T> T get(Object pObject, String pName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	/** A card of the given Blackjack value, 1 the ace. */
	static Card card(int pValue) {
		// Passes pValue - 1 and pValue % 4 to Card: the ace gives (0, 1), a 10 gives (9, 2).
		return new Card(pValue - 1, pValue % 4);
	}

	/** Puts the cards on top of the shoe, to be dealt in this order. */
	void stack(int... pValues) {
		List<Card> cards = get(get(scene, "shoe"), "cards");
		// Inserts from the last value backward, each at index 0, so the first value ends on top:
		// for (5, 9), 9 goes in first and 5 then lands before it.
		for (int i = pValues.length - 1; i >= 0; i--) {
			cards.add(0, card(pValues[i]));
		}
	}

	/** Taps the middle of the entity, in camera coordinates. */
	void tap(Entity pEntity) {
		View surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Scales the centre from camera units to view pixels: x 100, width 40, a camera 480 wide
		// and a view 960 wide give (100 + 20) * 960 / 480 = 240.
		float x = (pEntity.getX() + pEntity.getWidth() / 2) * surface.getWidth() / activity.cameraWidth;
		float y = (pEntity.getY() + pEntity.getHeight() / 2) * surface.getHeight() / activity.cameraHeight;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
		// Let the update loop take the touch
		sleep(100);
	}

	Entity button(int pButton) {
		return ((Entity[]) get(scene, "buttons"))[pButton];
	}

	Entity chip(int pChip) {
		return ((Entity[]) get(scene, "chips"))[pChip];
	}

	float balance() {
		return ((CurrencyText) get(scene, "balanceText")).getValue();
	}

	float bet() {
		return ((CurrencyText) get(scene, "betText")).getValue();
	}

	/** Stacks the cards, taps deal and waits for the player's turn or the round's end. */
	void deal(int... pValues) {
		stack(pValues);
		tap(button(0));
		// Any state at or past WAITING_USER_ACTION ends the wait, so it also ends if the round
		// goes past the player's turn; this relies on GameState's numeric order.
		await("the deal", () -> scene.getGameState() >= GameState.WAITING_USER_ACTION);
	}

	/** Taps an action button and waits until the player may act again or the round is over. */
	void play(int pButton) {
		tap(button(pButton));
		await("the move", () -> scene.getGameState() == GameState.WAITING_USER_ACTION && button(2).isVisible() || scene.getGameState() == GameState.ROUND_FINISHED);
	}

	/** Waits for the round to be settled and the next betting phase. */
	void finishRound() {
		await("the result", () -> scene.getGameState() == GameState.ROUND_FINISHED);
		await("the next round", () -> scene.getGameState() == GameState.PLAYER_PLACING_BET);
	}

	void await(String pWhat, BooleanSupplier pCondition) {
		// Each pass runs the main looper's pending tasks, checks the condition and sleeps 20 ms,
		// for up to 15 s of wall time; the scene meanwhile changes on the update thread.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pCondition.getAsBoolean()) {
				return;
			}
			sleep(20);
		}
		fail("timed out waiting for " + pWhat);
	}

	static void sleep(long pMillis) {
		try {
			Thread.sleep(pMillis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void close() {
		controller.pause();
	}

	static List<Integer> values(List<Card> pHand) {
		Integer[] values = new Integer[pHand.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = pHand.get(i).getValue();
		}
		return Arrays.asList(values);
	}
}
