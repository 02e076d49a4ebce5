/*
 * Builds a view model by finding the initializer registered for the requested class and running it
 * with the creation extras. When no initializer matches, it throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: T? = null

        // Every initializer is checked, so the last one registered for the class wins
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // Reading clazz and initializer relies on the file-wide suppression of visibility
                // errors, and every matching initializer is invoked, not only the last.
                viewModel = (initializer.initializer(extras) as? T)
            }
        }

        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

}
