/*
 * Drives the hub's editor and play modes through EditorHub. Each test seeds a temp data folder
 * with LEVEL, starts the hub, presses E to enter the editor, then posts keys and touches and
 * checks the bodies the contact listener holds. Positions are compared in level coordinates, which
 * gridX and gridY derive from view coordinates by adding the far layer's camera offset and
 * snapping to the 16 px grid. The hub is kept in a field so the @After method can stop it
 * whichever test made it; stopping puts GameConfig.dataPath and NetConfig.serverUrl back for the
 * next test.
 */
package com.lorvolin.gameplay;

import static com.lorvolin.gameplay.EditorHub.*;
import static org.junit.Assert.*;

import com.lorvolin.actor.TextureAnimation;
import com.lorvolin.objects.PhysicsActor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The hub's jobs, each run from EditorScreenStart on the headless backend (EditorHub). */
public class EditorScreenJobsTest {
	/** x,y,tile,angle,density,width,height,label: two platform-1s side by side, a platform-2 above, a platform-3. */
	static final String LEVEL = "96,304,1,0.0,1,128,32,;224,304,1,0.0,1,128,32,;368,432,2,0.0,1,128,32,;416,208,3,0.0,1,128,32,";

	EditorHub hub;

	/**
	 * Runs even when an assertion fails mid-test, so a hub left running never holds the shared
	 * settings for the next test.
	 */
	@After
	public void stop() throws Exception {
		// Null when EditorHub.start threw: start stops its own hub before rethrowing, so the field
		// was never set.
		if (hub != null) {
			hub.stop();
		}
	}

	/** The level x under view x: the far layer has scrolled to frame the owl; the editor's grid is 16 px. */
	float gridX(int viewX) {
		// Adds the camera's offset to the view x, then rounds to the nearest multiple of 16. For
		// example, with an offset of 13, view x 300 gives 313 / 16 = 19.56, which rounds to 20, so
		// level x 320.
		return Math.round((viewX + hub.screen.farLayer.getCameraTransform().a - hub.screen.farLayer.getCameraX()) / 16f) * 16;
	}

	float gridY(int viewY) {
		// The same for y; EditorHub's touch helpers already flip the touch y to y-up, so no flip
		// is needed here.
		return Math.round((viewY + hub.screen.farLayer.getCameraTransform().b - hub.screen.farLayer.getCameraY()) / 16f) * 16;
	}

	@Test
	public void editorAddsSelectsMovesAndDeletesTiles() throws Exception {
		hub = EditorHub.start(EditorHub.seedData(LEVEL));
		hub.key(KEY_E);
		assertTrue("E opens the editor (the hub starts in play)", hub.screen.isInputActive());
		// The body count before any edit; each add, refusal and delete below is checked against
		// it.
		int start = hub.bodies();

		// Picks the tile number before A: EditorHub.type presses keycode 7 + 3 = 10.
		hub.type(3);
		// The pointer stays down so the A presses that follow read its position.
		hub.touchDown(300, 605);
		hub.key(KEY_A);
		float x = gridX(300), y = gridY(605);
		PhysicsActor added = hub.bodyAt(x, y);
		assertNotNull("A adds the typed tile at the pointer, on the grid", added);
		assertEquals(3, added.getObjectData().shapeId);
		// The same grid spot again, so the new tile's footprint would meet the first one's.
		hub.key(KEY_A);
		assertEquals("a second A there would overlap: refused", start + 1, hub.bodies());
		hub.touchUp(300, 605);

		// Ten px right of and five px above where the tile was added, still on it.
		hub.touchDown(310, 610);
		assertSame("a touch selects the body under it", added, hub.screen.inputController.keyboard.getSelectedObject());
		// A drag of 32 px in each direction, a multiple of the 16 px grid, so the body lands
		// exactly 32 px further along each axis.
		hub.drag(342, 642);
		assertSame("a drag moves it with the pointer", added, hub.bodyAt(x + 32, y + 32));
		hub.key(KEY_C);
		assertNull("C clears the selection", hub.screen.inputController.keyboard.getSelectedObject());
		hub.drag(400, 700);
		assertSame("and the drag no longer moves it", added, hub.bodyAt(x + 32, y + 32));
		hub.touchUp(400, 700);

		// The pointer goes back onto the moved body.
		hub.touchDown(342, 642);
		hub.key(KEY_D);
		assertNull("D deletes the body under the pointer", hub.bodyAt(x + 32, y + 32));
		// The body is gone, so this D hits empty space; the count equal to start shows only the
		// one body was removed.
		hub.key(KEY_D);
		hub.touchUp(342, 642);
		assertEquals("D on empty space deletes nothing", start, hub.bodies());

		float owlX = hub.screen.owl.getPosition().d;
		// Three frames with LEFT held and one after release: per the assertion, the first held
		// frame does not move the owl and the next two move it 25 px each, 2 × 25 = 50; the frame
		// after keyUp adds nothing.
		hub.input().keyDown(KEY_LEFT);
		hub.frames(3);
		hub.input().keyUp(KEY_LEFT);
		hub.frames(1);
		assertEquals("a held arrow moves the current actor 25 px a frame after the first", owlX - 50, hub.screen.owl.getPosition().d, 0.01f);
	}

