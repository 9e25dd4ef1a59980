// Stand-in for libGDX's FileHandleResolver, written from its callers (a.a.a.d implements it).
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

public interface FileHandleResolver {
	FileHandle resolve(String fileName);
}
