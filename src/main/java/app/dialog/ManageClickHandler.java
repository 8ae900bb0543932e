/*
 * Routes a clicked record to one of three screens through a single Kotlin one-argument function
 * object: invoke casts its argument to the record type of the branch picked at construction,
 * rejects null, hands the record to the bound receiver and returns Unit.INSTANCE as Kotlin callers
 * expect.
 */
package app.dialog;

import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.bean.ModelRecord;
import com.ld.module_manage.bean.Record;
import com.ld.module_manage.ui.ManageFragment;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three callbacks, selected by kind. The bound receiver must match the kind: 0 is
 * a ManageFragment, 1 a ModelSelectPopup, and any other value a ManageSwitchModelActivity.
 */
public final class ManageClickHandler extends FunctionReferenceImpl implements Function1 {

    /**
     * Fixed at construction and read on every invoke, so a receiver of the wrong type fails with a
     * ClassCastException at the first click, not when the handler is built.
     */
    public final int kind;

    public ManageClickHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int bindingFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                ImConfigRecord imConfigRecord = (ImConfigRecord) item;
                Intrinsics.checkNotNullParameter(imConfigRecord, "p0");
                ((ManageFragment) this.receiver).handleImCardClick(imConfigRecord);
                return Unit.INSTANCE;
            case 1:
                Record record = (Record) item;
                Intrinsics.checkNotNullParameter(record, "p0");
                ModelSelectPopup modelSelectPopup = (ModelSelectPopup) this.receiver;
                // The listener runs before the popup closes, so a listener that throws leaves the
                // popup showing.
                modelSelectPopup.listener.invoke(record);
                modelSelectPopup.popupWindow.dismiss();
                return Unit.INSTANCE;
            default:
                ModelRecord modelRecord = (ModelRecord) item;
                Intrinsics.checkNotNullParameter(modelRecord, "p0");
                ((ManageSwitchModelActivity) this.receiver).selectModel(modelRecord);
                return Unit.INSTANCE;
        }
    }
}
