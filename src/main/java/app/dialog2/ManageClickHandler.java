package app.dialog2;

import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.bean.Record;
import com.ld.module_manage.ui.ManageFragment;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

/**
 * One class serves three callbacks, selected by kind. The receiver in b must match the kind: 0 is
 * a ManageFragment, 1 a ModelSelectPopup, and any other value a ManageSwitchModelActivity.
 */
public final class ManageClickHandler extends W4.h_2 implements V4.l_2 {

    public final int kind;

    public ManageClickHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int bindingFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, bindingFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                ImConfigRecord imConfigRecord = (ImConfigRecord) item;
                W4.i.e(imConfigRecord, "p0");
                ((ManageFragment) this.b).handleImCardClick(imConfigRecord);
                return I4.l_2.a;
            case 1:
                Record record = (Record) item;
                W4.i.e(record, "p0");
                ModelSelectPopup modelSelectPopup = (ModelSelectPopup) this.b;
                // The listener runs before the popup is dismissed, so it sees the popup still
                // showing.
                modelSelectPopup.listener.invoke(record);
                modelSelectPopup.popupWindow.dismiss();
                return I4.l_2.a;
            default:
                ModelRecord modelRecord = (ModelRecord) item;
                W4.i.e(modelRecord, "p0");
                ((ManageSwitchModelActivity) this.b).selectModel(modelRecord);
                return I4.l_2.a;
        }
    }
}
