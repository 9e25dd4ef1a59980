package com.lorvolin.tennis;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.h_2;
import com.lorvolin.actor.SpritePair;
import com.lorvolin.actor.Sprite;
import com.lorvolin.actor3.RenderLayer;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.Timeline;

/**
 * The match's start button, a layer in the way of crossword.HintScreen: one button in the middle
 * of the screen (images/startpack: "Start" on green, darker while pressed) whose tap publishes
 * timeline key 10 as true, the start button TennisGame waits for. The layer hides once tapped.
 */
public class StartButton extends RenderLayer {

	SpritePair button;

	public StartButton(Timeline owner) {
		super(owner);
		w atlas = new w(h_2.e.b("images/startpack"), h_2.e.b("images/"));
		button = new SpritePair(new Sprite(atlas, "start-up", 128, 48, true),
				new Sprite(atlas, "start-down", 128, 48, true), Gdx.b.d() / 2, Gdx.b.e() / 2);
		button.setSlot2(TouchState.TOUCH_START.GetValue());
		button.setSlot2(TouchState.TOUCH_DRAG.GetValue());
		button.setSlot2(TouchState.TOUCH_END.GetValue());
		button.setPairEnabled(true);
		button.setOffset(1f, 1f);
		button.setShape(ColliderShape.BOUNDINGRECT);
		group.add(button, 0, true);
		triggerState(10, false); // start button
		setVisible(true);
	}

	@Override
	public void render() {
		// A release on the button is the only hit the group lists.
		if (renderList.size > 0) {
			setVisible(false);
			onKeyValue(10, true);
		}
	}

	@Override
	public void onStateChanged(Node node, NodeState state) {
	}

	@Override
	public void onKeyRemoved(int key) {
		onKeyValue(key, false);
	}
}
