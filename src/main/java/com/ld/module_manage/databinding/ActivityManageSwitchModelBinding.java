/*
 * Gives the switch-model page typed access to its buttons, list, empty view and progress bar. The
 * constructor only stores the views. inflate builds the whole binding by calling the shared
 * ManageSwitchModelBindingInflater function and casting its result.
 */
package com.ld.module_manage.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.dialog.ManageSwitchModelBindingInflater;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/activity_manage_switch_model (the switch-model page); built by ManageSwitchModelBindingInflater. */
public final class ActivityManageSwitchModelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RTextView testButton;
    public final RTextView confirmButton;
    public final ImageView backButton;
    public final LinearLayout emptyView;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final RTextView deleteButton;

    /**
     * Nine positional arguments, several sharing RTextView or other view types. Order alone
     * decides which field gets which view, so test, confirm and delete buttons can be swapped
     * without a compile error.
     */
    public ActivityManageSwitchModelBinding(ConstraintLayout root, RTextView testButton, RTextView confirmButton, ImageView backButton, LinearLayout emptyView, ProgressBar loadingView, RecyclerView recyclerView, TextView emptyText, RTextView deleteButton) {
        this.root = root;
        this.testButton = testButton;
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.deleteButton = deleteButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * INFLATER's invoke returns an untyped result, so the cast throws ClassCastException if it
     * yields anything other than this binding. The LayoutInflater is the only input here: there is
     * no parent and no attach flag.
     */
    public static ActivityManageSwitchModelBinding inflate(LayoutInflater inflater) {
        return (ActivityManageSwitchModelBinding) ManageSwitchModelBindingInflater.INFLATER.invoke(inflater);
    }
}
