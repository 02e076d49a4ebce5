package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import app.common.ArgumentsProvider

/** An action id with the argument bundle its destination reads, as the Directions classes return it. */
data class ArgDirections(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

/** The same action and bundle as one of app.navigation.NavDirections, for NavController.navigate. */
fun ArgumentsProvider.toDirections(): NavDirections = ArgDirections(argumentIndex, arguments)
