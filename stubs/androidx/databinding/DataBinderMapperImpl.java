package androidx.databinding;

/**
 * Stand-in for the mapper the data-binding compiler generates for an app. This app binds no layout
 * through data binding; app.constants.BindingConstants only creates one.
 */
public class DataBinderMapperImpl {
}
