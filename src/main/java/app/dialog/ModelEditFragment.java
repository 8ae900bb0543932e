/*
 * Dialog fragment that edits a model record's vendor (company) and model choice, and enables
 * confirm only once an API key is typed. setupViews reads the device id and record from the
 * arguments, observes the view model's company list and its test and save results, registers the
 * two picker result keys and wires every row and button. setCompanies and
 * selectDefaultCompanyAndModel share the companies, selectedCompany and selectedModel fields: the
 * first reconciles the current choice with a fresh list, and the second derives a choice from the
 * edited record. The binding exists only between onCreateView and onDestroyView, so each UI write
 * checks it for null.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.databinding.FragmentModelEditBinding;
import app.router.ImageLoader;

import com.ld.module_manage.R;
import com.ld.module_manage.viewmodel.ManageViewModel;
import com.ruffian.library.widget.RTextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class ModelEditFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every method here checks it for null and
     * skips the UI work when there is no view.
     */
    public FragmentModelEditBinding binding;
    public LoadingDialogFragment pickerHost;
    /**
     * Resolved on the first getViewModel call through ViewModelProvider(this), so the view model
     * is scoped to this fragment's own store.
     */
    public final Lazy viewModelLazy$delegate;
    /**
     * Stays -1 when the arguments carry no device id.
     */
    public int deviceId = -1;
    public com.ld.module_manage.bean.ModelRecord modelRecord;
    /**
     * Starts as an empty list rather than null, so the lookups can iterate before any company list
     * has arrived.
     */
    public List<com.ld.module_manage.bean.ModelCompanyRecord> companies = CollectionsKt.emptyList();
    /**
     * Becomes null when setCompanies gets an empty list. Otherwise it is chosen from the current
     * companies list.
     */
    public com.ld.module_manage.bean.ModelCompanyRecord selectedCompany;
    /**
     * Always taken from selectedCompany's models, or null when that company has none.
     */
    public com.ld.module_manage.bean.ModelCompanyModelRecord selectedModel;

    public ModelEditFragment() {
        viewModelLazy$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(ManageViewModel.class));
    }

    @Override
    public int getGravity() {
        // 80 is Android's Gravity.BOTTOM, so the dialog is anchored to the bottom of the window.
        return 80;
    }

    @Override
    public int getHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getThemeRes() {
        return -1;
    }

    @Override
    public void setupViews() {
        Bundle arguments = getArguments();
        // Missing arguments leave the device id at -1 instead of failing.
        this.deviceId = arguments != null ? arguments.getInt("arg_device_id", -1) : -1;
        Bundle arguments2 = getArguments();
        Object value = arguments2 != null ? arguments2.getSerializable("arg_model_record") : null;
        // The instanceof test turns a missing or differently typed value into null instead of
        // throwing ClassCastException.
        this.modelRecord = value instanceof com.ld.module_manage.bean.ModelRecord ? (com.ld.module_manage.bean.ModelRecord) value : null;
        // An empty list clears both selections. Because the binding exists by now, this also
        // rebinds the vendor and model rows from the record's own names.
        setCompanies(CollectionsKt.emptyList());
        // Registered with the view lifecycle owner, so the observer stops when the view is
        // destroyed and a later view registers a fresh one.
        getViewModel().getModelCompanies().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new app.dialog.ManageResultHandler(this, 1), 2));
        getViewModel().getModelCompanyList();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Results published under these two keys by pickers in the child fragment manager reach
        // VendorResultListener, type 0 for the vendor key and type 1 for the model name key.
        // onDestroyView clears both keys.
        getChildFragmentManager().setFragmentResultListener("manage_vendor_picker_request", viewLifecycleOwner, new app.dialog.VendorResultListener(this, 0));
        getChildFragmentManager().setFragmentResultListener("manage_model_name_picker_request", getViewLifecycleOwner(), new app.dialog.VendorResultListener(this, 1));
        // Rows are bound from whatever selection exists before the company list arrives, which is
        // none, so they show the record's own company, icon and model name.
        bindCompanyIcon();
        bindModelName();
        FragmentModelEditBinding fragmentModelEditBinding = this.binding;
        if (fragmentModelEditBinding != null) {
            // Row labels, then only the vendor and model rows are shown
            fragmentModelEditBinding.titleText.setText(getString(R.string.model_edit_title));
            fragmentModelEditBinding.labelText.setText(getString(R.string.model_edit_label));
            fragmentModelEditBinding.hintText.setText(getString(R.string.model_edit_hint));
            // 0 is View.VISIBLE and 8 is View.GONE, so the custom-name and model-id inputs take no
            // space in the layout.
            fragmentModelEditBinding.vendorRow.setVisibility(0);
            fragmentModelEditBinding.modelRow.setVisibility(0);
            fragmentModelEditBinding.customNameInput.setVisibility(8);
            fragmentModelEditBinding.modelIdInput.setVisibility(8);
        }
        // Sets confirm's enabled state and background before the API key watcher below is
        // attached, so the first state does not wait for typing.
        updateSaveButton();
        updateSaveButton();
        // The test message, save message and save success streams each get a ManageResultHandler
        // with its own type number, tied to the view lifecycle like the company list.
        getViewModel().getModelTestMessage().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new app.dialog.ManageResultHandler(this, 2), 2));
        getViewModel().getModelSaveMessage().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new app.dialog.ManageResultHandler(this, 3), 2));
        getViewModel().getModelSaveSuccess().observe(getViewLifecycleOwner(), new app.renew.ObserverAdapter(new app.dialog.ManageResultHandler(this, 0), 2));
        FragmentModelEditBinding fragmentModelEditBinding2 = this.binding;
        if (fragmentModelEditBinding2 != null) {
            // Each clickable view gets a CompanyModelClickListener with its own type number from 0
            // to 7. Keep each view paired with its number when editing this list.
            fragmentModelEditBinding2.closeButton.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 0));
        }
        FragmentModelEditBinding fragmentModelEditBinding3 = this.binding;
        if (fragmentModelEditBinding3 != null) {
            // Watches the API key input, whose trimmed text decides whether confirm is enabled.
            fragmentModelEditBinding3.apiKeyInput.addTextChangedListener(new app.dialog.FieldWatcher(this, 0));
        }
        FragmentModelEditBinding fragmentModelEditBinding4 = this.binding;
        if (fragmentModelEditBinding4 != null) {
            fragmentModelEditBinding4.moreRow.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 1));
        }
        FragmentModelEditBinding fragmentModelEditBinding5 = this.binding;
        if (fragmentModelEditBinding5 != null) {
            fragmentModelEditBinding5.optionRow.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 2));
        }
        FragmentModelEditBinding fragmentModelEditBinding6 = this.binding;
        if (fragmentModelEditBinding6 != null) {
            fragmentModelEditBinding6.vendorRow.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 3));
        }
        FragmentModelEditBinding fragmentModelEditBinding7 = this.binding;
        if (fragmentModelEditBinding7 != null) {
            fragmentModelEditBinding7.modelRow.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 4));
        }
        FragmentModelEditBinding fragmentModelEditBinding8 = this.binding;
        if (fragmentModelEditBinding8 != null) {
            fragmentModelEditBinding8.actionButton.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 5));
        }
        FragmentModelEditBinding fragmentModelEditBinding9 = this.binding;
        if (fragmentModelEditBinding9 != null) {
            fragmentModelEditBinding9.secondaryButton.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 6));
        }
        FragmentModelEditBinding fragmentModelEditBinding10 = this.binding;
        if (fragmentModelEditBinding10 != null) {
            fragmentModelEditBinding10.confirmButton.setOnClickListener(new app.dialog.CompanyModelClickListener(this, 7));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the container is only used for layout
        // parameters.
        View inflate = inflater.inflate(R.layout.fragment_model_edit, container, false);
        // i always holds the id being looked up, so the failure message names the first view that
        // is missing. For example, if okayBtn is absent, the exception reports okayBtn's resource
        // name.
        int i = R.id.btnClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnClose);
        if (imageView != null) {
            i = R.id.layoutSearch;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutSearch);
            if (linearLayout != null) {
                i = R.id.okayBtn;
                RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.okayBtn);
                if (rTextView != null) {
                    i = R.id.operationTvName;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.operationTvName);
                    if (textView != null) {
                        i = R.id.rowCustomName;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rowCustomName);
                        if (linearLayout2 != null) {
                            i = R.id.rowEditModelName;
                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.rowEditModelName);
                            if (editText != null) {
                                i = R.id.rowModelModelId;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.rowModelModelId);
                                if (editText2 != null) {
                                    i = R.id.rowInputDeviceId;
                                    EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, R.id.rowInputDeviceId);
                                    if (editText3 != null) {
                                        i = R.id.rowVendor;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.rowVendor);
                                        if (linearLayout3 != null) {
                                            i = R.id.tv_more;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tv_more);
                                            if (linearLayout4 != null) {
                                                i = R.id.tvModelCustom;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvModelCustom);
                                                if (textView2 != null) {
                                                    i = R.id.tvModelCustomTitle;
                                                    // This view must exist for the binding to build, but
                                                    // it is not kept in the binding.
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvModelCustomTitle)) != null) {
                                                        i = R.id.tvNewDeviceId;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNewDeviceId);
                                                        if (textView3 != null) {
                                                            i = R.id.tvNewModelRight;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNewModelRight);
                                                            if (textView4 != null) {
                                                                i = R.id.tvNewModelTitle;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNewModelTitle);
                                                                if (textView5 != null) {
                                                                    i = R.id.tvVendorValue;
                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.tvVendorValue);
                                                                    if (imageView2 != null) {
                                                                        i = R.id.tvVendorValueDesc;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvVendorValueDesc);
                                                                        if (textView6 != null) {
                                                                            i = R.id.vLineBottom;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.vLineBottom);
                                                                            if (textView7 != null) {
                                                                                // The layout's root must be a FrameLayout, or this
                                                                                // cast throws ClassCastException.
                                                                                FrameLayout root = (FrameLayout) inflate;
                                                                                // The arguments are positional, so their order must
                                                                                // follow the binding constructor's parameters.
                                                                                this.binding = new FragmentModelEditBinding(root, imageView, linearLayout, rTextView, textView, linearLayout2, editText, editText2, editText3, linearLayout3, linearLayout4, textView2, textView3, textView4, textView5, imageView2, textView6, textView7);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both keys stops picker results from reaching this fragment once its view is
        // gone.
        getChildFragmentManager().clearFragmentResultListener("manage_vendor_picker_request");
        getChildFragmentManager().clearFragmentResultListener("manage_model_name_picker_request");
        // From here until the next onCreateView, every bind and update method skips its UI work.
        this.binding = null;
    }

    /**
     * Prefers the selected company's display name when it is not blank, then the record's company
     * name, then "". For example, a selected company named "  " is blank, so the record's name is
     * used.
     */
    public final String getCompanyDisplayName() {
        com.ld.module_manage.bean.ModelRecord modelRecord = this.modelRecord;
        String companyName = modelRecord != null ? modelRecord.getCompanyName() : null;
        if (companyName == null) {
            companyName = "";
        }
        com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord = this.selectedCompany;
        if (modelCompanyRecord != null) {
            String displayName = modelCompanyRecord.getDisplayName();
            if (displayName != null && !StringsKt.isBlank(displayName)) {
                return displayName;
            }
        }
        return companyName;
    }

    public final void bindModelName() {
        TextView textView;
        FragmentModelEditBinding fragmentModelEditBinding = this.binding;
        // Returns without change when there is no view, leaving the old text in place.
        if (fragmentModelEditBinding == null || (textView = fragmentModelEditBinding.modelNameText) == null) {
            return;
        }
        com.ld.module_manage.bean.ModelRecord modelRecord = this.modelRecord;
        String modelName = modelRecord != null ? modelRecord.getModelName() : null;
        if (modelName == null) {
            modelName = "";
        }
        // Same precedence as the company name: a non-blank name on the selected model wins over
        // the record's model name.
        com.ld.module_manage.bean.ModelCompanyModelRecord modelCompanyModelRecord = this.selectedModel;
        if (modelCompanyModelRecord != null) {
            String modelName2 = modelCompanyModelRecord.getModelName();
            if (modelName2 != null && !StringsKt.isBlank(modelName2)) {
                modelName = modelName2;
            }
        }
        textView.setText(modelName);
    }

    public final void bindCompanyIcon() {
        // The name and the icon are resolved separately, so a selected company with a blank icon
        // still shows its own name but the record's icon.
        String companyDisplayName = getCompanyDisplayName();
        FragmentModelEditBinding fragmentModelEditBinding = this.binding;
        TextView textView = fragmentModelEditBinding != null ? fragmentModelEditBinding.vendorNameText : null;
        if (textView != null) {
            textView.setText(companyDisplayName);
        }
        FragmentModelEditBinding fragmentModelEditBinding2 = this.binding;
        ImageView imageView = fragmentModelEditBinding2 != null ? fragmentModelEditBinding2.vendorIcon : null;
        if (imageView != null) {
            // requireContext throws when the fragment is not attached. Here it is reached only
            // while an icon view exists.
            Context context = requireContext();
            com.ld.module_manage.bean.ModelRecord modelRecord = this.modelRecord;
            String icon = modelRecord != null ? modelRecord.getIcon() : null;
            if (icon == null) {
                icon = "";
            }
            com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord = this.selectedCompany;
            if (modelCompanyRecord != null) {
                String icon2 = modelCompanyRecord.getIcon();
                if (icon2 != null && !StringsKt.isBlank(icon2)) {
                    icon = icon2;
                }
            }
            // When neither source has an icon, an empty string is passed to the loader.
            ImageLoader.loadImage(context, icon, imageView);
        }
    }

    /**
     * Confirm is enabled only while the API key input holds text after trimming. For example, "
     * " trims to nothing and disables it.
     */
    public final void updateSaveButton() {
        Editable text;
        CharSequence charSequence;
        // z means the trimmed key is empty or could not be read, and z2 is its negation. With no
        // binding, charSequence stays null and counts as empty. For example, "ab " trims to "ab"
        // of length 2, so z is false and confirm is enabled.
        boolean z = false;
        FragmentModelEditBinding fragmentModelEditBinding = this.binding;
        if (fragmentModelEditBinding == null || (text = fragmentModelEditBinding.apiKeyInput.getText()) == null || (charSequence = StringsKt.trim(text.toString()).toString()) == null) {
            charSequence = null;
        }
        if (charSequence != null && charSequence.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        boolean z2 = !z;
        FragmentModelEditBinding fragmentModelEditBinding2 = this.binding;
        if (fragmentModelEditBinding2 != null) {
            fragmentModelEditBinding2.confirmButton.setEnabled(z2);
        }
        FragmentModelEditBinding fragmentModelEditBinding3 = this.binding;
        if (fragmentModelEditBinding3 != null) {
            fragmentModelEditBinding3.confirmButton.setClickable(z2);
        }
        FragmentModelEditBinding fragmentModelEditBinding4 = this.binding;
        if (fragmentModelEditBinding4 != null) {
            View view = fragmentModelEditBinding4.confirmButton;
            // A new drawable is built on each call, so no background is shared between states.
            GradientDrawable gradientDrawable = new GradientDrawable();
            Context context = getContext();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 11dp in pixels. For example,
            // density 2.0 gives 22. Without a context it falls back to 11 raw pixels.
            gradientDrawable.setCornerRadius(context == null ? (int) 11.0f : (int) TypedValue.applyDimension(1, 11.0f, context.getResources().getDisplayMetrics()));
            // The disabled color adds a leading alpha byte to the same color, so the disabled
            // button renders faded.
            gradientDrawable.setColor(Color.parseColor(!z ? "#1C1616" : "#1F1C1616"));
            view.setBackground(gradientDrawable);
        }
    }

    // Picks the company and model matching the edited record, falling back to the recommended or first entries.
    public final void selectDefaultCompanyAndModel() {
        Object obj;
        String code;
        // Step one finds the record's company in the list, by numeric id or by a display name
        // equal to the record's company name, and takes its code. The code is "" when there is no
        // record, no match or a null code.
        com.ld.module_manage.bean.ModelRecord modelRecord = this.modelRecord;
        String str = "";
        if (modelRecord != null) {
            Iterator it = this.companies.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it.next();
                    com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord = (com.ld.module_manage.bean.ModelCompanyRecord) obj;
                    if (modelCompanyRecord.getId() == modelRecord.getCompanyId() || Intrinsics.areEqual(modelCompanyRecord.getDisplayName(), modelRecord.getCompanyName())) {
                        break;
                    }
                }
            }
            com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord2 = (com.ld.module_manage.bean.ModelCompanyRecord) obj;
            if (modelCompanyRecord2 != null) {
                code = modelCompanyRecord2.getCode();
            } else {
                code = null;
            }
            if (code == null) {
                code = "";
            }
        } else {
            code = "";
        }
        com.ld.module_manage.bean.ModelRecord modelRecord2 = this.modelRecord;
        String companyName = modelRecord2 != null ? modelRecord2.getCompanyName() : null;
        if (companyName != null) {
            str = companyName;
        }
        com.ld.module_manage.bean.ModelRecord modelRecord3 = this.modelRecord;
        // With no record the model id is -1, so the id match below finds nothing unless some model
        // uses id -1.
        int systemModelId = modelRecord3 != null ? modelRecord3.getSystemModelId() : -1;
        // The company is then re-found by that code. When that fails, the code falls back to a
        // display-name match and then to the first company. It ends up null only when companies is
        // empty.
        Iterator it2 = this.companies.iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it2.next();
                if (Intrinsics.areEqual(((com.ld.module_manage.bean.ModelCompanyRecord) obj).getCode(), code)) {
                    break;
                }
            }
        }
        com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord3 = (com.ld.module_manage.bean.ModelCompanyRecord) obj;
        if (modelCompanyRecord3 == null) {
            Iterator it3 = this.companies.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    modelCompanyRecord3 = null;
                    break;
                }
                Object next = it3.next();
                if (Intrinsics.areEqual(((com.ld.module_manage.bean.ModelCompanyRecord) next).getDisplayName(), str)) {
                    modelCompanyRecord3 = (com.ld.module_manage.bean.ModelCompanyRecord) next;
                    break;
                }
            }
            if (modelCompanyRecord3 == null) {
                modelCompanyRecord3 = (com.ld.module_manage.bean.ModelCompanyRecord) CollectionsKt.firstOrNull(this.companies);
            }
        }
        this.selectedCompany = modelCompanyRecord3;
        List<com.ld.module_manage.bean.ModelCompanyModelRecord> models = modelCompanyRecord3 != null ? modelCompanyRecord3.getModels() : null;
        if (models != null) {
            Iterator it4 = models.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it4.next();
                    // Model choice order is: the model whose id equals the record's systemModelId,
                    // then the first with recommend == 1, then the first model. For example, with
                    // a record whose systemModelId is 12 and models with ids 10 and 12, id 12 is
                    // chosen.
                    if (((com.ld.module_manage.bean.ModelCompanyModelRecord) obj).getId() == systemModelId) {
                        break;
                    }
                }
            }
            com.ld.module_manage.bean.ModelCompanyModelRecord modelCompanyModelRecord = (com.ld.module_manage.bean.ModelCompanyModelRecord) obj;
            if (modelCompanyModelRecord != null) {
                this.selectedModel = modelCompanyModelRecord;
                return;
            }
        }
        // Reached when the selected company, its models or an id match is missing.
        com.ld.module_manage.bean.ModelCompanyRecord currentCompany = this.selectedCompany;
        List<com.ld.module_manage.bean.ModelCompanyModelRecord> models2 = currentCompany != null ? currentCompany.getModels() : null;
        if (models2 != null) {
            Iterator it5 = models2.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    obj = null;
                    break;
                } else {
                    obj = it5.next();
                    if (((com.ld.module_manage.bean.ModelCompanyModelRecord) obj).getRecommend() == 1) {
                        break;
                    }
                }
            }
            com.ld.module_manage.bean.ModelCompanyModelRecord modelCompanyModelRecord2 = (com.ld.module_manage.bean.ModelCompanyModelRecord) obj;
            if (modelCompanyModelRecord2 != null) {
                this.selectedModel = modelCompanyModelRecord2;
                return;
            }
        }
        com.ld.module_manage.bean.ModelCompanyRecord fallbackCompany = this.selectedCompany;
        List<com.ld.module_manage.bean.ModelCompanyModelRecord> models3 = fallbackCompany != null ? fallbackCompany.getModels() : null;
        // Null when no company is selected or its models list is null or empty.
        this.selectedModel = models3 != null ? (com.ld.module_manage.bean.ModelCompanyModelRecord) CollectionsKt.firstOrNull(models3) : null;
    }

    public final ManageViewModel getViewModel() {
        // The first call creates or fetches the view model, so calls before the fragment is
        // attached to a ViewModelStore would fail.
        return (ManageViewModel) this.viewModelLazy$delegate.getValue();
    }

    // Keeps the current company and model when they are still in the new list.
    public final void setCompanies(List<com.ld.module_manage.bean.ModelCompanyRecord> list) {
        String code;
        Object obj;
        // Stored first, so that selectDefaultCompanyAndModel, called below, searches the new list.
        this.companies = list;
        if (list.isEmpty()) {
            // An empty list drops both selections, but the rows are still rebound below from the
            // record's own values.
            this.selectedCompany = null;
            this.selectedModel = null;
        } else {
            com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord = this.selectedCompany;
            // With no current company, or one with a null code, the code is "" and the default
            // pick runs instead of a lookup.
            if (modelCompanyRecord == null || (code = modelCompanyRecord.getCode()) == null) {
                code = "";
            }
            com.ld.module_manage.bean.ModelCompanyModelRecord modelCompanyModelRecord = this.selectedModel;
            // Captured before the defaults run. It is replaced below by the id of the model that
            // selectDefaultCompanyAndModel picked, when that pick set one.
            int id = modelCompanyModelRecord != null ? modelCompanyModelRecord.getId() : -1;
            // A current company is re-found by code in the new list. It becomes null when that
            // code is gone, which triggers the default pick just below.
            if (!StringsKt.isBlank(code)) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it.next();
                        if (Intrinsics.areEqual(((com.ld.module_manage.bean.ModelCompanyRecord) obj).getCode(), code)) {
                            break;
                        }
                    }
                }
                this.selectedCompany = (com.ld.module_manage.bean.ModelCompanyRecord) obj;
            } else {
                selectDefaultCompanyAndModel();
            }
            // After a failed code lookup, the defaults are tried against the new list.
            if (this.selectedCompany == null) {
                selectDefaultCompanyAndModel();
            }
            com.ld.module_manage.bean.ModelCompanyRecord modelCompanyRecord2 = this.selectedCompany;
            // Final fallback to the first entry of the non-empty list.
            if (modelCompanyRecord2 == null) {
                modelCompanyRecord2 = (com.ld.module_manage.bean.ModelCompanyRecord) CollectionsKt.firstOrNull(list);
            }
            this.selectedCompany = modelCompanyRecord2;
            // If no default pick ran, this is still the previous model, so its id stays the same.
            // If the default pick chose a model, its id replaces the captured one. For example,
            // with an old model of id 7, if company still has model 7 it is kept.
            if (this.selectedModel != null) {
                id = this.selectedModel.getId();
            }
            // selectedModel is always recomputed from here on, so a model set during the default
            // pick survives only through the id lookup below.
            modelCompanyModelRecord = null;
            List<com.ld.module_manage.bean.ModelCompanyModelRecord> models = modelCompanyRecord2 != null ? modelCompanyRecord2.getModels() : null;
            if (models != null) {
                // The previous or default model is looked up by id inside the chosen company, so a
                // model from another company is never carried over.
                Iterator it2 = models.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    } else {
                        obj = it2.next();
                        if (((com.ld.module_manage.bean.ModelCompanyModelRecord) obj).getId() == id) {
                            break;
                        }
                    }
                }
                modelCompanyModelRecord = (com.ld.module_manage.bean.ModelCompanyModelRecord) obj;
            }
            // Falls back in the same order as the default pick: the first model with recommend ==
            // 1, then the first model.
            if (modelCompanyModelRecord == null) {
                com.ld.module_manage.bean.ModelCompanyRecord currentCompany = this.selectedCompany;
                List<com.ld.module_manage.bean.ModelCompanyModelRecord> models2 = currentCompany != null ? currentCompany.getModels() : null;
                if (models2 != null) {
                    Iterator it3 = models2.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            obj = null;
                            break;
                        } else {
                            obj = it3.next();
                            if (((com.ld.module_manage.bean.ModelCompanyModelRecord) obj).getRecommend() == 1) {
                                break;
                            }
                        }
                    }
                    modelCompanyModelRecord = (com.ld.module_manage.bean.ModelCompanyModelRecord) obj;
                }
                if (modelCompanyModelRecord == null) {
                    com.ld.module_manage.bean.ModelCompanyRecord fallbackCompany = this.selectedCompany;
                    List<com.ld.module_manage.bean.ModelCompanyModelRecord> models3 = fallbackCompany != null ? fallbackCompany.getModels() : null;
                    if (models3 != null) {
                        modelCompanyModelRecord = (com.ld.module_manage.bean.ModelCompanyModelRecord) CollectionsKt.firstOrNull(models3);
                    }
                }
            }
            // Null when the chosen company has no models or a null models list.
            this.selectedModel = modelCompanyModelRecord;
        }
        // Without a view only the fields change. The next setupViews starts again from an empty
        // list.
        if (this.binding != null) {
            bindCompanyIcon();
            bindModelName();
        }
    }
}
