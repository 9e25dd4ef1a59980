package com.lorvolin.backdrop;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor.TiledPanel;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.ScrollCamera;

/**
 * Backdrop layers placed between a left and a right world edge. The layers
 * are only drawn while the camera is near them.
 */
public class ScrollingBackdrop {

	/**
	 * Only draw this background layer when this is true. This is activated when
	 * the hero is near enough to the left edge for the backdrop to appear on
	 * the screen.
	 */
	boolean active;
	/** World X position of the layers at the left edge */
	float leftEdge;
	/** World X position of the layers at the right edge */
	float rightEdge;
	/** Supplies the camera position and projection */
	ScrollCamera hero;

	/** Far layer at the left edge */
	EntitySprite farLayerX;
	/** Middle layer at the left edge */
	EntitySprite midLayerX;
	/** Near layer at the left edge */
	EntitySprite nearLayerX;

	/** Tiled layer centred between both edges */
	TiledPanel skyLayer;

	/** Far layer at the right edge */
	EntitySprite farLayerY;
	/** Middle layer at the right edge */
	EntitySprite midLayerY;
	/** Near layer at the right edge */
	EntitySprite nearLayerY;

	/** First row of columns */
	EntitySprite[] pillarsA;
	/** Second row of columns */
	EntitySprite[] pillarsB;
	/**
	 * When true the layers at the right edge are drawn and the right edge ends
	 * the backdrop
	 */
	boolean verticalScroll;
	/** True if pillars are going to be rendered */
	boolean pillarsVisible;

	/**
	 * Create a scrolling backdrop
	 * 
	 * @param hero
	 *            Supplies the camera position and projection
	 * @param farLayerTexture
	 *            Texture of the far layers
	 * @param midLayerTexture
	 *            Texture of the middle layers
	 * @param nearLayerTexture
	 *            Texture of the near layers and the columns
	 * @param skyTexture
	 *            Texture of the tiled layer between both edges
	 */
	public ScrollingBackdrop(ScrollCamera hero,
			Attributes farLayerTexture,
			Attributes midLayerTexture,
			Attributes nearLayerTexture,
			Attributes skyTexture) {
		// Each edge gets its own far, middle and near sprites; the right-edge ones start with the
		// same textures as the left-edge ones.
		this.hero = hero;
		farLayerX = new EntitySprite(farLayerTexture, new ad());
		midLayerX = new EntitySprite(midLayerTexture, new ad());
		nearLayerX = new EntitySprite(nearLayerTexture, new ad());
		// The sky panel starts at the origin; setEdges moves it to the midpoint between the two
		// edges.
		skyLayer = new TiledPanel(skyTexture, new ad(), 0, 1600, 1000);
		farLayerY = new EntitySprite(farLayerTexture, new ad());
		midLayerY = new EntitySprite(midLayerTexture, new ad());
		nearLayerY = new EntitySprite(nearLayerTexture, new ad());
		// Four columns per row stay hidden until setPillars gives them a texture and a position.
		pillarsA = new EntitySprite[4];
		for (int pillarIndex = 0; pillarIndex < pillarsA.length; pillarIndex++) {
			pillarsA[pillarIndex] = new EntitySprite(nearLayerTexture, new ad());
			pillarsA[pillarIndex].setVisible(false);
		}
		pillarsB = new EntitySprite[4];
		for (int pillarIndex = 0; pillarIndex < pillarsA.length; pillarIndex++) {
			pillarsB[pillarIndex] = new EntitySprite(nearLayerTexture, new ad());
			pillarsB[pillarIndex].setVisible(false);
		}

		// The right-edge layers are drawn and the right edge ends the backdrop; columns stay off
		// until setPillars turns them on.
		verticalScroll = true;
		pillarsVisible = false;
	}

	/**
	 * Activate the backdrop when the camera nears the left edge and deactivate
	 * it once the camera has passed its end
	 */
	public void update(float delta) {
		if (active) {
			// Switches off once the camera x minus 500 passes the end edge, and switches on once
			// the camera x plus 500 passes leftEdge. Example: with edges 2000 and 4000, it turns
			// on past camera x 1500 and off past 4500.
			float sweetTransform = hero.getCameraTransform().a - 500;
			// The end edge is rightEdge while verticalScroll is set, otherwise leftEdge; this test
			// must match isPastEdge.
			if (verticalScroll ? (sweetTransform > rightEdge) : (sweetTransform > leftEdge)) {
				active = false;
			}
		} else {
			if (hero.getCameraTransform().a + 500 > leftEdge && !isPastEdge()) {
				active = true;
			}
		}
	}

