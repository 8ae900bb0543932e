/*
 * Contract for adding and removing Consumer listeners for configuration changes.
 */
package app.compat;

import androidx.core.util.Consumer;

public interface ConfigurationChangeSource
{
    void addOnConfigurationChangedListener(Consumer listener);

    void removeOnConfigurationChangedListener(Consumer listener);

}
