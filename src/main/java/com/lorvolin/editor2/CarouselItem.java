/*
 * Represents one selectable item drawn as numParts model instances, with a matching set of
 * highlight instances built from a second model. The selected flag, set by activate and
 * deactivate, decides which set render draws. scale and setTextures change both sets alike, so
 * switching between them keeps size and look in step. Position, frame, phase and name are left to
 * subclasses.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.h_2;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.ae;

public abstract class CarouselItem {
	protected h_2[] normalParts;
	protected h_2[] highlightParts;
	protected ae transform;
	protected boolean selected;

	public CarouselItem(int numParts, e_2 normalModel, e_2 highlightModel) {
		normalParts = new h_2[numParts];
		highlightParts = new h_2[numParts];
		transform = new ae();
		// Each index gets one normal and one highlight instance, so the two arrays always have the
		// same length, which scale, render and setTextures rely on.
		for (int i = 0; i < normalParts.length; i++) {
			normalParts[i] = new h_2(normalModel);
			highlightParts[i] = new h_2(highlightModel);
		}
	}

	public abstract void setTransform(ae offset);
	public abstract void translate(float x, float y, float z);
	public abstract void setPosition(float x, float y, float z);
	public abstract void setStep(int frame);
	public abstract void setPhase(int phase);
	public abstract ae getTransform();
	public abstract void update();
	public abstract int getFrame();
	public abstract int getPhase();
	public abstract String getName();

	public ae getOffset(CarouselItem other) {
		if (other != null) {
			// The result is written into the transform field and that same object is returned, so
			// a later call overwrites what an earlier caller holds.
			this.transform.a(this.getTransform()).c(other.getTransform()).k();
		} else {
			// Without another item the direction is the fixed (-1, 0, 0), the same fallback
			// Carousel.advance uses when there is no current item.
			this.transform.a(-1.0f, 0, 0);
		}
		return this.transform;
	}

	public void activate() {
		this.selected = true;
	}

	public void deactivate() {
		this.selected = false;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public void scale(float scale) {
		for (int i = 0; i < this.normalParts.length; i++) {
			this.normalParts[i].f.f(scale, scale, scale);
			this.highlightParts[i].f.f(scale, scale, scale);
		}
	}

	public void render(f_2 batch, c_2 camera, com.badlogic.gdx.graphics.a.k environment) {
		if (this.selected) {
			for (int i = 0; i < highlightParts.length; i++) {
				batch.a(highlightParts[i], camera, environment);
			}
		} else {
			for (int i = 0; i < normalParts.length; i++) {
				batch.a(normalParts[i], camera, environment);
			}
		}
	}

	public void setTextures(b_2 normal, b_2 highlight) {
		for (int i = 0; i < this.normalParts.length; i++) {
			// Every normal part takes the four values read from normal, and every highlight part
			// takes those from highlight.
			this.normalParts[i].b.a(0).a(
					com.badlogic.gdx.graphics.a.a.b.b(normal.J, normal.K,
							normal.L, normal.M));
			this.highlightParts[i].b.a(0).a(
					com.badlogic.gdx.graphics.a.a.b.b(highlight.J, highlight.K,
							highlight.L, highlight.M));
		}
	}
}
