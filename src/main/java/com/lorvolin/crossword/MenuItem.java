/*
 * Builds one menu row from a delegate button widget plus optional decorations: a line sprite, an
 * icon, a badge, a segmented bar and a row of small sprites. setFont creates the button. Nearly
 * every setter, both layout helpers and draw go through that button, so setFont has to run first.
 * It must also run after setTexture, setStyle and setName, because it passes their values in. The
 * setters return this for chaining, and draw and drawOverlay do nothing while visible is false.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.Vector2;
import com.lorvolin.actor.EntitySprite;
import com.lorvolin.actor3.FontType;
import com.lorvolin.api.Attributes;
import com.lorvolin.atlas.MenuAtlas;
import com.lorvolin.constants.GameConfig;
import com.lorvolin.core.TouchState;
import com.lorvolin.model.Alignment;
import com.lorvolin.model.ColliderShape;

public class MenuItem extends Widget {
    EntitySprite sprite;
    EntitySprite icon;
    com.lorvolin.actor3.Widget button;
    EntitySprite badge;
    SegmentedBar glow;
    /**
     * Row of small sprites built by layoutRow; it stays null until then, and draw skips it while
     * null.
     */
    EntitySprite[] sprites;
    int index;
    String text;
    int order;
    int minWidth,minHeight;
    boolean visible= true;
    public MenuItem setScale(float scale){
        button.setSecondaryScale(scale);
        return this;
    }
    public MenuItem setPosition(float x,float y)
    {
            sprite.setBounds(x,y);
        return this;

    }
    public MenuItem setColor(float red,float green,float blue){
        button.setCoords(red,green,blue);
        return this;

    }
    public MenuItem setIndex(int index){
        this.index=index;
        return this;

    }
    public MenuItem setSprite(Attributes region){
        sprite=new EntitySprite(region,new Vector2());
        return this;
    }
    public MenuItem setStyle(Alignment alignment){
        button.setAnchor(alignment); return this;

    }
    public MenuItem setFont(FontType f){
        // Each call builds a fresh button from the current instanceCount, texture, style and name,
        // so any settings made on an earlier button are lost.
        button =new com.lorvolin.actor3.Widget(instanceCount,texture,style,name,f);
        button.setEnabled(true);
        button.setSlot2(TouchState.TOUCH_END.GetValue());
        button.setHitMode(ColliderShape.BOUNDINGRECT);
        return this;

    }
    public MenuItem setText(String text){
        this.text=text;
        return this;

    }
    /**
     * Places one sprite per region in a horizontal row at the button's y plus vertical. The row
     * starts inside the left margin or, for Alignment.Right, at the right edge minus margin1, and
     * runs inward. spacing is only a cap: it is lowered to the even gap that the free width
     * allows. Example: width 400, margins 100 and 10, two regions of minimum 40 and scale 0.5 give
     * scale 0.75 and a total of 60. The gap is (400-100-10-60)/3 = 76, which replaces a spacing of
     * 80, and a right-aligned row starts at 314, centring its first sprite at 299.
     */
    public MenuItem layoutRow(Attributes[] regions,float vertical,float width,float margin,float margin1,int spacing,Alignment alignment,float scale){
        sprites=new EntitySprite[regions.length];
        int scaledWidth=0;
        // fewer icons are drawn larger
        if (regions.length==3)
        {
            scale*=1.25f;
        }
        if (regions.length==2)
        {
            scale*=1.5f;
        }
        if (regions.length==1)
        {
            scale*=2;
        }
        for (int i=0;i<regions.length;++i)
            scaledWidth+=(int)(regions[i].getMinimum()*scale);

        // The cast truncates the free width before the integer division, so gap is a whole number;
        // if the margins and sprites are wider than width, gap and then spacing turn negative.
        int gap=(int)(width-margin-margin1-scaledWidth)/(regions.length+1);
        if(gap<=spacing)
            spacing=gap;

        float pad=spacing;

        float offsetX=margin+pad;
        int dir=1;
        if (alignment== Alignment.Right)
        {
            offsetX=width-(margin1+pad);
        }

        // Runs after the widths are summed, so the total and the gap do not depend on the order
        // this call leaves in the array.
        GameConfig.shuffle(regions);

        // right-aligned rows are laid out from right to left
        if (alignment== Alignment.Right)
            dir=-1;
        int i=0;
        while (i<=regions.length-1)
        {
            if (i>0)
                offsetX+=dir*(sprites[i-1].getWidth()*scale)/2.0f;
            float centerX=offsetX+dir*(regions[i].getMinimum()*scale)/2.0f;
            // The y position is read from the button, so setFont must already have run.
            sprites[i]=new EntitySprite(regions[i],new Vector2(centerX, button.getPosition().e +vertical));
            sprites[i].setScale(scale);
            offsetX=centerX+dir*spacing;

            ++i;

        }
        return this;

    }
    public Widget setClip(Color c){
        if (null!=button&&null!=button.getMainSprite()) {button.getMainSprite().setTint(c);  } return this;
    }    public  void initialize(){
        button.setTexture(texture);
    }
    /**
     * Draws the button first, then each decoration that exists, in a fixed order.
     */
    @Override
    public void draw(u g){
        if (visible==false)return;
        button.draw(g);
        if (null!=sprite)sprite.draw(g);
        if (null!=icon)icon.draw(g);
        if (null!=badge)badge.draw(g);
        if (null!=glow)glow.draw(g);
        if (null!=sprites){
            for (int i=0;i<sprites.length;++i)
                sprites[i].draw(g);

        }
    }
    public  void setVisible(boolean visible)
    {
        this.visible=visible;
    }

    /**
     * Does not check visible; MenuPanel.findItemAt tests isVisible before it calls this.
     */
    public boolean hitTest(float x,float y,int touchId){
        return button.hitTest(x,y,touchId);


    }
    public int getIndex(){
        return  index;
    }
    /**
     * Does nothing until addGlow has created the bar.
     */
    public MenuItem setProgress(float progress){

        if (null!=glow)
        {
            glow.applyFillLevel(progress);
        }
        return this;
    }
    public MenuItem setSize(float x,float y){
        sprite.setSize2(x, y);
        return this;
    }
    public MenuItem addBadge(float x,float y,float scaleBy){
        // Anchored at a copy of the button's current position, so the badge does not follow later
        // moves of the button.
        badge=new EntitySprite(MenuAtlas.crossIcon,new Vector2(button.getPosition().d, button.getPosition().e));
        badge.setOffset(x,y);
        badge.setScale(scaleBy);
        return this;
    }
    public void setOrder(int order){
        this.order=order;
    }
    public MenuItem setLabel(String label){
        button.setText(label);
        return this;
    }
    public MenuItem setIcon(Attributes icon){
        this.icon = new EntitySprite(icon,new Vector2());
        return this;
    }
    @Override
    public void drawOverlay(u g){
        if (visible==false) return;
        button.drawOverlay(g);

    }
    /**
     * Reports the button's label width, not the size of the line sprite.
     */
    public float getWidth(){
        return button.getLabelWidth();
    }
    public MenuItem setHint(String text2){
        button.setSecondaryText(text2);
        return this;
    }
    public MenuItem setIconPosition(float x,float y){
        icon.setBounds(x, y); return this;
    }
    public String getText(){
        return  text;
    }
    public MenuItem setIconSize(float x,float y){
        icon.setSize2(x, y);
        return this;
    }
    public float getAngle(){
        return  button.getRange();
    }
    public MenuItem setButtonSize(float width,float height){
        button.setSize(width,height);
       return this;
    }
    public MenuItem setOffset(float x,float y){
        button.setBounds(x, y);
        return this;
    }
    public String getLabel(){
        return button.getText();
    }
    public MenuItem setOrigin(float x,float y){
        button.setLabelOffset(x, y);
        return this;
    }
    public Vector2 getPosition(){
        return button.getPosition();
    }
    public MenuItem addGlow(float x,float y){
     glow=new SegmentedBar();
        // Like the badge, the bar is placed from the button's position values at the time of the
        // call.
        glow.setBounds(button.getPosition().d, button.getPosition().e, x, y);

        return this;
    }
    public int getOrder(){
        return  order;
    }
    public MenuItem setGlowSize(float x,float y){
        glow.resize(x, y);
        return this;
    }
    public boolean isVisible(){
        return visible;
    }
    public MenuItem setPadding(float x,float y){
        button.setSecondaryOffset(x, y);
        return this;
    }
}
