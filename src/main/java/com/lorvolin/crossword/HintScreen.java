/*
 * Builds and runs a hint menu drawn over a Timeline. configure stores the font data each button
 * label needs. buildLayout, usually reached through ensureInitialized, sizes a translucent
 * backdrop, four border strips and seven labelled buttons from a scale factor, then resets the
 * button states and subscribes to two owner events. update, draw and drawBackground do nothing
 * until that layout exists. render turns queued HintAction entries into numeric codes that
 * onKeyRemoved passes to onKeyValue, and onStateChanged reacts to the step-check preference and to
 * the back event.
 */
package com.lorvolin.crossword;

import static com.lorvolin.atlas.HudAssets.border_t;
import static com.lorvolin.atlas.HudAssets.buttonDown;
import static com.lorvolin.atlas.HudAssets.buttonUp;
import static com.lorvolin.atlas.HudAssets.checkbox;
import static com.lorvolin.atlas.HudAssets.cursor;
import static com.lorvolin.atlas.HudAssets.dialog;
import static com.lorvolin.atlas.HudAssets.label;
import static com.lorvolin.atlas.HudAssets.screenBack;
import static com.lorvolin.atlas.HudAssets.scrollbar;
import static com.lorvolin.atlas.HudAssets.slider;
import static com.lorvolin.atlas.HudAssets.tooltip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.api.Attributes;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.core.WidgetBuilder;
import com.lorvolin.timeline.NodeState;
import com.lorvolin.timeline.Node;
import com.lorvolin.timeline.Timeline;
import com.lorvolin.model.ColliderShape;
import com.lorvolin.model.HintAction;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.actor3.FontType;
import com.lorvolin.actor3.RenderLayer;
import com.lorvolin.actor.SpritePair;
import com.lorvolin.actor.EntitySprite;

public class HintScreen extends RenderLayer{
	
	/**
	 * Translucent panel behind everything, added at layer 0.
	 */
	EntitySprite backdrop;
	WidgetBuilder[] panels;
	
	/**
	 * listener, title and handler are filled by configure and read by every createButton call, so
	 * configure must run before buildLayout.
	 */
	FontAssetManager listener;
	String title;
	FontType handler;
	/**
	 * Kept so its label colour can follow the step-check preference after the layout is built.
	 */
	SpritePair stepCheckButton;

	/**
	 * Set in buildLayout and used by createButton to scale button width and offsets.
	 */
	float _scale;
	/**
	 * Gates update, draw and drawBackground so nothing runs on an unbuilt layout.
	 */
	boolean _initialized = false;


	public HintScreen(Timeline owner) {
		super(owner);
	}
	
	/**
	 * The label wrap width is the scaled button width less 10, and the label starts half that
	 * width left of xCoord so the text is centred. For example, width 200 at scale 1.5 gives 290
	 * and a left edge of xCoord - 145.
	 */
	SpritePair createButton(Attributes texture, float xCoord, float yCoord, int action, String text)
	{
		
		buttonUp.getMinimum();
	        
		SpritePair button = new SpritePair(buttonUp, buttonDown, xCoord, yCoord);
	        
        float buttonWidth = (button.getWidth() * _scale) - 10.0f;
        float buttonX = xCoord - (buttonWidth / 2.0f);
        
        // Registers all three touch phases, start, drag and end, on the button.
        button.setSlot2(TouchState.TOUCH_START.GetValue());
        button.setSlot2(TouchState.TOUCH_DRAG.GetValue());
        button.setSlot2(TouchState.TOUCH_END.GetValue());

		button.setPairEnabled(true);
		// The HintAction value is stored as the button's state, which ties a press to its action.
		button.setState(action);
		button.setOffset(_scale, _scale);
		button.setShape(ColliderShape.BOUNDINGRECT);
		button.createLabel(1).loadLabelFont(listener, title, handler)
						 .setText(text).setWrapWidth(buttonWidth)
						 .setLabelColor(0.0f, 0.0f, 0.0f)
						 .setPositionPair(buttonX, yCoord);
		
		Gdx.a.a_("Create Button", "text="+text+",width="+buttonWidth+",txt width="+button.getLabelWidth()+",left="+buttonX);
        
        // Layer 2 puts buttons above the borders (1) and the backdrop (0).
        group.add(button, 2, true);
		
        return button;
	}
	
