package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the relationship goals screen, as openRelationshipGoals writes them. */
data class RelationshipGoalsFragmentArgs(val isPersonalized: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RelationshipGoalsFragmentArgs = RelationshipGoalsFragmentArgs(bundle.getBoolean("is_from_discover"))
    }
}
