/*
 * Fills the view with a grid of icon sprites, each given a distinct random type from IconRegistry.
 * A rotating set of the sprites has its alpha driven by keyframe tracks. layout builds the sprites
 * and starts tracks on a fifth of them. update advances the tracks, swaps a sprite's type once
 * partway through, applies each track's value as alpha, and replaces finished tracks with new ones
 * on other sprites. Tracks are keyed by sprite index in tracksById.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.api.Attributes;
import com.lorvolin.atlas.IconRegistry;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.KeyframeTrack;
import com.lorvolin.core.ViewportUtil;

import java.util.HashMap;
import java.util.Map;

public class TileField {
    KeyframeTrack[] tracks;
    final float spacingX = 3.0f;
    final float spacingY = 4.0f;
    com.badlogic.gdx.graphics.l camera;
    b_2<EntitySprite> sprites;
    /**
     * One flag per region type: 1 means layout has given that type to a sprite, and randomType
     * only returns types still at 0.
     */
    int[] occupied;
    /**
     * Active tracks, keyed by the index of the sprite each one animates, with at most one per
     * sprite.
     */
    HashMap<Integer, KeyframeTrack> tracksById;

    public TileField() {
        camera = ViewportUtil.createCamera(Gdx.b.d(),
                Gdx.b.e());
        camera.a.a(Gdx.b.d() / 2,
                Gdx.b.e() / 2, 0);
        camera.a();
        sprites = new b_2<EntitySprite>();
        occupied = new int[IconRegistry.allRegions.size];
        tracksById = new HashMap<Integer, KeyframeTrack>();
    }

    public TileField layout(int screenHeightOffset, int maxHeight, int columnCount, int baseCellSize, float normalScale) {
        int h = (int) Gdx.b.e();
        int fieldOffset = GameConfig.fieldOffset;
        int halfCell = baseCellSize / 2;
        int y = 0 - (int) (halfCell * 1.0f);
        // Column width and centres; e.g. 600 across 4 columns gives width 150 and centres 75, 225,
        // 375, 525.
        int wdt = (int) (screenHeightOffset * 1.0f) / columnCount;
        int typeKey;
        while (y < maxHeight + (2 * (baseCellSize * 1.0f))) {
            for (int i = 0; i < columnCount; i++) {
                typeKey = randomType();
                Attributes atlas = IconRegistry.allRegions.a(typeKey);
                float offsetX = (i * wdt) + wdt / 2;
                Vector2 pos = new Vector2(offsetX, (y + halfCell) * 1.0f);
                EntitySprite collider = new EntitySprite(atlas, pos);
                collider.setScale(normalScale);
                sprites.a(collider);
                // Marking the type means no two sprites share one. Placing more sprites than there
                // are region types would leave randomType nothing to return.
                occupied[typeKey] = 1;
            }
            y += baseCellSize * 1.0f;
        }

        // Starts tracks on a fifth of the sprites, rounded down, e.g. 4 for 20.
        for (int j = 0; j < sprites.size / 5; j++) {
            spawnTile();
        }

        return this;
    }

    public void spawnTile() {
        // nextFreeId returns a sprite index that has no track yet, so the key doubles as the
        // sprite index.
        int indx = nextFreeId();
        tracksById.put(indx, new KeyframeTrack());
        KeyframeTrack trackitem = tracksById.get(indx);

        float glow = MathUtils.random(0, 1.0f);

        // The random glow is the third argument of both the first and last keyframes, so it
        // differs from track to track.
        trackitem.addKeyframe(1.0f, 1.0f, glow);

        trackitem.addKeyframe(1.0f, 0.0f, 1.0f);
        trackitem.addKeyframe(0.0f, 1.0f, 1.0f);

        trackitem.addKeyframe(1.0f, 1.0f, glow);
        trackitem.start();
    }

    public void update(float delta) {
        b_2<Integer> lst = new b_2<Integer>();
        // Finished keys are collected in lst and removed after the loop. Removing from tracksById
        // while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry<Integer, KeyframeTrack> item : tracksById.entrySet()) {
            item.getValue().update(delta);
            // Moving mode from 0 to 1 makes the type swap happen only once per track, on reaching
            // frame 2.
            if (item.getValue().getFrameIndex() == 2 && item.getValue().getMode() == 0) {
                int type = randomType();
                Attributes gg = IconRegistry.allRegions.a(type);
                //Switch the sprite to a random unused type
                sprites.a(item.getKey()).setAttribute(gg);
                item.getValue().setMode(1);
            }
            float alpha = item.getValue().getValue();
            //Retrieve the sprite and set it's transparency coefficient
            sprites.a(item.getKey()).setAlpha(alpha);
            //When reaching end of loop
            if (item.getValue().getLoopCount() > 0) {
                //...set the transparency coefficient
                sprites.a(item.getKey()).setAlpha(1.0f);
                //and delete the animation item
                lst.a(item.getKey());
            }
        }

        for (int n = 0; n < lst.size; n++) {
            // The replacement spawns before the old key is removed, so nextFreeId still skips that
            // sprite and picks another.
            spawnTile();
            tracksById.remove(lst.a(n));
        }
    }

    public void render(com.badlogic.gdx.graphics.g2d.u batch) {
        // The batch's previous m() matrix is kept and passed back after drawing, so later drawing
        // is not affected by this camera.
        Matrix4 oldCenter = new Matrix4().a(batch.m());
        batch.a(camera.f);
        for (int i = 0; i < sprites.size; i++) {
            sprites.a(i).draw(batch);
        }
        batch.a(oldCenter);
    }

    int nextFreeId() {
        // Retries random indexes until one has no track, so it can only finish while there are
        // fewer tracks than sprites.
        int index = MathUtils.random(0, sprites.size - 1);
        if (tracksById.containsKey(index)) return nextFreeId();
        return index;
    }

    int randomType() {
        int index = MathUtils.random(0, occupied.length - 1);
        if (occupied[index] == 1) return randomType();
        return index;
    }
}