	public HintScreen buildLayout()
	{
		_initialized = true;
		
		 // A ratio of Gdx.b.e() to GameConfig.screenHeight; for example, 960 over 480 gives 2, so
		 // the panel height becomes 1000, the border 8 and top_offset 100.
		 _scale = (float)Gdx.b.e()/(float)GameConfig.screenHeight;
		
		// A separate horizontal factor, used only for the panel width.
		float itemScale = (float)Gdx.b.d()/(float)GameConfig.screenWidth;
		
		float xCoord = (Gdx.b.d()/2);
		float yCoord = (Gdx.b.e()/2);
		
		int width = (int)(400f*itemScale);
		int height = (int)(500f*_scale);
		int border = (int)(4f*_scale);
		int top_offset = (int)(50f*_scale);
		float vert_offset = (70f*_scale);
		
    	backdrop = new EntitySprite(screenBack, new Vector2(xCoord,yCoord));

	    // The target size is divided by the texture's getMinimum and getMaximum values to give the
	    // scale factors.
	    backdrop.setScale(width/screenBack.getMinimum(), height/screenBack.getMaximum());
        backdrop.setVisible(true);
        backdrop.setAlpha(0.85f);
        
        group.add(backdrop, 0, false);
        
        // Half the height puts the top and bottom strips on the panel's edges; off_x does the same
        // for the side strips.
        int off_y = height/2;
        
        EntitySprite border_top = new EntitySprite(border_t, new Vector2(xCoord,yCoord+off_y));
		border_top.setScale(width/border_t.getMinimum(), border/border_t.getMaximum());		
		border_top.setVisible(true);
		group.add(border_top, 1, false);
    			
		int off_x = width/2;
			
        EntitySprite border_right = new EntitySprite(border_t, new Vector2(xCoord-off_x,yCoord));	
		border_right.setScale(border/border_t.getMinimum(), height/border_t.getMaximum());		
		border_right.setVisible(true);
		group.add(border_right, 1, false);
			
		EntitySprite border_left = new EntitySprite(border_t, new Vector2(xCoord+off_x,yCoord));	
		border_left.setScale(border/border_t.getMinimum(), height/border_t.getMaximum());		
		border_left.setVisible(true);
		group.add(border_left, 1, false);	
	
		EntitySprite border_bottom = new EntitySprite(border_t, new Vector2(xCoord,yCoord-off_y));
		border_bottom.setScale(width/border_t.getMinimum(), border/border_t.getMaximum());		
		border_bottom.setVisible(true);
		group.add(border_bottom, 1, false);	
    		
		
    	panels = new WidgetBuilder[1];
    	
    	// The first button sits top_offset below the top edge, and each later one is vert_offset
    	// lower. With yCoord 240, scale 1 and height 500 this gives 440, 370, 300, 230 and 160.
    	float btn_y = (yCoord+(height/2))-top_offset;
    	float btn_x = (Gdx.b.d()/2);
    	
    	stepCheckButton = createButton(cursor, btn_x, btn_y, HintAction.CHECKSTEP.getValue(), "Correction Step By Step");
    	btn_y -= vert_offset;    	

    	createButton(label, btn_x, btn_y, HintAction.SHOWLETTER.getValue(), "Show Current Letter"); 
    	btn_y -= vert_offset;
    	createButton(slider, btn_x, btn_y, HintAction.SHOWWORD.getValue(), "Show Current Word"); 
    	btn_y -= vert_offset;

    	createButton(checkbox, btn_x, btn_y, HintAction.SHOWALL.getValue(), "Show Solution");
    	btn_y -= vert_offset;

    	createButton(dialog, btn_x, btn_y, HintAction.HIDEALL.getValue(), "Clear Solution");

    	
    	// Quit and Back are resized to 100 x 48 scaled, smaller than the menu buttons.
    	int forward_width = (int)(100f*_scale);
        int forward_height = (int)(48f*_scale);
        
    	// Leaves a gap of one and a half rows, so 160 becomes 55 at scale 1.
    	btn_y = (float) (btn_y - (vert_offset*1.5));
    	// Quit and Back sit a quarter of the panel width either side of centre, ±100 for a width
    	// of 400.
    	off_x = width/4;
    	
    	SpritePair quit_button = createButton(tooltip, btn_x-off_x, btn_y, HintAction.QUIT.getValue(), "Quit");
    	
    	quit_button.setFirstSize(forward_width, forward_height);
    	quit_button.setSecondSize(forward_width, forward_height);
		    	
    	SpritePair back_button = createButton(scrollbar, btn_x+off_x, btn_y, HintAction.BACK.getValue(), "Back");
    	
    	back_button.setFirstSize(forward_width, forward_height);
    	back_button.setSecondSize(forward_width, forward_height);

    	// The starting colour uses the same rule as the 207 handler in onStateChanged: green when
    	// step checking is on, black otherwise.
    	if(GamePrefs.getInstance().isCheckStep())
    		stepCheckButton.setLabelColor(0.0f, 0.5f, 0.0f);
    	else
    		stepCheckButton.setLabelColor(0.0f, 0.0f, 0.0f);
    	
    	
		// Registers the three layers used above before sorting the group by layer.
		group.setLayer(0);
		group.setLayer(1);
		group.setLayer(2);
		group.sort();
		
		resetButtonStates();
		
		return this;
	}

