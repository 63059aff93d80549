/*
 * Drives the video module's profile and follow screens from an open video page, and checks that
 * actions taken on the feed show up on those screens and come back to the feed. Each test opens
 * VideoMainActivity at a given video and acts on the current feed page. It then either follows the
 * recorded intent or switches tab, and waits on lists that fill in asynchronously. The static
 * helpers find a list row by its text, fill in and send the latest input dialog, and fetch a
 * fragment's list once its view exists.
 */
package com.calnelor.video.view.fragment;

import static com.calnelor.video.VideoTestServer.await;
import static com.calnelor.video.VideoTestServer.openVideoPage;
import static com.calnelor.video.view.fragment.VideoFeedTest.feed;
import static com.calnelor.video.view.fragment.VideoFeedTest.main;
import static com.calnelor.video.view.fragment.VideoFeedTest.openFollowTab;
import static com.calnelor.video.view.fragment.VideoFeedTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.adapter.VideoIndexAdapter;
import com.calnelor.video.view.activity.NewVideoListActivity;
import com.calnelor.video.view.activity.PersonalHomepageActivity;
import com.calnelor.video.view.activity.VideoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profiles and the follow list, reached from VideoMainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagesTest {

    /** The row of list whose view holds text, by the module's own view lookups. */
    public static View row(RecyclerView list, String text) {
        // Only the children currently attached to the RecyclerView are searched, so a row laid out
        // of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row matches if its comment, nickname or title text equals the given text; an id a
            // row lacks gives null and is skipped.
            for (int id : new int[]{R.id.tv_comment, R.id.tv_nickname, R.id.tv_title}) {
                TextView view = child.findViewById(id);
                // contentEquals compares the view's CharSequence as text, so styled text still
                // matches.
                if (view != null && text.contentEquals(view.getText())) {
                    return child;
                }
            }
        }
        // Callers wait until this is non-null before using the row, because the lists fill only
        // after their data arrives.
        return null;
    }

    /**
     * Types into the most recent dialog's content field and presses its send view; that dialog has
     * to be open and hold both views.
     */
    public static void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    /**
     * Waits for the view first, since getView stays null until the fragment has created its view.
     */
    static RecyclerView list(Fragment fragment, int id) throws InterruptedException {
        await(() -> fragment.getView() != null);
        return fragment.getView().findViewById(id);
    }

    @Test
    public void authorPageListsWorksThatPlayInTheirOwnFeed() throws Exception {
        VideoMainActivity activity = openVideoPage("2").get();
        // The avatar on the current feed page opens its author's profile; Robolectric only records
        // the intent, so the test builds the activity from it.
        page(feed(activity)).mainInfoView.avatarView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1002, intent.getLongExtra("user_id", 0));
        PersonalHomepageActivity profile = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().get();
        PersonalInfoFragment info = (PersonalInfoFragment) profile.getSupportFragmentManager().getFragments().get(0);
        // The nickname loads asynchronously, hence the wait before the tab titles are read.
        await(() -> "听风".contentEquals(info.nicknameView.getText()));
        // The works tab title carries the author's count of works, here one.
        assertEquals("作品(1)", info.pagerAdapter.getPageTitle(0));
        RecyclerView works = list(info.fragments.get(0), R.id.rv_video);
        await(() -> row(works, "城市夜景") != null);

        // Opening the work records an intent to the list player, whose feed must start playing the
        // same video, id 2, that the page was opened at.
        row(works, "城市夜景").performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        NewVideoListActivity player = Robolectric.buildActivity(NewVideoListActivity.class, open).setup().get();
        VideoListFragment feed = (VideoListFragment) player.getSupportFragmentManager().getFragments().get(0);
        await(() -> feed.playerManager != null && feed.playerManager.isActive());
        assertEquals(2, feed.currentVideo.videoId);

        profile.findViewById(R.id.iv_back).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void ownPageListsFavouritesThatUnlikeInPlace() throws Exception {
        VideoMainActivity activity = openVideoPage("3").get();
        VideoIndexAdapter.VideoIndexHolder page = page(feed(activity));
        page.mainInfoView.likeButton.performClick();
        // The like lands asynchronously; the wait ends once the page's model marks it liked.
        await(() -> page.mainInfoView.indexListModel.userDigg);

        MainFragment main = main(activity);
        main.meTab.performClick();
        PersonalInfoFragment me = null;
        // Keeps the last info fragment among main's children; mine copies it because the lambdas
        // below need an effectively final variable.
        for (Fragment fragment : main.getChildFragmentManager().getFragments()) {
            me = fragment instanceof PersonalInfoFragment ? (PersonalInfoFragment) fragment : me;
        }
        PersonalInfoFragment mine = me;
        await(() -> mine.pagerAdapter != null);
        // With the one like just made, the first tab is favourites and counts one.
        assertEquals("收藏(1)", mine.pagerAdapter.getPageTitle(0));
        RecyclerView favourites = list(mine.fragments.get(0), R.id.rv_video);
        await(() -> row(favourites, "山间小路") != null);
        assertTrue(row(favourites, "山间小路").findViewById(R.id.iv_like).isSelected());
        // Unliking keeps the row in the list, so the wait can look it up again and see its like
        // icon clear.
        row(favourites, "山间小路").findViewById(R.id.iv_like).performClick();
        await(() -> !row(favourites, "山间小路").findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void followListUnfollowsAndOpensProfiles() throws Exception {
        VideoMainActivity activity = openVideoPage("3").get();
        VideoIndexAdapter.VideoIndexHolder page = page(feed(activity));
        // Following the author from the feed makes the follow tab list them as followed.
        page.mainInfoView.focusView.performClick();
        await(() -> page.mainInfoView.indexListModel.focused);

        RecyclerView follows = list(openFollowTab(activity), R.id.rv_focus);
        await(() -> row(follows, "小鹿") != null);
        TextView button = row(follows, "小鹿").findViewById(R.id.tv_focus);
        assertEquals("已关注", button.getText().toString());
        button.performClick();
        // Unfollowing from the list flips the button text back once the answer arrives.
        await(() -> "关注".contentEquals(((TextView) row(follows, "小鹿").findViewById(R.id.tv_focus)).getText()));
        // The feed hears of it too.
        assertFalse(page.mainInfoView.indexListModel.focused);
        View icon = page.mainInfoView.focusView; // and shows its follow icon again
        // Alpha is checked as well as visibility, so the wait lasts until the icon is fully
        // opaque.
        await(() -> icon.getVisibility() == View.VISIBLE && icon.getAlpha() == 1);

        // A row click records an intent for that user's profile, user 1003 for this author.
        row(follows, "小鹿").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1003, intent.getLongExtra("user_id", 0));
    }
}
