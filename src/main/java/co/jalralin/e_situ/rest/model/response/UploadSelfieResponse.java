package co.jalralin.e_situ.rest.model.response;

/**
 * Reply of the selfie upload: the stored selfie. The app reads nothing from it.
 */
public class UploadSelfieResponse {
}
