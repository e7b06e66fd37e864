/*
 * Shows a ContactItem, passed in as a Parceler-wrapped extra, in one of two modes. For another
 * contact, phone and email are read-only, and tapping them dials or emails; the screen also offers
 * the contact's agenda, a chat, and saving to the device contacts. For the user's own profile, the
 * agenda and message actions are hidden, phone and email can be edited and saved through
 * ContactPresenter, and tapping the avatar picks a new image via PhotoPicker, which is then
 * uploaded. onCreate reads the extras, then initContact fills the views. The presenter's
 * callbacks, profileUpdated and showError, close the progress dialog that saveContact opens.
 */
package co.jalralin.e_situ.ui.main.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.presenter.ContactPresenter;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.ui.main.ChatActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.utils.PhotoPicker;
import co.jalralin.e_situ.view.ContactView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.parceler.Parcels;

public class ContactActivity extends BaseActivity implements ContactView{

    private static final String KEY_CONTACT = "key_contact";
    private static final String KEY_IS_MY_POFILE = "is_my_progile";

    @BindView(R.id.contact_avatar)
    ImageView mAvatar;
    @BindView(R.id.contact_name)
    TextView mName;
    @BindView(R.id.contact_role)
    TextView mRole;
    @BindView(R.id.contact_location)
    TextView mLocation;
    @BindView(R.id.linkedin_link)
    ImageView mLinkedin;
    @BindView(R.id.twitter_link)
    ImageView mTwitter;
    @BindView(R.id.contact_description)
    TextView mDescription;
    @BindView(R.id.contact_phone)
    EditText mPhone;
    @BindView(R.id.contact_email)
    EditText mEmail;
    @BindView(R.id.contact_view_agenda)
    TextView mViewAgenda;
    @BindView(R.id.contact_send_message)
    TextView mSendMessage;
    @BindView(R.id.save_contact)
    TextView mSaveContact;

    private ContactItem mContact;

    private ContactPresenter mPresenter;

    /**
     * Stays false unless a contact extra is present, because onCreate reads the flag only in that
     * case.
     */
    private boolean mIsMyProfile = false;

    /**
     * Opens the screen for someone else's contact, not the own profile.
     */
    public static void startActivity(Context context, ContactItem contact){
        startActivity(context, contact, false);
    }

    public static void startActivity(Context context, ContactItem contact, boolean isMyProfile){
        // Parcels.wrap lets ContactItem travel as a Parcelable; onCreate unwraps it with
        // Parcels.unwrap under the same key.
        Intent intent = new Intent(context, ContactActivity.class)
                .putExtra(KEY_CONTACT, Parcels.wrap(contact))
                .putExtra(KEY_IS_MY_POFILE, isMyProfile);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        mUnbinder = ButterKnife.bind(this);

        mPresenter = new ContactPresenter();
        mPresenter.attachView(this);

        // Without the contact extra, mContact stays null, initContact leaves the layout untouched,
        // and the toolbar keeps its default title.
        if (getIntent().hasExtra(KEY_CONTACT)){
            mContact = Parcels.unwrap(getIntent().getParcelableExtra(KEY_CONTACT));
            mIsMyProfile = getIntent().getBooleanExtra(KEY_IS_MY_POFILE, false);
        }

        initContact();
        initActionBar();
    }

