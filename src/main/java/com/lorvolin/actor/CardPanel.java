/*
 * Builds a nine-piece backdrop as three TexturedStrips from the top, center and bottom rows of the
 * backdrop array, taken by Alignment index. All three strips share one width and one start point,
 * and setPosition and draw pass straight through to them in field order.
 */
package com.lorvolin.actor;

import com.badlogic.gdx.graphics.g2d.u;
import com.badlogic.gdx.math.ad;
import com.lorvolin.api.Attributes;
import com.lorvolin.core.GeometryUtil;

public class CardPanel {
   TexturedStrip left;
   TexturedStrip center;
   TexturedStrip right;

   public CardPanel(Attributes[] backdrop, float x, float y, int width, int height) {
      // Subtracts both top edge pieces' getMinimum from the requested width, so width 100 with
      // edges of 10 each gives innerWidth 80. The same two edges are added back after fitting, so
      // every row uses the top row's edge widths.
      int innerWidth = width
         - (int)(
            backdrop[Alignment.TOPLEFT.GetValue()].getMinimum()
               + backdrop[Alignment.TOPRIGHT.GetValue()].getMinimum()
         );
      // fit the inner width to the center tile size, then add the two edges back
      int stripWidth = GeometryUtil.ceilToMultiple(innerWidth, (int)backdrop[Alignment.TOPCENTER.GetValue()].getMinimum())
         + (int)(
            backdrop[Alignment.TOPLEFT.GetValue()].getMinimum()
               + backdrop[Alignment.TOPRIGHT.GetValue()].getMinimum()
         );
      // Each strip's height is its own center piece's getMaximum, cast to int. The backdrop array
      // must hold entries at all nine Alignment indices used here.
      this.left = new TexturedStrip(
         backdrop[Alignment.TOPCENTER.GetValue()],
         backdrop[Alignment.TOPLEFT.GetValue()],
         backdrop[Alignment.TOPRIGHT.GetValue()],
         new ad(x, y),
         0,
         stripWidth,
         (int)backdrop[Alignment.TOPCENTER.GetValue()].getMaximum(),
         null
      );
      this.center = new TexturedStrip(
         backdrop[Alignment.CENTERCENTER.GetValue()],
         backdrop[Alignment.CENTERLEFT.GetValue()],
         backdrop[Alignment.CENTERRIGHT.GetValue()],
         new ad(x, y),
         0,
         stripWidth,
         (int)backdrop[Alignment.CENTERCENTER.GetValue()].getMaximum(),
         null
      );
      this.right = new TexturedStrip(
         backdrop[Alignment.BOTTOMCENTER.GetValue()],
         backdrop[Alignment.BOTTOMLEFT.GetValue()],
         backdrop[Alignment.BOTTOMRIGHT.GetValue()],
         new ad(x, y),
         0,
         stripWidth,
         (int)backdrop[Alignment.BOTTOMCENTER.GetValue()].getMaximum(),
         null
      );
   }

   public void setPosition(float x, float y) {
      this.left.setPosition(x, y);
      this.center.setPosition(x, y);
      this.right.setPosition(x, y);
   }

   public void draw(u batch) {
      this.left.draw(batch);
      this.center.draw(batch);
      this.right.draw(batch);
   }
}
