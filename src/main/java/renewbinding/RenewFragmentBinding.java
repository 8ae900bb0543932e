/*
 * View binding for the renewal dialog. inflate inflates renew_fragment without attaching it and
 * checks that all eight required ids are present; only then does it build the binding, so a built
 * binding holds no null view. The caller attaches root itself.
 */
package renewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ld.ldclaw.R;

/** Binding of the renewal dialog (layout renew_fragment). */
public final class RenewFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final RecyclerView planList;
    public final LinearLayout layoutAlipay;
    public final ImageView alipayCheck;
    public final LinearLayout layoutWechat;
    public final ImageView wechatCheck;
    public final TextView priceText;
    public final TextView payButton;

    /**
     * Private: instances come only from inflate.
     */
    private RenewFragmentBinding(LinearLayout root, ImageView closeButton, RecyclerView planList, LinearLayout layoutAlipay,
                             ImageView alipayCheck, LinearLayout layoutWechat, ImageView wechatCheck, TextView priceText,
                             TextView payButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.planList = planList;
        this.layoutAlipay = layoutAlipay;
        this.alipayCheck = alipayCheck;
        this.layoutWechat = layoutWechat;
        this.wechatCheck = wechatCheck;
        this.priceText = priceText;
        this.payButton = payButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RenewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the returned view is the layout's own root, and parent only
        // supplies layout params.
        View v = inflater.inflate(R.layout.renew_fragment, parent, false);
        // Order matters: the constructor arguments are taken from this array by index, ids[0] for
        // the close button through ids[7] for the pay button, so reordering it would put views in
        // the wrong fields.
        int[] ids = {R.id.renew_close, R.id.renew_plans, R.id.renew_alipay, R.id.renew_alipay_check, R.id.renew_wechat,
                R.id.renew_wechat_check, R.id.renew_price, R.id.renew_pay};
        for (int id : ids) {
            // Fails fast with the missing id's resource name; if renew_price is absent, the
            // message names it and no binding is made.
            if (ViewBindings.findChildViewById(v, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
            }
        }
        // The root must be a LinearLayout or the cast throws ClassCastException; each findViewById
        // is typed by the constructor parameter it fills.
        return new RenewFragmentBinding((LinearLayout) v, v.findViewById(ids[0]), v.findViewById(ids[1]), v.findViewById(ids[2]),
                v.findViewById(ids[3]), v.findViewById(ids[4]), v.findViewById(ids[5]), v.findViewById(ids[6]),
                v.findViewById(ids[7]));
    }
}
