/*
 * Declares each server endpoint for Retrofit as a POST to a path relative to the base URL. The
 * request goes out as a JSON body wrapped in Params, and the reply is typed as Response of the
 * RestResponse envelope. Because Response is returned rather than the bare body, non-2xx replies
 * arrive as values, while network failures arrive as Rx errors. Calls run only when the returned
 * Observable is subscribed, and DataManager.genObservable unwraps them.
 */
package co.jalralin.e_situ.rest;

import co.jalralin.e_situ.rest.model.params.AgendaParams;
import co.jalralin.e_situ.rest.model.params.AnswerParams;
import co.jalralin.e_situ.rest.model.params.ContactsParams;
import co.jalralin.e_situ.rest.model.params.GetAgendaEventNoteParams;
import co.jalralin.e_situ.rest.model.params.ListEventParams;
import co.jalralin.e_situ.rest.model.params.ListParams;
import co.jalralin.e_situ.rest.model.params.LoginParams;
import co.jalralin.e_situ.rest.model.params.Params;
import co.jalralin.e_situ.rest.model.params.PushTokenParams;
import co.jalralin.e_situ.rest.model.params.QuestionLikeParam;
import co.jalralin.e_situ.rest.model.params.SaveProfileParams;
import co.jalralin.e_situ.rest.model.params.SendQuestionParams;
import co.jalralin.e_situ.rest.model.params.SetAgendaEventNoteParams;
import co.jalralin.e_situ.rest.model.params.UploadAvatarParams;
import co.jalralin.e_situ.rest.model.params.UploadSelfieParams;
import co.jalralin.e_situ.rest.model.response.AgendaItem;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.rest.model.response.EventNote;
import co.jalralin.e_situ.rest.model.response.MessageItem;
import co.jalralin.e_situ.rest.model.response.QuestionItem;
import co.jalralin.e_situ.rest.model.response.QuizQuestionItem;
import co.jalralin.e_situ.rest.model.response.RestResponse;
import co.jalralin.e_situ.rest.model.response.SelfieItem;
import co.jalralin.e_situ.rest.model.response.UploadSelfieResponse;
import co.jalralin.e_situ.rest.model.response.User;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RestService {
    /**
     * Login and register take the same LoginParams body, and both return a User.
     */
    @POST("login")
    Observable<Response<RestResponse<User>>> login(@Body Params<LoginParams> body);

    @POST("register")
    Observable<Response<RestResponse<User>>> register(@Body Params<LoginParams> body);

    @POST("contacts")
    Observable<Response<RestResponse<ArrayList<ContactItem>>>> getContacts(@Body Params<ContactsParams> body);

    /**
     * Selfies and questions share ListEventParams, which carries paging plus the event id.
     */
    @POST("selfies")
    Observable<Response<RestResponse<ArrayList<SelfieItem>>>> getSelfies(@Body Params<ListEventParams> body);

    @POST("upload_photo")
    Observable<Response<RestResponse<UploadSelfieResponse>>> uploadImage(@Body Params<UploadSelfieParams> body);

    /**
     * Params<Object> lets DataManager pass an EventIdParams, since the diamond at the call site
     * infers Object.
     */
    @POST("quiz")
    Observable<Response<RestResponse<ArrayList<QuizQuestionItem>>>> getQuiz(@Body Params<Object> body);

    @POST("answer")
    Observable<Response<RestResponse<Object>>> sendAnswer(@Body Params<AnswerParams> body);

    /**
     * Events and next_events both take Params<Object>: the first is given an empty object and the
     * second an EventIdParams.
     */
    @POST("events")
    Observable<Response<RestResponse<ArrayList<Event>>>> getEvents(@Body Params<Object> body);

    @POST("next_events")
    Observable<Response<RestResponse<ArrayList<Event>>>> getFeatureEvents(@Body Params<Object> body);

    /**
     * The diamond in DataManager.getMessages infers Params<ListParams> here, so MessagesParams
     * must be a ListParams subtype for that call to compile.
     */
    @POST("messages")
    Observable<Response<RestResponse<ArrayList<MessageItem>>>> getMessages(@Body Params<ListParams> body);

    @POST("add_question")
    Observable<Response<RestResponse<Object>>> sendQuestion(@Body Params<SendQuestionParams> body);

    @POST("schedule")
    Observable<Response<RestResponse<ArrayList<AgendaItem>>>> getAgenda(@Body Params<AgendaParams> body);

    @POST("my_notes")
    Observable<Response<RestResponse<EventNote>>> getNote(@Body Params<GetAgendaEventNoteParams> body);

    @POST("add_note")
    Observable<Response<RestResponse<Object>>> sendNote(@Body Params<SetAgendaEventNoteParams> body);

    @POST("questions")
    Observable<Response<RestResponse<ArrayList<QuestionItem>>>> getQuestions(@Body Params<ListEventParams> body);

    @POST("like_question")
    Observable<Response<RestResponse<Object>>> likeQuestion(@Body Params<QuestionLikeParam> body);

    /**
     * Adding and removing a device both take the same PushTokenParams body.
     */
    @POST("add_device")
    Observable<Response<RestResponse<Object>>> addPushToken(@Body Params<PushTokenParams> body);

    @POST("remove_device")
    Observable<Response<RestResponse<Object>>> removePushToken(@Body Params<PushTokenParams> body);

    /**
     * Returns the updated User like login does, but DataManager does not store this result.
     */
    @POST("upload_avatar")
    Observable<Response<RestResponse<User>>> uploadAvatar(@Body Params<UploadAvatarParams> body);

    @POST("save_profile")
    Observable<Response<RestResponse<User>>> saveProfile(@Body Params<SaveProfileParams> body);
}
