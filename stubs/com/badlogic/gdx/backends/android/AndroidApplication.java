// Stand-in for libGDX's AndroidApplication, written for the app's launcher: an Activity whose initialize(listener)
// sets the Gdx fields and shows a plain view; once resumed it runs the listener's create and resize and renders
// frames on the main looper, pauses, resumes and disposes it with the Activity, and passes the view's touches and
// the keys to the input processor. Nothing is drawn.
package com.badlogic.gdx.backends.android;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.graphics.NullGL20;
import com.badlogic.gdx.q;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessGraphics;
import com.badlogic.gdx.backends.headless.HeadlessInput;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

public class AndroidApplication extends Activity implements a_2 {
	private static final long FRAME_MILLIS = 16;

	/**
	 * Frames are posted to the main looper every 16 ms here, whereas libGDX renders on the GL
	 * thread of a GLSurfaceView, paced by the display.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, q> preferences = new HashMap<String, q>();
	private ApplicationListener listener;
	private HeadlessGraphics graphics;
	private AndroidInput input;
	private View view;
	private boolean resumed;
	private boolean created;
	private boolean paused;
	private int width = -1;
	private int height = -1;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public void initialize(ApplicationListener listener) {
		initialize(listener, new AndroidApplicationConfiguration());
	}

	/**
	 * The configuration is ignored here, while libGDX reads its settings, such as GL version,
	 * sensors and wake lock.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		graphics = new HeadlessGraphics();
		graphics.setPpiY(getResources().getDisplayMetrics().ydpi);
		input = new AndroidInput();
		HeadlessFiles files = new HeadlessFiles(getFilesDir());
		Gdx.app = Gdx.a = h_2.a = this;
		Gdx.graphics = Gdx.b = h_2.b = graphics;
		Gdx.input = Gdx.d = h_2.d = input;
		Gdx.files = Gdx.e = h_2.e = files;
		// A NullGL20 stands where libGDX's backend uses a real OpenGL ES context, so nothing
		// reaches the screen.
		Gdx.gl = Gdx.g = Gdx.h = h_2.g = new NullGL20();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = new GameView(this);
		setContentView(view);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		if (resumed) {
			startFrames();
		}
	}

	private void startFrames() {
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	private void renderFrame() {
		int w = view.getWidth();
		int h = view.getHeight();
		if (w <= 0 || h <= 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			w = metrics.widthPixels;
			h = metrics.heightPixels;
		}
		graphics.setSize(w, h);
		// uptimeMillis gives the frame time only millisecond resolution, where libGDX measures
		// with nanoTime.
		graphics.frame(SystemClock.uptimeMillis() * 1000000L);
		if (!created) {
			created = true;
			listener.a();
		}
		if (w != width || h != height) {
			width = w;
			height = h;
			listener.a_(w, h);
		}
		// resume() reaches the listener at the next frame, not in onResume, and only after a pause
		// that followed create.
		if (paused) {
			paused = false;
			listener.d();
		}
		input.processEvents();
		listener.b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (listener != null) {
			startFrames();
		}
	}

	@Override
	protected void onPause() {
		resumed = false;
		handler.removeCallbacks(frame);
		if (created && !paused) {
			paused = true;
			listener.c();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		if (created) {
			created = false;
			listener.e();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (input == null || event.getKeyCode() == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey()) {
			return super.dispatchKeyEvent(event);
		}
		int keycode = event.getKeyCode();
		if (keycode == KeyEvent.KEYCODE_CTRL_LEFT || keycode == KeyEvent.KEYCODE_CTRL_RIGHT) {
			keycode += 16;
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			input.keyDown(keycode);
			int character = event.getUnicodeChar();
			if (character != 0) {
				input.keyTyped((char) character);
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			input.keyUp(keycode);
		}
		return true;
	}

	@Override
	public void a_(String tag, String message) {
		log(tag, message);
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void T_() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public synchronized q a_(String name) {
		q prefs = preferences.get(name);
		if (prefs == null) {
			// Preferences are files in the app's private prefs directory here, while libGDX's
			// Android backend keeps them in SharedPreferences.
			prefs = new HeadlessPreferences(new File(getDir("prefs", Context.MODE_PRIVATE), name));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	/** The content view: hands its touches to the input. */
	private class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getActionMasked();
			int index = event.getActionIndex();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				input.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				input.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					input.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
				}
				break;
			default:
				break;
			}
			return true;
		}
	}

	/** The input with the platform's text dialog. */
	private class AndroidInput extends HeadlessInput {
		@Override
		public void getTextInput(final TextInputListener listener, final String title, final String text, final String hint) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					final EditText field = new EditText(AndroidApplication.this);
					field.setHint(hint);
					field.setText(text);
					new AlertDialog.Builder(AndroidApplication.this).setTitle(title).setView(field)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.input(field.getText().toString());
								}
							}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									listener.canceled();
								}
							}).setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									listener.canceled();
								}
							}).show();
				}
			});
		}
	}
}
