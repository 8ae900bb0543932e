/*
 * Fragment version of the activity base. It inflates its ViewBinding in onCreateView without
 * attaching it to the container, runs initView, initData and initObserver from onViewCreated, and
 * clears the binding in onDestroyView, so binding can only be used while the view exists.
 * viewModel is found lazily by the same reflective walk and is scoped to this fragment, not to its
 * activity.
 */
package cn.ld.common.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingFragment<VM : BaseViewModel<*>, VB : ViewBinding> : Fragment {

    private var _binding: VB? = null

    private val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(this@ViewBindingFragment)
    }

    val binding: VB
        get() = _binding ?: throw IllegalArgumentException("ViewBinding is only valid between onCreateView and onDestroyView.")

    @Suppress("UNCHECKED_CAST") val viewModel: VM
        get() = viewModelDelegate.value as VM

    // 构造时接收 ViewBinding 访问表达式
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    @Suppress("UNCHECKED_CAST")
    constructor(bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB) {
        bindingInflater = bindingFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while on the back stack, so the binding
        // is dropped here and not in onDestroy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
        initObserver()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initObserver() {}

    companion object {
        private fun resolveViewModel(fragment: ViewBindingFragment<*, *>): BaseViewModel<*> {
            val viewModelClass = fragment.resolveViewModelClass()
            // Passing the fragment as the owner keys the ViewModel to this fragment's own store
            // instead of sharing the activity's.
            return ViewModelProvider(fragment)[viewModelClass] as BaseViewModel<*>
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveViewModelClass(): Class<out ViewModel> {
        // Same lookup as in the activity: it returns the first type argument of the
        // ViewBindingFragment supertype, or throws IllegalStateException if no such supertype is
        // found.
        var type: Class<*>? = javaClass
        while (type != null) {
            val genericSuperclass = type.genericSuperclass ?: break
            if (genericSuperclass is ParameterizedType) {
                type = genericSuperclass.rawType as? Class<*>
                if (type == ViewBindingFragment::class.java) {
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
