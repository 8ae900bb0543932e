package app.dialog2;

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
import com.ld.module_manage.databinding.ModelItemBinding;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import app.binding.AddModelItemBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

/**
 * Shows the model list followed by one extra "add model" row at the end.
 */
public final class ModelListAdapter2 extends RecyclerView.Adapter {
    public Boolean selectedDefault;
    public final Function1 modelClickListener;
    public final Function0 backPressedCallback;
    public final ArrayList models;
    /**
     * -1 means nothing is selected and there is no default. Both are compared against
     * ModelRecord.getId().
     */
    public int selectedModelId;
    public int defaultModelId;

    public ModelListAdapter2(Function1 modelClickCallback, Function0 backPressedCallback) {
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
        if (holder instanceof ModelViewHolder) {
            ModelRecord modelRecord = (ModelRecord) this.models.get(position);
            ModelViewHolder modelViewHolder = (ModelViewHolder) holder;
            boolean selected = modelRecord.getId() == this.selectedModelId;
            Boolean currentDefault = this.selectedDefault;
            // The state indicator appears only on the row that is both defaultModelId and flagged
            // default. Elsewhere a null state hides it.
            if (modelRecord.getId() == this.defaultModelId && modelRecord.isDefault() == 1) {
                defaultState = currentDefault;
            } else {
                defaultState = null;
            }
            Function1 modelClickCallback = this.modelClickListener;
            ModelItemBinding modelItemBinding = modelViewHolder.binding;
            View view = modelItemBinding.root;
            ImageView iconImage = modelItemBinding.iconImage;
            RTextView rTextView = (RTextView) modelItemBinding.defaultTag;
            TextView textView = (TextView) modelItemBinding.nameText;
            Context context = view.getContext();
            boolean enabled = modelRecord.getStatus() == 1;
            String companyName = modelRecord.getCompanyName();
            // a missing or blank company name falls back to the provider
            String company = companyName != null ? StringsKt.isBlank(companyName) ? modelRecord.getProvider() : companyName : modelRecord.getProvider();
            String modelName = modelRecord.getModelName();
            if (StringsKt.isBlank(modelName)) {
                modelName = "--";
            }
            // Type 2 records show the provider instead of the company, and their raw model name
            // without the "--" fallback.
            textView.setText(modelRecord.getType() == 2 ? modelRecord.getProvider() : company);
            modelItemBinding.companyText.setText("厂商：" + (modelRecord.getType() == 2 ? modelRecord.getProvider() : company));
            modelItemBinding.modelText.setText("模型：" + (modelRecord.getType() == 2 ? modelRecord.getModelName() : modelName));
            // 0 is VISIBLE and 8 is GONE.
            rTextView.setVisibility(modelRecord.isDefault() == 1 ? 0 : 8);
            modelItemBinding.checkedImage.setVisibility(selected ? 0 : 8);
            rTextView.setText(context.getString(2131755343));
            ((LinearLayout) modelItemBinding.stateContainer).setVisibility(defaultState != null ? 0 : 8);
            // true and false pick different icon and text resources. Neither is set while the
            // state is null.
            if (defaultState != null) {
                modelItemBinding.stateIcon.setImageResource(defaultState.booleanValue() ? 2131623969 : 2131623968);
                ((TextView) modelItemBinding.stateText).setText(context.getString(defaultState.booleanValue() ? 2131755352 : 2131755350));
            }
            view.setSelected(selected);
            // Rows whose status is not 1 stay visible at 55% opacity, and ModelClickListener drops
            // their clicks.
            view.setAlpha(enabled ? 1.0f : 0.55f);
            textView.setTextColor(ContextCompat.getColor(context, enabled ? 2131034168 : 2131034174));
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
            AddModelItemBinding addModelItemBinding = addModelViewHolder.binding;
            ((TextView) addModelItemBinding.titleText).setText("添加大模型");
            View root = (RConstraintLayout) addModelItemBinding.root;
            ModelListAdapter2 modelListAdapter2 = addModelViewHolder.adapter;
            // Tag 14 selects the add-model action inside the shared dispatcher.
            root.setOnClickListener(new app.ui.ClickDispatcher(14, modelListAdapter2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492963, viewGroup, false);
            int missingId = 2131296647;
            // The image is only checked for presence. The binding receives the title text alone.
            if (((ImageView) ViewBindings.findChildViewById(inflate, 2131296647)) != null) {
                missingId = 2131297081;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297081);
                if (textView != null) {
                    return new AddModelViewHolder(this, new AddModelItemBinding((RConstraintLayout) inflate, textView));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // Any view type other than 1 builds a regular model row.
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492962, viewGroup, false);
        int missingId2 = 2131296640;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, 2131296640);
        if (imageView != null) {
            missingId2 = 2131296645;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131296645);
            if (imageView2 != null) {
                missingId2 = 2131296646;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131296646);
                if (imageView3 != null) {
                    missingId2 = 2131296691;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate2, 2131296691);
                    if (linearLayout != null) {
                        missingId2 = 2131297097;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, 2131297097);
                        if (textView2 != null) {
                            missingId2 = 2131297100;
                            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate2, 2131297100);
                            if (rTextView != null) {
                                missingId2 = 2131297130;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, 2131297130);
                                if (textView3 != null) {
                                    missingId2 = 2131297133;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, 2131297133);
                                    if (textView4 != null) {
                                        missingId2 = 2131297135;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, 2131297135);
                                        if (textView5 != null) {
                                            return new ModelViewHolder(new ModelItemBinding((ConstraintLayout) inflate2, imageView, imageView2, imageView3, linearLayout, textView2, rTextView, textView3, textView4, textView5));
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
