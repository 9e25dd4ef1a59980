/*
 * The main menu: it shows either a button panel or one of two stage menus, sends touches from one
 * or two pointers to whichever of these is showing, and draws the one that is showing over a tile
 * field. The ScrollMemory singleton carries across screen instances which view was open (index 0,
 * 1 or 2), and createMenus reads it back. Choosing a stage stores a StageData in the inherited
 * current field, sets state 3 and sets visible. Updates are held back until the 0.2 second
 * countdown reports done.
 */
package com.lorvolin.screens;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h_2;
import com.badlogic.gdx.utils.w;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.TextManager;
import com.lorvolin.atlas.GameAssets;
import com.lorvolin.atlas.IconRegistry;
import com.lorvolin.atlas.MenuAtlas;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.CellGrid;
import com.lorvolin.core.Countdown;
import com.lorvolin.core.TouchState;
import com.lorvolin.crossword.CrosswordMenu;
import com.lorvolin.crossword.MenuItem;
import com.lorvolin.crossword.MenuView;
import com.lorvolin.crossword.ScrollMemory;
import com.lorvolin.crossword.StageData;
import com.lorvolin.crossword.TileField;
import com.lorvolin.gameplay.ParallaxBackground;
import com.lorvolin.callback.GameCallback;
import com.lorvolin.callback.StringPairListener;
import com.lorvolin.model.Platform;

/**
 * Main menu
 * 
 */
public class StartScreen extends CellGrid {
	ParallaxBackground animator;
	MenuView buttonPanel;
	l viewport;
	StringPairListener navigator;
	float scale;
	GameCallback sessionTracker;
	/** Delay before the screen starts updating */
	Countdown timer;

	/** Selectable buttons */
	CrosswordMenu firstMenu;
	/** Selectable buttons */
	CrosswordMenu secondMenu;
	FontAssetManager fontBuilder;
	TextManager fontStyle;
	TileField board;

	static {
		w.a();
	}

	/**
	 * 
	 * @param camera
	 * @param navigator
	 *            Navigator for exiting from this screen
	 * @param sessionTracker
	 */
	public StartScreen(l camera,
			StringPairListener navigator,
			GameCallback sessionTracker) {
		super(2, 0.1f);
		this.navigator = navigator;
		this.sessionTracker = sessionTracker;
		GameConfig.applyScreenScale();
		// scale is the ratio of h_2.b.e() to GameConfig.screenHeight. It must be set before
		// createMenus and initFonts, which multiply by it: a ratio of 1.5 gives 120-pixel menu
		// rows and a font size of 36.
		scale = (float) h_2.b.e()
				/ GameConfig.screenHeight;
		this.viewport = camera;
		loadSplashAssets();
		createAnimator();
		this.timer = new Countdown();
		this.timer.setRemaining(0.2f);
		navigator.onPurchaseStarted();
		createMenus();
		initFonts();
		navigator.onPurchaseFinished();
	}

	private void tick() {
	}

	/**
	 * Pass the touch state of each pointer to the visible menu
	 */
	private void handleTouches() {
		// one pointer on desktop, two elsewhere
		int touchPlayers = GameConfig.platform == Platform.DESKTOP ? 1 : 2;

		// The button panel is checked first, so while it is visible the stage menus get no
		// touches, even if one of them is active.
		for (int touch = 0; touch < touchPlayers; touch++) {
			int playerTouchX = (int) cellTransforms[touch].a;
			int playerTouchY = (int) cellTransforms[touch].b;
			TouchState touchState = cells[touch].getState();
			if (buttonPanel.isVisible()) {
				MenuItem menuItem = buttonPanel
						.createButton(playerTouchX, playerTouchY, touchState);
				if (menuItem != null) {
					// The button index is passed to activateMenu, whose cases 1 to 7 give each
					// button its action.
					activateMenu(menuItem.getIndex());
				}
			} else if (firstMenu.isActive()) {
				MenuItem menuItem = firstMenu
						.handleTouch(playerTouchX, playerTouchY, touchState);
				if (menuItem != null) {
					h_2.a
							.a_("Start SCreen update touch", "item= "
									+ menuItem.getIndex() + ",y=" + playerTouchY
									+ ",item pos="
									+ menuItem.getPosition().toString());
					// The second argument, 1 here and 2 below, tells onMenuCommand which menu to
					// close when the command is 1000.
					onMenuCommand(menuItem.getIndex(), 1, menuItem.getText());
				}
			} else if (secondMenu.isActive()) {
				MenuItem menuItem = secondMenu
						.handleTouch(playerTouchX, playerTouchY, touchState);
				if (menuItem != null) {
					onMenuCommand(menuItem.getIndex(), 2, menuItem.getText());
				}
			}
		}
	}

