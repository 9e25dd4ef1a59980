package com.lorvolin.constants;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.Sprite;

/**
 * Frame tables of the creature animations (gameplay.AnimationTable): the frames of each stage's
 * sequence and, for the sequences timed per frame, how long each frame shows. prepare runs after
 * an atlas load and builds the frames from the game atlas's creature regions, named
 * "<creature>-1" to "<creature>-n".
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
		w atlas = new w(h_2.e.b("images/gamepack"), h_2.e.b("images/"));
		stage0Cars = frames(atlas, "bat", 6);
		stage1Cars = frames(atlas, "snail", 2);
		stage2Cars = frames(atlas, "snail-eye", 4);
		stage4Cars = frames(atlas, "snowman-eye", 4);
		stage5Cars = frames(atlas, "ulta-bat-eye", 4);
		stage6Cars = frames(atlas, "walrus", 4);
		stage7Cars = frames(atlas, "walrus-eye", 4);
		stage8Cars = frames(atlas, "explosion", 3);
		stage9Cars = frames(atlas, "fireball", 3);
		stage10Cars = frames(atlas, "flying-pig", 4);
		stage12Cars = frames(atlas, "owl-eye", 4);
		stage13Cars = frames(atlas, "slide-bat", 6);
		// Eyes stay open long and blink fast; bodies step evenly.
		stage2Times = new float[] { 2f, 0.1f, 0.1f, 0.1f };
		stage4Times = new float[] { 2.5f, 0.1f, 0.1f, 0.1f };
		stage5Times = new float[] { 1.5f, 0.1f, 0.1f, 0.1f };
		stage6Times = new float[] { 0.3f, 0.3f, 0.3f, 0.3f };
		stage7Times = new float[] { 3f, 0.1f, 0.1f, 0.1f };
		stage12Times = new float[] { 2f, 0.1f, 0.1f, 0.1f };
	}

	static Sprite[] frames(w atlas, String name, int count)
	{
		Sprite[] frames = new Sprite[count];
		for (int i = 0; i < count; i++)
		{
			frames[i] = new Sprite(atlas, name + "-" + (i + 1), 64, 64, true);
		}
		return frames;
	}
}
