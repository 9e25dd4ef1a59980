/*
 * Opens libGDX's text-input dialog with label1 prefilled and an empty hint; confirming calls
 * onTextResult with the text, cancelling calls onResult, and both pass item back unchanged.
 */
package com.lorvolin.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class PromptHelper {

	public static void showPrompt (final ResultCallback callback, String title, String label1, final int item) {
		
		 Input.TextInputListener listener = new Input.TextInputListener()
			{
	 			@SuppressWarnings("synthetic-access")
	 			@Override
					public void canceled() {
						callback.onResult(item);
					}

					@Override
					public void input(String result)
					{
						callback.onTextResult(result, item);
					}
		};
		
		
			Gdx.input.getTextInput(listener, title, label1, "");

	}
}