    /**
     * Replaces the base action bar setup with this layout's toolbar and a back-arrow icon; the
     * contact's name becomes the title only when it is non-null.
     */
    @Override
    public void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_round);
        setSupportActionBar(toolbar);
        if (mContact != null && mContact.getName() != null)
            getSupportActionBar().setTitle(mContact.getName());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initContact() {
        if (mContact != null) {
            // On the own profile, the editable fields lose focus so neither one grabs it when the
            // screen opens. For other contacts they are made non-focusable, so a tap reaches
            // callContact or emailContact instead of starting an edit.
            if (mIsMyProfile){
                mViewAgenda.setVisibility(View.GONE);
                mSendMessage.setVisibility(View.GONE);
                mEmail.clearFocus();
                mPhone.clearFocus();
            }else {
                mEmail.setFocusable(false);
                mPhone.setFocusable(false);
            }
            // Loads the avatar preview as a bitmap, centre-cropped, with the placeholder shown
            // while loading and on failure; the custom target below rounds the image.
            Glide.with(this)
                    .load(mContact.getAvatar().getPreview())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(new BitmapImageViewTarget(mAvatar) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // A circular drawable is set in place of the plain bitmap the default
                            // target would set.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            setTextData(mName, mContact.getName());
            setTextData(mLocation, mContact.getLocation());
            setTextData(mDescription, mContact.getDescription());
            setTextData(mPhone, mContact.getPhone());
            setTextData(mEmail, mContact.getEmail());

            // A usable link is stored in the icon's tag; a null or empty link hides the icon.
            if (mContact.getUrlLn() != null && mContact.getUrlLn().length() > 0) {
                mLinkedin.setTag(mContact.getUrlLn());
            } else {
                mLinkedin.setVisibility(View.GONE);
            }

            if (mContact.getUrlTw() != null && mContact.getUrlTw().length() > 0) {
                mTwitter.setTag(mContact.getUrlTw());
            } else {
                mTwitter.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.contact_phone)
    void callContact(){
        // Only for other contacts; on the own profile, a tap on the phone field does nothing here,
        // so it can be edited.
        if (!mIsMyProfile) {
            // For example, a phone of "555" becomes the dial URI "tel:555", which opens the dialer
            // with the number filled in but does not place the call.
            String phone = "tel:" + mContact.getPhone();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(phone));
            startActivity(intent);
        }
    }

    @OnClick(R.id.contact_email)
    void emailContact(){
        if (!mIsMyProfile) {
            // A mailto URI addressed to the contact's email, offered through a chooser so the user
            // picks the mail app.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mContact.getEmail(), null));
            startActivity(Intent.createChooser(intent, "Send email..."));
        }
    }

    @OnClick(R.id.contact_view_agenda)
    void viewContactsAgenda(){
        AgendaActivity.startActivity(this, mContact.getId());
    }

    @OnClick(R.id.contact_send_message)
    void sendMessageToContact(){
        ChatActivity.startActivity(this, mContact.getId(), mContact.getAvatar().getPreview());
    }

    @OnClick(R.id.save_contact)
    void saveContact(){
        // Saves the current text of both fields. The progress dialog stays up until the presenter
        // calls profileUpdated or showError.
        if (mIsMyProfile){
            showProgressDialog(R.string.profile_saving);
            mPresenter.saveProfile(mPhone.getText().toString(), mEmail.getText().toString());
        } else {
            // For other contacts, opens the device's new-contact form prefilled with name, phone
            // and email.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, mContact.getName());
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, mContact.getPhone());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mContact.getEmail());

            startActivity(intent);
        }
    }

    /**
     * Hides views whose data is null or empty instead of showing a blank line.
     */
    private void setTextData(TextView textView, String data){
        if (data != null && data.length() > 0){
            textView.setText(data);
        }else {
            // On the own profile, empty phone and email stay visible so they can be filled in
            if (!mIsMyProfile || (!textView.equals(mEmail) && !textView.equals(mPhone)))
                textView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.contact_avatar)
    void changeAvatar(){
        // Only the own profile's avatar can be changed.
        if (mIsMyProfile) {
            // Without the permissions only the gallery can be used
            RxPermissions.getInstance(mAvatar.getContext())
                    .request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            PhotoPicker.openChooser(this);
                        } else {
                            PhotoPicker.openGalleryPicker(this);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is handed to PhotoPicker, which reports the picked file, an error or a cancel
        // through the callbacks below.
        PhotoPicker.handleFile(this, requestCode, resultCode, data, new PhotoPicker.FileCallbacks() {
            @Override
            public void onImagePicked(@NonNull File imageFile, @PhotoPicker.ImageSource int source) {
                // The picked file is shown rounded, the same way as the original avatar.
                Glide.with(ContactActivity.this)
                        .load(imageFile)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ic_avatar_placeholder)
                        .error(R.drawable.ic_avatar_placeholder)
                        .into(new BitmapImageViewTarget(mAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mAvatar.setImageDrawable(circularBitmapDrawable);
                                // The upload happens inside setResource, so it runs only after
                                // Glide has decoded the bitmap, and it sends the centre-cropped
                                // bitmap rather than the raw file.
                                mPresenter.uploadAvatar(resource);
                            }
                        });
            }

            // A picker error or a cancel leaves the current avatar as it is.
            @Override
            public void onImagePickerError(Exception e, @PhotoPicker.ImageSource int source) {
            }

            @Override
            public void onCanceled(@PhotoPicker.ImageSource int source) {
            }
        });
    }

    @Override
    public void profileUpdated() {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        super.showError(error);
    }
}
