// Stand-in for libGDX's AssetLoader, written from its callers: the base of the loaders handed to AssetManager.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;

public abstract class AssetLoader<T, P extends AssetLoaderParameters<T>> {
	private final FileHandleResolver resolver;

	protected AssetLoader(FileHandleResolver resolver) {
		this.resolver = resolver;
	}

	public FileHandle resolve(String fileName) {
		return resolver.resolve(fileName);
	}

	/** Makes the asset; file is resolve(fileName), parameter may be null. */
	public abstract T load(AssetManager manager, String fileName, FileHandle file, P parameter);
}
