/*
 * Sends credentials through the data manager and tells the attached view when login succeeds; the
 * returned user is not passed on, and failures use the shared error handler.
 */
package co.jalralin.e_situ.presenter;

import android.support.annotation.NonNull;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.model.response.User;
import co.jalralin.e_situ.view.AuthView;

import rx.functions.Action1;

public class AuthPresenter extends BasePresenter<AuthView>
{
	public void login(String username, String pass)
	{
		mDataManager.login(username, pass).subscribe(getUserAction1(), getThrowableAction1());
	}

	@NonNull
	private Action1<User> getUserAction1()
	{
		return user ->
		{
			if (getMvpView() != null)
			{
				getMvpView().onLogin();
			}
		};
	}
}
