/*
 * Chooses where the computer player's shots and serves land. planShot and planServe do not pick a
 * point themselves; they append (target area, ShotType) entries to two fixed ten-slot lists,
 * called right and left, and planServe also sets shotRatio, shotDelay and the targetX/targetY
 * pair. calculatePoint then picks one list by comparing its two arguments, maps them to an index
 * in that list, and sets ballPoint to a uniformly random point inside that entry's rectangle from
 * areaTable. getShotStyle and getTargetArea read back the same entry through shotType and
 * shotIndex. The list counts grow with every add, and only reset() puts them back to zero, so the
 * expected order is reset, one plan call, then calculatePoint or recalculate.
 */
package com.lorvolin.ai;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.match.Side;
import com.lorvolin.tennis.CourtDimensions;
import com.lorvolin.tennis.ShotType;

/**
 * Helper class that calculates the target areas, the ball point, the shot ratio
 * and the shot delay of the computer player's shots and serves.
 */
public class ShotPlanner {
	
	/**
	 * Horizontal bands returned by pickZone, numbered from beyond the left sideline (1) to beyond
	 * the right sideline (5). planShot compares them with >, so "playerTwoZone > ZONE_4" means
	 * exactly ZONE_5 and the numeric order must be kept.
	 */
	static final int ZONE_1 = 1;
	static final int ZONE_2 = 2;
	static final int ZONE_3 = 3;
	static final int ZONE_4 = 4;
	static final int ZONE_5 = 5;	
	
	ShotTarget target;
	
	/**
	 * Each list holds ten ShotPlan entries that initAreas creates once, and the add methods
	 * overwrite an entry's target and state in place. The largest planShot branch adds six right
	 * and three left entries, so one plan fits, but entries from several plan calls without
	 * reset() in between pile up toward the limit.
	 */
	ShotPlan[] rightShots = new ShotPlan[10];
	ShotPlan[] leftShots = new ShotPlan[10];
	
	/**
	 * Number of filled entries in each list; calculatePoint passes these counts as the list length
	 * to the index helpers.
	 */
	int rightCount;
	int leftCount;
	
	/**
	 * Rectangle per target area, indexed by ShotTarget.GetValue() and sized GetSize()+1 so that an
	 * index equal to GetSize() still fits. initAreas fills the table once, and any slot it does
	 * not assign stays null.
	 */
	Rectangle[] areaTable = new Rectangle[ShotTarget.GetSize() + 1];
	
	/**
	 * Single Vector2 that each calculatePoint overwrites. getBallPoint hands out this same object,
	 * so a caller holding it also sees the next result.
	 */
	Vector2 ballPoint = new Vector2();
	
	/**
	 * Values written to shotType to record which list calculatePoint used. shotType starts at 0,
	 * which getShotStyle and getTargetArea treat as no choice and answer with their defaults.
	 */
	public static final int SIDE_LEFT = 1;
	public static final int SIDE_RIGHT = 2;
	
	int shotType = 0;
	/**
	 * Index of the chosen entry within the list named by shotType; only calculatePoint sets it.
	 */
	int shotIndex = 0;
	
	/**
	 * Base delay that planServe adds to the 0.175-scaled term in every branch.
	 */
	public static final float MIN_SHOT_DELAY = 0.025f;
	public static final float SHOT_RATIO_STEP = 0.2f;
	/**
	 * planServe sets shotRatio to 1.0 at its start and then moves it by at most about 0.1 either
	 * way. Only planServe writes shotDelay.
	 */
	float shotRatio;
	float shotDelay;
	
	/**
	 * Argument pair kept for recalculate(). Only planServe writes it, storing the random draw and
	 * the tuning threshold that draw was compared against.
	 */
	float targetX;
	float targetY;
	
	/**
	 * Convenience constructor to init stuff.
	 */
	public ShotPlanner() {
		// The areas and list entries must exist before any plan or add call, because the add
		// methods write into existing entries.
		initAreas();
	}
	
