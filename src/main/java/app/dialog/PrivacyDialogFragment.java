/*
 * Builds the consent text from string resources with two clickable, bracketed links, and wires the
 * agree and exit buttons. The four callbacks are public fields, and invoke skips any that is null.
 */
package app.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ld.ldclaw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The privacy consent dialog of the first start. It can't be cancelled: the user agrees or exits.
 * The two links open the user agreement and the privacy policy.
 */
public final class PrivacyDialogFragment extends BaseFragment {
    public Function0<Unit> onAgree;
    public Function0<Unit> onExit;
    public Function0<Unit> onUserAgreement;
    public Function0<Unit> onPrivacyPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_privacy, container, false);
    }

    @Override
    public void setupViews() {
        View root = requireView();
        TextView content = root.findViewById(R.id.privacy_content);
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.privacy_content_start));
        // The callback is captured now, so assigning onUserAgreement or onPrivacyPolicy after this
        // runs leaves the links unchanged; the button lambdas below read their fields at click
        // time.
        appendLink(text, getString(R.string.privacy_user_agreement), onUserAgreement);
        text.append(getString(R.string.privacy_content_and));
        appendLink(text, getString(R.string.privacy_policy), onPrivacyPolicy);
        text.append(getString(R.string.privacy_content_end));
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        root.findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // screen finds the dialog already closing.
            dismissDialog();
            invoke(onAgree);
        });
        root.findViewById(R.id.privacy_exit).setOnClickListener(v -> {
            dismissDialog();
            invoke(onExit);
        });
    }

    private static void appendLink(SpannableStringBuilder text, String label, Function0<Unit> action) {
        // start is taken before appending, so the span covers both brackets and the label; for
        // example, at length 10 with a 4-character label the span runs from 10 to 16.
        int start = text.length();
        text.append("《").append(label).append("》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                invoke(action);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void invoke(Function0<Unit> action) {
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public boolean isDialogCancelable() {
        return false;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public int getLayoutWidth() {
        // 85% of the screen width in pixels; for example, a 1080 px wide screen gives 918.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }
}
