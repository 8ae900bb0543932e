/*
 * Holds the views of one inflated layout, passed in already found, and exposes the FrameLayout
 * root as its ViewBinding root. It neither inflates nor looks anything up, so whoever constructs
 * it decides which view each field gets.
 */
package app.bind;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of ImBindDialogFragment's layout (R.layout.fragment_im_bind); the fragment looks the views up. */
public final class FragmentImBindBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView deviceBindButton;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView officialSiteButton;
    @NonNull public final ImageView cancelButton;
    @NonNull public final LinearLayout paramContainer;
    @NonNull public final TextView submitButton;

    /**
     * Stores the arguments as given. NonNull is only an annotation, so nothing here rejects a null
     * view.
     */
    public FragmentImBindBinding(FrameLayout root, TextView deviceBindButton, ImageView iconView, TextView officialSiteButton,
            ImageView cancelButton, LinearLayout paramContainer, TextView submitButton) {
        this.root = root;
        this.deviceBindButton = deviceBindButton;
        this.iconView = iconView;
        this.officialSiteButton = officialSiteButton;
        this.cancelButton = cancelButton;
        this.paramContainer = paramContainer;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
