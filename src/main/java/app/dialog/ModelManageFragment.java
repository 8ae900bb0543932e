/*
 * Screen for entering a custom model, with inputs for name, type, API key, model id, remark and
 * base URL, plus test and confirm buttons. onCreateView inflates the layout, checks that each
 * required child exists and keeps them in a binding. bindListeners then reads the arguments,
 * observes three view model messages, attaches click listeners and text watchers, and tracks
 * scrolling. The binding is shared state: it is non-null from onCreateView until onDestroyView,
 * and every helper returns early or skips work when it is null. updateSubmitButton enables confirm
 * from the current text, and updateFooterSpacing adjusts the bottom spacer and background as the
 * scroll position changes.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ld.module_manage.viewmodel.ManageViewModel;
import com.ruffian.library.widget.RTextView;

import databinding.FragmentModelManageBinding;
import app.order.NavigationClickListener;
import app.renew.ObserverAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModelManageFragment extends BaseFragment {

    /**
     * The view model is scoped to this fragment and is created on the first getViewModel call.
     * Later calls, including those from callbacks, get the same instance.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(ManageViewModel.class));
    /**
     * Kept so onDestroyView can unregister the same object it registered.
     */
    public ScrollChangedListener scrollListener;
    /**
     * Stays -1 when the fragment has no arguments or the key is missing.
     */
    public int deviceId = -1;
    /**
     * Built in onCreateView and cleared in onDestroyView; code that runs outside that window must
     * null-check it.
     */
    public FragmentModelManageBinding binding;
    public LoadingDialogFragment stateHolder;

    public ModelManageFragment() {
    }

    @Override
    public final int getLayoutId() {
        // Returns -1 here because the layout is inflated directly in onCreateView.
        return -1;
    }

    @Override
    public final void bindListeners() {
        Bundle arguments = getArguments();
        // For example, arguments holding arg_device_id = 5 give 5, and a null Bundle gives -1.
        deviceId = arguments != null ? arguments.getInt("arg_device_id", -1) : -1;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            arguments2.getSerializable("arg_selected_company");
        }
        // Observers use the view lifecycle owner, so they stop when the view is destroyed even if
        // the fragment instance lives on. Each message LiveData gets its own ManageSaveCallback
        // index (0 for test, 1 for save message, 2 for save success).
        getViewModel().getModelTestMessage().observe(getViewLifecycleOwner(), new ObserverAdapter(new ManageSaveCallback(this, 0), 1));
        getViewModel().getModelSaveMessage().observe(getViewLifecycleOwner(), new ObserverAdapter(new ManageSaveCallback(this, 1), 1));
        getViewModel().getModelSaveSuccess().observe(getViewLifecycleOwner(), new ObserverAdapter(new ManageSaveCallback(this, 2), 1));
        FragmentModelManageBinding currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.backButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        }
        // The binding is read again before each block, so every block is skipped on its own if no
        // view exists.
        currentBinding = this.binding;
        if (currentBinding != null) {
            ScrollView scrollView = currentBinding.scrollView;
            // This is the starting background; updateFooterSpacing swaps it for the bottom variant
            // once the spacer is reached.
            scrollView.setBackgroundResource(R.drawable.model_custom_scroll_bg);
            ScrollChangedListener scrollChangedListener = new ScrollChangedListener(this);
            // Stored before registering so onDestroyView can remove exactly this listener from the
            // observer.
            this.scrollListener = scrollChangedListener;
            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            // Posted so it runs after layout; scrollY, height and the spacer's top are only
            // meaningful once the views have been measured.
            scrollView.post(this::updateFooterSpacing);
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            // Each input gets a watcher with its own index, 0 through 5, in the order name, type,
            // key, model id, remark, base URL.
            currentBinding.nameInput.addTextChangedListener(new ManageInputWatcher(this, 0));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.typeInput.addTextChangedListener(new ManageInputWatcher(this, 1));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.apiKeyInput.addTextChangedListener(new ManageInputWatcher(this, 2));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.modelIdInput.addTextChangedListener(new ManageInputWatcher(this, 3));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.remarkInput.addTextChangedListener(new ManageInputWatcher(this, 4));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.baseUrlInput.addTextChangedListener(new ManageInputWatcher(this, 5));
        }
        // Sets the first state before any typing; with all fields empty, confirm starts disabled
        // and faded.
        updateSubmitButton();
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.testButton.setOnClickListener(new DialogButtonClickListener(this, 1));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.confirmButton.setOnClickListener(new DialogButtonClickListener(this, 2));
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            // The root may be absent from the binding, so the click listener is attached only when
            // it exists.
            View rootView = currentBinding.rootView;
            if (rootView != null) {
                rootView.setOnClickListener(new DialogButtonClickListener(this, 3));
            }
        }
        currentBinding = this.binding;
        if (currentBinding != null) {
            // Clicks on the footer are consumed by a NavigationClickListener with index 9 and do
            // not reach the views behind it.
            currentBinding.footerLayout.setOnClickListener(new NavigationClickListener(9));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_model_manage, container, false);
        // Tracks the view being looked up so a missing one can be reported
        int id = R.id.iv_custom_back;
        // Each lookup is nested inside the previous one, so the first missing child stops the
        // chain and id still names it. Several views, such as the labels and the form and header
        // layouts, are only checked for presence and are not kept in the binding.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_custom_back);
        if (imageView != null) {
            id = R.id.btn_custom_save;
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.btn_custom_save);
            if (rTextView != null) {
                id = R.id.btn_custom_test;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_custom_test);
                if (textView != null) {
                    id = R.id.et_custom_api;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_api);
                    if (editText != null) {
                        id = R.id.et_custom_api_key;
                        EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_api_key);
                        if (editText2 != null) {
                            id = R.id.et_custom_base_url;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_base_url);
                            if (editText3 != null) {
                                id = R.id.et_custom_model_id;
                                EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_model_id);
                                if (editText4 != null) {
                                    id = R.id.et_custom_model_name;
                                    EditText editText5 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_model_name);
                                    if (editText5 != null) {
                                        id = R.id.et_custom_provider;
                                        EditText editText6 = (EditText) ViewBindings.findChildViewById(inflate, R.id.et_custom_provider);
                                        if (editText6 != null) {
                                            id = R.id.fl_custom_content;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.fl_custom_content);
                                            if (frameLayout != null) {
                                                id = R.id.cl_custom_footer;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_custom_footer);
                                                if (constraintLayout != null) {
                                                    id = R.id.ll_custom_form;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_custom_form);
                                                    if (linearLayout != null) {
                                                        id = R.id.ll_custom_header;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_custom_header);
                                                        if (linearLayout2 != null) {
                                                            id = R.id.sv_custom;
                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, R.id.sv_custom);
                                                            if (scrollView != null) {
                                                                id = R.id.tv_custom_label_api;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_api);
                                                                if (textView2 != null) {
                                                                    id = R.id.tv_model_title;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_title);
                                                                    if (textView3 != null) {
                                                                        id = R.id.tv_custom_label_api_key;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_api_key);
                                                                        if (textView4 != null) {
                                                                            id = R.id.tv_custom_label_base_url;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_base_url);
                                                                            if (textView5 != null) {
                                                                                id = R.id.tv_custom_label_model_id;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_model_id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.tv_custom_label_model_name;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_model_name);
                                                                                    if (textView7 != null) {
                                                                                        id = R.id.tv_custom_label_provider;
                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_label_provider);
                                                                                        if (textView8 != null) {
                                                                                            id = R.id.tv_model_info;
                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_info);
                                                                                            if (textView9 != null) {
                                                                                                id = R.id.tv_custom_tip;
                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_custom_tip);
                                                                                                if (textView10 != null) {
                                                                                                    id = R.id.v_custom_spacer;
                                                                                                    View spacer = ViewBindings.findChildViewById(inflate, R.id.v_custom_spacer);
                                                                                                    if (spacer != null) {
                                                                                                        // The layout's root must be a FrameLayout; any other
                                                                                                        // root type throws ClassCastException here.
                                                                                                        FrameLayout root = (FrameLayout) inflate;
                                                                                                        // Only thirteen views are passed on, so this is the
                                                                                                        // only place the binding is built.
                                                                                                        this.binding = new FragmentModelManageBinding(root, imageView, rTextView, textView, editText, editText2, editText3, editText4, editText5, editText6, constraintLayout, scrollView, spacer);
                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the saved id into its resource
        // name for the error message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Both the binding and the listener must exist; if bindListeners never registered one,
        // there is nothing to remove.
        FragmentModelManageBinding currentBinding = this.binding;
        ScrollChangedListener listener = this.scrollListener;
        if (currentBinding != null && listener != null) {
            ViewTreeObserver viewTreeObserver = currentBinding.scrollView.getViewTreeObserver();
            // Removing from a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so dead observers are skipped.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnScrollChangedListener(listener);
            }
        }
        // Clearing both fields lets posted or late callbacks see a null binding and return early
        // instead of touching destroyed views.
        this.scrollListener = null;
        this.binding = null;
        // The base teardown runs last, after this fragment's own cleanup.
        super.onDestroyView();
    }

    @Override
    public final int getToolbarId() {
        return -1;
    }

    public final ManageViewModel getViewModel() {
        // The lazy holds an untyped value, so it is cast back to the view model type here.
        return (ManageViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Enables confirm only when name, key and URL are all non-empty after trimming. A null
     * Editable counts as empty, and checking stops at the first empty field. The other inputs
     * never affect the result.
     */
    public final void updateSubmitButton() {
        FragmentModelManageBinding currentBinding = this.binding;
        if (currentBinding == null) {
            // Returns with no change when called before onCreateView or after onDestroyView.
            return;
        }
        RTextView rTextView = currentBinding.confirmButton;
        Editable text = currentBinding.nameInput.getText();
        // Trimming means a name of only spaces counts as empty; for example "  a " gives "a" and
        // passes, while "   " fails.
        String name = text != null ? StringsKt.trim(text.toString()).toString() : null;
        boolean enabled;
        if (name != null && name.length() != 0) {
            Editable text2 = currentBinding.apiKeyInput.getText();
            String key = text2 != null ? StringsKt.trim(text2.toString()).toString() : null;
            if (key != null && key.length() != 0) {
                Editable text3 = currentBinding.baseUrlInput.getText();
                String url = text3 != null ? StringsKt.trim(text3.toString()).toString() : null;
                enabled = url != null && url.length() != 0;
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        rTextView.setEnabled(enabled);
        // Clickable is set along with enabled so a disabled button also stops handling taps.
        rTextView.setClickable(enabled);
        // A new drawable is built on each call, so the button's current background is never
        // changed in place.
        GradientDrawable gradientDrawable = new GradientDrawable();
        Context context = getContext();
        // Unit 1 is COMPLEX_UNIT_DIP, so 11 dp at density 3.0 gives 33 px. With no context, 11 raw
        // pixels are used.
        gradientDrawable.setCornerRadius((float) (context != null ? (int) TypedValue.applyDimension(1, 11.0f, context.getResources().getDisplayMetrics()) : 11));
        // Both colors use the same RGB; the disabled one adds alpha 0x1F (31 of 255, about 12
        // percent), so the button looks faded.
        gradientDrawable.setColor(Color.parseColor(enabled ? "#1C1616" : "#1F1C1616"));
        rTextView.setBackground(gradientDrawable);
    }

    // Gives the spacer a height and swaps the scroll background once the spacer comes into view
    public final void updateFooterSpacing() {
        FragmentModelManageBinding currentBinding = this.binding;
        if (currentBinding == null) {
            // Returns when the view is gone; this matters because the method is posted and may run
            // after onDestroyView.
            return;
        }
        ScrollView scrollView = currentBinding.scrollView;
        View view = currentBinding.spacerView;
        // True once the visible bottom edge reaches the spacer's top. For example, scrollY 400
        // plus height 1200 gives 1600, and with the spacer top at 1550 that counts as the bottom.
        boolean atBottom = scrollView.getScrollY() + scrollView.getHeight() >= view.getTop();
        int spacerHeight;
        if (!atBottom) {
            spacerHeight = 0;
        } else {
            Context context = getContext();
            // 16 dp at density 2.5 gives 40 px; without a context the fallback is 16 raw pixels.
            spacerHeight = context != null ? (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics()) : 16;
        }
        // Layout params are only reassigned when the height actually changes, since
        // setLayoutParams requests a new layout and this runs on many scroll events.
        if (view.getLayoutParams().height != spacerHeight) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = spacerHeight;
            view.setLayoutParams(layoutParams);
        }
        // These two backgrounds pair with the atBottom state. R.drawable.model_custom_scroll_bg is the same starting
        // background set in bindListeners.
        scrollView.setBackgroundResource(atBottom ? R.drawable.model_custom_scroll_bg_bottom : R.drawable.model_custom_scroll_bg);
    }
}
