package co.jalralin.e_situ.rest.model;

/**
 * One element of the server's "error" list. The app reads none of its members.
 */
public class Error {
}
