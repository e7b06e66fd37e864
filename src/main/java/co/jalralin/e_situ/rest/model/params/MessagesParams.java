/*
 * Message list params: the paging limit and offset from ListParams plus a user id sent under the
 * key user_id.
 */
package co.jalralin.e_situ.rest.model.params;

import com.google.gson.annotations.SerializedName;

/**
 * Params object model for messages list.
 */

public class MessagesParams extends ListParams {

    @SerializedName("user_id")
    private String userId;

    public MessagesParams(int limit, int offset, String userId) {
        super(limit, offset);
        this.userId = userId;
    }
}
