/*
 * Kotlin function reference to ActivityManageSwitchModelBinding.inflate, so INFLATER can be passed
 * wherever a LayoutInflater-to-binding function is expected. invoke inflates the switch-model
 * screen with no parent and looks up each required child in a fixed order. It then builds the
 * binding from the root plus eight of those views and throws as soon as any lookup fails.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ld.module_manage.databinding.ActivityManageSwitchModelBinding;
import com.ruffian.library.widget.RTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ManageSwitchModelBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance. The arity, owner class, name, JVM signature and flags are what
     * FunctionReferenceImpl uses for the reference's name and equality, so they must describe the
     * real inflate method.
     */
    public static final ManageSwitchModelBindingInflater INFLATER = new ManageSwitchModelBindingInflater(1, ActivityManageSwitchModelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_manage/databinding/ActivityManageSwitchModelBinding;", 0);

    public ManageSwitchModelBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // Inflating with a null parent and no attach means no layout parameters are generated from
        // a container here.
        LayoutInflater p0 = (LayoutInflater) obj;
        View inflate = p0.inflate(R.layout.activity_manage_switch_model, null, false);
        // missingId is advanced before each lookup, so when a lookup returns null the exception
        // below names exactly that view.
        int missingId = R.id.btn_model_test;
        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.btn_model_test);
        if (rTextView != null) {
            missingId = R.id.btn_model_confirm;
            RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(inflate, R.id.btn_model_confirm);
            if (rTextView2 != null) {
                missingId = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
                if (imageView != null) {
                    missingId = R.id.ll_switch_title;
                    // The title bar, the bottom bar and the title text are checked for presence
                    // only. Their references are not kept in the binding, yet a missing one still
                    // aborts inflation.
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_switch_title)) != null) {
                        missingId = R.id.ll_model_empty;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_model_empty);
                        if (linearLayout != null) {
                            missingId = R.id.cl_switch_bottom;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.cl_switch_bottom)) != null) {
                                missingId = R.id.progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                                if (progressBar != null) {
                                    missingId = R.id.rv_my_models;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_my_models);
                                    if (recyclerView != null) {
                                        missingId = R.id.tv_model_empty;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_empty);
                                        if (textView != null) {
                                            missingId = R.id.tv_model_title;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_title)) != null) {
                                                missingId = R.id.tv_model_delete;
                                                RTextView rTextView3 = (RTextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_delete);
                                                if (rTextView3 != null) {
                                                    // Reaching here means all eleven lookups succeeded.
                                                    // The root must be a ConstraintLayout or the cast
                                                    // throws ClassCastException.
                                                    return new ActivityManageSwitchModelBinding((ConstraintLayout) inflate, rTextView, rTextView2, imageView, linearLayout, progressBar, recyclerView, textView, rTextView3);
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
        // getResourceName turns the recorded id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
