/*
 * Fills a Carousel from a SceneStore. loadItems adds to the ring the boxes the store builds,
 * createItem makes each new Rotator from the top and side models, and saveState writes the ring
 * back to the store together with count.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.physics.SceneAssets;
import com.lorvolin.physics.SceneStore;

public class TexturedCarousel extends Carousel {
	String topPath;
	String sidePath;
	SceneStore layout;
	int count;

	public TexturedCarousel(SceneAssets assets,
			String topPath, String sidePath,
			SceneStore layout, int count) {
		super(assets);
		this.topPath = topPath;
		this.sidePath = sidePath;
		this.layout = layout; 
		this.count = count;
	}

	@Override
	public CarouselItem createItem(float x, float y, float z, int frame) {
		Rotator rotator = new Rotator(
				this.assets.getModel(this.topPath, e_2.class),
				this.assets.getModel(this.sidePath, e_2.class));
		// The inherited scratch carries the position into setTransform; advance has already passed
		// its coordinates as values.
		this.scratch.a(x, y, z);
		rotator.setTransform(this.scratch);
		rotator.setStep(frame);
		return rotator;
	}

	@Override
	public void loadItems() {
		this.ring.f();
		b_2 boxes = this.layout.createSelectBoxes(assets);
		// The boxes are added in the order the store returns them, which sets their order in the
		// ring.
		for (int i = 0; i < boxes.size; i++) {
			((b_2) this.ring).a(boxes.a(i));
		}
		boxes.f();
	}

	@Override
	public void saveState() {
		// The ring is handed to the store before saving, so the save sees any inserts, removals
		// and renumbering made since loading.
		this.layout.setWaypoints(ring);
		this.layout.saveWaypoints(this.count);
	}
}
