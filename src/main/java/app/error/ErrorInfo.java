/*
 * Holds one constant whose code, -1, callers read through the public field.
 */
package app.error;

/**
 * The code the response observers hand to onFailed for a request that threw (no server reply to
 * read a code from). Its value is this project's choice.
 */
public enum ErrorInfo {
    ERROR(-1);

    public final int code;

    ErrorInfo(int code) {
        this.code = code;
    }
}
