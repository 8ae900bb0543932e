/*
 * Contract for adding and removing Consumer listeners for trim-memory events.
 */
package app.compat;

import androidx.core.util.Consumer;

public interface TrimMemorySource {

    void addOnTrimMemoryListener(Consumer listener);

    void removeOnTrimMemoryListener(Consumer listener);


}
