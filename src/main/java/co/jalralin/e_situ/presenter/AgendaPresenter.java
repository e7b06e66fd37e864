/*
 * Loads the agenda of the contact given at construction and hands the items to the attached view;
 * errors go to the shared throwable handler.
 */
package co.jalralin.e_situ.presenter;

import co.jalralin.e_situ.base.BasePresenter;
import co.jalralin.e_situ.rest.DataManager;
import co.jalralin.e_situ.view.AgendaView;

public class AgendaPresenter extends BasePresenter<AgendaView>
{
	private String mContactId;

	public AgendaPresenter(String contactId)
	{
		mContactId = contactId;
	}

	public void getAgenda()
	{
		DataManager.getInstance().getAgenda(mContactId).
				subscribe(items ->
				{
					if (getMvpView() != null)
					{
						getMvpView().gotAgenda(items);
					}
				}, getThrowableAction1());
	}
}
