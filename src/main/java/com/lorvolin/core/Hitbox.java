/*
 * Describes either an axis-aligned rectangle or a circle, tests whether points fall inside it, and
 * picks random points within it. A new or reset hitbox stays inactive until setRect, setCircle or
 * copyFrom makes it active. Rectangles also store their center, so random sampling for both shapes
 * works as an offset from center.
 */
package com.lorvolin.core;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Hitbox
{
  protected float left, right, top, bottom;
  boolean rect;
  /**
   * scratch is reused as the result of randomPoint; center is the circle center or the rectangle
   * midpoint.
   */
  Vector2 scratch, center;
  float radius;
  
  boolean active;
  
  public Hitbox()
  {
    initialize();
  }
  
	public Hitbox(float x, float y, float rad)
	{
		initialize();
		setCircle(x, y, rad);
	}

  public Hitbox(float left2, float right2, float top2, float bottom2)
  {
    initialize();
    setRect(left2, right2, top2, bottom2);
  }
	
	public float getLeft()
	{
		return left;
	}
	
	public void setCenterVector(Vector2 vector)
	{
		this.setCenter(vector.d, vector.e);
	}
	
	public boolean isLeftOf(float x)
	{
		return x < left;
	}
	
	
	public void setCenter(float x, float y)
	{
		center.set(x, y);
	}
	
	public void setCircle(float x, float y, float rad)
	{
		center.set(x, y);
		radius = rad;
		rect = false;
		active = true;
	}
	
	public void setRect(float left, float right, float top, float bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		
		
		// For example, left 0, right 4, top 6 and bottom 2 give center (2, 4); the contains check
		// expects top to lie above bottom.
		center.set((right+left)/2f, (top+bottom)/2f);
		rect = true;
		active = true;
	}
	
	public void copyFrom(Hitbox source)
	{
	  // Both branches end in setRect or setCircle, and each of those marks this hitbox active even
	  // when the source was inactive.
	  rect = source.isRect();
	  if (rect)
	  {
	    setRect(source.left, source.right, source.top, source.bottom);
	  }
	  
	  else
	  {
	    setCircle(source.center.d, source.center.e, source.radius);
	  }
	}

	public float getRight()
	{
		return right;
	}
	
  public boolean isRightOf(float x)
  {
    return x > right;
  }
	
	public boolean containsVector(Vector2 vector)
	{
		return contains(vector.d, vector.e);
	}
	
	// an inactive hitbox accepts every point
	public boolean contains(float x, float y)
	{
		if (!active) return true;
		
		if (rect)
		{
		  // Edges are excluded, so a point that lies exactly on any side counts as outside.
		  return (x > left && x < right 
		      && y > bottom && y < top);
		}
		else
		{
		  return (distanceSquared(x, y) < (radius*radius));
		}
		
	}
	
	float squaredDistance(float p1, float p2, float p3, float p4)
	{
		float dx = p1 - p2;
		float dy = p3 - p4;
		
		dx*=dx; dy*=dy;
		
		return dx + dy;
	}
	
	public float getTop()
	{
		return top;
	}
	
	public boolean isBelow(float y)
	{
		return y < bottom;
	}
	
	float distanceSquared(float x, float y)
	{
		return center.dst2(x, y);
	}
	
	public float getBottom()
	{
		return bottom;
	}
	
	public boolean isAbove(float y)
	{
		return y > top;
	}
	
	public boolean isRect()
	{
		return rect;
	}

  void initialize()
  {
    scratch = new Vector2();
    center = new Vector2();
    reset();
  }
  
	public void reset()
	{
	  
	  scratch.set(0f,0f);
	  center.set(0f,0f);
	  
		rect = true;
		left = 0f; right = 0f;
		top = 0f; bottom = 0f;
		radius = 0f;
		active = false;
	}
  
	/**
	 * For a rectangle the x offset is uniform across the width; for a circle it is a random radius
	 * times the cosine of a random angle over a full turn. This is drawn independently of randomY,
	 * whereas randomPoint takes both coordinates from one radius and angle.
	 */
	public float randomX()
	{
	  float result = center.d +
	  (rect? 
	      MathUtils.random(0f, right-left)
        - ((right-left) / 2f) :
        (MathUtils.random(0f,radius) * (MathUtils.cos(MathUtils.random(0f,6.2831855f))))
          );
	  
    return result;
	}
	
	public float randomY()
	{
	  float result = center.e +
	  (rect? 
	      MathUtils.random(0f, top-bottom) 
	      - ((top-bottom)/2f) :
	      (MathUtils.random(0f,radius) 
	          * MathUtils.sin (MathUtils.random(0f,6.2831855f))));
	  
    return result;
	}
  
	public Vector2 randomPoint()
	{
	  scratch.set(center);
	  float x, y;
	  if (rect)
	  {
	    x = MathUtils.random(0f, right-left)
        - ((right-left) / 2f);
	    
      y = MathUtils.random(0f, top-bottom) 
          - ((top-bottom)/2f) ;
      
      scratch.add(x,y);
	  }
	  
	  else
	  {
	    float radius2 = MathUtils.random(0f,this.radius);
	    float deg = MathUtils.random(0f,6.2831855f);
	    x = radius2 * MathUtils.cos(deg);
	    y = radius2 * MathUtils.sin(deg);
	    
	    scratch.add(x, y);
	  }
	  
	  // The same scratch vector is returned on every call, so a caller that keeps the point must
	  // copy it before calling again.
	  return scratch;
	}
  
  
}
