// Stand-in for AndEngine (GLES1): an update loop on its own thread that runs the queued runnables
// and touches, then advances the scene's modifiers by the time elapsed. Nothing is drawn.
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {

	private final EngineOptions options;
	private final ConcurrentLinkedQueue<Runnable> updateQueue = new ConcurrentLinkedQueue<Runnable>();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private volatile Scene scene;
	private volatile boolean running;
	private Thread updateThread;

	public Engine(EngineOptions pEngineOptions) {
		options = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public SoundManager getSoundManager() {
		if (!options.needsSound()) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return soundManager;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		updateQueue.add(pRunnable);
	}

	public synchronized void start() {
		if (!running) {
			running = true;
			updateThread = new Thread(this::loop, "UpdateThread");
			updateThread.start();
		}
	}

	/**
	 * Unlike AndEngine, whose stop only halts updates on a thread that lives on, this stub ends
	 * the update thread and waits for it, so a later start makes a new one.
	 */
	public synchronized void stop() {
		running = false;
		if (updateThread != null && updateThread != Thread.currentThread()) {
			try {
				updateThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void loop() {
		long last = System.nanoTime();
		while (running) {
			try {
				// AndEngine waits for each drawn frame between updates; with nothing drawn, this
				// stub paces itself with a fixed 16 ms sleep.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return;
			}
			long now = System.nanoTime();
			for (Runnable runnable; (runnable = updateQueue.poll()) != null;) {
				runnable.run();
			}
			if (scene != null) {
				scene.onUpdate((now - last) / 1e9f);
			}
			last = now;
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		final TouchEvent touch = new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * options.getCamera().getWidth() / pView.getWidth(),
				pEvent.getY() * options.getCamera().getHeight() / pView.getHeight());
		runOnUpdateThread(() -> scene.onSceneTouchEvent(touch));
		return true;
	}
}
