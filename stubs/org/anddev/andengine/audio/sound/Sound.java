// Stand-in for AndEngine (GLES1): a sound that plays nothing, as there is no audio device here.
package org.anddev.andengine.audio.sound;

public class Sound {

	public void play() {
	}

	public void stop() {
	}
}