	/**
	 * Maps x, which lies above line, to an index into a list of shots.
	 * @param x The value to map.
	 * @param line The lower bound of x.
	 * @param length The number of shots in the list.
	 * @return Returns the index in which this x value falls.
	 */
	int offsetIndex(float x, float line, int length) {
		
		// Rescales x from the range [line, 1] onto [0, length) and truncates. For x = 0.7, line =
		// 0.4, length = 3: 0.3 / 0.6 = 0.5, and dividing by 1/3 gives 1.5, so the index is 1.
		int result = (int)( (x - line) / (1.0f - line) / (1.0f / length));
		
		// x = 1.0 lands exactly on length (1.0 / 1.0 * 3 = 3), one past the end, so that case is
		// pulled back to the last index.
		if(result >= length) {
			return (result - 1);
		}
		else {
			return result;
		}
		
	}
	
	/**
	 * Returns the zone of an x coordinate relative to the left and right edges of the court.
	 * @param x The x coordinate.
	 * @param court The court dimension helper object.
	 * @return An integer value which is the zone the x coordinate falls into.
	 */
	int pickZone(float x, CourtDimensions court) {
		
		// The .d value of each sideline's start is taken as the left and right bound; zones are
		// measured only along this one axis.
		float left = court.getLeftSideline().getStart().d;
		float right = court.getRightSideline().getStart().d;
		
		float width = right - left;
		
		// Splits the court width at 33% and 66%. With left = -6 and right = 6, the width is 12 and
		// the breaks are -2.04 and 1.92, so x = 0 falls in ZONE_3, x = -7 in ZONE_1 and x = 7 in
		// ZONE_5.
		float breakZone1 = left + (width * .33f);
		float breakZone2 = left + (width * .66f);
				
		// The tests run left to right and the first match wins; a value past the right sideline
		// fails every test and falls through to ZONE_5.
		if(GeometryUtil.isLess(x, left)) {
			return ZONE_1;
		}
		else if(GeometryUtil.isBetween(x, left, breakZone1)) {
			return ZONE_2;
		}
		else if(GeometryUtil.isBetween(x, breakZone1, breakZone2)) {
			return ZONE_3;
		}
		else if(GeometryUtil.isBetween(x, breakZone2, right)) {
			return ZONE_4;
		}
		else {
			return ZONE_5;
		}
		
	}
	
	/**
	 * Picks a shot from the left list when x is greater than y, otherwise from the right list,
	 * and sets the ball point to a random point inside the area of that shot.
	 * @param x The first value.
	 * @param y The second value.
	 * @return This planner.
	 */
	public ShotPlanner calculatePoint(float x, float y) {
		
		Rectangle area;
		
		float moveX = 0.0f;
		float moveY = 0.0f;
		
		// The comparison is strict. When x is greater than y, the shot is drawn from the left list
		// through offsetIndex; when x equals or is below y, it is drawn from the right list
		// through rowIndex, and the two helpers expect different ranges of x.
		if(x > y) {
			shotIndex = offsetIndex(x, y, leftCount);
	
			// The entry's target value selects its rectangle, so every target that planShot or
			// planServe adds must have an area assigned in initAreas.
			area = areaTable[leftShots[shotIndex].target.GetValue()];
			
			// Adding MathUtils.random(0, width) to the corner gives a uniform point inside the
			// rectangle. For the BASELINE area, x lands between -8.23 and 8.23 and y between 10.39
			// and 11.89.
			moveX = area.x + MathUtils.random(0.0f, area.width);
			moveY = area.y + MathUtils.random(0.0f, area.height);
			
			// Recording the side here lets getShotStyle and getTargetArea find the same entry
			// later via shotIndex.
			shotType = SIDE_LEFT;
		}
		else {
			// Here x is divided by y rather than offset from it: x = 0.3, y = 0.6, length 3 gives
			// 0.5 * 3 = 1.5, so the index is 1.
			shotIndex = rowIndex(x, y, rightCount);
			
			area = areaTable[rightShots[shotIndex].target.GetValue()];
		
			moveX = area.x + MathUtils.random(0.0f, area.width);
			moveY = area.y + MathUtils.random(0.0f, area.height);
							
			shotType = SIDE_RIGHT;
		}
		
		ballPoint.set(moveX, moveY);
		
		Gdx.app.a_("AIShotAreas CalculatePointInPreferredRect", describePoint());
				
		return this;
	}
	
