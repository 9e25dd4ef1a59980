// Stand-in for libGDX's Input (obfuscated members), with its Keys and TextInputListener, written from its callers.
package com.badlogic.gdx;

/**
 * Declares only a few of libGDX's Input methods, without its Buttons and the rest of the
 * interface.
 */
public interface Input {
	/** setInputProcessor(processor) */
	void a(InputProcessor processor);

	/** setCatchBackKey(catchBack) */
	void b(boolean catchBack);

	void getTextInput(TextInputListener listener, String title, String text, String hint);

	/** getX() */
	int h();

	/** getY() */
	int j();

	/** getX(pointer) */
	int a(int pointer);

	/** getY(pointer) */
	int c(int pointer);

	/** isTouched(pointer) */
	boolean e(int pointer);

	interface TextInputListener {
		void input(String text);

		void canceled();
	}

	/** Key codes (Android's values). */
	class Keys {
		public static final int UP = 19;
		public static final int DOWN = 20;
		public static final int LEFT = 21;
		public static final int RIGHT = 22;
		public static final int A = 29;
		public static final int B = 30;
		public static final int C = 31;
		public static final int D = 32;
		public static final int F = 34;
		public static final int G = 35;
		public static final int H = 36;
		public static final int J = 38;
		public static final int L = 40;
		public static final int M = 41;
		public static final int N = 42;
		public static final int O = 43;
		public static final int P = 44;
		public static final int R = 46;
		public static final int S = 47;
		public static final int T = 48;
		public static final int V = 50;
		public static final int Y = 53;
		public static final int PERIOD = 56;
		public static final int ALT_LEFT = 57;
		public static final int SHIFT_LEFT = 59;
		public static final int TAB = 61;
		public static final int ENTER = 66;
		public static final int CONTROL_LEFT = 129;
		public static final int CONTROL_RIGHT = 130;
	}
}
