/*
 * Login screen fragment that reads the username and password fields and hands them to an
 * AuthPresenter when the login button is pressed. The presenter is created in onCreate, attached
 * once the views are bound in onCreateView, and detached in onDestroy. On success the presenter
 * calls onLogin, which opens event selection and finishes the host activity.
 */
package co.jalralin.e_situ.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseFragment;
import co.jalralin.e_situ.presenter.AuthPresenter;
import co.jalralin.e_situ.view.AuthView;

public class LoginFragment extends BaseFragment implements AuthView {

    private AuthPresenter mPresenter;

    @BindView(R.id.username)
    EditText mUsername;

    @BindView(R.id.pass)
    EditText mPass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AuthPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        // Attaching after binding means presenter callbacks can already reach the bound fields.
        mPresenter.attachView(this);

        return view;
    }

    @OnClick(R.id.login)
    void onLoginPressed() {
        // Both values go over as typed, with no trimming or empty check here.
        mPresenter.login(mUsername.getText().toString(), mPass.getText().toString());
    }

    @Override
    public void onLogin() {
        showError("login");
        startActivity(new Intent(getContext(), EventSelectActivity.class));
        // Finishing the host activity means Back from event selection cannot return to login.
        getActivity().finish();
    }
}
