/*
 * Updates the current user's avatar and contact details on the server and caches the returned user
 * as JSON in Memory.
 */
package co.jalralin.e_situ.presenter;

import android.graphics.Bitmap;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.rest.model.response.User;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.view.ContactView;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ContactPresenter extends BasePresenter<ContactView>
{

	public void uploadAvatar(Bitmap avatar)
	{
		// Base64 encoding runs on the io scheduler and feeds the upload; on success the avatar
		// preview is also cached, but the view is not notified.
		Observable.create(Converter.convertImageToBase64(avatar, true)).subscribeOn(Schedulers.io()).flatMap(s -> DataManager.getInstance().uploadAvatar(s)).subscribe((User user) ->
		{
			Memory.rememberString(Constants.PREF_USER, Converter.toJson(user));
			Memory.rememberString(Constants.PREF_AVATAR, user.getAvatar().getPreview());
		}, getThrowableAction1());
	}

	public void saveProfile(String phone, String email)
	{
		DataManager.getInstance().saveProfile(phone, email).subscribe(user ->
		{
			Memory.rememberString(Constants.PREF_USER, Converter.toJson(user));
			// Only the profile save reports back to the view.
			if (getMvpView() != null)
			{
				getMvpView().profileUpdated();
			}
		}, getThrowableAction1());
	}
}
