/*
 * Builds a title bar with a left icon, right content and a centered title, configured from four
 * styleable attributes at construction. It can also pad itself below the status bar. The
 * constructor must set the binding and save the initial paddings before it calls the setters,
 * because setApplyStatusBarInset restores or offsets those saved values. Status-bar insets arrive
 * through a window-insets listener and are requested again once the view is attached.
 */
package cn.ld.common.ui;

import app.databinding.CommonTitleBarBinding;

import kotlin.Pair;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBindings;

import cn.ld.common.R;

/**
 * 通用标题栏组件。
 */
public final class CommonTitleBarView extends ConstraintLayout {
    /**
     * setLeftMode treats every value other than 1 as back mode, so this default shows the back
     * icon.
     */
    public static final int LEFT_MODE_DEFAULT = 0;
    public final CommonTitleBarBinding binding;
    /**
     * These four paddings are captured once; each inset pass recomputes from them, so the top
     * offset never builds up across repeated passes.
     */
    public final int initialPaddingLeft;
    public final int initialPaddingTop;
    public final int initialPaddingRight;
    public final int initialPaddingBottom;
    /**
     * Set true before the attributes are read, then replaced by the styled value, which also
     * defaults to true.
     */
    public boolean applyStatusBarInset;

    public CommonTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes a single child of this ConstraintLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, false);
        addView(view);
        // missingId names the next required child to look up; when a lookup returns null the
        // nested checks fall through carrying that ID, e.g. a missing txt_title leaves missingId
        // at R.id.txt_title for the error message.
        int missingId = R.id.wrap_left_content;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.wrap_left_content);
        if (leftIcon != null) {
            missingId = R.id.wrap_right_content;
            View rightContent = ViewBindings.findChildViewById(view, R.id.wrap_right_content);
            if (rightContent != null) {
                missingId = R.id.txt_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                if (titleView != null) {
                    // All three required children were found; the early return below means the
                    // code after the nested ifs runs only when a view is missing.
                    this.binding = new CommonTitleBarBinding((ConstraintLayout) view, leftIcon, rightContent, titleView, 7);
                    this.initialPaddingLeft = getPaddingLeft();
                    this.initialPaddingTop = getPaddingTop();
                    this.initialPaddingRight = getPaddingRight();
                    this.initialPaddingBottom = getPaddingBottom();
                    this.applyStatusBarInset = true;
                    // Index 3 is read as the title, 2 as the left mode, 1 as left-action
                    // visibility and 0 as the inset flag, with defaults of back mode, visible and
                    // inset on; recycle is required after reading.
                    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBarView, 0, 0);
                    setTitle(typedArray.getText(3));
                    setLeftMode(typedArray.getInt(2, 0));
                    setLeftActionVisible(typedArray.getBoolean(1, true));
                    setApplyStatusBarInset(typedArray.getBoolean(0, true));
                    typedArray.recycle();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setApplyStatusBarInset only requests insets when already attached, so the call made from
        // the constructor depends on this request to reach the listener.
        if (this.applyStatusBarInset) {
            ViewCompat.requestApplyInsets(this);
        }
    }

    public final void setApplyStatusBarInset(boolean applyStatusBarInset) {
        this.applyStatusBarInset = applyStatusBarInset;
        // Turning the inset off removes the listener and restores the saved padding, undoing any
        // status-bar offset applied earlier.
        if (!applyStatusBarInset) {
            ViewCompat.setOnApplyWindowInsetsListener(this, null);
            setPadding(this.initialPaddingLeft, this.initialPaddingTop, this.initialPaddingRight, this.initialPaddingBottom);
            return;
        }
        // Pads the bar below the status bar, on top of its initial padding.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            // Example: with an initial top padding of 8 and a status-bar inset of 24, the top
            // padding becomes 32; returning the insets passes them on unchanged.
            int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            view.setPadding(this.initialPaddingLeft, this.initialPaddingTop + topInset, this.initialPaddingRight, this.initialPaddingBottom);
            return insets;
        });
        // While detached, the request is left to onAttachedToWindow.
        if (isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(this);
        }
    }

    public final void setLeftActionVisible(boolean visible) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden action keeps its layout space;
        // the same value is applied to both the left icon and the right content.
        int leftVisibility = visible ? 0 : 4;
        ((ImageView) this.binding.leftIcon).setVisibility(leftVisibility);
        this.binding.rightContent.setVisibility(leftVisibility);
    }

    public final void setLeftMode(int leftMode) {
        // Mode 1 selects the close icon and label; any other value selects back. The content
        // description is set together with the icon, so spoken text matches the action shown.
        Pair actionConfig = leftMode == 1 ? new Pair(Integer.valueOf(R.drawable.ic_title_close), Integer.valueOf(R.string.common_title_close)) : new Pair(Integer.valueOf(R.drawable.ic_title_back), Integer.valueOf(R.string.common_title_back));
        int iconResId = ((Number) actionConfig.getFirst()).intValue();
        int contentDescriptionRes = ((Number) actionConfig.getSecond()).intValue();
        ((ImageView) this.binding.leftIcon).setImageResource(iconResId);
        ((ImageView) this.binding.leftIcon).setContentDescription(getContext().getString(contentDescriptionRes));
    }

    public final void setOnLeftClickListener(View.OnClickListener listener) {
        ((ImageView) this.binding.leftIcon).setOnClickListener(listener);
    }

    public final void setTitle(CharSequence title) {
        this.binding.titleView.setText(title);
    }

    /**
     * Overload for a string resource ID; the constructor uses the CharSequence version with the
     * styled text, which may be null.
     */
    public final void setTitle(int titleRes) {
        this.binding.titleView.setText(titleRes);
    }
}
