/*
 * Checkbox that can tint its button from the current Material theme. setUseMaterialThemeColors
 * installs or clears a four-state ColorStateList, which is built once from three theme colors and
 * cached in materialTintList. onAttachedToWindow reapplies that list when the flag is on.
 */
package app.tint;

import androidx.core.widget.CompoundButtonCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;

public final class ThemedCheckBox extends AppCompatCheckBox {
   /**
    * Rows are state sets matched in order against the colors array built below, so row i takes
    * colors[i]; a negative entry means the state must be absent.
    */
   public static final int[][] STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   public ColorStateList materialTintList;
   public boolean useMaterialThemeColors;

   public ThemedCheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // Built only on the first call; later theme changes reuse the cached list.
      if (this.materialTintList == null) {
         int[] colors = new int[4];
         int activeColor = MaterialColors.getColor(this, 2130903317);
         int inactiveColor = MaterialColors.getColor(this, 2130903337);
         int baseColor = MaterialColors.getColor(this, 2130903359);
         // layer blends the second color over the base at the given opacity: the first state uses
         // the active color fully, the second the inactive color at 0.54, and the last two the
         // inactive color at 0.38.
         colors[0] = MaterialColors.layer(baseColor, activeColor, 1.0F);
         colors[1] = MaterialColors.layer(baseColor, inactiveColor, 0.54F);
         colors[2] = MaterialColors.layer(baseColor, inactiveColor, 0.38F);
         colors[3] = MaterialColors.layer(baseColor, inactiveColor, 0.38F);
         this.materialTintList = new ColorStateList(STATES, colors);
      }

      return this.materialTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Re-applies the tint when the flag is set but getButtonTintList returns null.
      if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         CompoundButtonCompat.setButtonTintList(this, (ColorStateList)null);
      }

   }
}
