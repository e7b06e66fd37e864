/*
 * Starts the login flow: the layout's container gets a LoginFragment, put in with switchFragment
 * so there is no back stack entry and back leaves the activity.
 */
package co.jalralin.e_situ.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;

/**
 * Hosts the login screen.
 */
public class AuthActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // This also runs when the activity is recreated, where it replaces the fragment the
        // manager restored with a new one.
        switchFragment(new LoginFragment());
    }
}