	@Test
	public void savedLevelComesBackOnTheNextStart() throws Exception {
		File data = EditorHub.seedData(LEVEL);
		hub = EditorHub.start(data);
		hub.key(KEY_E);
		hub.type(3);
		hub.touchDown(300, 605);
		hub.key(KEY_A);
		hub.touchUp(300, 605);
		// The saved row begins with the integer grid coordinates and tile 3, in the same
		// x,y,tile,... order as LEVEL.
		String tile = (int) gridX(300) + "," + (int) gridY(605) + ",3,";
		hub.key(KEY_S);
		assertTrue("S writes the level, the added tile too", Files.readString(new File(data, "tiles_1").toPath()).contains(tile));
		// Read before stop, since stopping ends the application whose bodies level() reads.
		List<String> saved = level(hub);
		hub.stop();

		// A second start on the same folder, so it reads tiles_1 as S wrote it.
		hub = EditorHub.start(data);
		hub.key(KEY_E);
		assertEquals(saved, level(hub));
	}

	/** Each body as x,y,tile,width, sorted. */
	static List<String> level(EditorHub hub) {
		// Rounding makes the comparison tolerant of small float differences in positions and
		// widths, and sorting makes it ignore the order bodies were created in.
		List<String> bodies = new ArrayList<String>();
		for (int i = 0; i < hub.bodies(); i++) {
			PhysicsActor body = hub.screen.contactListener.getObjectAt(i);
			bodies.add(Math.round(body.getPosition().d) + "," + Math.round(body.getPosition().e) + ","
					+ body.getObjectData().shapeId + "," + Math.round(body.getObjectData().width));
		}
		Collections.sort(bodies);
		return bodies;
	}

	@Test
	public void playDropsTheOwlOnThePlatformsAndSpawnsAhead() throws Exception {
		// An owl base (tile 5) far right: beyond what the play camera first reaches.
		hub = EditorHub.start(EditorHub.seedData(LEVEL + ";1200,400,5,0.0,1,0,0,"));
		hub.key(KEY_E);
		assertNotNull("the editor places the whole level", hub.bodyAt(1200, 400));
		hub.key(KEY_E);
		assertFalse("E switches to play", hub.screen.isInputActive());
		Owl owl = hub.screen.owl;
		// The height before play runs, so the next check can see the owl drop.
		float y = owl.getPosition().e;
		hub.frames(5);
		assertTrue("the owl falls under gravity", owl.getPosition().e < y && owl.getOrigin().e < 0);
		hub.framesUntil("it lands on a platform: contact begin reaches GameContactListener", () -> !owl.attached.isEmpty(), 60);
		hub.framesUntil("and bounces off: contact end", () -> owl.attached.isEmpty(), 60);
		// In play the far base is not placed at first; it appears only once the camera nears it.
		assertNull(hub.bodyAt(1200, 400));
		hub.framesUntil("obstacles ahead spawn as the camera follows the owl", () -> hub.bodyAt(1200, 400) != null, 300);
		PhysicsActor base = hub.bodyAt(1200, 400);
		hub.framesUntil("and are let go once the owl is within reach", base::isIdle, 300);
		// The field is private, so it is read by reflection.
		Field children = PhysicsActor.class.getDeclaredField("children");
		children.setAccessible(true);
		// The owl base's eye (PlatformFactory's OWL_AIR slot 1) plays as the frames run.
		TextureAnimation eye = (TextureAnimation) ((List<?>) children.get(base)).get(0);
		// The count before waiting, so any change shows the animation has advanced.
		int frame = eye.getCount();
		hub.framesUntil("its eye animation plays", () -> eye.getCount() != frame, 300);

		hub.key(KEY_E);
		assertTrue("E returns to the editor", hub.screen.isInputActive());
		// Compared with zero tolerance: in the editor the owl must not move at all over ten
		// frames.
		float[] at = { hub.screen.owl.getPosition().d, hub.screen.owl.getPosition().e };
		hub.frames(10);
		assertArrayEquals("where the owl stays put", at, new float[] { hub.screen.owl.getPosition().d, hub.screen.owl.getPosition().e }, 0);
	}
}
