package top.zibin.luban;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Luban image compressor (top.zibin:Luban 1.1.8, not on Maven Central). It does
 * not shrink images: a file that exists is handed back as it is, a missing one is an error.
 */
public class Luban {
    private String path;
    private OnCompressListener listener;

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        return this;
    }

    public Luban setTargetDir(String dir) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs and reports synchronously here; Luban itself compresses off the main thread and posts
     * results to it.
     */
    public void launch() {
        listener.onStart();
        File file = new File(path);
        if (file.exists()) {
            listener.onSuccess(file);
        } else {
            listener.onError(new java.io.FileNotFoundException(path));
        }
    }
}
