// Stand-in for libGDX's FreetypeFontLoader, written from its callers: it makes a BitmapFont from the TrueType file
// and size its parameter names.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.x;

public class FreetypeFontLoader extends AssetLoader<BitmapFont, FreetypeFontLoader.FreeTypeFontLoaderParameter> {
	/** FreeTypeFontLoaderParameter */
	public static class FreeTypeFontLoaderParameter extends AssetLoaderParameters<BitmapFont> {
		/** fontFileName */
		public String b;
		/** fontParameters */
		public FreeTypeFontGenerator.FreeTypeFontParameter c = new FreeTypeFontGenerator.FreeTypeFontParameter();

		public FreeTypeFontLoaderParameter() {
		}
	}

	public FreetypeFontLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public BitmapFont load(AssetManager manager, String fileName, FileHandle file, FreeTypeFontLoaderParameter parameter) {
		if (parameter == null) {
			throw new x("The font parameter must name the TrueType file: " + fileName);
		}
		// The TrueType file is read directly and only its size is used, while libGDX generates the
		// font through the manager's ".gen" generator with all the font parameters.
		return new BitmapFont(resolve(parameter.b), parameter.c.a_4);
	}
}
