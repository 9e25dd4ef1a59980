// Stand-in for libGDX's InputProcessor (obfuscated members), written from its callers.
package com.badlogic.gdx;

public interface InputProcessor {
	/** keyDown(keycode) */
	boolean a(int keycode);

	/** keyUp(keycode) */
	boolean b(int keycode);

	/** keyTyped(character) */
	boolean a(char character);

	/** touchDown(screenX, screenY, pointer, button) */
	boolean a(int screenX, int screenY, int pointer, int button);

	/** touchUp(screenX, screenY, pointer, button) */
	boolean b(int screenX, int screenY, int pointer, int button);

	/** touchDragged(screenX, screenY, pointer) */
	boolean a(int screenX, int screenY, int pointer);

	/** mouseMoved(screenX, screenY) */
	boolean a(int screenX, int screenY);

	/** scrolled(amount) */
	boolean c(int amount);
}
