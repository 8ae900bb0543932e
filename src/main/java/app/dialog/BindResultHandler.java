/*
 * Ends a bind request started from ImBindDialogFragment; the action id given at construction picks
 * the branch. Both branches first dismiss the shared AnimatedLoadingFragment instance if one is
 * showing, then null the static field so a later request cannot reach a stale loader.
 */
package app.dialog;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BindResultHandler implements Function1 {
    public final int fragArg1;
    public final ImBindDialogFragment fragment;

    public BindResultHandler(ImBindDialogFragment imConfigEditDialogFragment, int actionId) {
        this.fragArg1 = actionId;
        this.fragment = imConfigEditDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Action 0 ignores its argument, shows the fixed success toast and closes the dialog.
        // Every other id treats the argument as a message string.
        switch (this.fragArg1) {
            case 0: {
                BaseFragment baseFragment = AnimatedLoadingFragment.instance;
                if (baseFragment != null) {
                    baseFragment.dismissDialog();
                }
                AnimatedLoadingFragment.instance = null;
                ImBindDialogFragment imConfigEditDialogFragment = this.fragment;
                Toast.makeText(imConfigEditDialogFragment.requireContext(), "绑定成功", 0).show();
                imConfigEditDialogFragment.dismissDialog();
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                ImBindDialogFragment imConfigEditDialogFragment2 = this.fragment;
                BaseFragment baseFragment2 = AnimatedLoadingFragment.instance;
                if (baseFragment2 != null) {
                    baseFragment2.dismissDialog();
                }
                AnimatedLoadingFragment.instance = null;
                // A blank message only hides the loader. On this path the dialog stays open either
                // way.
                if (!StringsKt.isBlank(str)) {
                    Toast.makeText(imConfigEditDialogFragment2.requireContext(), str, 0).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
