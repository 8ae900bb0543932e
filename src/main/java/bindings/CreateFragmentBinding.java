/*
 * Gives the create tab typed access to its root container, its price text and two buttons. bind
 * finds each view once, so callers never repeat id lookups. inflate builds the layout and then
 * hands the result to bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.module_create.R;

/** Binding of the create tab (layout create_fragment). */
public final class CreateFragmentBinding implements ViewBinding {
    public final FrameLayout container;
    public final TextView androidPriceText;
    public final View purchaseButton;
    public final View supportButton;

    public CreateFragmentBinding(FrameLayout container, TextView androidPriceText, View purchaseButton, View supportButton) {
        this.container = container;
        this.androidPriceText = androidPriceText;
        this.purchaseButton = purchaseButton;
        this.supportButton = supportButton;
    }

    @Override
    public FrameLayout getRoot() {
        return container;
    }

    /**
     * Inflates with attach false and adds the view itself only when asked, so bind always receives
     * the layout's own root and never the parent. attachToParent true therefore needs a non-null
     * parent.
     */
    public static CreateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.create_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up price, then purchase, then support, and resets id before each lookup. When a view
     * is missing, the exception names the first one absent. For example, a found price but a
     * missing create_purchase reports the create_purchase resource name.
     */
    public static CreateFragmentBinding bind(View view) {
        int id = R.id.create_android_price;
        TextView price = ViewBindings.findChildViewById(view, id);
        if (price != null) {
            id = R.id.create_purchase;
            View purchase = ViewBindings.findChildViewById(view, id);
            if (purchase != null) {
                id = R.id.create_support;
                View support = ViewBindings.findChildViewById(view, id);
                if (support != null) {
                    // The root is cast to FrameLayout, so a layout whose root is any other view
                    // type throws ClassCastException here.
                    return new CreateFragmentBinding((FrameLayout) view, price, purchase, support);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
