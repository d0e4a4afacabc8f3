/*
 * Sends the user's profile changes and profile photo to the server through the NetworkAPI Retrofit
 * service, then reports the result to the injected IUserSettings view. The view supplies the
 * request data. Each call adds the stored token header, runs the request on the io scheduler and
 * delivers callbacks on the Android main thread. Failures from both calls go to failureLogin.
 */
package lantabex.alizeum.com.generic.ui.usersettings;

import android.annotation.SuppressLint;
import android.content.Context;

import lantabex.alizeum.com.generic.model.networking.NetworkAPI;
import lantabex.alizeum.com.generic.utils.LantaBexUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ProfilUserPresenter implements IProfilUserPresenterInteraactor {


    private IUserSettings mView;
    private Retrofit retrofit;

    @Inject
    public ProfilUserPresenter(IUserSettings mView, Retrofit retrofit){
        this.mView = mView;
        this.retrofit = retrofit;
    }

    @SuppressLint("CheckResult")
    @Override
    public void patchUserInfos(Context context) {
        // The body is read from mView.getUserData() when this runs. The returned user is not used:
        // success only calls displayUpdateUserInfos.
        retrofit.create(NetworkAPI.class).updateUserInfos(LantaBexUtils.getTokenHeader(context),mView.getUserData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(user -> mView.displayUpdateUserInfos(),throwable -> mView.failureLogin(throwable));
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadUserPhoto(Context context,int challengeId) {
        // Sends the view's multipart part and file request together with challengeId. The response
        // body is ignored on success.
        retrofit.create(NetworkAPI.class).updateUserInfosImage(LantaBexUtils.getTokenHeader(context),mView.getMultiPart(),mView.getFileRequest(),challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(userDetail->mView.displayPhotoResult(),throwable -> mView.failureLogin(throwable));
    }
}
