/*
 * Builds an empty-state view for the orders screen by inflating view_order_empty into itself and
 * binding the icon, title and description children. It offers setters for each of them. The text
 * setters write through the held binding, and the description setters also control whether the
 * description is shown.
 */
package app.support;

import cn.ld.ldclaw.R;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ld.module_mine.ui.MyOrdersActivity;

import androidx.viewbinding.ViewBindings;
import com.ld.module_mine.databinding.ViewOrderEmptyBinding;

public final class OrderItemView extends ConstraintLayout {
    /**
     * Holds the three bound children; assigned once in the constructor and never replaced.
     */
    public final ViewOrderEmptyBinding binding;

    /**
     * Inflates with this view as the parent, so the layout's children attach directly to it.
     */
    public OrderItemView(MyOrdersActivity myOrdersActivity) {
        super(myOrdersActivity, null, 0);
        LayoutInflater.from(myOrdersActivity).inflate(R.layout.view_order_empty, this);
        // i always holds the id currently being looked up, so the exception below names the first
        // view that is missing.
        int i = R.id.iv_empty_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, R.id.iv_empty_icon);
        if (imageView != null) {
            i = R.id.tv_empty_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(this, R.id.tv_empty_title);
            if (textView != null) {
                i = R.id.tv_empty_desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(this, R.id.tv_empty_desc);
                if (textView2 != null) {
                    this.binding = new ViewOrderEmptyBinding(this, imageView, textView, textView2, 6);
                    return;
                }
            }
        }
        // Reached only when a lookup returns null; the layout must contain all three ids.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final void setDesc(CharSequence charSequence) {
        ViewOrderEmptyBinding viewOrderEmptyBinding = this.binding;
        viewOrderEmptyBinding.descView.setText(charSequence);
        // Null or empty text hides the description (8 is GONE), so it takes no space; otherwise it
        // is shown (0 is VISIBLE).
        viewOrderEmptyBinding.descView.setVisibility(TextUtils.isEmpty(charSequence) ? 8 : 0);
    }

    public final void setImageRes(int i) {
        ((ImageView) this.binding.iconView).setImageResource(i);
    }

    public final void setTitle(CharSequence charSequence) {
        ((TextView) this.binding.titleView).setText(charSequence);
    }

    public final void setTitle(int i) {
        ((TextView) this.binding.titleView).setText(i);
    }

    /**
     * The resource-id overload always makes the description visible and does not check the
     * resolved text.
     */
    public final void setDesc(int i) {
        ViewOrderEmptyBinding viewOrderEmptyBinding = this.binding;
        viewOrderEmptyBinding.descView.setText(i);
        viewOrderEmptyBinding.descView.setVisibility(0);
    }
}
