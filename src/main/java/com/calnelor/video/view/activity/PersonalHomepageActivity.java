/*
 * Shows a user's profile in a PersonalInfoFragment, with the user id passed in the launch intent.
 * onCreate lets the layout draw under a status bar with light icons and reuses any fragment the
 * manager already holds. It hands the fragment the id and a back callback that finishes the
 * activity, then posts loadProfile.
 */
package com.calnelor.video.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseActivity;
import com.calnelor.video.callback.OnPersonalInfoCallback;
import com.calnelor.video.utils.StatusBarUtils;
import com.calnelor.video.view.fragment.PersonalInfoFragment;

public class PersonalHomepageActivity extends BaseActivity {

    private FrameLayout fragmentContainer;

    private long userId;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_homepage);

        StatusBarUtils.disableFitsSystemWindows(this);
        StatusBarUtils.setStatusBarDarkMode(this);

        this.fragmentContainer = (FrameLayout) findViewById(R.id.fl_personal);

        Intent intent = getIntent();
        // A missing extra gives 0.
        userId = intent.getLongExtra("user_id", 0);

        // After recreation the manager may already hold the fragment, so it is reused instead of
        // adding a second one.
        PersonalInfoFragment infoFragment = (PersonalInfoFragment) getSupportFragmentManager()
                .findFragmentById(this.fragmentContainer.getId());
        if (infoFragment == null) {
            infoFragment = new PersonalInfoFragment();
        }
        infoFragment.userId = userId;
        // Set on every onCreate so the callback finishes this activity instance, not an earlier
        // one.
        infoFragment.callback = new OnPersonalInfoCallback() {
            @Override
            public void onBack() {
                finish();
            }
        };

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!infoFragment.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this.fragmentContainer.getId(), infoFragment);
            // commitNow adds the fragment synchronously, before loadProfile is posted.
            transaction.commitNow();
        }
        // The method reference captures the current infoFragment, and loadProfile runs after
        // onCreate returns.
        fragmentContainer.post(infoFragment::loadProfile);
    }
}
