package app.navigation2

import com.dalvonex.app.data.response.discover.GeneralInformation

/**
 * Receives the basic-info step's answer: the filled information, or null with isChangeWelcome set
 * when the user is under age.
 */
interface GeneralInfoListener {
    fun onInfo(info: GeneralInformation?, isChangeWelcome: Boolean)
}
