package com.lorvolin.callback;

/**
 * What the platform side (the launcher) does for the game screens, called on the render thread.
 * The three flags decide which rows the start menu shows: the ad policy row (isMusicOn), the
 * remove-ads row (isSfxOn) and the rate row (isResetAvailable); the toggles are those rows' taps.
 */
public interface GameCallback {
	/** A puzzle game starts. */
	void begin();

	/** The player leaves a puzzle list. */
	void end();

	/** The game screen ends. */
	void finish();

	boolean isMusicOn();

	boolean isSfxOn();

	boolean isResetAvailable();

	void toggleMusic();

	void toggleSfx();

	/** The hint menu opens over the puzzle. */
	void onMenuOpened();

	/** The hint menu closes. */
	void onMenuClosed();
}
