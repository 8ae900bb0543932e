/*
 * Shows a full-width dialog at the bottom where the user enters the parameters that an IM config
 * record needs for binding to a device. initView reads the record from the arguments and closes at
 * once if it is missing. It then observes the bind success and message LiveData of a
 * fragment-scoped ManageViewModel and builds one labelled input row per non-blank parameter name.
 * Those rows are kept in paramInputs; the submit listener reads them to build the request, and
 * updateSubmitState reads them to enable the submit button. Leaving the view clears the rows and
 * the binding, and destroying the fragment posts a manage-refresh event.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.bind.FragmentImBindBinding;
import app.renew.ObserverAdapter;
import app.router.ImageLoader;
import app.ui.ClickDispatcher;
import app.update.ui.ArgumentReader;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.R;
import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.viewmodel.ManageViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImBindDialogFragment extends BaseFragment {

    /**
     * Label and input pairs in display order; rebuilt by initView, read by ImBindClickListener and
     * updateSubmitState, and emptied in onDestroyView so fields of an old view are not read.
     */
    public final ArrayList<Pair<String, EditText>> paramInputs;
    /**
     * Created on the first getValue and scoped to this fragment through ViewModelProvider(this),
     * so the observers in initView and the submit listener share one instance.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ManageViewModel.class));
    /**
     * Set in onCreateView and reset to null in onDestroyView, which is why every use checks it for
     * null.
     */
    public FragmentImBindBinding binding = null;

    public ImBindDialogFragment() {
        this.paramInputs = new ArrayList<>();
    }

    @Override
    public final boolean isCancelableOutside() {
        return true;
    }

    @Override
    public final int getGravity() {
        // 80 equals Gravity.BOTTOM.
        return 80;
    }

    @Override
    public final int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Override
    public final void initView() {
        ImConfigRecord imConfigRecord;
        // From API 33 the record is read through ArgumentReader; older versions use the untyped
        // getSerializable, where the instanceof check turns a missing or foreign value into null.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            imConfigRecord = arguments != null ? (ImConfigRecord) ArgumentReader.getImConfig(arguments) : null;
        } else {
            Bundle arguments2 = getArguments();
            Serializable serializable = arguments2 != null ? arguments2.getSerializable("arg_im_config") : null;
            imConfigRecord = serializable instanceof ImConfigRecord ? (ImConfigRecord) serializable : null;
        }
        // Without a record there is nothing to show; dismissAllowingStateLoss closes the dialog
        // even after the host state was saved, where dismiss would throw.
        if (imConfigRecord == null) {
            dismissAllowingStateLoss();
            return;
        }
        int bindType = imConfigRecord.getBindType();
        Lazy lazyHolder = this.viewModel;
        // Both observers use the view lifecycle owner, so they stop with the view, and a recreated
        // view registers fresh ones without stacking old ones.
        LiveData imBindSuccess = ((ManageViewModel) lazyHolder.getValue()).getImBindSuccess();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BindResultHandler successCallback = new BindResultHandler(this, 0);
        imBindSuccess.observe(viewLifecycleOwner, new ObserverAdapter(successCallback, 6));
        LiveData imBindMessage = ((ManageViewModel) lazyHolder.getValue()).getImBindMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        BindResultHandler messageCallback = new BindResultHandler(this, 1);
        imBindMessage.observe(viewLifecycleOwner2, new ObserverAdapter(messageCallback, 6));
        FragmentImBindBinding fragmentImBindBinding2 = this.binding;
        if (fragmentImBindBinding2 != null) {
            fragmentImBindBinding2.cancelButton.setOnClickListener(new ClickDispatcher(16, this));
        }
        FragmentImBindBinding fragmentImBindBinding3 = this.binding;
        if (fragmentImBindBinding3 != null) {
            // The device-bind button is visible (0) only when bindType is 3 and gone (8) for any
            // other type.
            fragmentImBindBinding3.deviceBindButton.setVisibility(bindType == 3 ? 0 : 8);
        }
        FragmentImBindBinding fragmentImBindBinding4 = this.binding;
        if (fragmentImBindBinding4 != null) {
            fragmentImBindBinding4.deviceBindButton.setOnClickListener(new ImBindClickListener(this, imConfigRecord, 0));
        }
        Context requireContext = requireContext();
        String icon = imConfigRecord.getIcon();
        FragmentImBindBinding fragmentImBindBinding5 = this.binding;
        // When the binding is gone, a null target is passed to ImageLoader.
        ImageLoader.loadImage(requireContext, icon, fragmentImBindBinding5 != null ? (ImageView) fragmentImBindBinding5.iconView : null);
        Iterable imParams = imConfigRecord.getImParams();
        FragmentImBindBinding fragmentImBindBinding6 = this.binding;
        if (fragmentImBindBinding6 != null) {
            ViewGroup viewGroup = (LinearLayout) fragmentImBindBinding6.paramContainer;
            ArrayList<Pair<String, EditText>> arrayList = this.paramInputs;
            // Clearing both the list and the container first keeps them matched one to one if
            // initView runs again.
            arrayList.clear();
            viewGroup.removeAllViews();
            LayoutInflater from = LayoutInflater.from(requireContext());
            if (imParams != null) {
                // Blank parameter names are dropped, so a list like ["token", " "] yields one row;
                // each entry is cast to String.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : imParams) {
                    if (!StringsKt.isBlank((String) obj2)) {
                        arrayList2.add(obj2);
                    }
                }
                int i2 = 0;
                for (Object obj3 : arrayList2) {
                    int i3 = i2 + 1;
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String str2 = (String) obj3;
                    // Each row reuses item_price_features: tv_feature_name shows the label and
                    // tv_feature_price is the input field.
                    View inflate = from.inflate(R.layout.item_price_features, viewGroup, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_feature_name);
                    EditText editText = (EditText) inflate.findViewById(R.id.tv_feature_price);
                    textView.setText(str2);
                    editText.setHint("请输入" + str2 + "进行绑定");
                    editText.addTextChangedListener(new FieldWatcher(this, 2));
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    // Rows after the first get a 16 dp top margin converted with the screen
                    // density and truncated to int: a density of 2.625 gives 42 px.
                    if (i2 > 0) {
                        marginLayoutParams.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
                    }
                    viewGroup.addView(inflate, marginLayoutParams);
                    // The raw label becomes the map key when the form is submitted.
                    arrayList.add(new Pair<>(str2, editText));
                    i2 = i3;
                }
            }
        }
        FragmentImBindBinding fragmentImBindBinding7 = this.binding;
        if (fragmentImBindBinding7 != null) {
            // Kind 1 falls into the submit branch of ImBindClickListener.
            fragmentImBindBinding7.submitButton.setOnClickListener(new ImBindClickListener(this, imConfigRecord, 1));
        }
        FragmentImBindBinding fragmentImBindBinding8 = this.binding;
        if (fragmentImBindBinding8 != null) {
            View view = fragmentImBindBinding8.officialSiteButton;
            String officialUrl = imConfigRecord.getOfficialUrl();
            // The official-site button shows only when the URL is non-null and not blank.
            view.setVisibility((officialUrl == null || StringsKt.isBlank(officialUrl)) ? 8 : 0);
        }
        FragmentImBindBinding fragmentImBindBinding9 = this.binding;
        if (fragmentImBindBinding9 != null) {
            fragmentImBindBinding9.officialSiteButton.setOnClickListener(new ClickDispatcher(17, imConfigRecord));
        }
        // Sets the starting state: with no rows, or with any empty row, the button starts
        // disabled.
        updateSubmitState();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is looked up in turn, and i tracks the id being checked, so the
        // exception names the first view missing from fragment_im_bind.
        View inflate = layoutInflater.inflate(R.layout.fragment_im_bind, viewGroup, false);
        int i = R.id.btn_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (textView != null) {
            i = R.id.btn_cn;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_cn);
            if (imageView != null) {
                i = R.id.btn_reset;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btn_reset);
                if (textView2 != null) {
                    i = R.id.iv_close;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                    if (imageView2 != null) {
                        i = R.id.ll_param_list;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_param_list);
                        if (linearLayout != null) {
                            i = R.id.tv_not_bind;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_not_bind);
                            if (textView3 != null) {
                                FrameLayout root = (FrameLayout) inflate;
                                this.binding = new FragmentImBindBinding(root, textView, imageView, textView2, imageView2, linearLayout, textView3);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A new Object is posted on KEY_MANAGE_REFRESH each time the fragment is destroyed,
        // whether or not a bind succeeded.
        LiveEventBus.get("KEY_MANAGE_REFRESH").post(new Object());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the rows before the binding goes keeps later reads from reaching EditTexts of
        // the destroyed view.
        this.paramInputs.clear();
        this.binding = null;
    }

    @Override
    public final int getDialogWidth() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    // Enables the submit button only when every parameter field holds non-blank text
    public final void updateSubmitState() {
        ArrayList<Pair<String, EditText>> arrayList = this.paramInputs;
        // z stays false for an empty list, so a record with no parameters never enables submit; z
        // becomes true only when the loop passes the last row without a break.
        boolean z = false;
        if (!arrayList.isEmpty()) {
            Iterator<Pair<String, EditText>> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = true;
                    break;
                }
                Pair<String, EditText> next = it.next();
                EditText editText = (EditText) next.getSecond();
                Editable text = editText.getText();
                // A null Editable counts as blank, and text is trimmed first, so a field holding
                // only spaces keeps the button disabled.
                String value = text != null ? StringsKt.trim((CharSequence) text.toString()).toString() : null;
                if (value == null || StringsKt.isBlank(value)) {
                    break;
                }
            }
        }
        FragmentImBindBinding fragmentImBindBinding = this.binding;
        if (fragmentImBindBinding != null) {
            fragmentImBindBinding.submitButton.setEnabled(z);
        }
        FragmentImBindBinding fragmentImBindBinding2 = this.binding;
        if (fragmentImBindBinding2 != null) {
            // The background follows the same flag: dark_wathet_card_bg when enabled, gray_card_bg
            // when not.
            fragmentImBindBinding2.submitButton.setBackgroundResource(z ? R.drawable.dark_wathet_card_bg : R.drawable.gray_card_bg);
        }
    }
}
