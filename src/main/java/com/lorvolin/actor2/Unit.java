package com.lorvolin.actor2;

import com.badlogic.gdx.math.ae;

/**
 * Category and mask values are shorts, so each holds at most sixteen bits.
 */
public interface Unit{
	public boolean isBullet();
	public boolean isAwake();
	public void setAwake(boolean value);
	public void setCategoryBits(short value);
	public void setMaskBits(short value);
	public float getLinearDamping();
	public void resetForces();
	public void attach(GameObject object,ae point);
	public short getCategoryBits();
	public short getMaskBits();
	public void onHit(GameObject object);
	public void clear();

	/**
	 * Written without public, but interface methods are implicitly public, so implementers must
	 * still declare it public.
	 */
	boolean canCollide(GameObject actor);

	public void reset();
	public void link(GameObject object);
	public void setAlpha(float value);

	int getIndex();
	public void setVisible(boolean value);
	
}