	@Override
	public void start() {
		h_2.g
				.b(GameConfig.creamColor.J,
						GameConfig.creamColor.K,
						GameConfig.creamColor.L, 1f);
		h_2.g.d(16384);
		h_2.g.i(0, 0, h_2.b.d(),
				h_2.b.e());
		spriteBatch.a();
		board.render(spriteBatch);
		spriteBatch.b();
		spriteBatch.g();
		spriteBatch.a();
		spriteBatch.b();
		if (buttonPanel.isVisible()) {
			buttonPanel.draw(spriteBatch);
		}
		if (firstMenu.isActive()) {
			firstMenu.draw(spriteBatch);
		}
		if (secondMenu.isActive()) {
			secondMenu.draw(spriteBatch);
		}
	}

	/**
	 * Refresh the option buttons and advance the menus
	 */
	@Override
	public void update(float delta) {
		// Returns early for as long as the countdown reports that the delay is still running.
		if (timer.tick(delta)) {
			return;
		}

		// Buttons 5, 6 and 7 are synced with the tracker's music, sound effects and reset flags on
		// every frame, so a toggle in activateMenu shows on the next update.
		if (sessionTracker.isMusicOn()) {
			buttonPanel.setButtonEnabled(5, true, true,
					4);
		} else {
			buttonPanel.setButtonEnabled(5, false, false,
					4);
		}
		if (sessionTracker.isSfxOn()) {
			buttonPanel.setButtonEnabled(6, true, true,
					4);
		} else {
			buttonPanel.setButtonEnabled(6, false, false,
					4);
		}
		if (sessionTracker.isResetAvailable()) {
			buttonPanel.setButtonEnabled(7, true, true,
					4);
		} else {
			buttonPanel.setButtonEnabled(7, false, false,
					4);
		}
		buttonPanel.resetButtons();
		if (buttonPanel != null && buttonPanel.isVisible()) {
			buttonPanel.update(delta);
		}
		if (firstMenu != null && firstMenu.isActive()) {
			firstMenu.update(delta);
		}
		if (secondMenu != null && secondMenu.isActive()) {
			secondMenu.update(delta);
		}
		board.update(delta);
		animator.updateLayers(delta);
		tick();
		handleTouches();
	}

	/**
	 * On back, space or escape leave from the main buttons or return to them
	 * from a stage menu
	 */
	@Override
	public void setLevel(int keyCode) {
		if (keyCode == 4 || keyCode == 62 || keyCode == 131) {
			// Leaving from the button panel sets the same visible and state values as button 4 in
			// activateMenu.
			if (buttonPanel != null && buttonPanel.isVisible()) {
				visible = true;
				state = 0;
			} else {
				CrosswordMenu selectedMenu = null;
				if (firstMenu != null && firstMenu.isActive()) {
					selectedMenu = firstMenu;
				} else if (secondMenu != null && secondMenu.isActive()) {
					selectedMenu = secondMenu;
				}
				if (selectedMenu != null) {
					selectedMenu.setActive(false);
					buttonPanel.setVisible(true);
					ScrollMemory.getInstance().clear();
				}
			}
		}
	}

	/**
	 * A commandNumber of 1000 returns to the button panel, and any other value is taken as the
	 * stage to start. For example, item 5 of firstMenu with text "a" becomes StageData(5, 1, "a").
	 */
	public void onMenuCommand(int commandNumber, int menuIndex, String stageId) {
		if (commandNumber == 1000) {
			if (menuIndex == 1) {
				firstMenu.setActive(false);
			}
			if (menuIndex == 2) {
				secondMenu.setActive(false);
			}
			buttonPanel.setVisible(true);
			// Saving index 0 makes createMenus on the next instance show the button panel.
			ScrollMemory.getInstance().save(0, -10000);
			sessionTracker.end();
			return;
		}

		// start the selected stage
		state = 3;
		sessionTracker.begin();
		// The menu is still active at this point, so its camera Y is saved and the list can be
		// restored at the same scroll position.
		if (firstMenu.isActive()) {
			ScrollMemory.getInstance().setOffset(firstMenu.getCameraY());
		}
		if (secondMenu.isActive()) {
			ScrollMemory.getInstance().setOffset(secondMenu.getCameraY());
		}

		// GameScreen casts this object to StageData and reads a, b and c as its stage index,
		// variant and name.
		current = new StageData(commandNumber, menuIndex, stageId);
		navigator.onPurchaseStarted();
		visible = true;
	}

