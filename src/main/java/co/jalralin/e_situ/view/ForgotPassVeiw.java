package co.jalralin.e_situ.view;

import co.jalralin.e_situ.base.MvpView;

/**
 * View for ForgotPass, extends MvpView
 */
public interface ForgotPassVeiw extends MvpView {
    // since there is no specific methods for showing data,
    // just extend this from MvpView
}
