/*
 * Handles push-token registration and selfie upload for the main activity. The constructor checks
 * the stored token; if none is stored, it gets the Firebase token on a new thread and sends it to
 * the server on the main thread. The token is saved only after the server accepts it, so a failed
 * attempt is tried again the next time this presenter is built. removePushToken unregisters and
 * forgets the stored token. uploadImage encodes the bitmap to Base64 off the main thread and then
 * uploads it.
 */
package co.jalralin.e_situ.presenter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.rest.model.params.PushTokenParams;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.view.MainActivityView;

import com.google.firebase.iid.FirebaseInstanceId;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivityPresenter extends BasePresenter<MainActivityView> {

    public MainActivityPresenter() {
        String token = Memory.remindString(Constants.PREF_PUSH_TOKEN, null);
        if (token == null) {
            addPushToken();
        }
    }

    public void uploadImage(Bitmap bitmap) {
        // Encoding and uploading are subscribed on the io scheduler; flatMap starts the upload
        // only after the encoded string is emitted.
        Observable.create(Converter.convertImageToBase64(bitmap, true))
                  .subscribeOn(Schedulers.io())
                  .flatMap(photoString -> DataManager.getInstance().uploadImage(photoString))
                  .subscribe(photoResponse -> {
                      if (getMvpView() != null) {
                          getMvpView().selfieSent();
                      }
                  }, getThrowableAction1());
    }

    private void addPushToken() {
        Observable.create(createFcmToken())
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(getTokenAction1(), getThrowableAction1());
    }

    public void removePushToken() {
        String pushToken = Memory.remindString(Constants.PREF_PUSH_TOKEN, null);
        if (pushToken != null) {
            DataManager.getInstance().removePushToken(new PushTokenParams(pushToken))
                    .subscribe(aVoid -> {}, getThrowableAction1());
            // The local token is forgotten right away, without waiting for the server's answer, so
            // a failed removal is not retried from here.
            Memory.forget(Constants.PREF_PUSH_TOKEN);
        }
    }

    @NonNull
    private Action1<String> getTokenAction1() {
        return token -> DataManager.getInstance().addPushToken(new PushTokenParams(token))
                    .subscribe(aVoid -> Memory.rememberString(Constants.PREF_PUSH_TOKEN, token),
                            getThrowableAction1());
    }

    private Observable.OnSubscribe<String> createFcmToken() {
        return subscriber -> {
            String token = FirebaseInstanceId.getInstance().getToken();
            // When Firebase has no token yet, nothing is emitted and the stream never completes,
            // so no registration happens on this attempt.
            if (token != null) {
                subscriber.onNext(token);
            }
        };
    }
}
