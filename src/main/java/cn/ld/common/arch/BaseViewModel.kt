/*
 * Base ViewModel that builds its model by reflection the first time mModel is read, using the
 * subclass's first type argument.
 */
package cn.ld.common.arch

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseViewModel<M : BaseModel> : ViewModel() {

    val tag: String = this::class.java.simpleName

    private val mModelDelegate = lazy { createModel(this) }
    val mModel: M
        @Suppress("UNCHECKED_CAST")
        get() = mModelDelegate.value as M

    companion object {
        /**
         * 反射创建 Model 实例：优先取泛型参数 <M>，
         * 若无则退化为 BaseModel()
         */
        @Suppress("UNCHECKED_CAST")
        private fun createModel(viewModel: BaseViewModel<*>): BaseModel {
            val superclass = viewModel::class.java.genericSuperclass
            // Only the runtime class's direct supertype is checked; if it has no type arguments
            // this falls back to BaseModel, and newInstance needs a public no-arg constructor.
            val modelClass = if (superclass is ParameterizedType)
                superclass.actualTypeArguments[0] as Class<BaseModel>
            else
                BaseModel::class.java
            return modelClass.newInstance()
        }
    }

}
