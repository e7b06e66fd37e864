/*
 * Paging values limit and offset, inherited by the list params; nothing checks their range.
 */
package co.jalralin.e_situ.rest.model.params;

/**
 * Params model for lists.
 */

public class ListParams {

    private int limit;

    private int offset;

    public ListParams(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }
}
