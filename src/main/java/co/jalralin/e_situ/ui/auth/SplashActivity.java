/*
 * Chooses the first screen from stored state: with no saved token it opens AuthActivity, with a
 * token but no saved event it opens EventSelectActivity, and with both it opens MainActivity at
 * once. The first two routes wait 1.5 seconds on an Rx timer observed on the main thread and stop
 * if the activity is destroyed first; the third has no delay.
 */
package co.jalralin.e_situ.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import co.jalralin.e_situ.Constants;
import co.jalralin.e_situ.R;
import co.jalralin.e_situ.base.BaseActivity;
import co.jalralin.e_situ.rest.model.response.Event;
import co.jalralin.e_situ.ui.main.MainActivity;
import co.jalralin.e_situ.utils.Memory;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mUnbinder = ButterKnife.bind(this);

        // The token is checked before the event, so a saved event without a token still leads to
        // login.
        String token = Memory.remindString(Constants.PREF_TOKEN, null);
        Event event = Memory.remindObject(Constants.PREF_EVENT, Event.class);

        if (token == null) {
            // first keeps a single tick, and takeUntil(destroyed()) cancels the wait once
            // destroyed emits, so no screen is started after this activity is gone.
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .first()
                    .takeUntil(destroyed())
                    .subscribe(aLong -> {
                        startActivity(new Intent(this, AuthActivity.class));
                        finish();
                    });
        } else if (event == null) {
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .first()
                    .takeUntil(destroyed())
                    .subscribe(aLong -> {
                        startActivity(new Intent(this, EventSelectActivity.class));
                        finish();
                    });
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
