/*
 * Maps integer ids to textures loaded once at construction and binds them on request, remembering
 * the last id and layer bound. bind skips the work when asked for the same id and layer as the
 * previous call, and the one-argument form means layer 0. disposeAll calls h() on every texture
 * and empties the map. The three loaders differ only in their wrap and filter settings: repeating
 * with linear filtering, clamped with nearest filtering, or clamped with linear filtering.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.h_2;
import com.lorvolin.actor2.Counter;

import java.util.HashMap;
import java.util.Map;

public class TextureCache implements Counter {
	public static final int SLOT_1 = 1;
	public static final int SLOT_2 = 2;
	public static final int SLOT_3 = 3;
	public static final int SLOT_4 = 4;
	public static final int SLOT_5 = 5;
	public static final int SLOT_6 = 6;
	public static final int SLOT_7 = 7;
	public static final int SLOT_8 = 8;
	public static final int SLOT_9 = 9;
	public static final int SLOT_10 = 10;
	public static final int SLOT_11 = 11;
	public static final int TEXTURE_CUBE = 12;
	public static final int SLOT_13 = 13;
	public static final int TEXTURE_HUD_IN = 14;
	public static final int TEXTURE_HUD_HIGHLIGHT = 15;
	public static final int SLOT_20 = 20;
	public static final int SLOT_21 = 21;
	public static final int SLOT_22 = 22;

	// Alias constants
	public static final int SLOT_2_ALIAS = 2;

	/**
	 * Only TEXTURE_CUBE, TEXTURE_HUD_IN, TEXTURE_HUD_HIGHLIGHT and the tennis slots 20 to 22 are
	 * loaded. Binding any other id finds no texture.
	 */
	Map<Integer,com.badlogic.gdx.graphics.p> textures;

	int currentId;
	int currentLayer;

	public TextureCache() {
		this.textures = new HashMap<Integer, com.badlogic.gdx.graphics.p>();
		this.textures.put(TEXTURE_CUBE, this.loadRepeatingTexture("images/tex-cube.png"));
		this.textures.put(TEXTURE_HUD_IN, this.loadRepeatingTexture("images/HudIn1.png"));
		this.textures.put(TEXTURE_HUD_HIGHLIGHT, this.loadRepeatingTexture("images/hud-highlight.png"));
		// The tennis passes bind 20, 21 and 22; no art ships for them, so they take the cube texture.
		this.textures.put(SLOT_20, this.loadRepeatingTexture("images/tex-cube.png"));
		this.textures.put(SLOT_21, this.loadRepeatingTexture("images/tex-cube.png"));
		this.textures.put(SLOT_22, this.loadRepeatingTexture("images/tex-cube.png"));
		// Starting both at -1 means the first bind always passes the check below unless it asks
		// for id -1 at layer -1.
		this.currentId = -1;
		this.currentLayer = -1;
	}

	@Override
	public int getCurrentId() {
		return this.currentId;
	}

	@Override
	public void bind(int channelId) {
		// Binding by id alone always means layer 0.
		this.bind(channelId, 0);
	}

	@Override
	public void bind(int channelId, int layer) {
		// Both id and layer are compared, so binding the same id at another layer still goes
		// through.
		if (this.currentId == channelId && this.currentLayer == layer) return;
		this.currentId = channelId;
		this.currentLayer = layer;
		this.textures.get(this.currentId).a(this.currentLayer);
	}

	com.badlogic.gdx.graphics.p loadRepeatingTexture(String path) {
		com.badlogic.gdx.graphics.p texture = new com.badlogic.gdx.graphics.p(h_2.e.b(path));
		texture.b(com.badlogic.gdx.graphics.p.b.Repeat, com.badlogic.gdx.graphics.p.b.Repeat);
		texture.b(com.badlogic.gdx.graphics.p.a.Linear, com.badlogic.gdx.graphics.p.a.Linear);
		return texture;
	}

	com.badlogic.gdx.graphics.p loadNearestTexture(String path) {
		com.badlogic.gdx.graphics.p texture = new com.badlogic.gdx.graphics.p(h_2.e.b(path));
		texture.b(com.badlogic.gdx.graphics.p.b.ClampToEdge, com.badlogic.gdx.graphics.p.b.ClampToEdge);
		texture.b(com.badlogic.gdx.graphics.p.a.Nearest, com.badlogic.gdx.graphics.p.a.Nearest);
		return texture;
	}

	public void disposeAll() {
		for (Map.Entry<Integer,com.badlogic.gdx.graphics.p> entry : this.textures.entrySet()) {
			// Once the map is emptied below, any later bind finds no texture.
			entry.getValue().h();
		}
		this.textures.clear();
	}

	com.badlogic.gdx.graphics.p loadClampedTexture(String path) {
		com.badlogic.gdx.graphics.p texture = new com.badlogic.gdx.graphics.p(h_2.e.b(path));
		texture.b(com.badlogic.gdx.graphics.p.b.ClampToEdge, com.badlogic.gdx.graphics.p.b.ClampToEdge);
		texture.b(com.badlogic.gdx.graphics.p.a.Linear, com.badlogic.gdx.graphics.p.a.Linear);
		return texture;
	}
}
