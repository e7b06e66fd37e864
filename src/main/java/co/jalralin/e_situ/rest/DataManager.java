/*
 * Gives one access point to the event server's REST endpoints. It builds a Retrofit client over
 * OkHttp with Gson and RxJava adapters. Each public call wraps an endpoint so that it runs on an
 * io thread and delivers on the Android main thread, and it unwraps the server's envelope into
 * either its items or a RestException. The auth token is static: it is loaded from preferences on
 * construction and replaced after login, and login also rebuilds the service so the Authorization
 * header is sent. Event-scoped calls read the saved event when each call is made.
 */
package co.jalralin.e_situ.rest;

import android.util.Log;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.rest.model.RestException;
import co.jalralin.e_situ.rest.model.params.AgendaParams;
import co.jalralin.e_situ.rest.model.params.AnswerParams;
import co.jalralin.e_situ.rest.model.params.ContactsParams;
import co.jalralin.e_situ.rest.model.params.EventIdParams;
import co.jalralin.e_situ.rest.model.params.GetAgendaEventNoteParams;
import co.jalralin.e_situ.rest.model.params.ListEventParams;
import co.jalralin.e_situ.rest.model.params.LoginParams;
import co.jalralin.e_situ.rest.model.params.MessagesParams;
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
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataManager {
    public static final String API_BASE_URL = "https://events-api.example/api/";
    private static final String AUTH_HEADER = "Authorization";

    /**
     * Created on the first getInstance call; the public constructor can also build separate
     * instances, which share the static token.
     */
    private static DataManager sInstance;

    /**
     * The header interceptor reads this on every request, so a new value is used at once, but
     * whether the header is added at all is fixed when the client is built.
     */
    private static String sToken;
    protected RestService mService;

    public DataManager() {
        // Restores the saved session so requests after a restart carry the token.
        sToken = Memory.remindString(Constants.PREF_TOKEN, null);
        // The token must be loaded before createService, because createService chooses the client
        // with or without the header from sToken.
        mService = createService();
    }

    /**
     * The event chosen last, read at request time so event-scoped calls follow a new choice.
     */
    private static String eventId() {
        // Returns null when no event has been saved, and that null is passed on to the
        // event-scoped requests.
        Event event = Memory.remindObject(Constants.PREF_EVENT, Event.class);
        return event != null ? event.getId() : null;
    }

    public static DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    private static Retrofit createClient(boolean tokenHeaderEnabled) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Bodies and headers carry passwords and the auth token, so only request lines are logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder okHttpBuilder;
        // With a token, a second interceptor adds the auth header; without one, requests go out
        // with logging only.
        if (tokenHeaderEnabled) {
            okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(logging).addInterceptor(chain -> {
                Request original = chain.request();
                // header() replaces any Authorization value already set instead of adding a second
                // one, and the method and body are copied unchanged.
                Request request = original.newBuilder().
                        header(AUTH_HEADER, sToken).
                        method(original.method(), original.body()).
                        build();
                return chain.proceed(request);
            });
        } else {
            okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(logging);
        }

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("esitu.api.url", API_BASE_URL))
                .addConverterFactory(buildGsonConverter())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpBuilder.build())
                .build();
    }

    /**
     * Binds ArrayDeserializer to every ArrayList type that the service responses carry, so a
     * non-array value where one of these lists is expected parses to null instead of failing.
     */
    private static GsonConverterFactory buildGsonConverter() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<Event>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<QuestionItem>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<AgendaItem>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<MessageItem>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<SelfieItem>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<ContactItem>>(){}.getType());
        ArrayDeserializer.register(gsonBuilder, new TypeToken<ArrayList<QuizQuestionItem>>(){}.getType());
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    protected RestService createService() {
        // The header is enabled only for a non-null, non-empty token; an empty stored token builds
        // a client without it.
        return DataManager.createClient(sToken != null && sToken.length() > 0).create(RestService.class);
    }

    /**
     * Applies the schedulers, then reads the envelope from the HTTP Response body. A true success
     * flag emits the envelope's data items once, and a false flag turns into onError with a
     * RestException.
     */
    protected <T> Observable<T> genObservable(Observable<Response<RestResponse<T>>> service) {
        return service.compose(applySchedulers())
                .flatMap(response -> {
                    Log.d("genObservable", "2");
                    RestResponse body = response.body();
                    Log.d("genObservable", "2");
                    Observable obs;
                    if (body.isSucessful()) {
                        Log.d("genObservable Sucessful", body.getMessage());
                        obs = Observable.just(body.getData().getItems());
                    } else {
                        Log.d("genObservable Sucessful", body.getMessage());
                        // The server's message and error list travel in the exception, so the
                        // subscriber's error action gets them rather than a parse failure.
                        obs = Observable.error(new RestException(body.getMessage(),
                                body.getData().getErrors()));
                    }
                    return obs;
                });
    }

    protected <T> Observable.Transformer<T, T> applySchedulers() {
        // Because compose runs before flatMap in genObservable, the envelope check also runs on
        // the main thread after the io work.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * doOnNext runs before the subscriber's onNext, so by the time a caller sees the user, the
     * token and preferences are stored and mService already sends the header.
     */
    protected Observable<User> saveAccessToken(Observable<User> userObservable) {
        return userObservable.doOnNext(user -> {
            // The token is set before createService so that the rebuilt client enables the header.
            sToken = user.getToken();
            mService = createService();
            Memory.rememberString(Constants.PREF_USER, Converter.toJson(user));
            Memory.rememberString(Constants.PREF_MY_USER_ID, user.getId());
            Memory.rememberString(Constants.PREF_TOKEN, user.getToken());
            // The avatar preview is stored only when present; otherwise any earlier stored avatar
            // stays.
            if (user.getAvatar().getPreview() != null)
                Memory.rememberString(Constants.PREF_AVATAR, user.getAvatar().getPreview());
        });
    }

    /**
     * Only login passes its result through saveAccessToken; uploadAvatar and saveProfile also
     * return a User but store nothing.
     */
    public Observable<User> login(String name, String password) {
        return saveAccessToken(genObservable(mService.login(new Params<>(
                new LoginParams(name, password)))));
    }

    /**
     * limit and offset page the contact list, and search filters it.
     */
    public Observable<ArrayList<ContactItem>> getContacts(int limit, int offset, String search) {
        return genObservable(mService.getContacts(new Params<>(
                new ContactsParams(limit, offset, search))));
    }

    public Observable<ArrayList<SelfieItem>> getSelfies(int limit, int offset) {
        // Event-scoped calls send the stored event id, which is null if no event was saved.
        return genObservable(mService.getSelfies(new Params<>(
                new ListEventParams(limit, offset, eventId()))));
    }

    public Observable<UploadSelfieResponse> uploadImage(String image) {
        return genObservable(mService.uploadImage(new Params<>(
                new UploadSelfieParams(image, eventId()))));
    }

    public Observable<ArrayList<QuizQuestionItem>> getQuiz() {
        return genObservable(mService.getQuiz(new Params<>(
                new EventIdParams(eventId()))));
    }

    /**
     * Sends a set of answer strings for one question; the overload below sends a numeric rate to
     * the same answer endpoint.
     */
    public Observable<Object> sendQuizAnswer(String questionId, List<String> answers) {
        return genObservable(mService.sendAnswer(new Params<>(
                new AnswerParams(questionId, answers))));
    }

    public Observable<Object> sendQuizAnswer(String questionId, int rate) {
        return genObservable(mService.sendAnswer(new Params<>(
                new AnswerParams(questionId, rate))));
    }

    /**
     * Sends an empty object as params, so the request carries no event id.
     */
    public Observable<ArrayList<Event>> getEventsList() {
        return genObservable(mService.getEvents(new Params<>(
                new Object())));
    }

    public Observable<ArrayList<Event>> getFeatureEvents() {
        return genObservable(mService.getFeatureEvents(new Params<>(
                new EventIdParams(eventId()))));
    }

    public Observable<ArrayList<MessageItem>> getMessages(int limit, int offset, String userId) {
        return genObservable(mService.getMessages(new Params<>(
                new MessagesParams(limit, offset, userId))));
    }

    public Observable<Object> sendQuestion(String question) {
        return genObservable(mService.sendQuestion(new Params<>(
                new SendQuestionParams(question, eventId()))));
    }

    public Observable<ArrayList<AgendaItem>> getAgenda(String id) {
        return genObservable(mService.getAgenda(new Params<>(
                new AgendaParams(eventId(), id, 0,50))));
    }

    public Observable<EventNote> getNote(String id) {
        return genObservable(mService.getNote(new Params<>(
                new GetAgendaEventNoteParams(id))));
    }

    public Observable<Object> setNote(String id, String note) {
        return genObservable(mService.sendNote(new Params<>(
                new SetAgendaEventNoteParams(id, note))));
    }

    public Observable<ArrayList<QuestionItem>> getQuestions(int limit, int offset) {
        return genObservable(mService.getQuestions(new Params<>(
                new ListEventParams(limit, offset, eventId()))));
    }

    public Observable<Object> likeQuestion(String questionId) {
        return genObservable(mService.likeQuestion(new Params<>(
                new QuestionLikeParam(questionId))));
    }

    public Observable<Object> addPushToken(PushTokenParams token) {
        // Uses the two-argument Params constructor with 0 as the first argument, unlike the other
        // calls.
        return genObservable(mService.addPushToken(new Params<>(
                0, token)));
    }

    public Observable<Object> removePushToken(PushTokenParams token) {
        return genObservable(mService.removePushToken(new  Params<>(
                0, token)));
    }

    public Observable<User> uploadAvatar(String avatar) {
        return genObservable(mService.uploadAvatar(new Params<>(
                new UploadAvatarParams(avatar))));
    }

    public Observable<User> saveProfile(String phone, String email) {
        return genObservable(mService.saveProfile(new Params<>(
                new SaveProfileParams(phone, email))));
    }
}
