/*
 * Binds a RecyclerView of model records plus a trailing add row. The fields models,
 * selectedModelId, defaultModelId and selectedDefault are public and read on every bind.
 * getItemCount and getItemViewType reserve the last position for the add row, and
 * onCreateViewHolder inflates each row and checks its views. onBindViewHolder writes a record's
 * texts, tags, selection and enabled look. Row clicks go through ModelClickListener to
 * modelClickListener, and the add row's click goes through ClickDispatcher with this adapter.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.databinding.ItemMyModelBinding;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import app.binding.ItemAddModelBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

/**
 * Shows the model list followed by one extra "add model" row at the end.
 */
public final class MyModelListAdapter extends RecyclerView.Adapter {
    /**
     * Nullable, so it has three states: null hides the state row, and true or false picks the ok
     * or the fail icon and text. It applies only to the default row.
     */
    public Boolean selectedDefault;
    /**
     * Untyped Kotlin function, handed to each row's ModelClickListener together with that row's
     * record.
     */
    public final Function1 modelClickListener;
    public final Function0 backPressedCallback;
    /**
     * Raw list whose items are cast to ModelRecord on bind; adapter position i maps to
     * models.get(i) for every i below its size.
     */
    public final ArrayList models;
    /**
     * -1 means nothing is selected and there is no default. Both are compared against
     * ModelRecord.getId().
     */
    public int selectedModelId;
    public int defaultModelId;

    /**
     * Both callbacks are stored as given; the list starts empty, so at first the adapter shows
     * only the add row.
     */
    public MyModelListAdapter(Function1 modelClickCallback, Function0 backPressedCallback) {
        this.modelClickListener = modelClickCallback;
        this.backPressedCallback = backPressedCallback;
        this.models = new ArrayList();
        this.selectedModelId = -1;
        this.defaultModelId = -1;
    }

