package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's (top.zibin:Luban 1.1.8, not on Maven Central) compression listener. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
