/*
 * Each constant carries its numeric code, so a reply's code can be matched by comparing it with
 * code.
 */
package app.response;

/**
 * The codes of the server's {code, msg, data} envelope that the app tells apart. Only SUCCESS (0)
 * shows in the code; the other values are this project's choice, and the stand-in server uses the same.
 */
public enum ResponseCode {
    SUCCESS(0),
    TOKEN_EXPIRE(401),
    ACCOUNT_BANNED(403);

    public final int code;

    ResponseCode(int code) {
        this.code = code;
    }
}
