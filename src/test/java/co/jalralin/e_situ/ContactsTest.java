/*
 * Robolectric tests of the contacts list in the main screen, another contact's profile and the
 * user's own profile. Each test stubs the contacts, upload_avatar or save_profile replies by name
 * and acts through taps and key events. It then checks request bodies, started intents, stored
 * preferences or toasts. Profiles are opened either through ContactActivity.startActivity with a
 * parsed ContactItem, or from the drawer avatar for the signed-in user.
 */
package co.jalralin.e_situ;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.ui.main.ChatActivity;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.ui.main.contact.ContactActivity;
import co.jalralin.e_situ.ui.widget.CustomRecyclerView;
import co.jalralin.e_situ.utils.Converter;
import co.jalralin.e_situ.utils.Memory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends Screens {

    private static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the screen
        // started after the previous one.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    // Contacts list, search on Enter with empty view, row submenu opening profile, agenda and chat.
    @Test
    public void contactsListSearchAndSubmenu() throws Exception {
        MainActivity main = home();
        replies.put("contacts", "[" + user("u2", "Bruno") + "," + user("u3", "Chloe") + "]");
        click(main, R.id.nav_contact);
        CustomRecyclerView contacts = (CustomRecyclerView) main.findViewById(R.id.contacts);
        RecyclerView list = contacts.getRecyclerView();
        shows(list, 2);
        // The first page asks for 20 contacts from offset 0 and sends no q.
        assertEquals("{\"id\":0,\"params\":{\"limit\":20,\"offset\":0}}", request("contacts"));
        assertEquals(Arrays.asList("Bruno", "Chloe"), texts(list));
        View row = list.getChildAt(1);
        // Tapping a row's item opens its submenu; the next three taps use its buttons, all on the
        // second row, Chloe.
        click(row.findViewById(R.id.item));
        assertEquals(View.VISIBLE, row.findViewById(R.id.submenu).getVisibility());
        click(row.findViewById(R.id.contacts_agenda));
        assertEquals(AgendaActivity.class.getName(), started(main));
        click(row.findViewById(R.id.send_message));
        assertEquals(ChatActivity.class.getName(), started(main));
        click(row.findViewById(R.id.view_contact));
        // View contact opens the profile of that row's contact, so the name must be Chloe and not
        // the first row's.
        assertEquals("Chloe", ((TextView) next(main, ContactActivity.class).findViewById(R.id.contact_name)).getText().toString());
        // Replaced before Enter so the search reply is an empty list.
        replies.put("contacts", "[]");
        EditText search = (EditText) main.findViewById(R.id.contacts_search);
        search.setText("zed");
        // Enter on the search field runs the search; the body then puts q ahead of the paging
        // fields.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("{\"id\":0,\"params\":{\"q\":\"zed\",\"limit\":20,\"offset\":0}}", request("contacts", "zed"));
        // An empty result hides the list and shows the empty text.
        until(() -> contacts.getEmptyText().getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
    }

    // A contact's profile hides empty fields and unset links; taps dial, email, open agenda/chat, save to system contacts.
    @Test
    public void contactProfileShowsAndActs() throws Exception {
        // Removing "Speaker" leaves the description empty, so its view must be hidden. url_ln is
        // already empty and url_tw is set, which drives the link checks.
        ContactItem bruno = Converter.parseJson(user("u2", "Bruno").replace("Speaker", ""), ContactItem.class);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ContactActivity.startActivity(launcher, bruno);
        ContactActivity profile = next(launcher, ContactActivity.class);
        assertEquals("Bruno", ((TextView) profile.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("Paris", ((TextView) profile.findViewById(R.id.contact_location)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.contact_description).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.linkedin_link).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.twitter_link).getVisibility());
        click(profile, R.id.contact_phone);
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+331234"), dial.getData());
        click(profile, R.id.contact_email);
        // The mail intent is nested in EXTRA_INTENT of the started one, as Intent.createChooser
        // does; its data's scheme-specific part is the address.
        Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("u2@ex.org", mail.getData().getSchemeSpecificPart());
        click(profile, R.id.contact_view_agenda);
        // Agenda and chat are started with the contact's id, under the extras contact_id and
        // user_id.
        assertEquals("u2", shadowOf(profile).getNextStartedActivity().getStringExtra("contact_id"));
        click(profile, R.id.contact_send_message);
        assertEquals("u2", shadowOf(profile).getNextStartedActivity().getStringExtra("user_id"));
        click(profile, R.id.save_contact);
        Intent insert = shadowOf(profile).getNextStartedActivity();
        // Saving another contact hands name, phone and email to the system contacts insert screen.
        assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
        assertEquals("Bruno", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+331234", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("u2@ex.org", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    private ContactActivity ownProfile() throws Exception {
        MainActivity main = home();
        // The stored user is overwritten after home and before the avatar tap, so the own profile
        // reads an empty email.
        Memory.rememberString(Constants.PREF_USER, user("u1", "Me").replace("u1@ex.org", ""));
        click(main, R.id.nav_avatar);
        return next(main, ContactActivity.class);
    }

    // Own profile: avatar picked, uploaded and stored; edited phone/email saved, stored user updated, screen closed.
    @Test
    public void ownProfileAvatarAndSave() throws Exception {
        ContactActivity profile = ownProfile();
        assertEquals(View.GONE, profile.findViewById(R.id.contact_view_agenda).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.contact_send_message).getVisibility());
        EditText email = (EditText) profile.findViewById(R.id.contact_email);
        // The email field stays visible though empty, unlike another contact's empty description,
        // so it can be filled in.
        assertEquals(View.VISIBLE, email.getVisibility());
        replies.put("upload_avatar", user("u1", "Me").replace("u1.png", "new.png"));
        click(profile, R.id.contact_avatar);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File png = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The picked image is a real 8x8 PNG written to the cache directory and returned as
            // the pick result.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The stored avatar changes only once the upload reply, which carries new.png, arrives.
        until(() -> "http://127.0.0.1:1/new.png".equals(Memory.remindString(Constants.PREF_AVATAR, null)));
        // The image is sent as a Base64 string, which must be at least 20 characters long here.
        assertTrue(request("upload_avatar").matches("\\{\"id\":0,\"params\":\\{\"image\":\"[A-Za-z0-9+/=]{20,}\"}}"));
        ((EditText) profile.findViewById(R.id.contact_phone)).setText("+339999");
        email.setText("me@new.org");
        replies.put("save_profile", user("u1", "Me").replace("+331234", "+339999").replace("u1@ex.org", "me@new.org"));
        click(profile, R.id.save_contact);
        // The body holds just phone and email, the two edited fields.
        assertEquals("{\"id\":0,\"params\":{\"phone\":\"+339999\",\"email\":\"me@new.org\"}}", request("save_profile"));
        until(profile::isFinishing);
        // The stored user now holds the new phone and email.
        ContactItem stored = Memory.remindObject(Constants.PREF_USER, ContactItem.class);
        assertEquals("+339999", stored.getPhone());
        assertEquals("me@new.org", stored.getEmail());
    }

    // Rule: a refused profile save shows the server's message and keeps the screen and stored user.
    @Test
    public void ownProfileSaveRefused() throws Exception {
        ContactActivity profile = ownProfile();
        replies.put("save_profile", failure("Invalid email"));
        click(profile, R.id.save_contact);
        until(() -> "Invalid email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
        // +331234 is the phone from user(), so the refused save left the stored user unchanged.
        assertEquals("+331234", Memory.remindObject(Constants.PREF_USER, ContactItem.class).getPhone());
    }
}
