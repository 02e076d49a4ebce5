package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R

/** On to the hidden contacts, where they are unhidden. */
class ContactsDirections private constructor() {
    companion object {
        fun toContactsHome(): NavDirections = ActionOnlyNavDirections(R.id.toContactsHome)
    }
}
