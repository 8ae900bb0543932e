/*
 * Reads text appearance attributes from a style resource and applies size, colors, shadow, faked
 * style bits, letter spacing and font variations to a TextPaint. applyTextAppearance first tries
 * resolveFontSync. If that fails, ensureTypeface puts a fallback family typeface on the paint at
 * once, and loadFont asks for the font resource; PaintFontCallback then reapplies the result to
 * the same paint and FontLoadCallback records it. fontResolved is the shared flag: once it is
 * true, later calls reuse typeface and never load again, even after a failed load. fontSearched
 * limits the font XML lookup to one attempt per instance.
 */
package text.appearance;

import app.attrs.AttrIds;

import download.CompatUtils;

import fontcompat.ClickHandler;
import fontcompat.FontResourceLoader;

import fontres.FontFamilyAttrs;

import fontstyle.LazyFactory;
import fontstyle.ResultUtils;
import fontstyle.ViewBinder;

import model.ModelCallback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

public final class TextAppearance {
    public float textSize;
    public ColorStateList textColor;
    public final int textStyle;
    public final int fontFamilyType;
    public final int fontId;
    public final String fontFamilyName;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    public boolean fontResolved = false;
    public String fontVariationSettings;
    public boolean fontSearched = false;

    /**
     * Indices in the first array are positions in ModelCallback.textAppearanceAttrs, and in the
     * second array positions in AttrIds.textAppearanceAttrs. Each TypedArray is recycled before
     * the next is obtained.
     */
    public TextAppearance(Context context,
                          int textAppearanceId) {
        TypedArray typedArray = context.obtainStyledAttributes(textAppearanceId, ModelCallback.textAppearanceAttrs);
        this.textSize = typedArray.getDimension(0, 0);
        this.textColor =
                LazyFactory.getColorStateList(
                        context, typedArray, 3);
        LazyFactory.getColorStateList(
                context, typedArray, 4);
        LazyFactory.getColorStateList(
                context, typedArray, 5);
        this.textStyle = typedArray.getInt(2, Typeface.NORMAL);
        this.fontFamilyType = typedArray.getInt(1, 1);
        // Index 12 is preferred over 10 when present, and the same choice feeds fontFamilyName, so
        // both come from one attribute. A missing resource gives fontId 0, which loadFont treats
        // as nothing to load.
        this.fontId =
                typedArray.getResourceId(
                        (typedArray.hasValue(12)
                                ? 12
                                : 10),
                        0);
        this.fontFamilyName = typedArray.getString((typedArray.hasValue(12)
                ? 12
                : 10));
        typedArray.getBoolean(14, false);
        this.shadowColor =
                LazyFactory.getColorStateList(
                        context, typedArray, 6);
        this.shadowDx = typedArray.getFloat(7, 0);
        this.shadowDy = typedArray.getFloat(8, 0);
        this.shadowRadius = typedArray.getFloat(9, 0);
        typedArray.recycle();

        typedArray =
                context.obtainStyledAttributes(
                        textAppearanceId, AttrIds.textAppearanceAttrs);
        // Recording whether the attribute exists lets applyFontToPaint leave the paint's letter
        // spacing alone when the style does not set it.
        this.hasLetterSpacing = typedArray.hasValue(0);
        this.letterSpacing =
                typedArray.getFloat(0, 0);
        // Read only on API 26 and above; below that it stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            fontVariationSettings =
                    typedArray.getString(
                            (typedArray.hasValue(3)
                                    ? 3
                                    : 1));
        }
        typedArray.recycle();
    }

    /**
     * Fills typeface only when it is null. It tries the family name with textStyle first, then a
     * family constant picked by fontFamilyType. Example: fontFamilyName null, fontFamilyType 3 and
     * textStyle BOLD give bold MONOSPACE. Any type outside 1..3 gives DEFAULT, and an absent
     * attribute defaults to 1.
     */
    public final void ensureTypeface() {
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, textStyle);
        }
        if (typeface == null) {
            // 1 = sans, 2 = serif, 3 = monospace
            switch (fontFamilyType) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Delivers a typeface to callback either at once or after an asynchronous load. When fontId is
     * 0 or the font is already resolved, the callback runs synchronously with the current
     * typeface. A restricted context fails with reason -4 through failAsync. NotFoundException
     * gives reason 1 and any other exception gives -3; both mark the font resolved, so it is not
     * retried.
     */
    public final void loadFont(Context context, final ResultUtils callback) {
        if (!resolveFontSync(context)) {
            ensureTypeface();
        }
        if (fontId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            // The typeface is already in hand, so it is reported as coming from memory.
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            ClickHandler fontCallback = new FontLoadCallback(this, callback);
            if (context.isRestricted()) {
                fontCallback.failAsync(-4);
                return;
            }
            FontResourceLoader
                    .load(
                            context, fontId, new TypedValue(), 0, fontCallback, false, false);
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns true when a usable typeface is available without waiting. It tries a direct load
     * with no callback, then, at most once, a lookup of the family name in the font resource XML.
     * A restricted context skips the direct load.
     */
    public final boolean resolveFontSync(Context context) {
        if (fontResolved) {
            return true;
        }
        if (fontId != 0) {
            Typeface typeface;
            if (context.isRestricted()) {
                typeface = null;
            } else {
                typeface =
                        FontResourceLoader.load(context,
                                fontId, new TypedValue(), 0,
                                null, false, true);
            }
            if (typeface != null) {
                this.typeface = typeface;
                this.fontResolved = true;
                return true;
            }
            // fontSearched is set before the lookup, so the XML is parsed at most once per
            // instance even when nothing is found.
            if (!fontSearched) {
                fontSearched = true;
                typeface = null;
                Resources resources = context.getResources();
                String fontFamilySubTag = null;
                // Read the family name from the first <font-family> tag of the font resource
                if (fontId != 0 && resources.getResourceTypeName(fontId).equals("font")) {
                    try {
                        XmlResourceParser parser = resources.getXml(fontId);
                        // Advances the parser until the first font-family start tag or the end of
                        // the document. Any exception is swallowed and leaves fontFamilySubTag
                        // null.
                        while (true) {
                            if (parser.getEventType() == XmlResourceParser.END_DOCUMENT) {
                                break;
                            } else if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("font-family")) {
                                AttributeSet attrs = Xml.asAttributeSet(parser);
                                TypedArray a = resources.obtainAttributes(attrs, FontFamilyAttrs.fontFamily);
                                fontFamilySubTag = a.getString(6);
                                a.recycle();
                                break;
                            } else {
                                parser.next();
                            }
                        }
                    } catch (Throwable e) {
                        // Do nothing
                    }
                }
                if (fontFamilySubTag != null) {
                    Typeface candidate = Typeface.create(fontFamilySubTag, Typeface.NORMAL);
                    // A result identical to Typeface.DEFAULT is discarded, so a name that resolves
                    // only to the default typeface does not count as found.
                    if (candidate != Typeface.DEFAULT) {
                        typeface =
                                Typeface.create(candidate, textStyle);
                    }
                }
                if (typeface != null) {
                    this.typeface = typeface;
                    this.fontResolved = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After the font, sets the text color for the paint's current drawable state, falling back to
     * the list's default color, or black when no color list exists. Without a shadow color, the
     * shadow layer gets a transparent color, so no shadow shows.
     */
    public final void updateDrawState(Context context, TextPaint drawState, ResultUtils callback) {
        applyTextAppearance(context, drawState, callback);
        if (textColor != null) {
            int color = textColor.getColorForState(drawState.drawableState, textColor.getDefaultColor());
            drawState.setColor(color);
        } else {
            drawState.setColor(Color.BLACK);
        }
        int color;
        if (shadowColor != null) {
            color = shadowColor.getColorForState(drawState.drawableState, shadowColor.getDefaultColor());
        } else {
            color = Color.TRANSPARENT;
        }
        drawState.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);
    }

    public final void applyTextAppearance(Context context, TextPaint textPaint, ResultUtils callback) {
        // The else branch runs only when a typeface is already resolved. Otherwise the fallback is
        // put on the paint at once, so text can draw while loading, and PaintFontCallback replaces
        // it when the load reports back. That may happen synchronously inside loadFont.
        if (!resolveFontSync(context) || !fontResolved || typeface == null) {
            ensureTypeface();
            applyFontToPaint(context, textPaint, typeface);
            loadFont(context, new PaintFontCallback(this, context, textPaint, callback));
        } else {
            applyFontToPaint(context, textPaint, typeface);
        }
    }

    /**
     * Uses the configuration-adjusted typeface when ViewBinder returns one, then sets size, faked
     * style, variations and letter spacing on the paint.
     */
    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface adjustedTypeface = ViewBinder.resolveTypefaceForConfig(context.getResources().getConfiguration(), typeface);
        if (adjustedTypeface != null) {
            typeface = adjustedTypeface;
        }
        textPaint.setTypeface(typeface);
        // Style bits requested but not provided by the typeface are faked
        int fake = ~typeface.getStyle() & this.textStyle;
        boolean needsFakeBold = (fake & Typeface.BOLD) != 0;
        textPaint.setFakeBoldText(needsFakeBold);
        float skewX = (fake & Typeface.ITALIC) != 0 ? -0.25f : 0.0f;
        textPaint.setTextSkewX(skewX);
        textPaint.setTextSize(textSize);
        if (Build.VERSION.SDK_INT >= 26) {
            CompatUtils.setFontVariation(textPaint, fontVariationSettings);
        }
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
