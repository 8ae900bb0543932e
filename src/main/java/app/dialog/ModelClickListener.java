/*
 * Forwards its ModelRecord to the callback only when enabled was true at construction. Clicks on a
 * disabled row do nothing, and because the flag is final it cannot change later.
 */
package app.dialog;

import android.view.View;

import com.ld.module_manage.bean.ModelRecord;

import kotlin.jvm.functions.Function1;

public final class ModelClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final Function1 callback;
    public final ModelRecord model;

    public ModelClickListener(boolean enabled, Function1 modelClickCallback, ModelRecord modelRecord) {
        this.enabled = enabled;
        this.callback = modelClickCallback;
        this.model = modelRecord;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            this.callback.invoke(this.model);
        }
    }
}
