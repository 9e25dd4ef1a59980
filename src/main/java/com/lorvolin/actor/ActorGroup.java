/*
 * Bundles one shown actor with a ReelPlayer and a CardTweener bound to it, both created inactive.
 * Each update advances the actor first, then the spinner, then the mover, while drawing covers
 * only the actor.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Context;

public class ActorGroup {
	ReelPlayer spinner;
	CardTweener mover;
	boolean flipX;
	boolean flipY;
	BaseActor actor;

	public ActorGroup(BaseActor defaultSprite)
	{
		this.actor=defaultSprite;
		actor.setShown(true);
		initHelpers();
	}
	public ActorGroup(Attributes setting) {
		actor=new EntitySprite(setting,new Vector2(0,0));
		actor.setShown(true);
		initHelpers();
	}
	/**
	 * Must run after the actor field is assigned, since both helpers are built around that actor.
	 */
	private void initHelpers()
	{
		spinner=new ReelPlayer(actor);
		mover=new CardTweener(actor);
		spinner.withFlag(false);
		spinner.setActive(false);
		mover.withFlag(false);
		mover.setActive(false);
	}
	public Context getActor() {
		return actor;
	}
	public void update(float deltaSeconds)
	{
		actor.update(deltaSeconds);
		spinner.update(deltaSeconds);
		mover.update(deltaSeconds);
	}
	public void draw(u sb) {
		actor.draw(sb);
	}
	/**
	 * Only stored here; nothing in this class applies the flip to the actor.
	 */
	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}
	public ReelPlayer getSpinner() {
		return spinner;
	}
	public void setFlipY(boolean flipY) {
		this.flipY = flipY;
	}
	public CardTweener getMover() {
		return mover;
	}
	public boolean isFlipX() {
		return flipX;
	}
	public boolean isFlipY() {
		return flipY;
	}
}
