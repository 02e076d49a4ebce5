/*
 * Collects view model initializers in the order they are added, turning each ClassRef into a Java
 * class through ViewModelKeys so the factory can compare classes. build passes them all to
 * InitializerViewModelFactory, where a later registration for the same class wins.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import classmapping.ViewModelKeys
import reflect.ClassRef

class InitializerViewModelFactoryBuilder {

    private val initializers = arrayListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: ClassRef<T>,
        initializer: (CreationExtras) -> T
    ) {
        initializers.add(ViewModelInitializer(ViewModelKeys.toJavaClass(clazz), initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }

}