	/**
	 * Returns this so a call to buildLayout can be chained after it.
	 */
	public HintScreen configure(FontAssetManager list, String txt, FontType type)
	{
		listener = list;
		title = txt;
		handler = type;

		return this;
	}
	
	@Override
	public void update(float dt)
	{
		if(_initialized)
			super.update(dt);
	}
	
	@Override
	public void draw(u batch)
	{
		if(_initialized)
			super.draw(batch);
	}

	@Override
	public void onStateChanged(Node phase, NodeState state) {
		
		// Only the two codes subscribed in resetButtonStates are handled; any other priority is
		// ignored.
		switch (phase.getPriority())
		{
			case 207: // step check setting changed
				if(GamePrefs.getInstance().isCheckStep())
		    		stepCheckButton.setLabelColor(0.0f, 0.5f, 0.0f);
		    	else
		    		stepCheckButton.setLabelColor(0.0f, 0.0f, 0.0f);
				break;
			
			case 208: // user goes back from hint screen
				setVisible(false);
				break;				
		}
		
	}
	
	/**
	 * buildLayout does not check the flag itself, so only this method keeps the layout from being
	 * built twice.
	 */
	public void ensureInitialized()
	{
		if(!_initialized)
		{
			_initialized = true;
			buildLayout();
		}
	}

	@Override
	public void drawBackground(u batch)
	{
		if(_initialized)
			super.drawBackground(batch);
	}
	
	void resetButtonStates()
	{
		triggerState(202, false); // step check button
		triggerState(204, false); // show letter button
		triggerState(205, false); // show word button
		triggerState(203, false); // show solution button
		triggerState(206, false); // clear solution button
		triggerState(208, false); // back button
		triggerState(209, false); // quit button
		
		// Without these subscriptions onStateChanged would never receive 207 or 208.
		owner.subscribe(this, 207); // step check setting changed
		owner.subscribe(this, 208); // user goes back from hint screen
	}
	
	@Override
	public void render()
	{	
		// Reads renderList without removing anything, so the same entries are handled again on the
		// next call.
		for(int i=0; i < renderList.size; i++)
		{
			HintAction action = renderList.get(i);
			
			int priority = 0;
			
			switch (action)
			{
				case CHECKSTEP:
					priority = 202;
					break;
					
				case SHOWLETTER:
					priority = 204;
					break;
					
				case SHOWWORD:
					priority = 205;
					break;

				case SHOWALL:
					priority = 203;
					break;
					
				case HIDEALL:
					priority = 206;
					break;

				case BACK:
					priority = 208;
					break;

				case QUIT:
					priority = 209;
					break;
					
				// Any action not listed is skipped before reaching onKeyRemoved.
				default:
					continue;
			}
			
			onKeyRemoved(priority);
		}
	}
	
	@Override
	public void onKeyRemoved(int key)
	{		
		// Only the seven button codes reach onKeyValue; other codes, such as 207, pass through
		// with no effect.
		switch (key)
		{
			case 202:
			case 203:
			case 204:
			case 205:
			case 206:
			case 208:
			case 209:
					onKeyValue(key, true);
				break;
		}
		
	}

}
