/*
 * Collects distinct actors and builds one TiledPanel that frames all of them. buildGroupBox takes
 * the frame attributes from the first actor, grows an integer bounding box from each actor's
 * rounded position and half extents, then centres the panel in that box and rounds its size to
 * steps taken from the frame.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.GeometryUtil;
import com.lorvolin.pool.TextureObjectPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ElementGroup implements Iterable<BaseActor>
{
	Attributes frame;
	TextureObjectPool context;
	List<BaseActor> elements = new ArrayList<BaseActor>();
	
	int lastWidth;
	int lastHeight;
	
	public ElementGroup(TextureObjectPool context)
	{
		this.context = context;
	}
	
	public void clear()
	{
		elements.clear();
	}
	
	public void add(BaseActor sprite) 
	{
		// Duplicates are detected with contains, so an actor added twice is kept once.
		if(!elements.contains(sprite))
			elements.add(sprite);
	}
	
	public Attributes getFrame()
	{
		return frame;
	}
	
	public TiledPanel buildGroupBox()
	{
		TiledPanel box = null;
		// With zero or one element no box is built, null is returned and frame keeps its previous
		// value.
		if(elements.size() > 1)
		{
			frame = elements.get(0).getAttribute();
			if(frame == null)
				return null;
		
			int minX = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			
			for(BaseActor sprite : elements)
			{
				// Half extents come from getZ; when that halves to under 1 the actor's own width
				// or height is used instead.
				int hwidth = (int)(sprite.getZ() / 2.0f);
				int hheight = (int)(sprite.getZ() / 2.0f);
				
				if(hwidth < 1)
					hwidth = (int)(sprite.getWidth() / 2.0f);
				if(hheight < 1)
					hheight = (int)(sprite.getHeight() / 2.0f);
				
				int x = GeometryUtil.roundToNearestMultiple(sprite.getPosition().d, 1);
				int y = GeometryUtil.roundToNearestMultiple(sprite.getPosition().e, 1);
	            if ( x - hwidth < minX ) 
	                    minX = x - hwidth;
	            if ( x + hwidth > maxX ) 
	                    maxX = x + hwidth;
	            if ( y - hheight < minY ) 
	                    minY = y - hheight;
	            if ( y + hheight > maxY ) 
	                    maxY = y + hheight;
			}

			int cx = (minX + maxX) / 2;
			int cy = (minY + maxY) / 2;
			// Width snaps to a multiple of the frame minimum and height to the frame maximum; e.g.
			// actors spanning 5 to 45 give cx 25 and a raw width of 40.
			int width = GeometryUtil.roundToNearestMultiple((float)(maxX - minX), (int)frame.getMinimum());
			int height = GeometryUtil.roundToNearestMultiple((float)(maxY - minY), (int)frame.getMaximum());
			box = new TiledPanel(frame, new com.badlogic.gdx.math.ad(cx, cy), elements.size(), width, height, context);
			box.setVisible(true);
		}
		
		return box;
	}
	
	@Override
	public Iterator<BaseActor> iterator() 
	{
		return elements.iterator();
	}

}
