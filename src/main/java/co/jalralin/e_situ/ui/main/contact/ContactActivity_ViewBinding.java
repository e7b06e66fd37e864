/*
 * Created by ButterKnife.bind(activity) to link ContactActivity to its layout. The constructor
 * finds each view by id and stores it in the activity's matching field. For the six clickable
 * views, it also keeps the view in a private field and attaches a debouncing click listener that
 * calls the activity's handler. unbind clears the activity's fields, removes those listeners and
 * marks the binding as cleared, so it may run only once.
 */
package co.jalralin.e_situ.ui.main.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalralin.e_situ.R;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  /**
   * One private field per clickable view, six in all: avatar, phone, email, view-agenda,
   * send-message and save. Each field lets unbind remove that view's listener.
   */
  private View view2131624057;

  private View view2131624064;

  private View view2131624065;

  private View view2131624066;

  private View view2131624067;

  private View view2131624068;

  public ContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For a clickable view, the view is looked up once, then cast for the field and used as the
    // click target; the description string names both the field and the method in the error raised
    // when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.contact_avatar, "field 'mAvatar' and method 'changeAvatar'");
    target.mAvatar = Utils.castView(view, R.id.contact_avatar, "field 'mAvatar'", ImageView.class);
    view2131624057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.mName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mName'", TextView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.contact_role, "field 'mRole'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.contact_location, "field 'mLocation'", TextView.class);
    target.mLinkedin = Utils.findRequiredViewAsType(source, R.id.linkedin_link, "field 'mLinkedin'", ImageView.class);
    target.mTwitter = Utils.findRequiredViewAsType(source, R.id.twitter_link, "field 'mTwitter'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.contact_description, "field 'mDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contact_phone, "field 'mPhone' and method 'callContact'");
    target.mPhone = Utils.castView(view, R.id.contact_phone, "field 'mPhone'", EditText.class);
    view2131624064 = view;
    // The phone field's listener calls callContact, which only acts when the screen is not the own
    // profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_email, "field 'mEmail' and method 'emailContact'");
    target.mEmail = Utils.castView(view, R.id.contact_email, "field 'mEmail'", EditText.class);
    view2131624065 = view;
    // The email field's listener calls emailContact, which likewise does nothing on the own
    // profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_view_agenda, "field 'mViewAgenda' and method 'viewContactsAgenda'");
    target.mViewAgenda = Utils.castView(view, R.id.contact_view_agenda, "field 'mViewAgenda'", TextView.class);
    view2131624066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewContactsAgenda();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_send_message, "field 'mSendMessage' and method 'sendMessageToContact'");
    target.mSendMessage = Utils.castView(view, R.id.contact_send_message, "field 'mSendMessage'", TextView.class);
    view2131624067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageToContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_contact, "field 'mSaveContact' and method 'saveContact'");
    target.mSaveContact = Utils.castView(view, R.id.save_contact, "field 'mSaveContact'", TextView.class);
    view2131624068 = view;
    // The save view calls saveContact, which either saves the own profile or opens the device
    // contact form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveContact();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the layout's views.
    target.mAvatar = null;
    target.mName = null;
    target.mRole = null;
    target.mLocation = null;
    target.mLinkedin = null;
    target.mTwitter = null;
    target.mDescription = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mViewAgenda = null;
    target.mSendMessage = null;
    target.mSaveContact = null;

    // Removing each listener releases the reference to the activity that the views hold.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;
    view2131624064.setOnClickListener(null);
    view2131624064 = null;
    view2131624065.setOnClickListener(null);
    view2131624065 = null;
    view2131624066.setOnClickListener(null);
    view2131624066 = null;
    view2131624067.setOnClickListener(null);
    view2131624067 = null;
    view2131624068.setOnClickListener(null);
    view2131624068 = null;

    this.target = null;
  }
}
