/*
 * Declares a zero constant; loading the class also constructs a data binder mapper.
 */
package app.constants;

import androidx.databinding.DataBinderMapperImpl;

public abstract class BindingConstants {

    public static final int NONE = 0;

    static {
        new DataBinderMapperImpl();
    }
}
