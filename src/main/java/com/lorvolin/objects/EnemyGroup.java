/*
 * Collects distinct physics actors and, when there are several, merges their extents into one
 * grid-aligned ObjectData box. add skips actors the list already contains. getCombinedShape stores
 * the first actor's Attributes in bounds, which getBounds returns, so bounds is set only after a
 * merge of two or more actors.
 */
package com.lorvolin.objects;

import com.lorvolin.api.Attributes;
import com.lorvolin.core.GeometryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EnemyGroup implements Iterable<PhysicsActor> {
	int cachedWidth;
	int cachedHeight;
	Attributes bounds;
	List<PhysicsActor> enemies = new ArrayList<PhysicsActor>();
	
	public void clear() {
		enemies.clear();
	}

	public void add(PhysicsActor object) {
		if (!enemies.contains(object)) {
			enemies.add(object);
		}
	}

	public Attributes getBounds() {
		return bounds;
	}

	/**
	 * With one actor its own ObjectData comes back, not a copy; an empty group makes get(0) throw
	 * IndexOutOfBoundsException. If the first actor has no Attributes, the result is null.
	 */
	public ObjectData getCombinedShape() {
		if (enemies.size()>1) {
			bounds = enemies.get(0).getAttribute();
			if (bounds==null) return null;
			int xLimitMax = Integer.MIN_VALUE;
			int xLimitMin = Integer.MAX_VALUE;
			int yLimitMax = Integer.MIN_VALUE;
			int yLimitMin = Integer.MAX_VALUE;
			for (PhysicsActor obj:enemies) {
				// Half-size comes from getZ, falling back per axis to getX or getY when it is
				// below 1.
				int width = (int) (obj.getZ()/2);
				int height = (int) (obj.getZ()/2);
				if (width<1) width = (int) (obj.getX()/2);
				if (height<1) height = (int) (obj.getY()/2);
				int centerX = GeometryUtil.roundToNearestMultiple(obj.getObjectData().x, 1);
				int centerY = GeometryUtil.roundToNearestMultiple(obj.getObjectData().y, 1);
				if (centerX - width<xLimitMin) xLimitMin = centerX - width;
				if (centerX + width>xLimitMax) xLimitMax = centerX + width;
				if (centerY - height<yLimitMin) yLimitMin = centerY - height;
				if (centerY + height>yLimitMax) yLimitMax = centerY + height;
			}
			PhysicsActor firstObject = enemies.get(0);
			ObjectData params = new ObjectData();
			params.copyFrom(firstObject.getObjectData());
			// Actors at x 10 and 50 with half-width 5 give limits 5 and 55, centre 30 and width
			// 50, then rounded to multiples of the bounds' minimum and the grid width.
			int centerX = (xLimitMin + xLimitMax)/2;
			int centerY = (yLimitMin + yLimitMax)/2;
			int finalWidth = (int) GeometryUtil.roundToNearestMultiple((float) (xLimitMax - xLimitMin), (int)bounds.getMinimum());
			int finalHeight = (int) GeometryUtil.roundToNearestMultiple((float) (yLimitMax - yLimitMin), (int)bounds.getMaximum());
			params.x = GeometryUtil.roundToNearestMultiple((float) centerX, PhysicsConfig.gridWidth);
			params.y = GeometryUtil.roundToNearestMultiple((float) centerY, PhysicsConfig.gridHeight);
			params.width = finalWidth;
			params.height = finalHeight;
			return params;
		} else {
			return enemies.get(0).getObjectData();
		}
	}

	@Override
	public Iterator<PhysicsActor> iterator() {
		return enemies.iterator();
	}

}
