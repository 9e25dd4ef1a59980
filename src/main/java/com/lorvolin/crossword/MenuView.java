/*
 * Builds and draws a vertical text menu whose rows are held in a MenuPanel. loadFonts runs first:
 * it loads the font at a size scaled to screen height and waits until loading completes.
 * createCamera must also run before draw uses the camera. update marks the view ready and builds
 * the seven rows once; draw does nothing until then, after which it renders row backgrounds and
 * labels in two separate batch passes. Lookups by id let callers hide or show single rows.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.glutils.aa;
import com.badlogic.gdx.graphics.l;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.core.ViewportUtil;

public class MenuView {
	/**
	 * This is the base text size at design height, scaled by the screen-to-design height ratio. A
	 * ratio of 2 gives a 40-pixel font.
	 */
	public static final int TEXT_SCALE=20;
	public static final String FONT_NAME = "robotoconbold";
	public static final int DEFAULT_FONT_SIZE = 32;
	public static final String FALLBACK_FONT = "lucida-df-2";
	FontAssetManager fontLoader;
	TextManager fontGenerator;
	l camera;
	aa renderer;
	/**
	 * ready gates draw, menuBuilt makes buildMenu run once, and visible is only stored and
	 * reported back.
	 */
	boolean ready = false;
	boolean menuBuilt = false;
	boolean visible = false;
	MenuPanel buttons;

	public MenuView() {
		this.buttons = new MenuPanel();
	}

	public MenuItem createButton(int stateid,int touchZone,TouchState state) {
		return buttons.findItemAt(stateid,touchZone,state);
	}

	public MenuView loadFonts() {
		this.fontLoader = new FontAssetManager();
		this.fontGenerator = new TextManager();
		float scaleY = (float) Gdx.graphics.e() / GameConfig.screenHeight;
		this.fontGenerator.setFontManager(fontLoader).loadFont(FONT_NAME, (int)(TEXT_SCALE*scaleY));
		this.fontLoader.d();
		// block until the font assets are loaded
		while (!this.fontLoader.b()) {
		}
		this.fontGenerator.finishLoading();
		return this;
	}

	public MenuView createCamera(float width, float height) {
		this.camera = ViewportUtil.createCamera(width, height);
		return this;
	}

	public void update(float delta) {
		if (this.fontGenerator != null) {
			// This loop spins until the generator reports loaded. If loadFonts never ran, the
			// check is skipped and the view becomes ready at once.
			while (this.fontGenerator.isLoaded() == false) {
			}
		}
		this.ready = true;
		this.buildMenu();
	}

	public void setButtonEnabled(int index, boolean show, boolean showSound, int level) {
		// An id with no matching item is ignored.
		if (buttons.findItemById(index) != null) {
			buttons.findItemById(index).setVisible(show);
		}
	}

	public void draw(u batch) {
		if (this.ready == false) {
			return;
		}
		batch.a(camera.f);
		// HUD overlay
		batch.a();
		batch.a((aa) null);
		this.drawButtons(batch);
		batch.b();
		batch.g();
		// text
		batch.a();
		// draw menu
		this.drawLabels(batch);
		batch.b();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void drawButtons(u batch) {
		buttons.draw(batch);
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void buildMenu() {
		if (!this.menuBuilt) {
			// Row height is 60 design pixels scaled by screen height, so a height ratio of 1.5
			// gives 90.
			int rowHeight=(int)(60*((float)Gdx.graphics.e()/GameConfig.screenHeight));
			float scaleY = (float) Gdx.graphics.e() / GameConfig.screenHeight;
			this.menuBuilt = true;
			// The first row sits at 80% of screen height, for example 768 on a 960-pixel screen.
			int topY=(int)(0.80f*Gdx.graphics.e());
			buttons.setStyle(fontLoader).setWidth(Gdx.graphics.d()).setRowHeight(rowHeight)
					.setHighlightColor(GameConfig.paleBlueColor).setHighlight(true).setSpacing( 0.0f).setTopY(topY).setTitle(FONT_NAME)
					.setFontSize((int) (TEXT_SCALE * scaleY)).setListener(FontType.FREETYPE);

			buttons.addRow("Easy",1,0,true,true);
			buttons.addRow("Medium",2,1,true,false);
			buttons.addRow("Share",3,2,true,false);
			buttons.addRow("Remove Ads",6,3,true,false);
			buttons.addRow("Show AdPolicy",5,4,true,false);
			buttons.addRow("Rate",7,5,true,false);
			buttons.addRow("Exit",4,6,true,false);
			// Items with ids 5, 6 and 7 start hidden and can be shown later through
			// setButtonEnabled. The null checks skip any id that is not found.
			if (buttons.findItemById(5) != null) {
				buttons.findItemById(5).setVisible(false);
			}

			if (buttons.findItemById(6) != null) {
				buttons.findItemById(6).setVisible(false);
			}

			if (buttons.findItemById(7) != null) {
				buttons.findItemById(7).setVisible(false);
			}
		}
	}

	

	public void drawLabels(u batch) {
		buttons.drawOverlay(batch);
	}

	public void positionCamera() {
		camera.a.a(camera.j / 2, camera.k / 2, 0.0f);
		camera.a();
	}

	public void resetButtons() {
		buttons.layoutAll();
	}

	public void flush() {
		if (this.renderer != null) {
			renderer.h();
		}
	}

}
