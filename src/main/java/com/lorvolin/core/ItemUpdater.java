/*
 * Layer that updates every Context2 item each frame, calls setLocked2(false) on items outside the
 * clock's camera, schedules dead items for removal and draws items by delegating to them.
 */
package com.lorvolin.core;

import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.api.Context2;

public class ItemUpdater extends Layer<Context2> {
	
	ScrollCamera clock;
	
	public ItemUpdater(ScrollCamera clock){
		this.clock = clock;
	}
	
	@Override
	public void updateItem(Context2 t, float delta)
	{
		t.update(delta);
		if(t.isOutside(this.clock.getCamera()))
		{
			t.setLocked2(false);
		}
		if(!t.isAlive()){
			this.scheduleRemove(t);
		}
	}
	
	@Override
	public void drawItem(Context2 t, u spriteBatch)
	{
		t.draw(spriteBatch);
	}

}
