/*
 * Shared string keys for stored preferences, date format patterns, a load-more view type code and
 * the chat socket address used by presenters.
 */
package co.jalralin.e_situ;

public interface Constants
{
	String PREF_USER = "user";
	String PREF_EVENT = "event";
    String PREF_MY_USER_ID = "my_user_id";
    String PREF_TOKEN = "token";
    String PREF_PUSH_TOKEN = "push_token";
    String PREF_AVATAR = "avatar";
    String PREF_EVENT_ID = "event_id";

    String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    String MESSAGE_DATE = "dd/MM/yyyy HH'h'mm";

	int TYPE_LOAD_MORE = 333;
    String SOCKET_URL = "https://socket.example:3232";
}
