/*
 * Binds the username and password fields and the login button of LoginFragment, sends button
 * clicks to onLoginPressed, and undoes all of it in unbind.
 */
package co.jalralin.e_situ.ui.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same button.
     */
    private View loginView;

    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
        target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login, "method 'onLoginPressed'");
        loginView = view;
        // Butter Knife's debouncing listener drops clicks until the main thread re-enables it, so
        // taps delivered together trigger one login call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUsername = null;
        target.mPass = null;

        // Clearing the listener stops the button from holding a reference to the fragment.
        loginView.setOnClickListener(null);
        loginView = null;

        this.target = null;
    }
}
