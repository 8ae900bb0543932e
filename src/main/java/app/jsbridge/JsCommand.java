/*
 * Turns a JSON object's "name" field, a semicolon-separated list of command strings, into
 * JsCommand objects. Each piece is matched by prefix against the type codes returned by
 * StringUtils.copyPrefix(3). Matched pieces get their parenthesized, comma-separated arguments
 * parsed into args. Unmatched pieces, and pieces that match the "none" prefix, are dropped.
 */
package app.jsbridge;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util.StringUtils;

public final class JsCommand {
    // Command type: 1 = none, 2 = js://wappay, 3 = js://update
    public int type;
    /**
     * Arguments parsed from between the parentheses; null when the command has no well-formed
     * parenthesis pair.
     */
    public String[] args;

    /**
     * Returns a raw ArrayList of JsCommand, empty for a null object, in the same order as the
     * pieces in "name".
     */
    public static ArrayList parseCommands(JSONObject jSONObject) {
        ArrayList arrayList = new ArrayList();
        if (jSONObject != null) {
            String optString = jSONObject.optString("name", "");
            String[] split = !TextUtils.isEmpty(optString) ? optString.split(";") : null;
            // An empty or missing "name" yields no commands
            for (int i = 0; split != null && i < split.length; i++) {
                String str = split[i];
                int i2;
                // The labeled block leaves the matched type in i2: breaking out keeps the loop's
                // value, while falling through to the end sets 1, which marks an empty or
                // unmatched piece.
                matched:
                {
                    if (!TextUtils.isEmpty(str)) {
                        int[] iArrCopyPrefix = StringUtils.copyPrefix(3);
                        int length = iArrCopyPrefix.length;
                        for (int i3 = 0; i3 < length; i3++) {
                            i2 = iArrCopyPrefix[i3];
                            String str2 = "js://update";
                            if (i2 != 1) {
                                if (i2 != 2) {
                                    if (i2 != 3) {
                                        // A code outside 1 to 3 throws a NullPointerException,
                                        // which aborts the whole parse rather than just this
                                        // piece.
                                        throw null;
                                    }
                                } else {
                                    str2 = "js://wappay";
                                }
                            } else {
                                str2 = "none";
                            }
                            if (str.startsWith(str2)) {
                                break matched;
                            }
                        }
                    }
                    i2 = 1;
                }
                // Type 1 covers both no match and an explicit "none" prefix, so such pieces
                // produce no command.
                if (i2 != 1) {
                    String str3 = split[i];
                    JsCommand jsCommand = new JsCommand();
                    jsCommand.type = i2;
                    ArrayList arrayList2 = new ArrayList();
                    // 40 and 41 are '(' and ')'; the args span from the first '(' to the last ')',
                    // so nested parentheses stay inside the argument text.
                    int iIndexOf = str3.indexOf(40);
                    int iLastIndexOf = str3.lastIndexOf(41);
                    String[] strArr = null;
                    if (iIndexOf != -1 && iLastIndexOf != -1 && iLastIndexOf > iIndexOf) {
                        String[] strArrSplit = str3.substring(iIndexOf + 1, iLastIndexOf).split(",");
                        if (strArrSplit != null) {
                            for (int i5 = 0; i5 < strArrSplit.length; i5++) {
                                // The emptiness check runs before trim, so a blank piece such as "
                                // " is kept as an empty string; quotes are removed anywhere in the
                                // piece, not only at its ends.
                                if (!TextUtils.isEmpty(strArrSplit[i5])) {
                                    arrayList2.add(strArrSplit[i5].trim().replaceAll("'", "").replaceAll("\"", ""));
                                }
                            }
                        }
                        strArr = (String[]) arrayList2.toArray(new String[0]);
                    }
                    jsCommand.args = strArr;
                    arrayList.add(jsCommand);
                }
            }
        }
        return arrayList;
    }
}
