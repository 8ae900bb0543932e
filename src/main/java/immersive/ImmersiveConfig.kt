package immersive

import android.graphics.Color

/**
 * How ViewBindingActivity lays out a screen under the system bars. Disabled by default: screens
 * that handle their own insets keep the window as it is.
 */
data class ImmersiveConfig @JvmOverloads constructor(
    val statusBarColor: Int = Color.TRANSPARENT,
    val navigationBarColor: Int = Color.TRANSPARENT,
    val lightStatusBars: Boolean = true,
    val lightNavigationBars: Boolean = true,
    val enabled: Boolean = false,
    val insetTop: Boolean = true,
    val insetBottom: Boolean = true
)
