/*
 * Draws a blurred, offset, rounded-rectangle shadow into a bitmap and shows it as a bitmap
 * drawable. When the bounds change, onBoundsChange sizes a new bitmap from the public shadow
 * fields, has createShadowBitmap paint it, and swaps it in through reflection. The fields must be
 * set before bounds arrive, and shadowRect must be non-null by then.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.lang.reflect.Method;

public final class ShadowDrawable extends BitmapDrawable {

    public float shadowRadius;

    public RectF shadowRect;

    public int shadowDx;

    public int shadowDy;

    public float[] cornerRadii;

    public int shadowColor;

    /**
     * ARGB_4444 keeps the alpha the blur needs at half the memory of ARGB_8888.
     */
    public static Bitmap createShadowBitmap(int bitmapWidth, int bitmapHeight, float shadowRadius, float dx, float dy, int shadowColor, float[] cornerRadii) {
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
            Canvas shadowCanvas = new Canvas(bitmap);
            // The rectangle is inset by the blur radius on every side, and again by the absolute
            // offsets, so the shifted blur stays inside the bitmap. For example, 100x60 with
            // radius 8, dx 2 and dy 4 gives left 10, top 12, right 90, bottom 48.
            RectF shadowRect = new RectF(shadowRadius, shadowRadius, bitmapWidth - shadowRadius, bitmapHeight - shadowRadius);
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
            Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            shadowPaint.setColor(shadowColor);
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
            Path shadowPath = new Path();
            shadowPath.addRoundRect(shadowRect, cornerRadii, Path.Direction.CW);
            shadowCanvas.drawPath(shadowPath, shadowPaint);
            return bitmap;
        } else {
            // A zero or negative size returns a blank 1x1 bitmap, because createBitmap rejects
            // non-positive sizes.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            // The bounds are inset by the radius plus the absolute offset. For example, bounds
            // 0,0,200,100 with radius 10, dx 0 and dy 5 give 10,15,190,85.
            shadowRect.set(bounds.left + shadowRadius + Math.abs(shadowDx), bounds.top + shadowRadius + Math.abs(shadowDy),
                    bounds.right - shadowRadius - Math.abs(shadowDx), bounds.bottom - shadowRadius - Math.abs(shadowDy));
            // The bitmap takes the inset rectangle's size, so 180x70 in that example, and
            // createShadowBitmap insets again inside it.
            Bitmap shadowBitmap = createShadowBitmap((int) shadowRect.width(),
                    (int) shadowRect.height(), shadowRadius, shadowDx, shadowDy, shadowColor, cornerRadii);
            try {
                // setBitmap is a hidden BitmapDrawable method, so it is looked up by name and made
                // accessible before the call.
                Method setBitmap = BitmapDrawable.class.getDeclaredMethod("setBitmap", Bitmap.class);
                setBitmap.setAccessible(true);
                setBitmap.invoke(this, shadowBitmap);
            } catch (ReflectiveOperationException e) {
                // The previous bitmap is kept.
            }
        }
    }
}
