// Stand-in for AndEngine (GLES1): there is no audio device here.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
