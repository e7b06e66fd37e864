/*
 * Minimal view contract: every view can display an error message string.
 */
package co.jalralin.e_situ.base;

public interface MvpView
{
	void showError(String error);
}
