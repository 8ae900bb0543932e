/*
 * Serves four unrelated roles, chosen by the constructor and recorded in mode, and reuses the same
 * ready, state, userId and token fields for each. The no-argument constructor, reached through the
 * getInstance singleton, restores an AES-encrypted user id and token from MMKV preferences;
 * saveSession writes them back encrypted and isLoggedIn reads them. The sheet constructors hold a
 * sheet behavior and a runnable, and scheduleSettle posts that runnable onto the sheet's view. The
 * text constructor holds a string and an ECIEncoderSet, and encode runs a cheapest-path search
 * over QR segment modes: addCandidates proposes segments and addEdge keeps the cheapest one per
 * cell.
 */
package account;

import download.SheetRunnable;
import app.dispatch.AnimationRunnable;
import app.compat.StringUtil;
import app.util.StringUtils;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import qrencoder.EncodeUtil;
import qrencoder.PathNode;
import com.google.zxing.common.ECIEncoderSet;
import com.google.zxing.WriterException;
import qrresult.EncodeResult;
import prefs.PreferenceStore;
import callbacks.LoginCallbackAdapter;
import app.util.AppHolder;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.CZLoginPayMgr;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.AES;
import com.tencent.mmkv.MMKV;

import java.lang.ref.Reference;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserSession {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built session
     * to other threads.
     */
    public static volatile UserSession instance;
    // 0: login session, 1: bottom sheet settling, 2: side sheet settling, 3: text encoding
    public final int mode;
    /**
     * Meaning depends on mode: in mode 0 it is true when both stored values are present, in the
     * sheet modes it marks a runnable already posted, and in mode 3 it holds the constructor's
     * flag.
     */
    public boolean ready;
    /**
     * Target state for the sheet modes, overwritten on each scheduleSettle call; in mode 3 it
     * holds the constructor argument.
     */
    public int state;
    /**
     * Typed Object because each mode keeps something different here: the user id, the runnable to
     * post, or the text being encoded.
     */
    public Object userId;
    /**
     * Likewise per mode: the login token, the sheet behavior, or the ECIEncoderSet built for the
     * text.
     */
    public Object token;
    /** The signed-in user's instance count, as the last instance list gave it. */
    public int cursor;

    public UserSession() {
        mode = 0;
        ready = true;
        state = 0;
        MMKV mmkv = PreferenceStore.getInstance().mmkv;
        String storedToken = "";
        String storedUserId;
        // Without an MMKV instance both values stay empty, so ready ends up false.
        if (mmkv != null) {
            storedUserId = mmkv.decodeString("PREF_KEY_USER_ID");
        } else {
            storedUserId = "";
        }
        // TextUtils.isEmpty also covers a null from decodeString, so a key that was never written
        // leaves userId null.
        if (!TextUtils.isEmpty(storedUserId)) {
            try {
                storedUserId = AES.Decrypt(storedUserId, "AES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.userId = storedUserId;
        }
        MMKV mmkv2 = PreferenceStore.getInstance().mmkv;
        if (mmkv2 != null) {
            storedToken = mmkv2.decodeString("PREF_KEY_USER_TOKEN");
        }
        if (!TextUtils.isEmpty(storedToken)) {
            try {
                storedToken = AES.Decrypt(storedToken, "AES_KEY_PLACEHOLDER");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.token = storedToken;
        }
        // ready starts true and is cleared here when either value is missing, so a partial restore
        // never counts as a session.
        if (TextUtils.isEmpty((String) this.userId) || TextUtils.isEmpty((String) this.token)) {
            this.ready = false;
        }
    }

    /**
     * Files a candidate under the position where its segment ends (start plus length) and its
     * encoder index, in a slot chosen by mode ordinal: 6 (kanji) goes to 0, 2 (alphanumeric) to 1,
     * 1 (numeric) to 2 and 4 (byte) to 3. Any other ordinal throws. A node replaces the current
     * occupant only if it is strictly cheaper, so on a tie the first one stays.
     */
    public static void addEdge(PathNode[][][] pathNodeArr, int i, PathNode pathNode) {
        PathNode[] pathNodeArr2 = pathNodeArr[i + pathNode.length][pathNode.encoderIndex];
        Mode mode = pathNode.mode;
        int ordinal = mode.ordinal();
        int slot = 2;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal != 6) {
                        throw new IllegalStateException("Illegal mode " + mode);
                    }
                    slot = 0;
                } else {
                    slot = 3;
                }
            } else {
                slot = 1;
            }
        }
        PathNode pathNode2 = pathNodeArr2[slot];
        if (pathNode2 == null || pathNode2.cost > pathNode.cost) {
            pathNodeArr2[slot] = pathNode;
        }
    }

    /**
     * Ordinal 1 accepts only '0' to '9', and ordinal 2 accepts only chars below '`' whose
     * alphanumeric table entry is not -1. Ordinal 6 defers to EncodeUtil.isKanji, ordinal 4
     * accepts every char, and any other mode returns false. For example, '5' passes ordinal 1
     * while 'x' fails it.
     */
    public static boolean canEncode(Mode mode, char c) {
        int ordinal = mode.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 4) {
                    if (ordinal != 6) {
                        return false;
                    }
                    return EncodeUtil.isKanji(String.valueOf(c));
                }
            } else {
                int[] table = EncodeUtil.alphanumericTable;
                if ((c < '`' ? table[c] : -1) == -1) {
                    return false;
                }
            }
        } else if (c < '0' || c > '9') {
            return false;
        }
        return true;
    }

    /**
     * Lazily creates the shared login session; the second null check inside the lock stops two
     * racing threads from each constructing one.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the name from the SDK's current session, returning "" rather than null when the SDK
     * instance, the session or the name is missing.
     */
    public static String getUserName() {
        Session curSession = AccountApiImpl.getInstance() == null ? null : AccountApiImpl.getInstance().getCurSession(AppHolder.context);
        if (curSession == null || TextUtils.isEmpty(curSession.userName)) {
            return "";
        }
        return curSession.userName;
    }

    /**
     * Picks one of three versions from the checked decrement of i: 0 gives version 9, 1 gives 26,
     * and anything else gives 40.
     */
    public static Version getVersionInfo(int i) {
        int checkedDecrement = StringUtils.checkedDecrement(i);
        if (checkedDecrement == 0) {
            return Version.getVersionForNumber(9);
        }
        if (checkedDecrement == 1) {
            return Version.getVersionForNumber(26);
        }
        return Version.getVersionForNumber(40);
    }

    /**
     * From position i, reached through pathNode (null at the start), adds one edge per mode that
     * can encode the next characters. Byte edges use only the priority encoder when it can encode
     * the char, otherwise one edge per encoder that can. Kanji edges span one char, alphanumeric
     * edges 1 or 2, and numeric edges 1 to 3, as far as the following chars allow. For example,
     * for "12A" at 0 the numeric edge spans 2 chars.
     */
    public void addCandidates(Version version, PathNode[][][] pathNodeArr, int i, PathNode pathNode) {
        String str = (String) this.userId;
        ECIEncoderSet charsetEncoderSet = (ECIEncoderSet) this.token;
        int length = charsetEncoderSet.length();
        int i2 = charsetEncoderSet.getPriorityEncoderIndex();
        if (i2 >= 0 && charsetEncoderSet.canEncode(str.charAt(i), i2)) {
            length = i2 + 1;
        } else {
            i2 = 0;
        }
        int i4 = i2;
        while (i4 < length) {
            char charAt2 = str.charAt(i);
            if (charsetEncoderSet.canEncode(charAt2, i4)) {
                addEdge(pathNodeArr, i, new PathNode(this, Mode.BYTE, i, i4, 1, pathNode, version));
            }
            i4++;
        }
        char charAt3 = str.charAt(i);
        Mode mode = Mode.KANJI;
        if (canEncode(mode, charAt3)) {
            addEdge(pathNodeArr, i, new PathNode(this, mode, i, 0, 1, pathNode, version));
        }
        int length2 = str.length();
        char charAt5 = str.charAt(i);
        Mode mode2 = Mode.ALPHANUMERIC;
        if (canEncode(mode2, charAt5)) {
            int i5 = i + 1;
            int i6 = (i5 >= length2 || !canEncode(mode2, str.charAt(i5))) ? 1 : 2;
            addEdge(pathNodeArr, i, new PathNode(this, mode2, i, 0, i6, pathNode, version));
        }
        char charAt6 = str.charAt(i);
        Mode mode3 = Mode.NUMERIC;
        if (canEncode(mode3, charAt6)) {
            int i7 = i + 1;
            int i8;
            if (i7 < length2 && canEncode(mode3, str.charAt(i7))) {
                int i9 = i + 2;
                i8 = (i9 < length2 && canEncode(mode3, str.charAt(i9))) ? 3 : 2;
            } else {
                i8 = 1;
            }
            addEdge(pathNodeArr, i, new PathNode(this, mode3, i, 0, i8, pathNode, version));
        }
    }

    /**
     * Mode 1 uses the bottom sheet and its SheetRunnable; every other mode takes the side-sheet
     * branch with its AnimationRunnable. If the sheet has no live view the call is ignored.
     * Otherwise state takes i, and the runnable is posted for the next animation frame only while
     * ready is false. ready is then set, so repeated calls before it is cleared just update state.
     */
    public void scheduleSettle(int i) {
        switch (this.mode) {
            case 1:
                SheetRunnable sheetRunnable = (SheetRunnable) this.userId;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.token;
                Reference reference = SheetRunnable.viewRef(bottomSheetBehavior);
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.state = i;
                if (this.ready) {
                    return;
                }
                ((View) reference.get()).postOnAnimation(sheetRunnable);
                this.ready = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.token;
                Reference reference2 = SheetRunnable.viewRef(sideSheetBehavior);
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.state = i;
                if (this.ready) {
                    return;
                }
                ((View) reference2.get()).postOnAnimation((AnimationRunnable) this.userId);
                this.ready = true;
                return;
        }
    }

    /**
     * Fills a table indexed by end position (0 to length), encoder index and mode slot. It is
     * seeded from position 0 and then every stored node ending before the text's end is extended.
     * Edges always move forward, so each cell is final before it is extended. The cheapest node
     * ending at length is wrapped with the version in an EncodeResult; if no node ends there, a
     * WriterException naming the text is thrown.
     */
    public EncodeResult encode(Version version) throws WriterException {
        String str = (String) this.userId;
        int length = str.length();
        ECIEncoderSet charsetEncoderSet = (ECIEncoderSet) this.token;
        int length2 = charsetEncoderSet.length();
        PathNode[][][] pathNodeArr = (PathNode[][][]) Array.newInstance((Class<?>) PathNode.class, length + 1, length2, 4);
        addCandidates(version, pathNodeArr, 0, null);
        for (int i = 1; i <= length; i++) {
            for (int i2 = 0; i2 < length2; i2++) {
                for (int i3 = 0; i3 < 4; i3++) {
                    PathNode pathNode = pathNodeArr[i][i2][i3];
                    if (pathNode != null && i < length) {
                        addCandidates(version, pathNodeArr, i, pathNode);
                    }
                }
            }
        }
        int i4 = Integer.MAX_VALUE;
        int i5 = -1;
        int i6 = -1;
        for (int i7 = 0; i7 < length2; i7++) {
            for (int i8 = 0; i8 < 4; i8++) {
                PathNode pathNode2 = pathNodeArr[length][i7][i8];
                if (pathNode2 != null) {
                    int i9 = pathNode2.cost;
                    if (i9 < i4) {
                        i6 = i8;
                        i5 = i7;
                        i4 = i9;
                    }
                }
            }
        }
        if (i5 >= 0) {
            return new EncodeResult(this, version, pathNodeArr[length][i5][i6]);
        }
        throw new WriterException(StringUtil.concat("Internal error: failed to encode \"", str, "\""));
    }

    /**
     * Returns userId as a string, or "" when it is unset.
     */
    public String getText() {
        String str = (String) this.userId;
        return str == null ? "" : str;
    }

    /**
     * True only when ready is set and both the user id and the token are non-empty.
     */
    public boolean isLoggedIn() {
        String str = (String) this.userId;
        return this.ready && !TextUtils.isEmpty(str) && !TextUtils.isEmpty((String) this.token);
    }

    /**
     * Sets the in-memory values first, then persists each one AES-encrypted under its preference
     * key. An empty or null value is written as "", so a later restore leaves that field unset and
     * ready false.
     */
    public void saveSession(String userId, String token) {
        this.userId = userId;
        this.token = token;
        this.ready = (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) ? false : true;
        PreferenceStore store = PreferenceStore.getInstance();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        } else {
            try {
                userId = AES.Encrypt(userId, "AES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        store.putString("PREF_KEY_USER_ID", userId);
        PreferenceStore store2 = PreferenceStore.getInstance();
        if (TextUtils.isEmpty(token)) {
            token = "";
        } else {
            try {
                token = AES.Encrypt(token, "AES_KEY_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        store2.putString("PREF_KEY_USER_TOKEN", token);
    }

    /**
     * Phone + SMS-code login through the account SDK; onResult hears the SDK's code and message,
     * and a success saves the session here (see LoginCallbackAdapter).
     */
    public void phoneLogin(String phone, String code, Function2<Integer, String, Unit> onResult) {
        CZLoginPayMgr.getInstance().phoneLogin(phone, code, new LoginCallbackAdapter(this, onResult, 20, false));
    }

    /**
     * Text mode: the string goes into userId and an ECIEncoderSet built from it and the charset
     * goes into token, which is what encode and addCandidates cast them to.
     */
    public UserSession(String text, Charset charset, boolean ready, int state) {
        this.mode = 3;
        this.userId = text;
        this.ready = ready;
        this.token = new ECIEncoderSet(text, charset, -1);
        this.state = state;
    }

    /**
     * Sheet modes leave ready false and state 0, so the first scheduleSettle call posts the
     * runnable.
     */
    public UserSession(SideSheetBehavior sideSheetBehavior) {
        this.mode = 2;
        this.token = sideSheetBehavior;
        this.userId = new AnimationRunnable(6, this);
    }

    public UserSession(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 1;
        this.token = bottomSheetBehavior;
        this.userId = new SheetRunnable(2, this);
    }
}
