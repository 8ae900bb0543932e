/*
 * Routes one Kotlin single-argument callback to one of twelve static ManageFragment handlers,
 * chosen by callbackType. The argument is cast to the type that handler takes, and the handler's
 * return value is passed back to the caller.
 */
package app.dialog;

import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.bean.Record;
import com.ld.module_manage.ui.ManageFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManageCallback implements Function1 {
    public final int callbackType;
    public final ManageFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument for its handler, so a caller must pass the matching type.
        // For example, type 2 given a List throws ClassCastException.
        switch (this.callbackType) {
            case 0:
                return ManageFragment.onResetSuccess(this.fragment, (Unit) obj);
            case 1:
                return ManageFragment.onUnbindSuccess(this.fragment, (Unit) obj);
            case 2:
                return ManageFragment.onUnbindMessage(this.fragment, (String) obj);
            case 3:
                return ManageFragment.onInstanceRecordsChanged(this.fragment, (List) obj);
            case 4:
                return ManageFragment.onModelListChanged(this.fragment, (List) obj);
            case 5:
                return ManageFragment.onModelRecordChanged(this.fragment, (ModelRecord) obj);
            case 6:
                return ManageFragment.onAvailableImConfigsChanged(this.fragment, (List) obj);
            case 7:
                return ManageFragment.onMyImRecordsChanged(this.fragment, (List) obj);
            case 8:
                return ManageFragment.showToastMessage(this.fragment, (String) obj);
            case 9:
                return ManageFragment.onEditSuccess(this.fragment, (Unit) obj);
            case 10:
                return ManageFragment.onRenameSuccess(this.fragment, (Unit) obj);
            default:
                // Every value outside 0 to 10, including negatives, lands here, so the argument
                // must be a Record.
                return ManageFragment.onInstanceSelected(this.fragment, (Record) obj);
        }
    }

    /**
     * The fragment comes first and the type second. Neither is checked, so an unknown type
     * silently selects the default branch.
     */
    public ManageCallback(ManageFragment manageFragment, int i) {
        this.callbackType = i;
        this.fragment = manageFragment;
    }
}
