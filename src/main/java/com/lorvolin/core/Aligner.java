/*
 * Keeps consecutive elements packed along one axis. add chains each new element after the previous
 * one, and when the pair's centers are farther apart than the sum of their radii, it moves the
 * newer element so the gap becomes exactly that sum. A radius is the element's getZ value or, when
 * that is about zero, half its width or height. Positions are rounded by
 * GeometryUtil.roundHalfAway before comparing.
 */
package com.lorvolin.core;

import com.lorvolin.api.Element;
import com.lorvolin.model.Dimension;

public class Aligner {

	Element first;
	Element second;
	int count = 0;
	
	private void alignAxis(Dimension dim) {
		
		float secondX;
		float secondY;
		
		if (dim == Dimension.WIDTH) {

			float radiusA = this.first.getZ();

			if (GeometryUtil.approxEquals(radiusA, 0)) {
				radiusA = this.first.getWidth() / 2.f;
			}
			float radiusB = this.second.getZ();
			if (GeometryUtil.approxEquals(radiusB, 0)) {
				radiusB = this.second.getWidth() / 2.f;
			}

			float firstX = GeometryUtil.roundHalfAway(this.first.getPosition().d);

			secondX = GeometryUtil.roundHalfAway(this.second.getPosition().d);
			secondY = GeometryUtil.roundHalfAway(this.second.getPosition().e);

			int xDiff = GeometryUtil.roundHalfAway(firstX - secondX);

			float distance = Math.abs(xDiff);

			// Example: first at x 0, second at x 30, both radius 5: xDiff is -30 and distance 30
			// exceeds 10, so newX = 30 - 30 + 10 = 10, which is first's x plus the sum. Elements
			// already closer than the sum are left where they are.
			float collisionDist = radiusA + radiusB;
			if (distance > collisionDist) {
				float newX;
				if (xDiff < 0)
					newX = secondX + xDiff + collisionDist;
				else
					newX = secondX + xDiff - collisionDist;
				this.second.setBounds(newX, secondY);
			}
		}
		else if(dim == Dimension.HEIGHT)
		{
			float radiusA = this.first.getZ();

			if (GeometryUtil.approxEquals(radiusA, 0)) {

				// Only angles about π/2 or 3π/2, ignoring sign, count as rotated; every other
				// angle uses half the height.
				float angle = Math.abs(this.first.getAngle());
				// Rotated by a quarter turn: width and height swap
				if (GeometryUtil.approxEquals(angle, 1.5707964F)
						|| GeometryUtil.approxEquals(angle, 4.712389F))
					radiusA = this.first.getWidth() / 2.f;
				else
					radiusA = this.first.getHeight() / 2.f;
			}
			float radiusB = this.second.getZ();
			if (GeometryUtil.approxEquals(radiusB, 0)) {

				float angle = Math.abs(this.second.getAngle());
				if (GeometryUtil.approxEquals(angle, 1.5707964F)
						|| GeometryUtil.approxEquals(angle, 4.712389F))
					radiusB = this.second.getWidth() / 2.f;
				else
					radiusB = this.second.getHeight() / 2.f;
			}

			float firstY = GeometryUtil.roundHalfAway(this.first.getPosition().e);

			secondX = GeometryUtil.roundHalfAway(this.second.getPosition().d);
			secondY = GeometryUtil.roundHalfAway(this.second.getPosition().e);

			int yDiff = GeometryUtil.roundHalfAway(firstY - secondY);

			float distance = Math.abs(yDiff);

			float collisionDist = radiusA + radiusB;
			if (distance > collisionDist) {
				float newY;
				if (yDiff < 0)
					newY = secondY + yDiff + collisionDist;
				else
					newY = secondY + yDiff - collisionDist;
				this.second.setBounds(secondX, newY);
			}
		}
	}
	
	/**
	 * After clear, the next add only stores its element and starts a new chain.
	 */
	public void clear(){
		this.first = null;
		this.second = null;
	}
	
	/**
	 * Each later call makes the previous second the new first, so items are aligned pairwise in
	 * the order they were added.
	 */
	public void add(Element item, Dimension relativePosition){
		
		if(this.first == null){
			this.first = item;
			return;
		}
		if(this.second != null){
			this.first = this.second;
		}
		
		this.second = item;
		
		this.alignAxis(relativePosition);
	}
}