	/**
	 * Fills the shot lists from the zones and heights of the two positions.
	 * @param agentOne The first position; its x gives the first zone, its y and z are used for the clearance checks.
	 * @param agentTwo The second position; its x gives the second zone, its z the player height.
	 * @param court The court dimension helper object.
	 * @return This planner.
	 */
	public ShotPlanner planShot(com.badlogic.gdx.math.ae agentOne, com.badlogic.gdx.math.ae agentTwo, CourtDimensions court) {
		// The absolute value of agentOne.c is used twice: as zHeight in isBallClear and as the
		// height tested by isNetHeight. agentOne.b is subtracted from the court clearance, and
		// agentOne.a gives the first zone.
		float clearance = Math.abs(agentOne.c);
		
		float ballY = agentOne.b;
		float ballX = agentOne.a;
		
		court.getClearance();
				
		int playerOneZone = pickZone(ballX, court);
		int playerTwoZone = pickZone(agentTwo.a, court);
		// The absolute value of agentTwo.c decides, through isSafeHeight or isNetHeight, which of
		// two target lists a branch uses.
		float playerHeight = Math.abs(agentTwo.c);
		
		// There are three outcomes. A ball that is not clear with that height below 3.2 goes to
		// the first zone switch, one that is not clear with the height at 3.2 or more goes to the
		// second, and a clear ball takes only net-area targets. Every branch appends to the lists
		// without clearing them, so reset() has to come first.
		if(!isBallClear(court, ballY, clearance)) {
			if(isNetHeight(clearance)) {
				// Outer switch on the first zone. Zones 1 to 3 test the second zone with a >
				// ladder and zones 4 and 5 with a switch. For ZONE_3 the height test wraps the
				// zone test instead of sitting inside it, which selects on the same two
				// conditions.
				switch (playerOneZone) {
				
				case ZONE_1:
				{
					// Each later rung takes the next zone down, and the final else catches ZONE_1,
					// which gets no height test here.
					if(playerTwoZone > ZONE_4) {
						// A player height below 6.4 takes the first list; 6.4 or more takes the
						// second.
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_3) {
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_2) {
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.CHIP);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_1) {
						if(isSafeHeight(playerHeight)){
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.CHIP);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
						} else {
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
						}
					}
					else {
						addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
						addRightShot(ShotTarget.CENTER_BASELINE, ShotType.STRAIGHT);
					}
				}
				break;
				
				// Example: second zone ZONE_4 with height 7.0 fails isSafeHeight and takes the
				// second list, adding four right entries and one left entry.
				case ZONE_2:
				{
					if(playerTwoZone > ZONE_4) {
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.DROP);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_3) {
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_2) {
						if(isSafeHeight(playerHeight)){
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						} else {
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
							addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
						}
					}
					else if(playerTwoZone > ZONE_1) {
						if(isSafeHeight(playerHeight)){
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
						} else {
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
						}
					}
					else {
						// The second zone ZONE_1 gets the same two entries whatever the height.
						addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
						addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
					}
				}
				break;
				
				case ZONE_3:
				{
					// Height is tested once here for all second zones, and each ladder below
					// repeats the zone order used in ZONE_1 and ZONE_2.
					if(isSafeHeight(playerHeight)){
						if(playerTwoZone > ZONE_4) {
							addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
						else if(playerTwoZone > ZONE_3) {
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
						else if(playerTwoZone > ZONE_2) {
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
						else if(playerTwoZone > ZONE_1) {
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
						else {
							addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
					} else {
						if(playerTwoZone > ZONE_4) {
							addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
						else if(playerTwoZone > ZONE_3) {
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
						}
						else if(playerTwoZone > ZONE_2) {
							// Reached with second zone ZONE_3 and height at or above 6.4, this
							// branch fills six right and three left entries, the most any planShot
							// branch adds.
							addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.DROP);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
							addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.NET, ShotType.DROP);
						}
						else if(playerTwoZone > ZONE_1) {
							addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
							addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
						else {
							addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
						}
					}
				}
				break;
				
				case ZONE_4:
				{
					// This switch has no default, so a value outside 1 to 5 would add nothing;
					// pickZone only returns those five values.
					switch (playerTwoZone) {
					
						case ZONE_1:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							}
						}
						break;
						case ZONE_2:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							}
						}
						break;
						case ZONE_3:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
							}
						}
						break;
						case ZONE_4:
						{	
							if(isSafeHeight(playerHeight)){
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							} else {
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							}
						}
						break;
						// Second zone ZONE_5 skips the height test and gets one entry per list.
						case ZONE_5:
						{	
							addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
							addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
						}
						break;
					}
				}
				break;
				
