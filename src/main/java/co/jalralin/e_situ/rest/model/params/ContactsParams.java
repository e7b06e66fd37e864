/*
 * Contacts list params: the paging limit and offset from ListParams plus a search query sent under
 * the key q.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Params model for contacts list params.
 */

public class ContactsParams extends ListParams {

    @SerializedName("q")
    private String query;

    public ContactsParams(int limit, int offset, String query) {
        super(limit, offset);
        this.query = query;
    }
}
