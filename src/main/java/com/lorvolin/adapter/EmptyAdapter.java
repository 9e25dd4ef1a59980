/*
 * Implements GameView, Widget, Sprite, Inventory and Writer2 with methods that all do nothing.
 * Every setter, write, add, attach and detach call returns at once without keeping any state.
 * Every getter answers a fixed value: 0 for numbers, false for flags and null for objects. A
 * caller can therefore hold this object where one of these interfaces is required, and its calls
 * have no effect.
 */
package com.lorvolin.adapter;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.IntWriter;
import com.lorvolin.api.Inventory;
import com.lorvolin.api.Motion;
import com.lorvolin.api.Sprite;
import com.lorvolin.api.Widget;
import com.lorvolin.api.Writer2;
import com.lorvolin.core.ActorState;
import com.lorvolin.gameplay.PlatformType;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.AnimationMode;
import com.lorvolin.model.ObjectKind;
import com.lorvolin.model.ShapeType;
import com.lorvolin.objects.Vector3Data;
import com.lorvolin.level.GameView;
import com.lorvolin.actor.BaseActor;

/**
 * Has no fields, so one instance behaves the same no matter how many callers share it or in what
 * order they call it.
 */
public class EmptyAdapter implements GameView, Widget, Sprite, Inventory, Writer2 {

	@Override public void setActive(boolean active) { }

	@Override
	public void tick() { }

	@Override
	public void setSize(float width, float height) { }

	@Override
	public void setBounds(float width, float height) { }

	@Override
	public void setOffset(float offsetx, float offsety) { }

	@Override
	public void setScale(float x, float y) { }

	@Override
	public void draw(u sb) { }

	@Override
	public float getX() {
		// Position, size, depth and scale getters all return 0, so a float ratio a caller builds
		// from them comes out as infinity or NaN rather than throwing.
		return 0;
	}

	@Override
	public float getY() {
		return 0;
	}

	@Override
	public float getZ() {
		return 0;
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public boolean isFull() {
		// Never reports full, so a capacity check against this object never refuses an item even
		// though addItem keeps nothing.
		return false;
	}

	@Override
	public void moveTo(float x, float y, boolean flag) { }

	@Override
	public void flip() { }

	@Override
	public int getStateIndex() {
		// Stays 0 whatever setState was given, because setState stores nothing.
		return 0;
	}

	@Override
	public void setState(int key) { }

	@Override public void setEnabled(boolean flag) { }

	@Override
	public void setPivot(float x, float y) { }

	@Override
	public void setOrigin(Vector2 origin) { }

	@Override
	public com.badlogic.gdx.math.ad getOrigin() {
		// Callers must check for null before dereferencing; the same applies to every
		// object-returning getter here.
		return null;
	}

	@Override
	public ObjectKind getSettings() {
		return null;
	}

	@Override
	public void update(float speed) { }

	@Override
	public float getAngle() {
		return 0;
	}

	@Override
	public Attributes getAttribute() {
		return null;
	}

	@Override
	public void setEquipped(boolean flag) { }

	@Override
	public boolean isSelected() {
		// Selection and focus are always false because setEquipped and the other flag setters
		// store nothing.
		return false;
	}

	/**
	 * The item is dropped; nothing is counted or held.
	 */
	@Override
	public void addItem(BaseActor item) { }

	/**
	 * The keyed writers (float, string, int, bool) discard both key and value.
	 */
	@Override
	public void writeFloatAt(int key, float value) { }

	@Override
	public void writeStringAt(int key, String value) { }

	@Override
	public void setDepth2(float value) { }

	@Override
	public void setHeight3(float value) { }

	@Override
	public void reset() { }

	@Override
	public void writeIntAt(int key, int value) { }

	@Override
	public float getDepth() {
		return 0;
	}

	@Override
	public void setDepth(float value) { }

	@Override
	public void setSpeed(float value) { }

	@Override
	public void setX(float x) { }

	@Override
	public void setY(float y) { }

	@Override
	public void setWidth(float width) { }

	@Override
	public void setHeight(float height) { }

	@Override
	public void hide() { }

	@Override
	public void show() { }

	@Override
	public void setOpacity2(float value) { }

	@Override
	public void setOpacity(float alpha) { }

	@Override
	public float getScaleX() {
		return 0;
	}

	@Override
	public void setAcceleration(float x, float y) { }

	@Override
	public float getScaleY() {
		return 0;
	}

	@Override
	public void setScaleX(float x) { }

	@Override
	public void setScaleY(float y) { }

	@Override
	public void setSpeed3(float width) { }

	@Override
	public void setSize3(float width, float height) { }

	@Override
	public void setFlipped(boolean flag) { }

	@Override
	public void setTilt(float tilt) { }

	@Override
	public void setLift(float lift) { }

	@Override
	public void setVelocity(float hspeed, float vspeed) { }

	@Override
	public ActorState getWorld() {
		return null;
	}

	@Override
	public void setPosition(Vector2 force) { }

	@Override
	public boolean isFocused() {
		return false;
	}

	@Override
	public void attachChild(Motion child) { }

	@Override
	public void detachChild(Motion child) { }

	@Override
	public void writeInt(int type) { }

	/**
	 * The IntWriter passed to the writeRecord methods is never touched, so nothing reaches it
	 * through this object.
	 */
	@Override
	public void writeRecord(IntWriter packer) { }

	@Override
	public void writeRecordInt(IntWriter packer, int key, int value) { }

	@Override
	public void writeRecordString(IntWriter packer, int key, String value) { }

	@Override
	public void writeRecordBool(IntWriter packer, int key, boolean value) { }

	@Override
	public void writeRecordFloat(IntWriter packer, int key, float value) { }

	@Override
	public void writeBoolAt(int key, boolean value) { }

	@Override
	public void setScene(PlatformType type) { }

	@Override
	public void setShape(ShapeType value) { }

	@Override
	public void setRegion(Vector3Data region) { }

	@Override
	public ShapeType getShape() {
		return null;
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public boolean isGrounded() {
		return false;
	}

	/**
	 * isHidden and isVisible both return false, so code that tests either one sees this object as
	 * neither hidden nor visible.
	 */
	@Override public boolean isHidden() {
		return false;
	}

	/**
	 * Neither overlaps nor contains ever matches, so any bounds test against this object fails.
	 */
	@Override public boolean overlaps(l bounds) {
		return false;
	}

	@Override
	public boolean contains(l bounds) {
		return false;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public void setVisible(boolean flag) { }

	@Override
	public AnimationMode getStats() {
		return null;
	}

	@Override
	public void setStats(AnimationMode stats) { }

	@Override
	public com.badlogic.gdx.math.ad getPosition() {
		return null;
	}

	@Override
	public Vector3Data getRegion() {
		return null;
	}

	@Override
	public Alignment getAlignment() {
		return null;
	}


}
