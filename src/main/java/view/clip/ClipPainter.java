/*
 * Holds the paint, paths and Porter-Duff modes used to clip drawing to a shape over an anchor
 * view, plus the flags that decide whether to draw. DST_OUT erases the destination where the
 * source is drawn, and DST_IN keeps the destination only there.
 */
package view.clip;

import app.pay.h5.DispatchWrapper;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;

public final class ClipPainter {
    public final PorterDuffXfermode clearXfermode;
    public final PorterDuffXfermode keepXfermode;
    public final Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath;
    public final Path outlinePath;
    public final DispatchWrapper tempBuffer;
    public View anchorView;
    public boolean attached;
    public boolean enabled = true;

    public ClipPainter() {
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        keepXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        clipPath = new Path();
        outlinePath = new Path();
        tempBuffer = new DispatchWrapper(3);
        clipPaint.setAntiAlias(true);
        // Under DST_OUT or DST_IN only the source alpha affects the result, so when this paint is
        // used with those modes, only this color's full alpha matters.
        clipPaint.setColor(0xFF0000FF);
        clipPaint.setStyle(Paint.Style.FILL);
        clipPaint.setStrokeWidth(1);
    }

    /**
     * True only when the anchor is a ViewGroup and attached is set; the instanceof test also fails
     * for null, and enabled is not checked here.
     */
    public final boolean shouldDraw() {
        return anchorView != null && anchorView instanceof ViewGroup && attached;
    }
}
