/*
 * The code is boxed as an Integer, which the language allows to be null.
 */
package account;

/**
 * Receives either a server result code with its message, or the local code 1001.
 */
public interface LoginResultListener {
    void onResult(Integer code, String message);
}