    @Override
    public final int getItemCount() {
        // The last position is always the add row, so an empty list still has a count of 1.
        return this.models.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 only for the position just past the last model. For example, with 3 models,
        // position 3 is the add row.
        return position == this.models.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Boolean defaultState;
        // The holder type decides the branch, not the position, so a holder always binds with its
        // own layout.
        if (holder instanceof ModelViewHolder) {
            // Only model positions reach here, since the add position gets type 1 and an
            // AddModelViewHolder.
            ModelRecord modelRecord = (ModelRecord) this.models.get(position);
            ModelViewHolder modelViewHolder = (ModelViewHolder) holder;
            // Selection compares ids, so every record whose id equals selectedModelId shows the
            // check mark.
            boolean selected = modelRecord.getId() == this.selectedModelId;
            // Read once per bind, so a change to selectedDefault shows only after the row is bound
            // again.
            Boolean currentDefault = this.selectedDefault;
            // The state indicator appears only on the row that is both defaultModelId and flagged
            // default. Elsewhere a null state hides it.
            if (modelRecord.getId() == this.defaultModelId && modelRecord.isDefault() == 1) {
                // For example, with defaultModelId 7 and a record of id 7 flagged default, true
                // shows the ok icon and text, false the fail ones, and null hides the state row.
                defaultState = currentDefault;
            } else {
                defaultState = null;
            }
            Function1 modelClickCallback = this.modelClickListener;
            ItemMyModelBinding itemMyModelBinding = modelViewHolder.binding;
            // All views come from the binding built in onCreateViewHolder, so no lookup happens
            // during bind.
            View view = itemMyModelBinding.root;
            ImageView iconImage = itemMyModelBinding.iconImage;
            RTextView rTextView = (RTextView) itemMyModelBinding.defaultTag;
            TextView textView = (TextView) itemMyModelBinding.nameText;
            Context context = view.getContext();
            // Only status 1 counts as enabled; this decides the alpha, the name colour and click
            // handling below.
            boolean enabled = modelRecord.getStatus() == 1;
            String companyName = modelRecord.getCompanyName();
            // a missing or blank company name falls back to the provider
            String company = companyName != null ? StringsKt.isBlank(companyName) ? modelRecord.getProvider() : companyName : modelRecord.getProvider();
            String modelName = modelRecord.getModelName();
            // Names made only of whitespace count as blank too, so "  " also becomes "--".
            if (StringsKt.isBlank(modelName)) {
                modelName = "--";
            }
            // Type 2 records show the provider instead of the company, and their raw model name
            // without the "--" fallback.
            textView.setText(modelRecord.getType() == 2 ? modelRecord.getProvider() : company);
            // The same type 2 choice feeds the title, the company line and the model line, and
            // each is set on every bind, so a recycled row keeps no old text.
            itemMyModelBinding.companyText.setText("厂商：" + (modelRecord.getType() == 2 ? modelRecord.getProvider() : company));
            itemMyModelBinding.modelText.setText("模型：" + (modelRecord.getType() == 2 ? modelRecord.getModelName() : modelName));
            // 0 is VISIBLE and 8 is GONE.
            rTextView.setVisibility(modelRecord.isDefault() == 1 ? 0 : 8);
            // The check mark follows selection only and is independent of the default tag above.
            itemMyModelBinding.checkedImage.setVisibility(selected ? 0 : 8);
            rTextView.setText(context.getString(R.string.model_default_tag));
            ((LinearLayout) itemMyModelBinding.stateContainer).setVisibility(defaultState != null ? 0 : 8);
            // true and false pick different icon and text resources. Neither is set while the
            // state is null.
            if (defaultState != null) {
                itemMyModelBinding.stateIcon.setImageResource(defaultState.booleanValue() ? R.mipmap.ic_model_test_ok : R.mipmap.ic_model_test_fail);
                ((TextView) itemMyModelBinding.stateText).setText(context.getString(defaultState.booleanValue() ? R.string.model_test_ok : R.string.model_test_fail));
            }
            // The selected state also goes on the row root, so a state-based background can react
            // to it.
            view.setSelected(selected);
            // Rows whose status is not 1 stay visible at 55% opacity, and ModelClickListener drops
            // their clicks.
            view.setAlpha(enabled ? 1.0f : 0.55f);
            textView.setTextColor(ContextCompat.getColor(context, enabled ? R.color.model_name_enabled : R.color.manage_im_status_text));
            // Type 2 records always get the default icon; the others load getIcon() through
            // ImageLoader.
            if (modelRecord.getType() == 2) {
                app.router.ImageLoader.loadDefaultIcon(context, iconImage);
            } else {
                app.router.ImageLoader.loadIcon(context, modelRecord.getIcon(), iconImage);
            }
            // A fresh listener on each bind, so a recycled view never acts on the previous record.
            view.setOnClickListener(new ModelClickListener(enabled, modelClickCallback, modelRecord));
            return;
        }
        if (holder instanceof AddModelViewHolder) {
            AddModelViewHolder addModelViewHolder = (AddModelViewHolder) holder;
            ItemAddModelBinding itemAddModelBinding = addModelViewHolder.binding;
            ((TextView) itemAddModelBinding.titleText).setText("添加大模型");
            // The binding holds its root as RConstraintLayout; only View is needed to attach the
            // click.
            View root = (RConstraintLayout) itemAddModelBinding.root;
            // The add holder carries the adapter, so the dispatcher can reach it.
            MyModelListAdapter myModelListAdapter = addModelViewHolder.adapter;
            // Tag 14 selects the add-model action inside the shared dispatcher.
            root.setOnClickListener(new app.ui.ClickDispatcher(14, myModelListAdapter));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is the add row from getItemViewType, and it needs an image and a title text.
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_model, viewGroup, false);
            // missingId tracks the view currently looked up, so the exception names the first one
            // that is absent.
            int missingId = R.id.iv_add_model;
            // The image is only checked for presence. The binding receives the title text alone.
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_add_model)) != null) {
                missingId = R.id.tv_add_model;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_add_model);
                if (textView != null) {
                    return new AddModelViewHolder(this, new ItemAddModelBinding((RConstraintLayout) inflate, textView));
                }
            }
            // Reached when either add-row view is missing; the message gives that id's resource
            // name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // Any view type other than 1 builds a regular model row.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_model, viewGroup, false);
        // Nine required children are looked up in turn, each setting missingId2 first; all must
        // exist or the row is not built.
        int missingId2 = R.id.iv_model_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.iv_model_icon);
        if (imageView != null) {
            missingId2 = R.id.iv_model_checked;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.iv_model_checked);
            if (imageView2 != null) {
                missingId2 = R.id.iv_model_state;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.iv_model_state);
                if (imageView3 != null) {
                    missingId2 = R.id.ll_model_state;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, R.id.ll_model_state);
                    if (linearLayout != null) {
                        missingId2 = R.id.tv_model_name;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_model_name);
                        if (textView2 != null) {
                            missingId2 = R.id.tv_model_default;
                            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate2, R.id.tv_model_default);
                            if (rTextView != null) {
                                missingId2 = R.id.tv_model_company;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_model_company);
                                if (textView3 != null) {
                                    missingId2 = R.id.tv_model_info;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_model_info);
                                    if (textView4 != null) {
                                        missingId2 = R.id.tv_model_state;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.tv_model_state);
                                        if (textView5 != null) {
                                            // The root must be a ConstraintLayout, and the views
                                            // go to the binding in the order they were found.
                                            return new ModelViewHolder(new ItemMyModelBinding((ConstraintLayout) inflate2, imageView, imageView2, imageView3, linearLayout, textView2, rTextView, textView3, textView4, textView5));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId2 names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
    }
}
