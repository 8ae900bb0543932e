package renewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.module_manage.R;

/** Binding of layout/renew_dialog, the renewal dialog of app.renew.RenewFragment. */
public final class ModelItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final RecyclerView planList;
    public final LinearLayout layoutAlipay;
    public final ImageView alipayCheck;
    public final LinearLayout layoutWechat;
    public final ImageView wechatCheck;
    public final TextView payButton;

    private ModelItemBinding(LinearLayout root, ImageView closeButton, RecyclerView planList, LinearLayout layoutAlipay,
            ImageView alipayCheck, LinearLayout layoutWechat, ImageView wechatCheck, TextView payButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.planList = planList;
        this.layoutAlipay = layoutAlipay;
        this.alipayCheck = alipayCheck;
        this.layoutWechat = layoutWechat;
        this.wechatCheck = wechatCheck;
        this.payButton = payButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ModelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.renew_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ModelItemBinding bind(View view) {
        int[] ids = {R.id.renew_close, R.id.renew_plan_list, R.id.renew_layout_alipay, R.id.renew_alipay_check,
                R.id.renew_layout_wechat, R.id.renew_wechat_check, R.id.renew_pay_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        return new ModelItemBinding((LinearLayout) view, (ImageView) views[0], (RecyclerView) views[1],
                (LinearLayout) views[2], (ImageView) views[3], (LinearLayout) views[4], (ImageView) views[5],
                (TextView) views[6]);
    }
}
