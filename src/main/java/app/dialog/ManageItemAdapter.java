/*
 * Binds ImConfigRecord rows to manage_item_im item views. onCreateViewHolder inflates the layout
 * and wraps its four required child views in a ManageItemImBinding, failing at once if any is
 * absent. onBindViewHolder reads the record at the position, checks its ID against boundImIds to
 * pick the status text and check icon, and installs a click listener carrying onItemClick and the
 * record. Both collections are public and start empty, and the adapter has no method that edits
 * them, so whoever changes them must also notify the adapter.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_manage.bean.ImConfigRecord;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.itembinding.ManageItemImBinding;
import app.order.ClickDispatcher;
import app.router.ImageLoader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows ImConfigRecord rows. Selection is stored by record ID in boundImIds, not by position, so
 * records sharing an ID display the same state.
 */
public final class ManageItemAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    public final ArrayList imItems;
    /**
     * Marks follow IDs, not positions, so reordering imItems keeps each row's state.
     */
    public final LinkedHashSet boundImIds;

    public ManageItemAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
        // toMutableList on a collection yields an ArrayList, which the cast relies on.
        this.imItems = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) CollectionsKt.emptyList());
        this.boundImIds = new LinkedHashSet<>();
    }

    @Override
    public final int getItemCount() {
        return this.imItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ManageItemViewHolder itemHolder = (ManageItemViewHolder) holder;
        ImConfigRecord r = (ImConfigRecord) this.imItems.get(position);
        // contains compares with equals, so a boxed Integer of the same value matches; a null ID
        // matches only if null was added.
        Integer key = r.getId();
        boolean isSelected = this.boundImIds.contains(key);
        Function1 clickHandler = this.onItemClick;
        Intrinsics.checkNotNullParameter(clickHandler, "onItemClick");
        ManageItemImBinding b = itemHolder.binding;
        RLinearLayout rootLayout = (RLinearLayout) b.root;
        View.OnClickListener clickListener;

        ImageView checkImgView = (ImageView) b.checkImage;
        Context context = rootLayout.getContext();
        String iconUrl = r.getIcon();
        ImageView iconImgView = (ImageView) b.iconImage;
        ImageLoader.loadImage(context, iconUrl, iconImgView);

        TextView nameTextView = (TextView) b.nameText;
        nameTextView.setText(r.getName());
        TextView counTextView = (TextView) b.statusText;

        int posText = isSelected ? R.string.manage_im_bound : R.string.manage_im_unbound;
        counTextView.setText(posText);
        int posColor = R.color.manage_im_status_text;
        Context context2 = rootLayout.getContext();
        counTextView.setTextColor(ContextCompat.getColor(context2, posColor));
        // 0 is View.VISIBLE and 8 View.GONE, so an unbound row collapses the check and gives up
        // its space.
        int visibility = isSelected ? 0 : 8;
        checkImgView.setVisibility(visibility);

        // A recycled view that turns unbound keeps its old drawable but hides it.
        if (isSelected) {
            int checkResId = R.drawable.manage_im_bound_check;
            checkImgView.setImageResource(checkResId);
        }

        // A fresh listener on every bind makes a recycled view report the record now at its
        // position, not the one it showed before.
        clickListener = new ClickDispatcher(clickHandler, 3, r);
        rootLayout.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int position) {
        Context context = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the item view itself.
        View inflatedView = inflater.inflate(R.layout.manage_item_im, view, false);

        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.manage_im_check;
        ImageView imgView = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
        if (imgView != null) {
            missingId = R.id.manage_im_icon;
            ImageView imgView2 = (ImageView) ViewBindings.findChildViewById(inflatedView, missingId);
            if (imgView2 != null) {
                missingId = R.id.manage_im_name;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
                if (titleTextView != null) {
                    missingId = R.id.manage_im_status;
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(inflatedView, missingId);
                    if (textView1 != null) {
                        ManageItemImBinding binding = new ManageItemImBinding((RLinearLayout) inflatedView, imgView, imgView2, titleTextView, textView1);
                        return new ManageItemViewHolder(binding);
                    }
                }
            }
        }
        // Reached only after a null lookup: with manage_im_name absent, the status view is never
        // checked and the message names manage_im_name.
        String s = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }
}
