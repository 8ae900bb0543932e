/*
 * Base activity that inflates a ViewBinding through the factory given to its constructor, can draw
 * under the system bars while padding one view by their insets, and finds its ViewModel by
 * reflection from the first type argument of the subclass's ViewBindingActivity supertype.
 * onCreate always runs in the same order: inflate, apply immersive settings, set the content view,
 * then initView, initData and initObserver. binding can be used from onCreate until onDestroy
 * clears it. viewModel is created on first access through ViewModelProvider, so it is kept across
 * configuration changes.
 */
package cn.ld.common.arch

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import immersive.ImmersiveConfig
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingActivity<VM : BaseViewModel<*>, VB : ViewBinding> : FragmentActivity {

    private var _binding: VB? = null

    /**
     * Unsynchronized lazy: the class lookup and the provider fetch happen once, on the first read
     * of viewModel.
     */
    private val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this@ViewBindingActivity)
    }

    val binding: VB
        get() = _binding ?: throw IllegalArgumentException("ViewBinding is only valid between onCreate and onDestroy.")

    @Suppress("UNCHECKED_CAST") val viewModel: VM
        get() = viewModelDelegate.value as VM

    // 构造时接收 ViewBinding 访问表达式
    private val bindingInflater: (LayoutInflater) -> VB

    @Suppress("UNCHECKED_CAST")
    constructor(bindingFactory: (LayoutInflater) -> VB) {
        bindingInflater = bindingFactory
    }

    open fun immersiveConfig(): ImmersiveConfig = ImmersiveConfig()

    open fun immersiveInsetView(): View = binding.root

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before applyImmersiveMode runs, because the default
        // immersiveInsetView reads binding.root.
        _binding = bindingInflater(layoutInflater)
        applyImmersiveMode()
        setContentView(binding.root)
        initView(savedInstanceState)
        initData()
        initObserver()
    }

    public override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun applyImmersiveMode() {
        val config = immersiveConfig()
        if (!config.enabled) return

        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = config.statusBarColor
        window.navigationBarColor = config.navigationBarColor

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = config.lightStatusBars
        insetsController.isAppearanceLightNavigationBars = config.lightNavigationBars

        // The starting padding is read once, so each inset pass adds the insets to these base
        // values instead of piling them up; for example, top padding 8 with a 24 status-bar inset
        // stays 32 on every pass.
        val insetView = immersiveInsetView()
        val left = insetView.paddingLeft
        val top = insetView.paddingTop
        val right = insetView.paddingRight
        val bottom = insetView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(insetView) { v: View, insets: WindowInsetsCompat ->
            // 7：状态栏、导航栏与标题栏的 inset
            val sb = insets.getInsets(7)
            v.setPadding(
                left,
                top + if (config.insetTop) sb.top else 0,
                right,
                bottom + if (config.insetBottom) sb.bottom else 0
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for an insets pass so the listener runs for the window's current state.
        ViewCompat.requestApplyInsets(insetView)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initObserver() {}

    companion object {
        private fun resolveViewModel(activity: ViewBindingActivity<*, *>): BaseViewModel<*> {
            val viewModelClass = activity.resolveViewModelClass()
            return ViewModelProvider(activity)[viewModelClass] as BaseViewModel<*>
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveViewModelClass(): Class<out ViewModel> {
        // Walks up from the runtime class. At each parameterized supertype it moves to that
        // supertype's raw class and stops when it reaches ViewBindingActivity; for example,
        // MainActivity : ViewBindingActivity<MainVM, B> gives MainVM. If that type argument is a
        // type variable, toClass throws.
        var type: Class<*>? = javaClass
        while (type != null) {
            val genericSuperclass = type.genericSuperclass ?: break
            if (genericSuperclass is ParameterizedType) {
                type = genericSuperclass.rawType as? Class<*>
                if (type == ViewBindingActivity::class.java) {
                    return toClass(genericSuperclass.actualTypeArguments[0]) as Class<out ViewModel>
                }
            } else {
                type = type.superclass
            }
        }
        throw IllegalStateException("Unable to resolve ViewModel class for ${javaClass.name}")
    }

    private fun toClass(type: Type): Class<*> {
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> throw IllegalStateException("Unsupported ViewModel type: $type")
        }
    }

}
