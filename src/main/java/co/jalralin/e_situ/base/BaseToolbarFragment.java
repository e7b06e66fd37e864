/*
 * Base fragment that installs its own bound toolbar as the host activity's support action bar and
 * offers wrappers for title, logo, back button, visibility and color. onActivityCreated installs
 * the bar and only then calls the subclass hook setupActionBar, so subclasses can configure
 * mActionBar there. Every wrapper checks mActionBar and does nothing before the bar is installed.
 */
package co.jalralin.e_situ.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import butterknife.BindView;

import co.jalralin.e_situ.R;

public abstract class BaseToolbarFragment extends BaseFragment
{
	/**
	 * The subclass layout must contain a view with id tool_bar, and binding must happen before
	 * onActivityCreated.
	 */
	@BindView(R.id.tool_bar)
	protected Toolbar mToolbar;

	protected ActionBar mActionBar;


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initActionBar();
		setupActionBar();
	}



	protected void initActionBar()
	{
		setTitle("");
		mActivity = (BaseActivity) getActivity();
		mActivity.setSupportActionBar(mToolbar);
		// Read back from the activity after installing the toolbar, so it wraps mToolbar.
		mActionBar = mActivity.getSupportActionBar();
	}

	protected abstract void setupActionBar();

	// ---- SHOW/HIDE ----

	public void showActionBar()
	{
		if (mActionBar != null)
		{
			mActionBar.show();
		}
	}

	public void hideActionBar()
	{
		if (mActionBar != null)
		{
			mActionBar.hide();
		}
	}

	public void showActionBar(boolean showing)
	{
		if (showing)
		{
			showActionBar();
		}
		else
		{
			hideActionBar();
		}
	}

	public void showLogo(boolean showing)
	{
		if (mActionBar != null)
		{
			mActionBar.setDisplayShowHomeEnabled(showing);
		}
	}

	public void showLogo()
	{
		showLogo(true);
	}

	public void hideLogo()
	{
		showLogo(false);
	}

	public void hideTitle()
	{
		if (mActionBar != null)
		{
			mActionBar.setDisplayShowTitleEnabled(false);
		}
	}



	// ---- SET UP ----

	public void setTitle(String title)
	{
		// Titles default to white.
		setTitle(title, Color.WHITE);
	}

	public void setTitle(@StringRes int titleId)
	{
		setTitle(getString(titleId));
	}

	public void setTitle(String title, int color)
	{
		if (mActionBar != null)
		{
			mActionBar.setDisplayShowTitleEnabled(true);
			Spannable text = new SpannableString(title);
			// One span over the whole text colors the full title; e.g. a five-character title gets
			// the span from 0 to 5.
			text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mActionBar.setTitle(text);
		}
	}




	public void showBackButton(boolean show)
	{
		if (mActionBar != null)
		{
			if (show)
			{
				mActionBar.setDisplayHomeAsUpEnabled(true);
			}
			else
			{
				mActionBar.setDisplayHomeAsUpEnabled(false);
			}
		}
	}

	public void showBackButton()
	{
		showBackButton(true);
	}

	public void hideBackButton()
	{
		showBackButton(false);
	}

	public void setActionBarColor(int color)
	{
		if (mActionBar != null)
		{
			mActionBar.setBackgroundDrawable(new ColorDrawable(color));
		}
	}
}
