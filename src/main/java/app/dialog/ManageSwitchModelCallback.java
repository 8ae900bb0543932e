/*
 * A Function1 that forwards a single incoming value to one of seven static
 * ManageSwitchModelActivity handlers. Every handler receives the stored activity first and the
 * value cast to the type it expects. The handler's return value is passed back as the result. Each
 * instance is fixed to one handler by its type.
 */
package app.dialog;

import com.ld.module_manage.ui.ManageSwitchModelActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManageSwitchModelCallback implements Function1 {
    public final int type;
    public final ManageSwitchModelActivity activity;

    public ManageSwitchModelCallback(ManageSwitchModelActivity manageSwitchModelActivity, int i) {
        this.type = i;
        this.activity = manageSwitchModelActivity;
    }

    /**
     * Reads type on every call, but it is final, so one instance always reaches the same handler.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // type picks the activity handler. The argument must match it: 0 and 4 take Unit, 1, 3 and
        // 5 take String, 2 takes List, and anything else takes Boolean. A mismatch throws
        // ClassCastException.
        int i = this.type;
        ManageSwitchModelActivity manageSwitchModelActivity = this.activity;
        switch (i) {
            case 0:
                // A null argument passes any of these casts and reaches the handler as null.
                return ManageSwitchModelActivity.onDeleteSuccess(manageSwitchModelActivity, (Unit) obj);
            case 1:
                return ManageSwitchModelActivity.onDeleteMessage(manageSwitchModelActivity, (String) obj);
            case 2:
                return ManageSwitchModelActivity.onModelListChanged(manageSwitchModelActivity, (List) obj);
            case 3:
                return ManageSwitchModelActivity.onLoadError(manageSwitchModelActivity, (String) obj);
            case 4:
                return ManageSwitchModelActivity.onChangeSuccess(manageSwitchModelActivity, (Unit) obj);
            case 5:
                return ManageSwitchModelActivity.onChangeMessage(manageSwitchModelActivity, (String) obj);
            default:
                // Any unlisted type, such as 6 or -1, lands here and needs a Boolean.
                return ManageSwitchModelActivity.onDetectResult(manageSwitchModelActivity, (Boolean) obj);
        }
    }
}
