package com.tencent.tauth;

/** Stand-in for the QQ Connect SDK's result listener (the SDK ships only as a jar from QQ Connect). */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
