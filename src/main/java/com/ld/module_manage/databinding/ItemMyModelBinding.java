/*
 * Holds the views of one saved-model row so the adapter can fill name, company, model and state,
 * and show the default tag and check mark, without id lookups. The constructor stores views that
 * were already found.
 */
package com.ld.module_manage.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/item_my_model (a saved model row of the switch-model page); MyModelListAdapter builds it. */
public final class ItemMyModelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconImage;
    public final ImageView checkedImage;
    public final ImageView stateIcon;
    public final LinearLayout stateContainer;
    public final TextView nameText;
    public final RTextView defaultTag;
    public final TextView companyText;
    public final TextView modelText;
    public final TextView stateText;

    /**
     * Ten positional arguments, with three ImageViews and four TextViews among them. Swapping two
     * of the same type compiles but puts the icon, check or text in the wrong place. getRoot
     * returns the first argument.
     */
    public ItemMyModelBinding(ConstraintLayout root, ImageView iconImage, ImageView checkedImage, ImageView stateIcon, LinearLayout stateContainer, TextView nameText, RTextView defaultTag, TextView companyText, TextView modelText, TextView stateText) {
        this.root = root;
        this.iconImage = iconImage;
        this.checkedImage = checkedImage;
        this.stateIcon = stateIcon;
        this.stateContainer = stateContainer;
        this.nameText = nameText;
        this.defaultTag = defaultTag;
        this.companyText = companyText;
        this.modelText = modelText;
        this.stateText = stateText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
