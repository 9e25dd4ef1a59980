/*
 * Base for drawable menu parts that keeps a name, style, font and texture for subclasses, which
 * supply draw and drawOverlay. Both setBounds overloads only recolour the texture, the first
 * building a Color from its four arguments, so setTexture must run before either of them.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.u;
import com.lorvolin.actor3.FontAssetManager;
import com.lorvolin.api.Attributes;

public abstract class Widget {


        protected String name;
        protected com.badlogic.gdx.graphics.g2d.c font;
        /**
         * Shared by all widgets and raised in each constructor, so it reads 2 once the first
         * widget exists; MenuItem.setFont passes its current value to the new button.
         */
        protected static int instanceCount=1;
        protected FontAssetManager style;
        protected Attributes texture;
      public   Widget(){
          ++instanceCount;

        }

        public Widget setFont(com.badlogic.gdx.graphics.g2d.c f){
            font=f;
            return this;
        }
        public Widget setStyle(FontAssetManager f){
            style=f; return this;
        }
     public abstract void draw(u g);
    public abstract  void drawOverlay(u g);
    public Widget setBounds(float x,float y,float width,float height){
        texture.setColor(new Color(x,y,width,height));
        return this;
    }
        public Widget setBounds(Color c){
            texture.setColor(c);
            return this;
        }
    public  Widget setTexture(Attributes r){
            texture=r; return this;
        }
    public Widget setName(String name){
        this.name=name;
        return this;
    }

    }
