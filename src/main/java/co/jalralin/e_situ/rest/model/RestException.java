package co.jalralin.e_situ.rest.model;

import java.util.List;

/**
 * Exception class to carry error messages from RestAPI
 */
public class RestException extends Exception {

    private List<Error> mErrors;

    /**
     * The server's error list is kept as given and may be null; getErrors returns that same list.
     */
    public RestException(String detailMessage, List<Error> errors) {
        super(detailMessage);
        mErrors = errors;
    }

    public List<Error> getErrors() {
        return mErrors;
    }
}
