/*
 * Static helpers for payment reporting, logging, APK channel lookup, theme colors, color lightness
 * and int ranges, plus abstract hooks for subclasses. The payment and logging helpers share the
 * static paymentInfo. While it is null they do nothing, and reportPaymentResult clears it after
 * starting its report, so each assignment serves one report. Only reportPaymentResult is
 * synchronized; the color and range helpers keep no state apart from a per-thread buffer in
 * isLightColor.
 */
package app.pay;

import app.dispatch.RunnableTask;

import app.channel.ApkChannelReader;
import app.channel.ChannelInfo;
import app.theme.ThemeAttrResolver;
import app.widget.MineClickListener;
import app.widget.MineLambdaFactory;
import app.widget.TextChangeHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;

public abstract class AppUtils {
    /**
     * Read by the static payment and logging methods below; null turns reporting and logging off.
     */
    public static ClickHandler paymentInfo;

    public abstract boolean canDragItem(MineLambdaFactory mineLambdaFactory, TextChangeHandler textChangeHandler);

    public abstract boolean canSwapItems(MineLambdaFactory mineLambdaFactory, Object obj, Object obj2);

    public abstract boolean compareAndSwapListeners(MineLambdaFactory mineLambdaFactory, MineClickListener expected, MineClickListener update);

    public abstract ViewPropertyAnimator animateAlpha(View view, int i);

    public static synchronized void reportPaymentResult(Context context, String paymentResult) {
        String str;
        ClickHandler clickHandler = paymentInfo;
        if (clickHandler == null) {
            return;
        }
        // With no token the report body is an empty string, but a thread is still started with it.
        if (TextUtils.isEmpty(clickHandler.token)) {
            str = "";
        } else {
            String outTradeNo = null;
            String tradeNo = null;
            // paymentResult is read as &-separated key=value pairs. A pair that does not split
            // into exactly two parts, such as a value holding '=', is ignored, and quote marks are
            // stripped from values.
            for (String str5 : paymentResult.split("&")) {
                String[] strArr2 = str5.split("=");
                if (strArr2.length == 2) {
                    if (strArr2[0].equalsIgnoreCase("partner")) {
                        // the partner value is read but not reported
                        strArr2[1].replace("\"", "");
                    } else if (strArr2[0].equalsIgnoreCase("out_trade_no")) {
                        outTradeNo = strArr2[1].replace("\"", "");
                    } else if (strArr2[0].equalsIgnoreCase("trade_no")) {
                        tradeNo = strArr2[1].replace("\"", "");
                    }
                }
            }
            String formattedTradeNo = ClickHandler.formatField(tradeNo);
            String formattedOutTradeNo = ClickHandler.formatField(outTradeNo);
            // One bracketed string of parenthesized groups, the second holding the trade numbers
            // and - placeholders; a trade number that never appeared reaches formatField as null.
            str = "[(" + clickHandler.appName + "),(" + (formattedTradeNo + "," + formattedOutTradeNo + ",-," + ClickHandler.formatField(formattedOutTradeNo) + ",-,-,-") + "),(" + clickHandler.appVersion + "),(" + clickHandler.osVersion + "),(" + clickHandler.deviceModel + "),(" + clickHandler.deviceId + "),(" + clickHandler.userId + "),(" + clickHandler.sessionId + "),(" + clickHandler.token + "),(" + clickHandler.extra + ")]";
        }
        // The report runs on a new thread, so the caller is not blocked.
        new Thread(new RunnableTask(context, 14, str)).start();
        // Clearing it makes later calls no-ops until paymentInfo is set again.
        paymentInfo = null;
    }

    public static void logInfo(String tag, String message, String extra) {
        // Forwards only while payment info is set; otherwise the message is dropped.
        ClickHandler clickHandler = paymentInfo;
        if (clickHandler == null) {
            return;
        }
        clickHandler.logInfo(tag, message, extra);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        ClickHandler clickHandler = paymentInfo;
        if (clickHandler == null) {
            return;
        }
        clickHandler.logError(tag, message, throwable);
    }