				case ZONE_5:
				{
					// Same structure as ZONE_4, again with no default case.
					switch (playerTwoZone) {
					
						case ZONE_1:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							}	
						}
						break;
						case ZONE_2:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							}
						}
						break;
						case ZONE_3:
						{	
							if(isSafeHeight(playerHeight)){
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
							} else {
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
							}
						}
						break;
						case ZONE_4:
						{	
							if(isSafeHeight(playerHeight)){
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.CHIP);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
							} else {
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
							}
						}
						break;
						// As in ZONE_4, the last second zone skips the height test.
						case ZONE_5:
						{	
							addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
							addRightShot(ShotTarget.CENTER_BASELINE, ShotType.STRAIGHT);
						}
						break;
					}
				}
				break;
				}
			}
			else {
				// The clearance value is 3.2 or more here. The polarity of the height test differs
				// per case: ZONE_1, ZONE_4 and ZONE_5 put the below-3.2 list first, while ZONE_2
				// and ZONE_3 put the 3.2-or-more list first, so compare branches by condition, not
				// by position. Cases appear in the order 1, 3, 2, 4, 5, which a switch ignores.
				switch (playerOneZone) {
				
				case ZONE_1:
				{
					if(isNetHeight(playerHeight)) {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							// ZONE_4 falls through into ZONE_5, so both share this list.
							case ZONE_4:
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					} else {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.NET, ShotType.DROP);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					}
				}
				break;
				
				// Example: height 4.0 with second zone ZONE_3 fails isNetHeight, so the negated
				// test takes the first list, adding five right entries and a single SAFE left
				// entry.
				case ZONE_3:
				{
					if(!isNetHeight(playerHeight)) {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.NET, ShotType.DROP);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					} else {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					}
					isNetHeight(playerHeight);
				}
				break;
				
				case ZONE_2:
				{
					if(!isNetHeight(playerHeight)) {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.NET, ShotType.DROP);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					} else {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					}
					isNetHeight(playerHeight);
				}
				break;
				
				case ZONE_4:
				{
					// Unlike ZONE_2 and ZONE_3, the test is not negated, so the first list here is
					// for height below 3.2.
					if(isNetHeight(playerHeight)) {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					} else {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_NET, ShotType.DROP);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					}
					isNetHeight(playerHeight);
				}
				break;
				
				case ZONE_5:
				{
					if(isNetHeight(playerHeight)) {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.CHIP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					} else {
						switch (playerTwoZone) {
							case ZONE_1:
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CENTER_BASELINE, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_2:
								addRightShot(ShotTarget.RIGHT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.RIGHT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_3:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CORNER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.RIGHT_CORNER_NET, ShotType.STRAIGHT);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_4:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
							case ZONE_5:
								addRightShot(ShotTarget.LEFT_TRAMLINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_BASELINE, ShotType.STRAIGHT);
								addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.DROP);
								addLeftShot(ShotTarget.LEFT_SAFE, ShotType.STRAIGHT);
								break;
						}
					}
				}
				break;
				}
			}
		}
		else {
			// For a clear ball, both lists receive the same STRAIGHT net-area targets, so
			// whichever list calculatePoint picks, the point lands between y 0 and 3.2. Zones 1
			// and 2 aim at x -7.23 to 0, zones 4 and 5 at 0 to 7.23, and ZONE_3 gets both halves
			// in each list.
			switch (playerOneZone) {
				case ZONE_1:
				case ZONE_2:
					addLeftShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
					addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
					break;
				case ZONE_3:
					addLeftShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
					addLeftShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
					addRightShot(ShotTarget.LEFT_CENTER_NET, ShotType.STRAIGHT);
					addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
					break;
				case ZONE_4:
				case ZONE_5:
					addLeftShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
					addRightShot(ShotTarget.RIGHT_CENTER_NET, ShotType.STRAIGHT);
					break;
			}
		}
		return this;
	}
	
	/**
	 * Picks the serve target areas and sets the shot ratio and the shot delay.
	 * @param tuning The ShotTuning object in which tuning values are set.
	 * @param side The side (Left or Right on the court).
	 * @param lob True if a lob shot is attempted.
	 * @return This planner.
	 */
	public ShotPlanner planServe(ShotTuning tuning, Side side, boolean lob) {
		
		// powerShotCeiling is lengthFactor times pitchFactor and is compared only with variance
		// for the delay. shortBias and rightBias are the thresholds for the other two draws.
		float powerShotCeiling = tuning.lengthFactor.getValue() * tuning.pitchFactor.getValue();
		float shortShotFloor = tuning.shortBias.getValue();
		float straightShotCeiling = tuning.rightBias.getValue();
		
		// Three independent draws, each in [0, 1): compareValue chooses aggressive versus safe
		// placement, otherValue chooses regular versus short and scales the ratio, and variance
		// sets the delay.
		float compareValue = MathUtils.random();
		float otherValue = MathUtils.random();
		float variance = MathUtils.random();
		
		shotRatio = 1.0f;
		
		// Taken when otherValue is at or below shortBias, or for any lob. Example with shortBias
		// 0.3: otherValue 0.2 enters here, while otherValue 0.5 without a lob goes to the
		// short-serve branch.
		if( !(otherValue > shortShotFloor) || lob) {
			// If compareValue is under rightBias, three right entries (corner, deep, T) are added
			// for the side; otherwise a single left entry, the side's safe box, is added.
			if(compareValue < straightShotCeiling) {
				
				if(side == Side.LEFT) {
					
					addRightShot(ShotTarget.SERVE_LEFT_CORNER, ShotType.STRAIGHT);
					addRightShot(ShotTarget.SERVE_LEFT_DEEP, ShotType.STRAIGHT);
					addRightShot(ShotTarget.SERVE_LEFT_T, ShotType.STRAIGHT);
				}
				else {

					addRightShot(ShotTarget.SERVE_RIGHT_CORNER, ShotType.STRAIGHT);
					addRightShot(ShotTarget.SERVE_RIGHT_DEEP, ShotType.STRAIGHT);
					addRightShot(ShotTarget.SERVE_RIGHT_T, ShotType.STRAIGHT);
				}
			}
			else {
				
				if(side == Side.LEFT) 
					addLeftShot(ShotTarget.SERVE_LEFT_SAFE, ShotType.STRAIGHT);
				else 
					addLeftShot(ShotTarget.SERVE_RIGHT_SAFE, ShotType.STRAIGHT);
					
			}
			
			// otherValue above shortBias can only reach this branch when lob is true, so only lobs
			// get a varied ratio here, and ordinary serves from this branch keep shotRatio 1.0.
			if(shortShotFloor < 1.0f) {
				if(otherValue > shortShotFloor) {
					float numerator = (otherValue - shortShotFloor);
					float denominator = (1.0f - shortShotFloor);
					float multiplier;
					
					if(MathUtils.randomBoolean()) {
						// The draw's position between shortBias and 1, times just over 0.1, is the
						// change. shortBias 0.3 and otherValue 0.65 give 0.35 / 0.7 = 0.5 and a
						// multiplier of 0.05, so the ratio is 0.95 or 1.05 on a coin flip.
						multiplier = numerator / denominator * 0.100000024f;
						shotRatio = 1.0f - multiplier;
					}
					else {
						multiplier = numerator / denominator * 0.100000024f;
						shotRatio = 1.0f + multiplier;
					}
				}
			}
			
			// Stores the pair calculatePoint needs to land in the list just filled. With
			// compareValue below rightBias, x < y picks the right list, and rowIndex maps
			// compareValue / rightBias over three entries (0.3 / 0.6 = 0.5, times 3 is 1.5, the
			// deep box). With compareValue above rightBias, x > y picks the left list, which holds
			// only the safe box.
			this.targetX = compareValue;
			this.targetY = straightShotCeiling;
		}
		else {			
			// Reached only by a non-lob draw above shortBias. The left list gets the side's safe
			// box and then its short box, and offsetIndex maps onto that order.
			if(side == Side.LEFT) 
				addLeftShot(ShotTarget.SERVE_LEFT_SAFE, ShotType.STRAIGHT);
			else
				addLeftShot(ShotTarget.SERVE_RIGHT_SAFE, ShotType.STRAIGHT);
			
			if(side == Side.LEFT) {
				addLeftShot(ShotTarget.SERVE_LEFT_SHORT, ShotType.STRAIGHT);
			}
			else {
				addLeftShot(ShotTarget.SERVE_RIGHT_SHORT, ShotType.STRAIGHT);
			}
					
			//Randomly lower or raise the shot ratio
			float numerator = (otherValue - shortShotFloor);
			// otherValue exceeds shortBias on this path, so numerator / denominator lies strictly
			// between 0 and 1, and shotRatio ends strictly between about 0.9 and 1.1.
			float denominator = (1.0f - shortShotFloor);
			float multiplier;
			
			if(MathUtils.randomBoolean()) {
				multiplier = numerator / denominator * 0.100000024f;
				shotRatio = 1.0f - multiplier;
			}
			else {
				multiplier = numerator / denominator * 0.100000024f;
				shotRatio = 1.0f + multiplier;
			}
			
			// Because otherValue is above shortBias, calculatePoint takes the left list via
			// offsetIndex over two entries. shortBias 0.3 with otherValue 0.4 gives 0.1 / 0.7,
			// about 0.14, times 2 gives index 0, the safe box; otherValue 0.8 gives 0.5 / 0.7,
			// about 0.71, times 2 gives index 1, the short box.
			this.targetX = otherValue;
			this.targetY = shortShotFloor;
		}
		
		//Set the delay hint value
		if(lob) {
			// Above powerShotCeiling, the delay rises linearly from MIN_SHOT_DELAY at the ceiling
			// toward 0.2 as variance nears 1. A ceiling of 0.5 and variance of 0.75 give 0.25 /
			// 0.5 = 0.5, times 0.175 is 0.0875, plus 0.025 is 0.1125.
			if(variance > powerShotCeiling) {
				shotDelay = ((variance - powerShotCeiling) / (1.0f - powerShotCeiling)) * 
						0.175f + ShotPlanner.MIN_SHOT_DELAY;
			}
			else {
				// At or below the ceiling, the offset is measured from half the ceiling and
				// divided by 1 - variance. A ceiling of 0.5 and variance of 0.4 give 0.15 / 0.6 =
				// 0.25, and 0.25 times 0.175 plus 0.025 is 0.06875.
				shotDelay = ((variance - (powerShotCeiling / 2.0f)) / (1.0f - variance) ) * 0.175f + ShotPlanner.MIN_SHOT_DELAY;
			}
		}
		else {
			// The non-lob branch evaluates the same two expressions with the terms reordered, so
			// lob does not change the delay.
			if(variance > powerShotCeiling) {
				shotDelay = ShotPlanner.MIN_SHOT_DELAY +
				(((variance - powerShotCeiling) / (1.0f - powerShotCeiling)) * 0.175f); 
			}
			else {
				shotDelay = ShotPlanner.MIN_SHOT_DELAY + (0.175f * ((variance - (powerShotCeiling / 2.0f)) / (1.0f - variance)));
			}
		}
		
		Gdx.app.a_("AIShotAres CalculateServeArea", describeRatio());

		return this;
	}
	
	/**
	 * Builds each target rectangle as (x, y, width, height) with x centred on 0. Rally areas span
	 * x from -8.23 to 8.23, with net areas at y 0 to 3.2, safe areas at 6.4 to 10.39 and baseline
	 * areas at 10.39 to 11.89, plus width-1.0 strips along each sideline. Serve boxes lie between
	 * y 3.4 and 6.4, left ones at negative x and right ones at positive x, with the T boxes next
	 * to 0.
	 */
	void initAreas() {
		
		areaTable[ShotTarget.BASELINE.GetValue()] = new Rectangle(-8.23f, 10.39f, 16.46f, 1.50f);
		areaTable[ShotTarget.CENTER_BASELINE.GetValue()] = new Rectangle(-7.2299995f, 10.39f, 14.459999f, 1.50f);
		areaTable[ShotTarget.LEFT_CENTER_BASELINE.GetValue()] = new Rectangle(-7.2299995f, 10.39f, 7.2299995f, 1.50f);
	
		areaTable[ShotTarget.LEFT_CENTER_NET.GetValue()] = new Rectangle(-7.2299995f, 0.0f, 7.2299995f, 3.2f);
		areaTable[ShotTarget.LEFT_CORNER_BASELINE.GetValue()] = new Rectangle(-8.23f, 10.39f, 1.0f, 1.5f);
		areaTable[ShotTarget.LEFT_CORNER_NET.GetValue()] = new Rectangle(-8.23f, 0.0f, 1.0f, 3.2f);
		areaTable[ShotTarget.LEFT_SAFE.GetValue()] = new Rectangle(-7.2299995f, 6.4f, 7.2299995f, 3.9900002f);
		areaTable[ShotTarget.LEFT_TRAMLINE.GetValue()] = new Rectangle(-8.23f, 3.2f, 1.0f, 8.690001f);
		areaTable[ShotTarget.NET.GetValue()] = new Rectangle(-8.23f, 0.0f, 16.46f, 3.2f);
		areaTable[ShotTarget.SAFE.GetValue()] = new Rectangle(-7.2299995f, 6.4f, 14.459999f, 3.9900002f);
		areaTable[ShotTarget.RIGHT_CENTER_BASELINE.GetValue()] = new Rectangle(0.0f, 10.39f, 7.2299995f, 1.50f);
		areaTable[ShotTarget.RIGHT_CORNER_BASELINE.GetValue()] = new Rectangle(7.2299995f, 10.39f, 1.0f, 1.5f);
		areaTable[ShotTarget.RIGHT_CENTER_NET.GetValue()] = new Rectangle(0.0f, 0.0f, 7.2299995f, 3.2f);
		areaTable[ShotTarget.RIGHT_CORNER_NET.GetValue()] = new Rectangle(7.2299995f, 0.0f, 1.0f, 3.2f);
		areaTable[ShotTarget.RIGHT_SAFE.GetValue()] = new Rectangle(0.0f, 6.4f, 7.2299995f, 3.9900002f);
		areaTable[ShotTarget.RIGHT_TRAMLINE.GetValue()] = new Rectangle(7.2299995f, 3.2f, 1.0f, 8.690001f);
				
		areaTable[ShotTarget.SERVE_LEFT_SAFE.GetValue()] = new Rectangle(-6.7299995f, 4.4f, 5.2299995f, 1.0f);
		areaTable[ShotTarget.SERVE_LEFT_CORNER.GetValue()] = new Rectangle(-8.23f, 4.4f, 1.5f, 2.0f);
		areaTable[ShotTarget.SERVE_LEFT_T.GetValue()] = new Rectangle(-1.5f, 4.4f, 1.5f, 2.0f);
		areaTable[ShotTarget.SERVE_LEFT_DEEP.GetValue()] = new Rectangle(-6.7299995f, 5.4f, 5.2299995f, 1.0f);
		areaTable[ShotTarget.SERVE_LEFT_SHORT.GetValue()] = new Rectangle(-6.7299995f, 3.4f, 5.2299995f, 1.0f);
		areaTable[ShotTarget.SERVE_RIGHT_SAFE.GetValue()] = new Rectangle(1.5f, 4.4f, 5.2299995f, 1.0f);
		areaTable[ShotTarget.SERVE_RIGHT_CORNER.GetValue()] = new Rectangle(6.7299995f, 4.4f, 1.5f, 2.0f);
		areaTable[ShotTarget.SERVE_RIGHT_T.GetValue()] = new Rectangle(0.0f, 4.4f, 1.5f, 2.0f);
		areaTable[ShotTarget.SERVE_RIGHT_DEEP.GetValue()] = new Rectangle(1.5f, 5.4f, 5.2299995f, 1.0f);
		areaTable[ShotTarget.SERVE_RIGHT_SHORT.GetValue()] = new Rectangle(1.5f, 3.4f, 5.2299995f, 1.0f);
		
		// The add methods only overwrite fields, so every slot needs an entry before the first
		// plan call.
		for(int index = 0; index < rightShots.length; index++) {
			rightShots[index] = new ShotPlan();
		}
		
		for(int index = 0; index < leftShots.length; index++) {
			leftShots[index] = new ShotPlan();
		}
	}
	
	void setTarget(ShotTarget target) {
		this.target = target;
	}
	
	/**
	 * Writes the next free slot and then advances the count. There is no bounds check, so an
	 * eleventh add before reset() throws ArrayIndexOutOfBoundsException.
	 */
	void addRightShot(ShotTarget target, ShotType state) {
		rightShots[rightCount].target = target;
		rightShots[rightCount].state = state;
		rightCount++;
		
	}
	
	/**
	 * Compares the height against 6.4.
	 * @param height The height to check.
	 * @return The result of GeometryUtil.isLess(height, 6.4f).
	 */
	public boolean isSafeHeight(float height) {
		
		// A player height under 6.4 selects the first list in the first planShot switch.
		return GeometryUtil.isLess(height, 6.4f);
	}
	
	/**
	 * Checks whether the court clearance minus the height is not negative
	 * and more than 0.3 of zHeight.
	 * @param court The court dimension helper instance.
	 * @param height The height subtracted from the court clearance.
	 * @param zHeight The height the remaining clearance is compared with.
	 * @return True if the ball is clear, false if otherwise.
	 */
	public boolean isBallClear(CourtDimensions court, float height, float zHeight)
	{
		// The clearance left after subtracting height must be non-negative and more than 30% of
		// zHeight. With clearance 2.0 and height 1.0, 1.0 is left: zHeight 2.0 gives 0.5 and true,
		// while zHeight 4.0 gives 0.25 and false. With zHeight 0, a positive remainder gives
		// infinity and true, and a zero remainder gives NaN and false.
		float result = 0.0f;
		float scalar = 0.0f;
		
		result = court.getClearance() - height;
		scalar = result / zHeight;
		
		if(result < 0) {
			return false;
		} else {
			return (scalar > 0.3f ? true : false);
		}

	}
	
	/**
	 * Maps the ratio of x to line to an index into a list of shots.
	 * @param x The value to map.
	 * @param line The value x is divided by.
	 * @param length The number of shots in the list.
	 * @return Returns the index in which this x value falls.
	 */
	int rowIndex(float x, float line, int length) {
		int result = (int)( (x / line) / (1.0f / length));
		
		if(result >= length) {
			return (result - 1);
		}
		else {
			return result;
		}
	}
	
	/**
	 * Convenience method to reset the shot planner.
	 * @return This planner.
	 */
	public ShotPlanner reset() {
		// Clears only the counts. Old entries stay until the next adds overwrite them, and
		// shotIndex and shotType keep their values, so getShotStyle and getTargetArea read
		// whatever sits in that slot until calculatePoint runs again.
		this.rightCount = 0;
		this.leftCount = 0;
		
		return this;
	}
	
	void addLeftShot(ShotTarget target, ShotType state) {
		leftShots[leftCount].target = target;
		leftShots[leftCount].state = state;
		leftCount++;
		
	}
	
	/**
	 * Below 3.2, the top of the net areas in initAreas; planShot applies it both to the clearance
	 * value and to the player height.
	 */
	public boolean isNetHeight(float height) {
		return GeometryUtil.isLess(height, 3.2f);
	}
	
	/**
	 * Text that planServe passes to Gdx.app.a_ after setting the ratio and delay.
	 */
	String describeRatio() {
		return "ShotRatio="+  shotRatio + ",ShotDelay=" + shotDelay;
	}
	
	/**
	 * Text that calculatePoint passes to Gdx.app.a_ after choosing the point.
	 */
	String describePoint() {
		return "ShotType=" + shotType + ",ballPoint=" + ballPoint.toString();
	}
	
	public float getShotRatio()
	{
		return shotRatio;
	}
	
	/**
	 * Reuses the pair last stored by planServe. planShot does not set targetX or targetY, so after
	 * planShot the caller passes its own values to calculatePoint.
	 */
	public ShotPlanner recalculate() {
		return this.calculatePoint(this.targetX, this.targetY);
	}
	
	int getShotType() {
		return this.shotType;
	}
	
	public Vector2 getBallPoint() {
		return this.ballPoint;
	}
	
	public float getShotDelay() {
		return shotDelay;
	}
	
	public float getTargetX() {
		return targetX;
	}
	
	public float getTargetY() {
		return targetY;
	}
	
	/**
	 * Returns the shot type of the entry chosen by the last calculatePoint, or STRAIGHT while
	 * shotType is still 0.
	 */
	public ShotType getShotStyle() {
		
		ShotPlan plan;
		
		if(getShotType() == ShotPlanner.SIDE_LEFT) {
			plan = leftShots[shotIndex];
		}
		else if(getShotType() == ShotPlanner.SIDE_RIGHT) {
			plan = rightShots[shotIndex];
		}
		else {
			return ShotType.STRAIGHT;
		}

		return plan.state;
	}
	
	/**
	 * Same lookup as getShotStyle, but returns the target, with SAFE as the answer when no list
	 * has been chosen.
	 */
	public ShotTarget getTargetArea() {
		
		ShotPlan plan;
		
		if(getShotType() == ShotPlanner.SIDE_LEFT) {
			plan = leftShots[shotIndex];
		}
		else if(getShotType() == ShotPlanner.SIDE_RIGHT) {
			plan = rightShots[shotIndex];
		}
		else {
			return ShotTarget.SAFE;
		}

		return plan.target;
	}

}
