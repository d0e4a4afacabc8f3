/*
 * Declares the user settings view: result callbacks after a photo upload or info update, plus
 * getters that supply user data and OkHttp multipart request pieces.
 */
package lantabex.alizeum.com.generic.ui.usersettings

import lantabex.alizeum.com.generic.ui.z_base.MainErrorInterface
import java.util.Hashtable
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface IUserSettings: MainErrorInterface {

    fun displayPhotoResult()

    fun displayUpdateUserInfos()

    /**
     * Hashtable rejects null keys and values, so every entry must be non-null.
     */
    fun getUserData():Hashtable<String,Any>

    fun getMultiPart(): MultipartBody.Part

    fun getFileRequest(): RequestBody

    fun getBoundry(): String
}
