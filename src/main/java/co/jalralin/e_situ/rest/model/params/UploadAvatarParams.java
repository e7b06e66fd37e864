/*
 * Holds the avatar image as a string under the key image.
 */
package co.jalralin.e_situ.rest.model.params;

/**
 * Model for params object.
 */

public class UploadAvatarParams {

    private String image;

    public UploadAvatarParams(String image) {
        this.image = image;
    }
}
