/*
 * Binds a presenter to a view of type V and releases it.
 */
package co.jalralin.e_situ.base;

public interface Presenter<V extends MvpView>
{
	void attachView(V mvpView);

	void detachView();
}
