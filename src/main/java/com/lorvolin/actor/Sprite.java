package com.lorvolin.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.p;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;

/**
 * wraps a TextureRegion and contains all common data such as position, width, height, scale etc.
 *
 */
public class Sprite implements Attributes
{
	/** the texture region X position **/
	protected int regionX;
	/** the texture region Y position **/
	protected int regionY;
	/** the texture region width **/
	protected int regionWidth;
	/** the texture region height **/
	protected int regionHeight;
	/** the underlying texture region **/
	x region;
	/** name of the texture region **/
	protected String regionName;

	/** scale **/
	float scaleX;
	float scaleY;

	/** the width of the quad **/
	protected float width;
	/** the height of the quad **/
	protected float height;
	/** the world bounds of the quad must be an offset from this position **/
	Vector2 position;
	/** whether to flip quad on horizontal axis **/
	protected boolean flipX;
	/** whether to flip quad on veritcal axis **/
	protected boolean flipY;

	/** the color of the quad **/
	Color tint;

	/** user data attachment **/
	protected Object userData;

	/** whether the quad is visible or not **/
	protected boolean visible;

	/** center of rotation of this quad **/
	protected Vector2 origin;

	/**
	 * Only the region is allocated here; position, origin and tint stay null, so setSpan,
	 * setRange, setVector and copyFrom need an instance built with the other constructor.
	 */
	public Sprite()
	{
		region = new TextureRegion();
	}

	/**
	 * The sprite starts visible only when useTexture is true. Width and height set the quad size
	 * and are independent of the region's own bounds.
	 */
	public Sprite(w regions, String name, int width, int height, boolean useTexture)
	{
		// reference name of texture region associated with this prototype.
		regionName = name;

		// extract the regions from the atlas.
		TextureRegion imageRegion;
		imageRegion = regions.a(regionName);
		// The region bounds are cached from the looked-up region; they are refreshed only when
		// applyRegion runs again.
		applyRegion(imageRegion);

		scaleX = 1.0f;
		scaleY = 1.0f;
		// The origin below is derived once from these sizes, so a 64x32 quad rotates about (32,
		// 16). Later calls to setValue or setMinimum do not move it.
		this.width = width;
		this.height = height;
		position = new Vector2();

		flipX = flipY = false;
		tint = new Color(Color.a);
		userData = null;
		visible = useTexture;
		// set center of rotation to center of quad by default.
		origin = new Vector2(this.width / 2.0f, this.height / 2.0f);
	}

	@Override
	public Color getColor()
	{
		// This returns the live tint object, so changing the returned color tints this sprite.
		return tint;
	}

	@Override
	public void setLabel(String rgba)
	{
		regionName = rgba;
	}

	@Override
	public void setVector(Vector2 iWeight)
	{
		origin.a(iWeight);
	}

	@Override
	public void setValue(float iWidth)
	{
		width = iWidth;
	}

	@Override
	public void setFlag(boolean iVal)
	{
		visible = iVal;
	}

	@Override
	public void copyFrom(Attributes factor)
	{
		// The region is applied first so the cached region bounds come from the source. Tint and
		// payload store the exact objects the source returns, without the copy that setColor
		// makes.
		applyRegion(factor.getFont());
		width = factor.getMinimum();
		height = factor.getMaximum();
		position.d(factor.getScale(), factor.getOffset());
		tint = factor.getColor();
		origin.a(factor.getVector());
		userData = factor.getPayload();
	}

	@Override
	public void setRange(float min, float max)
	{
		origin.d(min, max);
	}

	@Override
	public void setSpan(float x, float y)
	{
		position.d(x, y);
	}

	@Override
	public void setSize(int i)
	{
		this.regionWidth = i;
	}

	@Override
	public void setCountIndex(int i)
	{
		this.regionY = i;
	}

	@Override
	public int getKind()
	{
		return regionX;
	}

	@Override
	public void setMinimum(float d)
	{
		this.height = d;
	}

	@Override
	public void setMinMax(float d, float e)
	{
		this.scaleX = d;
		this.scaleY = e;
	}

	@Override
	public void setLevel(float minWeight)
	{
		this.scaleX = minWeight;
	}

	@Override
	public void setIndex(int i)
	{
		this.regionX = i;
	}

	@Override
	public Object getPayload()
	{
		return userData;
	}

	@Override
	public boolean isSet()
	{
		return visible;
	}

	@Override
	public String getLabel()
	{
		return regionName;
	}

	@Override
	public Vector2 getVector()
	{
		return origin;
	}

	@Override
	public float getMinimum()
	{
		return width;
	}

	@Override
	public float getMaximum()
	{
		return height;
	}

	@Override
	public float getValue()
	{
		return scaleX;
	}

	@Override
	public float getWeight()
	{
		return scaleY;
	}

	@Override
	public boolean isEnabled()
	{
		return flipX;
	}

	@Override
	public boolean isLocked()
	{
		return flipY;
	}

	@Override
	public float getScale()
	{
		return position.d;
	}

	@Override
	public float getOffset()
	{
		return position.e;
	}

	@Override
	public x getFont()
	{
		return region;
	}

	@Override
	public float getSpan()
	{
		return region.r();
	}

	@Override
	public float getRate()
	{
		return region.s();
	}

	@Override
	public float getSpeed()
	{
		return region.t();
	}

	@Override
	public float getDuration()
	{
		return region.u();
	}

	@Override
	public void setPayload(Object u)
	{
		userData = u;
	}

	@Override
	public int getSize()
	{
		return regionWidth;
	}

	@Override
	public int getCount()
	{
		return regionY;
	}

	@Override
	public void setMaximum(float f)
	{
		this.scaleY = f;
	}

	@Override
	public void setColor(b_2 color)
	{
		// The color is copied so later changes to the caller's instance do not affect this sprite.
		tint = new Color(color);
	}

	@Override
	public int getLevel()
	{
		return regionHeight;
	}

	@Override
	public void setOffsetVector(Vector2 iVel)
	{
		setSpan(iVel.d, iVel.e);
	}

	@Override
	public void setLevelIndex(int i)
	{
		this.regionHeight = i;
	}

	/**
	 * The region is stored before its bounds are read, so a null region leaves region null while
	 * the cached bounds keep their old values.
	 */
	public void applyRegion(x font)
	{
		region = font;
		regionX = font.v();
		regionY = font.w();
		regionWidth = font.x();
		regionHeight = font.y();
	}

	@Override
	public void setFlagPair(boolean i, boolean j)
	{
		flipX = i;
		flipY = j;
	}

	@Override
	public void setPaint(p texture)
	{
		region.b(texture);
	}

	@Override
	public void setFont(x font)
	{
		applyRegion(font);
	}

	@Override
	public p getPaint()
	{
		return region.q();
	}

}
