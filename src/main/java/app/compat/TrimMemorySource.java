package app.compat;

import app.pool.ChangeListener;

public interface TrimMemorySource {

    /**
     * Listener is called on trim-memory events until removed.
     */
    void addOnTrimMemoryListener(ChangeListener listener);

    void removeOnTrimMemoryListener(ChangeListener listener);


}
