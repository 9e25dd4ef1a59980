/*
 * Renders a long as a row of digit sprites, picking each sprite's attributes from the digits array
 * by decimal digit value, with an optional overlay sprite drawn beneath each digit. Callers set
 * the digit attributes and any overlay, then call buildSprites to fill the sprite arrays, and only
 * then call setValue. setValue runs layoutDigits, which splits the number, sizes the row and gives
 * each sprite an offset from the shared position. setPosition later pushes position and velocity
 * into the shown sprites through layoutItem and keeps those offsets. digitCount decides which
 * sprites update, tint, activate and draw.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.b_2;
import com.lorvolin.api.Attributes;
import com.lorvolin.model.Alignment;

public class DigitDisplay extends BaseActor {
    /**
     * One sprite per digit slot; the array length set by the constructor is the most digits that
     * can be shown, and layoutDigits drops any higher digits beyond it.
     */
    EntitySprite[] numberSprites;
    /**
     * Indexed by digit value, so it must hold an entry for every digit 0 to 9 that can appear;
     * entry 0 is also the starting look of every sprite in buildSprites.
     */
    Attributes[] digits;
    /**
     * Overlay sprites, one per slot; they are built, positioned, updated and drawn only when
     * interactive is true.
     */
    EntitySprite[] flashSprites;
    /**
     * Digit values of the current value with index 0 the least significant; only the first
     * digitCount entries are current.
     */
    int[] numbers;

    boolean _enabled;

    /**
     * Row width: the scaled digit widths plus the spacing between digits, with no trailing
     * spacing, kept as an int.
     */
    int totalLength;
    long value;
    float spacing;
    Attributes progressTexture;
    int anchor;
    boolean zeroPad;
    /**
     * During layout this holds the scaled width of the least significant digit; once layout
     * finishes it holds the scaled height of the sprite at index 0.
     */
    float lastSize;
    /**
     * Number of slots in use; it stays 0 until the first layoutDigits, so the setActive call in
     * the constructor touches no sprites before buildSprites has made them.
     */
    int digitCount;
    /**
     * Set once a non-null overlay is given; no shown code clears it.
     */
    boolean interactive;

    @Override
    public float getDepth() {
        return 0.0f;
    }

    public com.badlogic.gdx.math.Vector2 getPosition(){
        return position;
    }

    @Override
    public BaseActor copy(){
        // Repeats the call order the display needs: attributes and overlay come before
        // buildSprites so interactive is known when sprites are made, then setValue lays the copy
        // out. The digits array and overlay object are the same references as the original's.
        DigitDisplay d = new DigitDisplay(position.d, position.e, numberSprites.length, spacing);
        d.setDigits(this.digits);
        d.setOverlay(this.progressTexture);
        d.setDigitAlignment(this.alignment);
        d.setZeroPadded(this.zeroPad);
        d.scale.d(this.scale.d, this.scale.e);
        d.buildSprites();
        d.setValue(this.value);
        return d;
    }

    @Override
    public float getScaledWidth(){
        // Reads slot 0 only, so buildSprites must have run first.
        return numberSprites[0].getScaledWidth();
    }

    @Override
    public Alignment getAlignment() {
        return alignment;
    }

    public DigitDisplay(float startX, float startY, int digitCount, float spacing){
        numberSprites = new EntitySprite[digitCount];
        flashSprites = new EntitySprite[digitCount];
        numbers = new int[digitCount];
        position = new com.badlogic.gdx.math.ad(startX, startY);
        size = new com.badlogic.gdx.math.ad(0,0);
        originalSize = new com.badlogic.gdx.math.ad();
        velocity = new com.badlogic.gdx.math.ad();
        acceleration = new com.badlogic.gdx.math.ad();
        drag = new com.badlogic.gdx.math.ad();
        this.spacing = spacing;
        this.digitCount = 0;
        this.scale = new com.badlogic.gdx.math.ad(1,1);
        this.alignment = Alignment.Left;
        anchor = 0;
        _enabled = true;
        zeroPad = false;
        interactive = false;
        setActive(true);
    }

    @Override
    public void setAttribute(Attributes digit){

    }

    public float getRotation() {
        return 0;
    }

    @Override
    public boolean contains(com.badlogic.gdx.graphics.l viewArea) {
        return false;
    }

    @Override
    public void setFlip(boolean disabled, boolean dull){

    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // Only the slots in use are advanced; unused slots keep their last state.
        for(int i = 0; i < digitCount; i++) {
            numberSprites[i].update(dt);
            if (interactive) {
                flashSprites[i].update(dt);
            }
        }
    }

    public int getAnchorX(){
        return anchor;
    }

    @Override
    public void setScale(float scale){
        this.scale.d(scale,scale);
    }


    public void setDigits(Attributes[] digits){
        this.digits = digits;
    }

    public void layoutAll(){
        // Reapplies the display's position and velocity to each shown sprite; the offsets that
        // layoutDigits set are left alone.
        for(int i = digitCount -1; i >=0; i--){
            layoutItem(i);
        }
    }

    public void layoutDigits(){
        int width = 0;
        lastSize = 0;
        int index = 0;
        long it = value;
        // A negative value fails the it <= 0 test on the first pass and leaves index 0, so no
        // digits are shown; zero takes the else branch and shows a single 0.
        if(value != 0) {
            // split the value into decimal digits, least significant first
            for (int i = 0; i < numbers.length; i++) {
                if(it <= 0) {
                    break;
                }
                numbers[i] = (int)(it % 10L);
                it = it / 10L;

                // The width is truncated to int after each digit. Example: value 407 with every
                // digit 10 wide, scale 1 and spacing 2 gives numbers 7, 0, 4 and a width of 36.
                width = (int)(width + digits[numbers[i]].getMinimum() * scale.d + spacing);
                lastSize = digits[numbers[0]].getMinimum() * scale.d;
                index = i + 1;
            }
        }
        else{
            numbers[0] = 0;
            width = (int)(width + digits[numbers[0]].getMinimum() * scale.d + spacing);
            index = 1;
            lastSize = width;
        }

        // Zero padding applies only to positive values and fills every remaining slot, so
        // digitCount becomes the array length.
        if(value > 0) {
            if(zeroPad) {
                for (; index < numbers.length; index++) {
                    numbers[index] = 0;
                    width = (int)(width + digits[numbers[index]].getMinimum() * scale.d + spacing);
                }
            }
        }

        totalLength = width;
        // Removes the trailing spacing: 36 - 2 gives 34 in the 407 example.
        totalLength -= spacing;

        int start = -totalLength / 2;
        int anchor = 0;
        digitCount = index;

        // Left and TopLeft put the first digit half a least-significant digit width to the right
        // of position. Other alignments with more than one digit start at -totalLength/2 plus that
        // half, which centres the row: for 407 this is -17 + 5 = -12. A single digit under those
        // alignments keeps anchor 0.
        if(alignment == Alignment.Left || alignment == Alignment.TopLeft) {
            anchor = (int) (lastSize / 2f);
        }
        else if(digitCount != 1){
            anchor = (int) ((float) (start) + (float)lastSize / 2f);
        }

        this.anchor = anchor;

        // Places digits from the most significant (highest index) down to the least, moving right.
        // Each step adds half the current digit's width, half the next digit's width and the
        // spacing, so in the centred 407 example the 4, 0 and 7 get offsets -12, 0 and 12.
        for (int i = digitCount  -1; i >=0  ; i--) {

            numberSprites[i].setAttribute(digits[numbers[i]]);
            layoutItem(i);
            placeItem((float)anchor, 0f, i);

            float lastHalfWidth =((float)digits[numbers[i]].getMinimum()) / 2f;
            lastHalfWidth *= scale.d;

            // Leaves the anchor field at the left edge of the row: -12 - 5 = -17 in the centred
            // example, or 0 under Left alignment.
            if(i == digitCount  -1) {
                this.anchor -= lastHalfWidth;
            }

            if(i > 0) {
                lastHalfWidth += ((float) digits[numbers[i - 1]].getMinimum() / 2f) * scale.d;
            }
            anchor += lastHalfWidth + spacing;
            applyScale(i);
            setItemColor(tint, i);
            updateItem(i);
            // After the last pass, with i = 0, this is the value getLastSize returns.
            lastSize = numberSprites[i].getScaledHeight();
        }
    }

    protected void placeItem(float x, float y, int i){
        numberSprites[i].setOffset(x, y);
        if(interactive) {
            flashSprites[i].setOffset(x,y);
        }
    }

    protected void layoutItem(int i){
        numberSprites[i].setPosition(position.d,position.e);
        numberSprites[i].setVelocity(velocity.d, velocity.e);
        if(interactive) {
            flashSprites[i].setPosition(position.d,position.e);
            flashSprites[i].setVelocity(velocity.d,velocity.e);
        }
    }

    protected void updateItem(int i) {
        this.numberSprites[i].update(0f);
        if(interactive){
            this.flashSprites[i].update(0f);
        }
    }

    public void setDigitAlignment(Alignment alignment){
        this.alignment = alignment;
    }

    public float getLastSize() {
        return lastSize;
    }

    public int getTotalWidth() {
        return totalLength;
    }

    protected void applyScale(int i){
        this.numberSprites[i].setScale(scale.d,scale.d);
        if(interactive){
            this.flashSprites[i].setScale(scale.d,scale.d);
        }
    }

    public int getDigitCount(){
        return digitCount;
    }

    public void setZeroPadded(boolean zeroPad){
        this.zeroPad = zeroPad;
    }

    public void setOverlay(Attributes resourcesList){
        // Must come before buildSprites, because buildSprites only creates overlay sprites when
        // interactive is already true.
        this.progressTexture = resourcesList;
        if(resourcesList != null){
            interactive = true;
        }
    }

    public void onRelease() {

    }
    public void onTick(float rate) {

    }

    public void buildSprites(){
        for (int i = 0; i < numberSprites.length; i++) {
            // Every slot starts with the digit 0 attributes; layoutDigits later swaps in the real
            // digit for each slot in use.
            numberSprites[i] = new EntitySprite(digits[0], new com.badlogic.gdx.math.ad(position));
            numberSprites[i].setVisible(true);
        }
        if(interactive) {
            for (int i = 0; i < flashSprites.length; i++) {
                flashSprites[i] = new EntitySprite(progressTexture, new com.badlogic.gdx.math.ad(position));
                flashSprites[i].setVisible(true);
            }
        }
    }

    @Override
    public float getWidth(){
        return totalLength;
    }

    @Override
    public Attributes getAttribute(){
        return null;
    }

    @Override
    public void setHeight(float size){

    }

    @Override
    public float getHeight(){
        return numberSprites[0].getHeight();
    }

    @Override
    public void setActive(boolean active){
        super.setActive(active);
        // Only the slots in use change; overlay sprites and unused slots keep their previous
        // active state.
        for(int i = 0; i < digitCount; i++){
            numberSprites[i].setActive(active);
        }
    }

    @Override
    public void setPosition(com.badlogic.gdx.math.Vector2 vector){
        setPosition(vector.d, vector.e);
    }

    @Override
    public Attributes getModel(){
        return null;
    }

    public Attributes getBaseAttribute(){
        return null;
    }

    @Override
    public boolean contains(float x, float y){
        return false;
    }

    @Override
    public void setRotation(float newAngle) {

    }

    @Override
    public boolean hitTest(float screenX, float screenY, int pointer){
        return false;
    }

    /**
     * Needs setDigits and buildSprites to have run, since layoutDigits reads both arrays.
     */
    public void setValue(long value){
        this.value = value;
        layoutDigits();
    }

    @Override
    public void setTint(b_2 color){
        super.setTint(color);
        // Only the number sprites are tinted; overlays keep their own colour.
        for(int i = 0; i < digitCount; i++){
            setItemColor(color, i);
        }
    }

    protected void setItemColor(b_2 color, int i){
        this.numberSprites[i].setTint(color);
    }

    @Override
    public void setVelocity(com.badlogic.gdx.math.Vector2 vector){
        setVelocity(vector.d,vector.e);
    }

    @Override
    public void setPosition(float x, float y){
        position.d(x,y);
        layoutAll();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.u spriteBatch){
        for (int i = 0; i < digitCount; i++) {
            // The overlay is drawn first so that the digit appears on top of it.
            if(interactive) {
                this.flashSprites[i].draw(spriteBatch, size);
            }
            this.numberSprites[i].draw(spriteBatch, size);
        }
    }

    @Override
    public void setVelocity(float xy, float yy){
        // The velocity is only stored here and reaches the sprites at the next layoutItem, through
        // setPosition or setValue.
        velocity.d(xy, yy);
    }

}
