/*
 * Holds the view a presenter drives between attachView and detachView, along with the shared
 * DataManager instance; getMvpView returns null after detach, so callers must check it.
 */
package co.jalralin.e_situ.base;

import co.jalralin.e_situ.rest.DataManager;

import rx.functions.Action1;

public class BasePresenter<V extends MvpView> implements Presenter<V>
{
	protected DataManager mDataManager = DataManager.getInstance();

	private V mMvpView;


	@Override
	public void attachView(V mvpView)
	{
		mMvpView = mvpView;
	}

	@Override
	public void detachView()
	{
		mMvpView = null;
	}

	public V getMvpView()
	{
		return mMvpView;
	}

	/**
	 * Shows the error's message on the attached view, if there is one.
	 */
	protected Action1<Throwable> getThrowableAction1()
	{
		// The view is read when an error arrives, not when the action is built, so an error that
		// arrives after detach is dropped.
		return throwable ->
		{
			if (mMvpView != null)
			{
				mMvpView.showError(throwable.getMessage());
			}
		};
	}
}
