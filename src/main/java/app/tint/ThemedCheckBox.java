package app.tint;

import Q.b_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.device.info.BaseCheckBox;

import app.pay.AppUtils;

public final class ThemedCheckBox extends BaseCheckBox {
   /**
    * Each row matches the color at the same index, and a negative id means that state must be off.
    * The first matching row wins, so row order and color order must stay paired.
    */
   public static final int[][] STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   public ColorStateList materialTintList;
   public boolean useMaterialThemeColors;

   public ThemedCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Built once and cached, so the three colors are resolved on the first call only.
    */
   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialTintList == null) {
         int[] colors = new int[4];
         int activeColor = AppUtils.resolveViewColor(this, 2130903317);
         int inactiveColor = AppUtils.resolveViewColor(this, 2130903337);
         int baseColor = AppUtils.resolveViewColor(this, 2130903359);
         // Alpha by index: 1.0 for row 0, 0.54 for row 1, and 0.38 for rows 2 and 3.
         colors[0] = AppUtils.applyAlpha(1.0F, baseColor, activeColor);
         colors[1] = AppUtils.applyAlpha(0.54F, baseColor, inactiveColor);
         colors[2] = AppUtils.applyAlpha(0.38F, baseColor, inactiveColor);
         colors[3] = AppUtils.applyAlpha(0.38F, baseColor, inactiveColor);
         this.materialTintList = new ColorStateList(STATES, colors);
      }

      return this.materialTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Re-applies the tint when the flag is set but b_2.a returns null.
      if (this.useMaterialThemeColors && b_2.a(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         b_2.c(this, this.getMaterialThemeColorsTintList());
      } else {
         b_2.c(this, (ColorStateList)null);
      }

   }
}
