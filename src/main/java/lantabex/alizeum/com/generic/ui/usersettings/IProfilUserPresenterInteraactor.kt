/*
 * Declares the interactor calls for patching user info and uploading a photo linked to a challenge
 * id.
 */
package lantabex.alizeum.com.generic.ui.usersettings

import android.content.Context

interface IProfilUserPresenterInteraactor {

    fun patchUserInfos(context: Context)

    fun uploadUserPhoto(context: Context,challengeId:Int)

}