	/**
	 * Set the position along the world X edges where the background is rendered
	 * at
	 */
	public void setEdges(float leftX, float rightX) {
		// Only x follows the edges; each layer keeps its own fixed y.
		this.leftEdge = leftX;
		farLayerX.setPosition(leftX, 1000);
		midLayerX.setPosition(leftX, 0);
		nearLayerX.setPosition(leftX, 500);
		this.rightEdge = rightX;
		farLayerY.setPosition(rightX, 1000);
		midLayerY.setPosition(rightX, 0);
		nearLayerY.setPosition(rightX, 500);
		// Centred between the edges: leftX 2000 and rightX 4000 put the sky at x 3000.
		skyLayer.setPosition((leftX + rightX) / 2, 500);
	}

	/**
	 * Render the tiled layer and the columns
	 * 
	 * @param batcher
	 */
	public void render(u batcher) {
		// The sky and the columns need both verticalScroll and active. Row B is drawn before row
		// A, so row A ends up on top.
		if (verticalScroll && active) {
			// The camera projection goes to the batch before any layer is drawn.
			batcher.a(hero.getProjection());
			skyLayer.draw(batcher);
			int pillarsIndex;
			if (pillarsVisible) {
				for (pillarsIndex = 0; pillarsIndex < pillarsB.length; pillarsIndex++) {
					pillarsB[pillarsIndex].draw(batcher);
				}
				for (pillarsIndex = 0; pillarsIndex < pillarsA.length; pillarsIndex++) {
					pillarsA[pillarsIndex].draw(batcher);
				}
			}
		}
	}

	/**
	 * Replace the textures of the layers at the left edge
	 * 
	 * @param mountainsLayer
	 *            Texture of the far layer
	 * @param cityLayer
	 *            Texture of the middle layer
	 * @param streetLayer
	 *            Texture of the near layer
	 */
	public void setTextures(Attributes mountainsLayer, Attributes cityLayer,
			Attributes streetLayer) {
		// Only the left-edge layers change; the right-edge layers keep their constructor textures.
		farLayerX.setAttribute(mountainsLayer);
		nearLayerX.setAttribute(streetLayer);
		midLayerX.setAttribute(cityLayer);
	}

	/**
	 * Set the columns and place them after the left edge
	 * 
	 * @param pillarA1
	 *            Texture of the first row of columns
	 * @param pillarA2
	 *            Texture of the second row of columns
	 * @param showPillars
	 *            Visibility flag of the columns
	 */
	public void setPillars(Attributes pillarA1, Attributes pillarA2, boolean showPillars) {
		for (int pillarIndex = 0; pillarIndex < pillarsA.length; pillarIndex++) {
			pillarsA[pillarIndex].setAttribute(pillarA1);
			// Columns sit 400 apart starting 200 past leftEdge, so leftEdge 0 gives x 200, 600,
			// 1000 and 1400 at y 300.
			pillarsA[pillarIndex].setPosition(leftEdge + 200 + 400 * pillarIndex, 300);
			pillarsA[pillarIndex].setVisible(true);
		}
		for (int pillarIndex = 0; pillarIndex < pillarsB.length; pillarIndex++) {
			pillarsB[pillarIndex].setAttribute(pillarA2);
			// Row B uses the same x positions as row A.
			pillarsB[pillarIndex].setPosition(leftEdge + 200 + pillarIndex * 400 + 0, 300);
			pillarsB[pillarIndex].setVisible(true);
		}

		// Both rows are made visible either way; only this flag decides whether render draws them.
		pillarsVisible = showPillars;
	}

	/**
	 * @return True once the camera has passed the end of the backdrop
	 */
	public boolean isPastEdge() {
		// This is the same test update uses to switch the backdrop off.
		float sweetTransform = hero.getCameraTransform().a - 500;
		return verticalScroll ? (sweetTransform > rightEdge) : (sweetTransform > leftEdge);
	}

	/**
	 * Render the background
	 * 
	 * @param batcher
	 */
	public void renderBackground(u batcher) {
		// Drawn far to near, so nearer layers cover farther ones.
		if (active) {
			batcher.a(hero.getProjection());
			farLayerX.draw(batcher);
			midLayerX.draw(batcher);
			nearLayerX.draw(batcher);
			if (verticalScroll) {
				farLayerY.draw(batcher);
				midLayerY.draw(batcher);
				nearLayerY.draw(batcher);
			}
		}
	}

	/**
	 * Only draw this background layer when this is true. This is activated when
	 * the hero is near enough to the left edge for the backdrop to appear on
	 * the screen.
	 * 
	 * @return True if the hero is near enough the left edge of the backdrop for
	 *         it to appear on screen.
	 */
	public boolean isActive() {
		return active;
	}

}
