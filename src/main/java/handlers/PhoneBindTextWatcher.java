/*
 * Cleans up the two inputs of the phone-binding screen as the user types. Mode 0 watches the phone
 * field: it strips non-digits and enables the bind button at exactly 11 digits. Any other mode
 * watches the code field: it strips non-digits, keeps at most four, redraws the code boxes and
 * submits the code once four digits are in. Only afterTextChanged does any work.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.ld.module_login.activity.PhoneBindActivity;

import kotlin.text.StringsKt;

public final class PhoneBindTextWatcher implements TextWatcher {
    public final int mode;
    public final PhoneBindActivity activity;

    public PhoneBindTextWatcher(PhoneBindActivity phoneBindActivity, int i) {
        this.mode = i;
        this.activity = phoneBindActivity;
    }

    private final void beforePhoneChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onPhoneChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeCodeChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onCodeChanged(int start, int before, int count, CharSequence text) {
    }

    // Keeps only the digits; when anything else was typed the field is rewritten,
    // which triggers this watcher again with the cleaned text.
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // A null Editable counts as empty text, so the comparison below sees equal strings
                // and the button is simply disabled.
                String digits = "";
                if (editable != null) {
                    CharSequence charSequence = editable.toString();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < charSequence.length(); i++) {
                        char charAt = charSequence.charAt(i);
                        // Character.isDigit also keeps Unicode digits outside 0–9, such as
                        // full-width ones.
                        if (Character.isDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    digits = sb.toString();
                }
                // Equal only when the text was already all digits. For example, "138 0013" becomes
                // "1380013", which differs, so the field is rewritten instead of the button being
                // updated.
                boolean equals = digits.equals(editable != null ? editable.toString() : "");
                PhoneBindActivity phoneBindActivity = this.activity;
                if (!equals) {
                    phoneBindActivity.getBinding().etPhone.setText(digits);
                    // setText resets the cursor, so it is moved back to the end of the cleaned
                    // text.
                    phoneBindActivity.getBinding().etPhone.setSelection(digits.length());
                    return;
                }
                // Enabled only at exactly 11 digits; 10 or 12 digits both leave the button
                // disabled, and nothing here caps the length.
                phoneBindActivity.getBinding().btnBind.setEnabled(digits.length() == 11);
                return;
            }
            default: {
                String digits = "";
                if (editable != null) {
                    CharSequence charSequence = editable.toString();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < charSequence.length(); i++) {
                        char charAt = charSequence.charAt(i);
                        if (Character.isDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    digits = sb.toString();
                }
                // Trims to four digits. For example, a pasted "12a345" becomes "1234", which
                // differs from the text and forces a rewrite.
                String code = StringsKt.take(digits, 4);
                boolean equals = code.equals(editable != null ? editable.toString() : "");
                PhoneBindActivity phoneBindActivity = this.activity;
                if (!equals) {
                    phoneBindActivity.getBinding().etCodeInput.setText(code);
                    phoneBindActivity.getBinding().etCodeInput.setSelection(code.length());
                    return;
                }
                phoneBindActivity.updateCodeBoxes(code);
                // Submits once the field holds four digits; the isSubmittingCode check stops a
                // second send while one is still in progress.
                if (code.length() == 4 && !phoneBindActivity.getViewModel().isSubmittingCode()) {
                    phoneBindActivity.submitBindCode(code);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int before, int count) {
    }
}
