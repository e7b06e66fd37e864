/*
 * Base for the app's activities. It sets up the toolbar with an up button, swaps fragments into
 * R.id.container, keeps one reused progress dialog, shows errors as toasts, and passes load-more
 * calls on to BaseFragment. On destroy it emits to destroyed() subscribers, closes the dialog and
 * unbinds the views held in mUnbinder, all before the framework's onDestroy. initActionBar needs a
 * layout that has R.id.tool_bar, set before the call.
 */
package co.jalralin.e_situ.base;

import android.app.ProgressDialog;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Unbinder;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.ui.recycler.adapter.LoadMoreAdapter;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseActivity extends AppCompatActivity implements MvpView
{
	/**
	 * Subclasses set this after binding their views; onDestroy unbinds it and nulls it so the same
	 * bindings are never cleared twice.
	 */
	protected Unbinder mUnbinder;

	/**
	 * Created on the first show and reused after that; only its message changes between shows.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * A PublishSubject delivers only to observers subscribed at the time, so subscribing after
	 * destroy receives nothing; the value is null because the type is Void.
	 */
	private final PublishSubject<Void> mDestroyed = PublishSubject.create();


	@Override
	protected void onDestroy()
	{
		// Emitted before the dialog closes and the views are unbound, so subscribers still see
		// bound views.
		mDestroyed.onNext(null);
		// A dialog still showing when its activity is destroyed would leak its window.
		dismissProgressDialog();
		if (mUnbinder != null)
		{
			mUnbinder.unbind();
			mUnbinder = null;
		}
		super.onDestroy();
	}

	/**
	 * Emits once when the activity is destroyed.
	 */
	public Observable<Void> destroyed()
	{
		return mDestroyed.asObservable();
	}

	// ---- ACTION BAR ----

	protected void initActionBar()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// The up arrow's clicks reach onOptionsItemSelected with the id android.R.id.home.
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up acts like back: it pops a fragment added with startFragment or addFragment first,
			// otherwise it leaves the activity.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// -------- FRAGMENT CHANGING ----------

	public void switchFragment(BaseFragment fragment)
	{
		// No back stack entry is made, so back does not return to the fragment that was replaced.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment)
				.commit();
	}

	public void startFragment(BaseFragment fragment)
	{
		// Recorded on the back stack, so back restores the fragment that was replaced.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment)
				.addToBackStack(null)
				.commit();
	}

	public void addFragment(BaseFragment fragment)
	{
		// Unlike replace, add keeps the earlier fragment in the container, and the new one's view
		// is drawn over it.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	// ---- PROGRESS DIALOG ----

	public void showProgressDialog()
	{
		// A null message shows the spinner with no text.
		openProgressDialog(null);
	}

	public void showProgressDialog(@StringRes int titleId)
	{
		openProgressDialog(getString(titleId));
	}

	private void openProgressDialog(String message)
	{
		// Not cancelable, so back and outside touches leave it open; only dismissProgressDialog
		// closes it.
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
		}
		mProgressDialog.setMessage(message);
		// A second show call only updates the message of the dialog that is already open.
		if (!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}

	//---- SHOWING ERRORS -----
	@Override
	public void showError(String error)
	{
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	//---- LOAD MORE -----
	protected void addLoadMoreProgress(LoadMoreAdapter adapter, RecyclerView.LayoutManager layoutManager)
	{
		// Uses the same static helper as fragments, so lists in activities and fragments get the
		// same load-more row.
		BaseFragment.addLoadMoreProgress(adapter, layoutManager);
	}

	protected void removeLoadMoreProgress(LoadMoreAdapter adapter, RecyclerView.LayoutManager layoutManager)
	{
		BaseFragment.removeLoadMoreProgress(adapter, layoutManager);
	}
}
