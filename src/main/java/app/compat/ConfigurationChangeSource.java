package app.compat;

import app.pool.ChangeListener;

public interface ConfigurationChangeSource
{
    /**
     * Listener is called on configuration changes until removed.
     */
    void addOnConfigurationChangedListener(ChangeListener listener);

    void removeOnConfigurationChangedListener(ChangeListener listener);

}