	@Override
	public void onAdded(Object paramT, int paramInt) {
	}

	@Override
	public void select(int state) {
	}

	@Override
	public void onChanged(Object paramT, int paramInt) {
	}

	@Override
	public void clear() {
		spriteBatch.h();
		buttonPanel.flush();
		firstMenu.flushRenderer();
		secondMenu.flushRenderer();
		fontBuilder.dispose();
	}

	/**
	 * Cases 1 and 2 swap the panel for a stage menu and then fall through to the save below. All
	 * other cases return without touching ScrollMemory.
	 */
	public void activateMenu(int index) {
		CrosswordMenu selectedMenu = null;
		switch (index) {
		case 1:
			buttonPanel.setVisible(false);
			firstMenu.centerCamera();
			selectedMenu = firstMenu;
			break;
		case 2:
			buttonPanel.setVisible(false);
			secondMenu.centerCamera();
			selectedMenu = secondMenu;
			break;
		case 3:
			navigator.onPrevious();
			return;
		case 4:
			visible = true;
			state = 0;
			return;
		case 5:
			sessionTracker.toggleMusic();
			return;
		case 6:
			sessionTracker.toggleSfx();
			return;
		case 7:
			navigator.onReset();
			return;
		default:
		}
		if (selectedMenu != null) {
			selectedMenu.setActive(true);
			// The saved index is the one that createMenus compares with 1 and 2 to reopen this
			// menu.
			ScrollMemory.getInstance().save(index, -10000);
		}
	}

	@Override
	public void onRemoved(Object paramT, int paramInt) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	void initFonts() {
		fontBuilder = new FontAssetManager();
		fontStyle = new TextManager();
		// With a scale of 1.5 this gives (int) 36.0, so 36.
		int fontSize = (int) (24 * scale);
		fontStyle.setFontManager(fontBuilder)
				.loadFont("robotoconbold",
						fontSize);
		fontBuilder.d();
		// wait until the font is loaded
		while (!fontBuilder.b());

		// lay out the background tile field
		int tileSize = h_2.b.e() / 10;
		// The tile size is one tenth of h_2.b.e() with a floor of 80: 720 gives 72, which is
		// raised to 80, while 1080 gives 108.
		if (tileSize < 80) {
			tileSize = 80;
		}
		board = new TileField().layout(
				h_2.b.d(),
				h_2.b.e(), 5,
				tileSize, .4f);

	}

	/**
	 * Load the menu sprites and release the game textures
	 */
	void loadSplashAssets() {
		MenuAtlas.load();
		IconRegistry.load();
		// GameAssets is loaded by GameScreen in its constructor, so the menu releases it here
		// while it runs.
		GameAssets.dispose();
	}

	void createAnimator() {
		animator = new ParallaxBackground();
	}

	void createMenus() {
		ScrollMemory scrollMemory = ScrollMemory.getInstance();
		buttonPanel = new MenuView();
		buttonPanel.createCamera(viewport.j,
				viewport.k).loadFonts();
		// Only the view whose number matches the saved index is made visible or active, which
		// keeps at most one view showing.
		if (scrollMemory.getIndex() == 0) {
			buttonPanel.setVisible(true);
		}

		float menuSize = 80 * scale;
		// Both menus share this top edge, which is the viewport height minus
		// GameConfig.fontSizePx.
		float topTransform = viewport.k - GameConfig.fontSizePx;
		firstMenu = new CrosswordMenu();
		firstMenu.setPuzzleId("13").setRowHeight((int) (menuSize))
				.load()
				.setViewport(
						viewport.j,
						topTransform);
		if (scrollMemory.getIndex() == 1) {
			firstMenu.setActive(true);
		}

		menuSize = 80 * scale;
		secondMenu = new CrosswordMenu();
		secondMenu.setPuzzleId("15").setRowHeight((int) (menuSize))
				.load()
				.setViewport(
						viewport.j,
						topTransform);
		if (scrollMemory.getIndex() == 2) {
			secondMenu.setActive(true);
		}
	}
}