    /**
     * Clamps into 0..maximumValue, e.g. (15, 10) gives 10 and (-3, 10) gives 0; a negative maximum
     * throws.
     */
    public static int clamp(int value, int maximumValue) {
        if (maximumValue >= 0) {
            return value < 0 ? 0 : value > maximumValue ? maximumValue : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum 0.");
	}

	public static ChannelInfo readChannelInfo(ContextWrapper context) {
        String str;
        String str2 = null;
        // sourceDir is the installed APK's path; any failure reading it is treated like an empty
        // path.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                str2 = applicationInfo.sourceDir;
            }
            str = str2;
        } catch (Throwable th) {
            str = null;
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        HashMap readChannelMap = ApkChannelReader.readChannelMap(new File(str));
        if (readChannelMap == null) {
            return null;
        }
        String channel = (String) readChannelMap.get("channel");
        // The channel entry is taken out so the map passed on holds only the other entries; this
        // changes the map returned by readChannelMap itself.
        readChannelMap.remove("channel");
        return new ChannelInfo(channel, readChannelMap);
    }

    public static int resolveThemeColor(Context context, int attr, int emptyColor) {
        TypedValue attrByName = ThemeAttrResolver.resolveAttr(context, attr);
        // An attribute that cannot be resolved yields emptyColor.
        if (attrByName == null) {
            return emptyColor;
        }
        // A nonzero resourceId means the attribute points at a color resource to load; otherwise
        // data holds the color value itself.
        return attrByName.resourceId != 0 ? ContextCompat.getColor(context, attrByName.resourceId) : attrByName.data;
    }

    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        // Resolved with the view's canonical class name; unlike resolveThemeColor there is no
        // fallback color.
        TypedValue attrByName = ThemeAttrResolver.resolveAttrByName(view.getContext(), attr, view.getClass().getCanonicalName());
        return attrByName.resourceId != 0 ? ContextCompat.getColor(context, attrByName.resourceId) : attrByName.data;
    }

    public static boolean isLightColor(int color) {
        // 0 (fully transparent black) counts as not light before any math is done.
        if (color == 0) {
            return false;
        }
        double red = Color.red(color);
        double green = Color.green(color);
        double blue = Color.blue(color);
        // shared per-thread buffer for the XYZ components
        ThreadLocal threadLocal = D.a_2.a;
        double[] dArr = (double[]) threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        // A freshly made buffer has length 3, so this only fires if the thread-local already held
        // an array of another length.
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = red / 255.0d;
        // Each channel is linearized by the sRGB transfer curve: values below 0.04045 are divided
        // by 12.92, and others are offset, scaled and raised to 2.4.
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d2 = green / 255.0d;
        double pow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double d3 = blue / 255.0d;
        double pow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = ((0.1805d * pow3) + ((0.3576d * pow2) + (0.4124d * pow))) * 100.0d;
        // Y is relative luminance on a 0..100 scale: white gives 100 and returns true, while mid
        // gray 128 gives about 21.6 and returns false. Alpha plays no part.
        double d4 = ((pow * 0.2126d) + (pow2 * 0.7152d) + (0.0722d * pow3)) * 100.0d;
        dArr[1] = d4;
        dArr[2] = ((pow3 * 0.9505d) + ((pow2 * 0.1192d) + (pow * 0.0193d))) * 100.0d;
        return d4 / 100.0d > 0.5d;
    }

    public static int applyAlpha(float alpha, int foregroundColor, int backgroundColor) {
        // Only the background's alpha is scaled, e.g. alpha 0.5 on an opaque background gives
        // round(127.5) = 128, before both colors are passed on.
        return D.a_2.b(D.a_2.d(backgroundColor, Math.round(Color.alpha(backgroundColor) * alpha)), foregroundColor);
    }

    public static IntProgression withStep(IntRange intRange, int i) {
        Intrinsics.checkNotNullParameter(intRange, "<this>");
        // A step of zero or below throws.
        if (!((i > 0 ? 1 : 0) != 0)) {
            throw new IllegalArgumentException("Step must be positive, was: " + i + ".");
        }
        // The new step keeps the range's direction, e.g. a descending range with step 3 becomes a
        // progression with step -3.
        return new IntProgression(intRange.getFirst(), intRange.getLast(), intRange.getStep() > 0 ? i : -i);
    }

    public static IntRange rangeUntil(int i, int i2) {
        // The end is exclusive, e.g. (0, 5) gives 0..4; Integer.MIN_VALUE returns the empty range
        // because subtracting 1 would overflow.
        return i2 <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(i, i2 - 1);
    }

    public abstract void onSwapped(MineClickListener listener, MineClickListener target);

    public abstract void onFinished(MineClickListener from, Thread to);

    public abstract int getLayoutId();

    public abstract int getMarginOffset(View tgView, ViewGroup.MarginLayoutParams mgParams);
}
