/*
 * Base fragment that forwards navigation and progress-dialog requests to its host BaseActivity,
 * shows errors as short toasts, and manages a full-width footer row for paged lists. The host
 * reference is captured in onAttach, so the forwarding methods work only after attachment.
 * Subclasses own view binding and must assign mUnbinder, because onDestroyView unbinds it without
 * a null check. The static load-more helpers toggle a LoadMoreAdapter's appending flag and, for
 * grid layouts, swap the span lookup so the trailing row spans the full width.
 */
package co.jalralin.e_situ.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Unbinder;

import co.jalralin.e_situ.ui.recycler.adapter.LoadMoreAdapter;

public abstract class BaseFragment extends Fragment implements MvpView
{
	protected BaseActivity mActivity;
	protected boolean      mEnableNavigationDrawer = true;
	protected Unbinder     mUnbinder;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Casts the host; attaching to an activity that is not a BaseActivity throws
		// ClassCastException.
		mActivity = (BaseActivity) getActivity();
	}

	@Override
	public void onDestroyView()
	{
		mUnbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Below API 18 the condensed title is replaced by its plain String form before normal
		// dispatch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			if (item.getTitleCondensed() != null)
			{
				item.setTitleCondensed(item.getTitleCondensed().toString());
			}
		}
		return super.onOptionsItemSelected(item);
	}

	// -------- FRAGMENT CHANGING ----------

	public void startFragment(BaseFragment fragment)
	{
		mActivity.startFragment(fragment);
	}

	public void switchFragment(BaseFragment fragment)
	{
		mActivity.switchFragment(fragment);
	}

	public void addFragment(BaseFragment fragment)
	{
		mActivity.addFragment(fragment);
	}

	// ---- PROGRESS DIALOG ----

	public void showProgressDialog()
	{
		if (mActivity != null)
		{
			mActivity.showProgressDialog();
		}
	}

	public void showProgressDialog(@StringRes int titleId)
	{
		mActivity.showProgressDialog(titleId);
	}

	public void dismissProgressDialog()
	{
		if (mActivity != null)
		{
			mActivity.dismissProgressDialog();
		}
	}

	//---- SHOWING ERRORS -----
	@Override
	public void showError(String error)
	{
		Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
	}




	// ---- GETTERS ----

	public Context getAppContext()
	{
		return mActivity == null ? null : mActivity.getApplicationContext();
	}

	public boolean isEnableNavigationDrawer()
	{
		return mEnableNavigationDrawer;
	}

	//---- LOAD MORE -----
	protected static void addLoadMoreProgress(final LoadMoreAdapter adapter, RecyclerView.LayoutManager layoutManager)
	{
		adapter.setIsAppending(true);
		if (layoutManager instanceof GridLayoutManager)
		{
			final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
			gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
			{
				@Override
				public int getSpanSize(int position)
				{
					// The last position spans all columns only while appending; e.g. spanCount 3
					// and 10 items gives position 9 three spans, every other position one.
					return (adapter.getItemCount() == (position + 1) && adapter.isAppending()) ? gridManager.getSpanCount() : 1;
				}
			});
		}
		// Full refresh so the change in the appending state is redrawn.
		adapter.notifyDataSetChanged();
	}

	protected static void removeLoadMoreProgress(LoadMoreAdapter adapter, RecyclerView.LayoutManager layoutManager)
	{
		// A null adapter makes this a no-op.
		if (adapter != null)
		{
			adapter.setIsAppending(false);
			if (layoutManager instanceof GridLayoutManager)
			{
				final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
				gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
				{
					@Override
					public int getSpanSize(int position)
					{
						return 1;
					}
				});
			}
			adapter.notifyDataSetChanged();
		}
	}


}
