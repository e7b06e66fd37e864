package co.jalralin.e_situ.view;

/**
 * View for LoginScreen, extends AuthView
 */
public interface LoginView extends AuthView {
}
