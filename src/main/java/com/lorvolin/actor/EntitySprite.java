/*
 * Draws one Attributes model's region, taking size, translation, scale and tint from that model.
 * The constructor stores the model, runs setAttribute (which calls setRegion and refreshFlip) and
 * then setup, which resets base defaults and reloads the same values, so the model must be
 * non-null. The sign of scale and size carries flipping: setFlags forces both signs from the flip
 * booleans and getFacing reads scale back. Hit testing uses either a circle against
 * boundingRadiusSq, set by setMargin and setSize2, or a scaled rectangle, and several view checks
 * compare the position's offset from the view against fixed limits.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.api.Element;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.model.SwipeDirection;

public class EntitySprite extends BaseActor
{
	protected Attributes sprite;
	/**
	 * When true and visible, setRegion logs each region change; setup clears it.
	 */
	boolean debugMode;
	/**
	 * Built once in setup from fixed offsets; overlaps and the isOverlapping checks test
	 * view-relative points against it.
	 */
	com.badlogic.gdx.math.aa boundingRect;	
	/**
	 * Compared with a squared distance in containsPoint, so no square root is taken.
	 */
	protected float boundingRadiusSq;
	/**
	 * Set by refreshFlip from the model and by setFlags; getFacing does not read these.
	 */
	protected boolean flipX;
	protected boolean flipY;
	protected float speed;
	

	public EntitySprite(Attributes model, Vector2 position)
	{
		this.sprite = model;
		initialize();
		setAttribute(model);
		setup(position);
	}	

	public float getSpeed() 
	{
		return this.speed;
	}

	@Override
	protected void updateRotatedOffset()
	{
		if (rotates)
		{
			// Rotation is in degrees; 0.017453292 is pi/180, converting it to radians before the
			// MathUtils calls, and the results are scaled by radius into size.
			float x = MathUtils.b(rotation * 0.017453292f) * this.radius;
			float y = MathUtils.a(rotation * 0.017453292f) * this.radius;
			this.size.d(x, y);
		}
	}	

	@Override
	public BaseActor copy() 
	{
		// The copy shares the model but gets its own position vector; its active flag is taken
		// from this sprite's visibility.
		EntitySprite copy = new EntitySprite(sprite, new Vector2(position));
		copy.setActive(isVisible());
		copy.setScale(getScaleX(), getScale().e);
		copy.setTranslation(getTranslation());
		copy.setRotation(getAngle());
		return copy;
	}
	
	@Override
	public float getScaledWidth() {
		 return Math.abs(sprite.getMaximum() * Math.abs(scale.e));
	}
	@Override
	public float getScaledHeight() {
		return Math.abs(sprite.getMinimum() * Math.abs(scale.d));
	}
	
	@Override
	public void draw(u batch) {
		// Hidden sprites return before touching the batch.
		if (!visible)
		{
			return;
		}		
		batch.a(this.tint);
		
		// g or f is called only when the model's isSet differs from p, so the batch is left as is
		// when they agree.
		if (this.sprite.isSet() != batch.p())
		{
			if (this.sprite.isSet())
			{
				batch.g();
			}
			else
			{
				batch.f();
			}
		}
		// Minimum is passed as width and maximum as height; x is position less half the minimum
		// plus size and pivotOffset, e.g. 100 - 40/2 + 5 + 0 gives 85.
		batch.a(this.sprite.getFont(), 
				position.d - sprite.getMinimum()/2 + size.d + pivotOffset.d, 
				position.e - sprite.getMaximum()/2 + size.e + pivotOffset.e, 
				translation.d, 
				translation.e, 
				sprite.getMinimum(), //width
				sprite.getMaximum(), //height 
				this.scale.d, 
				this.scale.e, 
				this.rotation);
	}	

	public void draw(u batch, Vector2 scroll)
	{
		if (!this.visible)
		{
			return;
		}
		batch.a(this.tint);
		if (this.sprite.isSet() != batch.p())
		{
			if (this.sprite.isSet())
			{
				batch.g();
			}
			else
			{
				batch.f();
			}
		}
		// Same as draw(batch) with the scroll vector added to both coordinates, so the sprite's
		// own position is unchanged.
		batch.a(this.sprite.getFont(),
				position.d - sprite.getMinimum()/2 + size.d + pivotOffset.d + scroll.d,
				position.e - sprite.getMaximum()/2 + size.e + pivotOffset.e + scroll.e,
				this.translation.d,
				this.translation.e, 
				this.sprite.getMinimum(), 
				this.sprite.getMaximum(), 
				this.scale.d,
				this.scale.e,
				this.rotation);
	}

	public void draw(u batch, Vector2 scroll, Vector2 crop)
	{
		if (!this.visible)
		{
			return;
		}
		batch.a(this.tint);
		if (this.sprite.isSet() != batch.p())
		{
			if (this.sprite.isSet())
			{
				batch.g();
			}
			else
			{
				batch.f();
			}
		}
		// crop is added after scroll as a plain offset to the draw point.
		batch.a(this.sprite.getFont(),
				position.d - sprite.getMinimum()/2 + size.d + pivotOffset.d + scroll.d + crop.d,
				position.e - sprite.getMaximum()/2 + size.e + pivotOffset.e + scroll.e + crop.e,
				this.translation.d, 
				this.translation.e, 
				this.sprite.getMinimum(), 
				this.sprite.getMaximum(), 
				this.scale.d,
				this.scale.e, 
				this.rotation);
	}
	
	public void setRegion(x region) 
	{
		// The three-argument overload takes its sizes from the model, not from w and h.
		setRegion(region, region.x(), region.y());
	}

	public void setRegion(x region, float w, float h) 
	{
		if ((this.debugMode) && (isVisible()))
		{
			Gdx.app.a_("TEXTURE OBJECT SET TEXTURES IS ACTIVE AND CHANGIng ", "Region=" + region.x());
		}
		// Depth goes back to 1, which setAlpha multiplies into every tint channel.
		this.depth = 1.0f;
		// size and translation are allocated only if still null, so setRegion works before they
		// exist.
		if (this.size == null)
		{
			this.size = new Vector2();
		}
		// size holds the model's scale and offset values as the draw offset; refreshFlip may then
		// negate them.
		this.size.d(this.sprite.getScale(), this.sprite.getOffset());
		if (this.translation == null)
		{
			this.translation = new Vector2();
		}
		this.translation.d(this.sprite.getMinimum() / 2.0f, this.sprite.getMaximum() / 2.0f);
		
		refreshFlip();
	}
	
	//filtering of the sprite's texture
	public void setFilter(Texture.TextureFilter min, Texture.TextureFilter mag) 
	{
		this.sprite.getFont().q().b(min, mag);
	}

	public void setLocation(Vector2 position)
	{
		this.position.a(position);
	}

	@Override
	public void setAttribute(Attributes attributes) 
	{
		this.sprite = attributes;
		// A null model is stored but skips setRegion, leaving size and translation from the
		// earlier model.
		if (this.sprite != null)
		{
			setRegion(this.sprite.getFont(), 
					this.sprite.getMinimum(), 
					this.sprite.getMaximum());
		}
	}
	
	@Override
	public boolean contains(float x, float y)
	{
		return containsPoint(x, y, -1);
	}

	public boolean containsPoint(float x, float y, int pointer)
	{
		if (!this.active)
		{
			return false;
		}
		// Pointer -1 matches any pointer; any other value must be among tags.
		if ((pointer != -1) && (!this.tags.contains(pointer)))
		{
			return false;
		}
		if (boundingShape == ColliderShape.BOUNDINGCIRCLE)
		{
			// The circle centre is position plus size, without pivotOffset; pivot keeps the
			// squared distance, which getRange returns.
			float dx = (this.position.d + this.size.d - x);
			float dy = (this.position.e + this.size.e - y);
			
			this.pivot = (dx * dx + dy * dy);
			// E.g. dx 3 and dy 4 give 25, a hit only if boundingRadiusSq is above 25; equal counts
			// as a miss.
			if (this.pivot < this.boundingRadiusSq)
			{
				return true;
			}
		}
		else if (boundingShape == ColliderShape.BOUNDINGRECT)
		{
			// The box is centred on position plus size plus pivotOffset, edges inclusive; e.g. x
			// 100, minimum 40, scale 1 spans 80 to 120.
			float h = sprite.getMaximum() * scale.e;
			float w = sprite.getMinimum() * scale.d;
			
			float t5 = position.e + size.e + pivotOffset.e + h / 2 ;
			float b5 = position.e + size.e + pivotOffset.e - h / 2;
			float l5 = position.d + size.d + pivotOffset.d  - w / 2;
			float r5 = position.d + size.d + pivotOffset.d + w / 2;
			
			if ((x >= l5) && (x <= r5))
			{
				if ((y >= b5) && (y <= t5))
				{
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean contains(l view)
	{
		// True only when this offset test stays at or below Element.NEGATIVE_BASE_OFFSET and
		// GameConfig.sfxEnabled is set.
		if (this.position.d - view.a.a + view.j / 2.0f + getScaledHeight() / 2.0f > Element.NEGATIVE_BASE_OFFSET)
		{
			return false;
		}
		if (!GameConfig.sfxEnabled)
		{
			return false;
		}
		return true;
	}

	@Override
	public Attributes getModel()
	{
		return this.sprite;
	}
	
	protected void refreshFlip() 
	{
		// isEnabled drives the horizontal flip and isLocked the vertical one.
		this.flipX = this.sprite.isEnabled();
		this.flipY = this.sprite.isLocked();
		
		setFlags(this.flipX, this.flipY);
	}

	public void snapToPosition()
	{
		setLocation(this.position);
	}

	public SwipeDirection getFacing()
	{
		// The horizontal sign decides first; the vertical sign is read only when scale.d is
		// exactly zero, and an all-zero scale reports RIGHT.
		SwipeDirection direction = SwipeDirection.RIGHT;
		if (this.scale.d < 0)
		{
			direction = SwipeDirection.LEFT;
		}
		else if (this.scale.d > 0)
		{
			direction = SwipeDirection.RIGHT;
		}
		else if (this.scale.e < 0)
		{
			direction = SwipeDirection.DOWN;
		}
		else if (this.scale.e > 0)
		{
			direction = SwipeDirection.UP;
		}
		return direction;
	}
	
	public x getRegion()
	{
		return this.sprite.getFont();
	}	
	
	public float getOriginX() 
	{
		return translation.d;
	}

	@Override
	public void update(float dt) {
		super.update(dt);
	}

	@Override
	public void onSizeChanged(int w, int h) 
	{
		setSize2(w, h);
	}
	
	@Override
	public void setTranslation(Vector2 translation) 
	{
		this.translation.a(translation);
	}
	
	public void setFlags(boolean flipX, boolean flipY)
	{
		this.flipX = flipX;
		this.flipY = flipY;

		// Only the sign changes, e.g. scale.d 2 with flipX becomes -2 and -2 without it becomes 2;
		// setFlip then does the same to size.
		this.scale.d = (flipX ? -Math.abs(this.scale.d) : Math.abs(this.scale.d));
		this.scale.e = (flipY ? -Math.abs(this.scale.e) : Math.abs(this.scale.e));
		
		setFlip(flipX, flipY);
	}

	public boolean isOutside(l view) 
	{	
		// Returns true once dist reaches 50; any smaller value, including negatives, gives false.
		float dist = position.d - view.a.a - view.j / 2.0f - getScaledHeight() / 2.0f;
		
		if (dist < 50.0f) 
		{
			return false;
		}
		return true;
	}
	
	@Override
	public void setRadius(float r) 
	{
		super.setRadius(r);
	}

	@Override
	public void setVisible(boolean visible) 
	{
		this.visible = visible;
	}

	@Override
	public void setFlip(boolean flipX, boolean flipY)
	{
		// Size is rebuilt from the model each call rather than from its current value, so repeated
		// calls do not compound.
		this.size.d = (flipX ? -Math.abs(this.sprite.getScale()) : Math.abs(this.sprite.getScale()));
		this.size.e = (flipY ? -Math.abs(this.sprite.getOffset()) : Math.abs(this.sprite.getOffset()));
	}

	@Override
	public boolean hitTest(float x, float y, int pointer) 
	{
		return containsPoint(x, y, pointer);
	}
	
	@Override
	public boolean overlaps(l view) {
		// Returns false as soon as boundingRect.b is true for the centre or any of the four
		// corners; corners use scaled height on x and scaled width on y.
		float x = position.d - view.a.a;
		float y = position.e - view.a.b;

		float RIGHT = x + getScaledHeight();
		float LEFT = x - getScaledHeight();
		float TOP = y + getScaledWidth();
		float BOTTOM = y - getScaledWidth();

		if (boundingRect.b(x, y)) 
		{
			return false;
		}

		if (boundingRect.b(RIGHT, TOP)) 
		{
			return false;
		}
		if (boundingRect.b(RIGHT, BOTTOM)) 
		{
			return false;
		}
		if (boundingRect.b(LEFT, TOP)) 
		{
			return false;
		}
		if (boundingRect.b(LEFT, BOTTOM)) 
		{
			return false;
		}
		return true;
	}

	@Override
	public void reset() {	}

	@Override
	public void setScale(float scale)
	{
		setScale(scale, scale);
	}	

	@Override
	public void setScale(float sx, float sy) {
		this.scale.d(sx, sy);		
	}

	@Override
	public void setMargin(int margin) 
	{
		super.setMargin(margin);
		int x;
		
		// Half extents plus margin are truncated to int before squaring, e.g. scaled height 30,
		// width 20, margin 5 give 20 and 15, so boundingRadiusSq is 625.
		x = ((int)(getScaledHeight() / 2.0f + margin));
		
		int y = ((int)(getScaledWidth() / 2.0f + margin));
		
		this.boundingRadiusSq = ((float) (x * x) + y * y);
	}


	public boolean isOverlappingTop(l view) 
	{
		float x = position.d - view.a.a;
		float y = position.e - view.a.b;
		// Moves the test point up by the scaled width; isOverlappingBottom moves it down by the
		// same amount.
		y += getScaledWidth();
		if (boundingRect.b(x, y)) 
		{
			return true;
		}
		return false;
	}

	@Override
	public void setAlpha(float alpha) 
	{
		super.setAlpha(alpha);
		
		// Each channel of the model's color is scaled by depth, so after setRegion sets depth 1
		// the tint equals the model color.
		tint.a(sprite.getColor().J * depth, sprite.getColor().K * depth, sprite.getColor().L * depth, sprite.getColor().M * depth);
	}

	@Override
	public void setCollidable(boolean bln) 
	{
		 this.collidable = bln;
	}

	public boolean isOverlappingBottom(l view) 
	{
		float x = position.d - view.a.a;
		float y = position.e - view.a.b;
		y -= getScaledWidth();
		if (boundingRect.b(x, y)) 
		{
			return true;
		}		
		return false;
	}



	@Override
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}

	@Override
	public boolean isVisible() 
	{
		return this.visible;
	}

	public boolean isRendered()
	{
		return visible;
	}

	void setup(Vector2 position)
	{
		// resetDefaults runs first so every value set below overrides it.
		super.resetDefaults();
		this.debugMode = false;
		this.state = 0;
		// The caller's vector itself is kept; copy and SpriteGroup pass fresh vectors.
		this.position = position;
		this.size.d(sprite.getScale(), sprite.getOffset());
		// A single model weight sets both scale axes.
		this.scale.d(sprite.getWeight(), sprite.getWeight());
		this.translation.d(sprite.getMinimum() / 2.0f, sprite.getMaximum() / 2.0f);
		this.tint.a(sprite.getColor());
		// Runs after scale is set, so the flip signs apply to the new scale.
		refreshFlip();

		setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		boundingRect = new com.badlogic.gdx.math.aa(NEGATIVE_BASE_OFFSET, -50.0f, 50 - NEGATIVE_BASE_OFFSET, PADDED_OFFSET + 50);

		this.collision = null;

		this.collidable = true;

		this.rotates = false;

		this.kind = 1;
	}
	
	@Override
	public Attributes getAttribute() {
		return getAttributes();
	}

	@Override
	public float getWidth() 
	{
		return this.sprite.getMinimum();
	}
	
	public void rotateBy(float rotation) 
	{
		setRotation(getAngle() + rotation);
	}

	public void setTextureSize(float u, float v) 
	{
		this.translation.d(u, v);
	}

	@Override
	public float getHeight() {
		return this.sprite.getMaximum();
	}
	
	public void setSize2(float width, float height) {
		// Width goes to setValue and height to setMinimum on the model, which copies share.
		this.sprite.setValue(width);
		this.sprite.setMinimum(height);
		if (this.translation == null)
		{
			this.translation = new Vector2();
		}
		this.translation.d(width / 2.0f, height / 2.0f);
		
		// Half scaled height squared plus half scaled width squared, no margin; e.g. 30 and 40
		// give 225 + 400 = 625.
		this.boundingRadiusSq = (getScaledHeight() / 2.0f * getScaledHeight() / 2.0f + getScaledWidth() / 2.0f * getScaledWidth() / 2.0f);
	}

	@Override
	public float getRange() {
		// The squared distance left by the last circle hit test, not a live value.
		return this.pivot;
	}

	public Attributes getAttributes() {
		return this.sprite;
	}

	public void setOriginX(float u) 
	{
		// Keeps the current vertical translation and replaces only the horizontal one.
		setTextureSize(u, this.translation.e);
	}

	@Override
	public float getHeading() 
	{
		return this.heading;
	}

	@Override
	public float getScaleX() 
	{
		return this.scale.d;
	}
	@Override
	public Vector2 getScale() 
	{
		return this.scale;
	}
	
	@Override
	public Vector2 getTranslation() 
	{
		return this.translation;
	}
	
	@Override
	public float getDepth() {
		return this.depth;
	}
}
