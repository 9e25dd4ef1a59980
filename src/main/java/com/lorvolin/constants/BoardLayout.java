package com.lorvolin.constants;

import com.lorvolin.actor.Sprite;

/**
 * Frame tables of the creature animations (gameplay.AnimationTable): the frames of each stage's
 * sequence and, for the sequences timed per frame, how long each frame shows. prepare runs after
 * an atlas load; it sizes the tables, and the frames stay empty until an atlas with the creature
 * regions fills them (none of this tree's atlases holds them).
 */
public class BoardLayout
{
	public static Sprite[] stage0Cars, stage1Cars, stage2Cars, stage4Cars, stage5Cars, stage6Cars, stage7Cars,
			stage8Cars, stage9Cars, stage10Cars, stage12Cars, stage13Cars;
	public static float[] stage2Times, stage4Times, stage5Times, stage6Times, stage7Times, stage12Times;

	public static void prepare()
	{
		if (stage0Cars != null)
		{
			return;
		}
		stage0Cars = new Sprite[6];
		stage1Cars = new Sprite[2];
		stage2Cars = new Sprite[4];
		stage4Cars = new Sprite[4];
		stage5Cars = new Sprite[4];
		stage6Cars = new Sprite[4];
		stage7Cars = new Sprite[4];
		stage8Cars = new Sprite[3];
		stage9Cars = new Sprite[3];
		stage10Cars = new Sprite[4];
		stage12Cars = new Sprite[4];
		stage13Cars = new Sprite[6];
		// Eyes stay open long and blink fast; bodies step evenly.
		stage2Times = new float[] { 2f, 0.1f, 0.1f, 0.1f };
		stage4Times = new float[] { 2.5f, 0.1f, 0.1f, 0.1f };
		stage5Times = new float[] { 1.5f, 0.1f, 0.1f, 0.1f };
		stage6Times = new float[] { 0.3f, 0.3f, 0.3f, 0.3f };
		stage7Times = new float[] { 3f, 0.1f, 0.1f, 0.1f };
		stage12Times = new float[] { 2f, 0.1f, 0.1f, 0.1f };
	}
}
