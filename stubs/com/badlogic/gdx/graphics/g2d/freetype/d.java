// Stand-in for libGDX's FreetypeFontLoader (obfuscated name d), written from its callers: it makes the
// obfuscated-named font c from the TrueType file and size its parameter (d.a) names.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.utils.x;

public class d extends AssetLoader<c, d.a> {
	/** FreeTypeFontLoaderParameter under its obfuscated name */
	public static class a extends AssetLoaderParameters<c> {
		/** fontFileName */
		public String b;
		/** fontParameters */
		public FreeTypeFontGenerator.FreeTypeFontParameter c = new FreeTypeFontGenerator.FreeTypeFontParameter();

		public a() {
		}
	}

	public d(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public c load(AssetManager manager, String fileName, FileHandle file, a parameter) {
		if (parameter == null) {
			throw new x("The font parameter must name the TrueType file: " + fileName);
		}
		return new c(resolve(parameter.b), parameter.c.a_4);
	}
}
