/*
 * A Function0 that stores a record and an activity and, when invoked, calls one of three static
 * activity handlers chosen by type. It returns whatever that handler returns. A new instance is
 * needed for each record, since both fields are final.
 */
package app.dialog;

import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import kotlin.jvm.functions.Function0;

/**
 * Raw Function0, so invoke returns Object and callers get the handler's result untyped.
 */
public final class ManageSwitchModelAction implements Function0 {
    public final int type;
    public final ModelRecord item;
    public final ManageSwitchModelActivity activity;

    /**
     * This constructor always uses type 1, handleDeleteConfirmed.
     */
    public ManageSwitchModelAction(ModelRecord modelRecord, ManageSwitchModelActivity manageSwitchModelActivity) {
        this.type = 1;
        this.item = modelRecord;
        this.activity = manageSwitchModelActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ManageSwitchModelActivity manageSwitchModelActivity = this.activity;
        ModelRecord modelRecord = this.item;
        // type 0 calls handleConfirmModel and 1 calls handleDeleteConfirmed. Any other value calls
        // handleDeleteConfirm.
        switch (this.type) {
            case 0:
                return ManageSwitchModelActivity.handleConfirmModel(modelRecord, manageSwitchModelActivity);
            case 1:
                return ManageSwitchModelActivity.handleDeleteConfirmed(modelRecord, manageSwitchModelActivity);
            default:
                return ManageSwitchModelActivity.handleDeleteConfirm(modelRecord, manageSwitchModelActivity);
        }
    }

    /**
     * Takes the activity before the record, the reverse of the other constructor, and lets the
     * caller choose the handler through i.
     */
    public ManageSwitchModelAction(ManageSwitchModelActivity manageSwitchModelActivity, ModelRecord modelRecord, int i) {
        this.type = i;
        this.activity = manageSwitchModelActivity;
        this.item = modelRecord;
    }
}
