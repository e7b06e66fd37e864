/*
 * Runs the main screen: a navigation drawer with a fragment container. The drawer's radio group
 * swaps the container between the home, contacts and quiz fragments. Separate click handlers open
 * the agenda, the question form, the own profile, the selfie picker and the logout dialog.
 * MainActivityPresenter is attached in onCreate and detached in onDestroy, and it handles the
 * picked-image upload and push-token removal. The stored user id and avatar are read from Memory
 * preferences when the activity is created.
 */
package co.jalralin.e_situ.ui.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.base.BaseFragment;
import co.jalralin.e_situ.presenter.MainActivityPresenter;
import co.jalralin.e_situ.rest.model.response.ContactItem;
import co.jalralin.e_situ.ui.auth.AuthActivity;
import co.jalralin.e_situ.ui.main.agenda.AgendaActivity;
import co.jalralin.e_situ.ui.main.contact.ContactActivity;
import co.jalralin.e_situ.ui.main.contact.ContactsFragment;
import co.jalralin.e_situ.utils.Memory;
import co.jalralin.e_situ.utils.PhotoPicker;
import co.jalralin.e_situ.view.MainActivityView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class MainActivity extends BaseActivity implements MainActivityView {

    private MainActivityPresenter mPresenter;

    /**
     * Read once in onCreate with a null default and passed to the agenda screen unchanged.
     */
    private String mUserId;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_avatar)
    ImageView mAvatarView;
    @BindView(R.id.nav_group)
    RadioGroup mNavGroup;
    @BindView(R.id.nav_quiz)
    RadioButton mNavQuiz;
    @BindView(R.id.nav_home)
    RadioButton mNavMain;
    @BindView(R.id.nav_selfie)
    Button mNavSelfie;

    @Override
    protected void onDestroy() {
        mPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Puts the home fragment in place before any drawer item is chosen. Checking the home item
        // later creates a fresh MainFragment.
        switchFragment(new MainFragment());

        // Binding follows setContentView and must come before initAvatar and the listener below,
        // which use the bound views.
        mUnbinder = ButterKnife.bind(this);

        mPresenter = new MainActivityPresenter();
        mPresenter.attachView(this);

        mUserId = Memory.remindString(Constants.PREF_MY_USER_ID, null);

        initAvatar();

        // Each change of the checked item, whether from a tap or from openQuiz and openMain, ends
        // by closing the drawer.
        mNavGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the fragment cases change what the container holds. Agenda and question
                // are opened by their click handlers, yet their radio item still becomes the
                // checked one.
                switch (checkedId) {
                    case R.id.nav_home:
                        switchFragment(new MainFragment());
                        break;
                    case R.id.nav_contact:
                        switchFragment(new ContactsFragment());
                        break;
                    case R.id.nav_agenda:
                    case R.id.nav_question:
                        break;
                    case R.id.nav_quiz:
                        switchFragment(new QuizFragment());
                        break;
                }
                mDrawer.closeDrawer(Gravity.LEFT);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The cast relies on the container holding a BaseFragment, which is what
            // switchFragment is given in this class.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            // When the current fragment disables the drawer, the home press falls through to the
            // default handling.
            if(fragment.isEnableNavigationDrawer()){
                mDrawer.openDrawer(Gravity.LEFT);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initAvatar() {
        // The avatar URL is stored in preferences, with an empty-string default. Glide shows the
        // placeholder while loading and the same drawable on error.
        String avatar = Memory.remindString(Constants.PREF_AVATAR, "");
        if (avatar != null) {
            Glide.with(this)
                    .load(avatar)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .into(new BitmapImageViewTarget(mAvatarView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mAvatarView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoPicker reads the request and result codes. Only a successfully picked bitmap
        // reaches the presenter, and errors and cancels do nothing.
        PhotoPicker.handleBitmap(this, requestCode, resultCode, data, new PhotoPicker.BitmapCallbacks() {
            @Override
            public void onImagePickerError(Exception e, @PhotoPicker.ImageSource int source) {

            }

            @Override
            public void onImagePicked(@NonNull Bitmap bitmap, @PhotoPicker.ImageSource int source) {
                mPresenter.uploadImage(bitmap);
            }

            @Override
            public void onCanceled(@PhotoPicker.ImageSource int source) {

            }
        });
    }

    @OnClick(R.id.nav_selfie)
    void makeSelfie() {
        // Asks for the camera and both storage permissions in one request. The single Boolean it
        // delivers decides between the full chooser and the gallery-only picker.
        RxPermissions
                .getInstance(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            PhotoPicker.openChooser(MainActivity.this);
                        } else {
                            PhotoPicker.openGalleryPicker(MainActivity.this);
                        }
                    }
                });
        // The drawer closes right away, without waiting for the permission answer.
        mDrawer.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.nav_question)
    void openSendQuestion() {
        SendQuestionActivity.startActivity(this);
    }

    @OnClick(R.id.nav_agenda)
    void openAgenda() {
        // Passes the user id stored at creation, which may be null.
        AgendaActivity.startActivity(this, mUserId);
    }

    @OnClick(R.id.nav_logout)
    void logout() {
        // Asks for confirmation first; Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_question)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token and chosen event are cleared before leaving, so the auth
                        // screen does not find the old session.
                        Memory.forget(Constants.PREF_TOKEN);
                        Memory.forget(Constants.PREF_EVENT);
                        Memory.forget(Constants.PREF_EVENT_ID);
                        // The presenter is asked to remove the push token before the auth screen
                        // opens.
                        mPresenter.removePushToken();
                        AuthActivity.startActivity(MainActivity.this);
                        // Finishing removes this screen from the back stack, so Back from the auth
                        // screen does not return here.
                        finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    @OnClick(R.id.nav_avatar)
    void openSelfProfile() {
        // Loads the own profile saved as a ContactItem in preferences and opens it with the flag
        // set to true.
        ContactItem myProfile = Memory.remindObject(Constants.PREF_USER, ContactItem.class);
        ContactActivity.startActivity(this, myProfile, true);
    }

    @Override
    public void selfieSent() {
        // Confirmation shown to the user after the selfie upload.
        Toast.makeText(this, R.string.selfie_sent, Toast.LENGTH_SHORT).show();
    }

    public void openQuiz(){
        // Checking the quiz item triggers the group listener, which swaps in QuizFragment and
        // closes the drawer. If the quiz item is already checked, no change event fires and
        // nothing happens.
        mNavQuiz.setChecked(true);
    }

    public void openMain(){
        // Works like openQuiz, but for the home item and MainFragment.
        mNavMain.setChecked(true);
    }
}
