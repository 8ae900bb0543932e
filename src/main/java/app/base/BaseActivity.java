package app.base;

import android.app.Activity;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends Activity {

}
