package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R

/** Back to the hide-contacts screen. */
class ContactsDirections private constructor() {
    companion object {
        fun toContactsHome(): NavDirections = ActionOnlyNavDirections(R.id.toContactsHome)
    }
}
