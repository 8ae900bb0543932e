/*
 * Builds a focusable, wrap-content PopupWindow that lists the given records in a RecyclerView
 * through a ModelListAdapter. All setup happens in the constructor: it inflates the layout,
 * verifies the panel and list views, configures the window and copies the records into the
 * adapter. The window is only created here, not shown. A missing view makes construction fail with
 * NullPointerException.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_manage.bean.Record;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ModelSelectPopup {
    /**
     * Kept as passed; unlike records it is not null-checked.
     */
    public final Function1<? super Record, Unit> listener;
    public final PopupWindow popupWindow;

    public ModelSelectPopup(RLinearLayout anchor, List records, Integer num, Function1<? super Record, Unit> listener) {
        Intrinsics.checkNotNullParameter(records, "records");
        this.listener = listener;
        // Inflated with no parent, so the root's own layout params are not applied and the
        // PopupWindow sizes it instead.
        View inflatePopupLayout = LayoutInflater.from(anchor.getContext()).inflate(R.layout.manage_popup_instances, null, false);
        int i = R.id.manage_popup_panel;
        if (((LinearLayout) ViewBindings.findChildViewById(inflatePopupLayout, R.id.manage_popup_panel)) != null) {
            i = R.id.manage_popup_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflatePopupLayout, R.id.manage_popup_list);
            if (recyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) inflatePopupLayout;
                // -2 for both sizes is WRAP_CONTENT, and true makes the window focusable so it
                // takes touch and key focus while open.
                this.popupWindow = new PopupWindow((View) frameLayout, -2, -2, true);
                // Click handler bound to this popup under the name selectInstance, handed to the
                // adapter together with num.
                ManageClickHandler manageClickHandler = new ManageClickHandler(1, this, ModelSelectPopup.class, "selectInstance", "selectInstance(Lcom/ld/module_manage/bean/Record;)V", 0, 0, 1);
                ModelListAdapter modelListAdapter = new ModelListAdapter(num, manageClickHandler);
                this.popupWindow.setOutsideTouchable(true);
                // A transparent background drawable, together with outside-touchable, lets a touch
                // outside the window close it without drawing a frame; zero elevation removes the
                // shadow.
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(anchor.getContext(), android.R.color.transparent)));
                this.popupWindow.setElevation(0.0f);
                recyclerView.setLayoutManager(new LinearLayoutManager(anchor.getContext()));
                recyclerView.setAdapter(modelListAdapter);
                // The adapter's own list is cleared and refilled, so it holds copied references
                // rather than the caller's list; later changes to records are not seen.
                ArrayList arrayList = modelListAdapter.items;
                arrayList.clear();
                arrayList.addAll(records);
                modelListAdapter.notifyDataSetChanged();
                return;
            }
        }
        // i names whichever of the two views was being checked when the lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatePopupLayout.getResources().getResourceName(i)));
    }
}
