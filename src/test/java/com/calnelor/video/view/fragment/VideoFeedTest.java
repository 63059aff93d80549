/*
 * Exercises the video feed from a VideoMainActivity that openVideoPage starts, against the shared
 * VideoServer. feed waits for the nested MainFragment, home and list fragments and for active
 * playback; page returns the holder of the page that is playing. touch and tap send raw
 * MotionEvents. The tests cover the opening video, network toasts, swiping, pause on tap, seek-bar
 * drag, like on double tap and loading more. They also cover following an author, the landscape
 * view, and barrage. rotate changes the sandbox qualifiers and pushes the new configuration to the
 * activity.
 */
package com.calnelor.video.view.fragment;

import static com.calnelor.video.VideoTestServer.await;
import static com.calnelor.video.VideoTestServer.openVideoPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnelor.danmu.danmaku.model.BaseDanmaku;
import com.calnelor.danmu.widget.DanmakuView;
import com.calnelor.video.R;
import com.calnelor.video.VideoTestServer;
import com.calnelor.video.adapter.VideoIndexAdapter;
import com.calnelor.video.view.activity.VideoMainActivity;
import com.calnelor.video.widgets.VideoLandscapeView;
import com.calnelor.video.widgets.VideoMainInfoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The feed's jobs, from VideoMainActivity as the module's API opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    /**
     * The first fragment is the MainFragment. Its home and list fragments are created later, so
     * each is waited on before the player is.
     */
    public static VideoListFragment feed(VideoMainActivity activity) throws InterruptedException {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> main.videoHomeFragment != null && main.videoHomeFragment.videoListFragment != null);
        VideoListFragment feed = main.videoHomeFragment.videoListFragment;
        // Callers get the feed only once the player is active, so playback checks start from a
        // playing state.
        await(() -> feed.playerManager != null && feed.playerManager.isActive());
        return feed;
    }

    public static VideoIndexAdapter.VideoIndexHolder page(VideoListFragment feed) {
        // The player layout's tag holds the adapter position of the playing page. That position's
        // view is mapped back to its holder, and the result is null if it isn't laid out.
        View view = feed.layoutManager.findViewByPosition((Integer) feed.playerLayout.getTag());
        return (VideoIndexAdapter.VideoIndexHolder) feed.recyclerView.getChildViewHolder(view);
    }

    public static void touch(View view, long time, int action, float x, float y) {
        // Down time and event time are the same and the meta state is 0; the event is recycled
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, long time) {
        // Down and up 10 ms apart at the view's centre. Two taps 100 ms apart, as in
        // doubleTapLikesTheVideo, count as a double tap.
        touch(view, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, time + 10, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Test
    public void opensAtTheGivenVideoAndPlaysIt() throws Exception {
        // Opening with id "2" starts the three-video list at that video rather than at its first
        // entry.
        VideoListFragment feed = feed(openVideoPage("2").get());
        assertEquals(2, feed.currentVideo.videoId);
        assertEquals(3, feed.videoList.size());
        assertEquals("@ 听风", page(feed).mainInfoView.nicknameView.getText().toString());
        assertEquals(View.VISIBLE, feed.seekBar.getVisibility()); // 95 s, longer than 30 s
        // Back on the video home leaves the module.
        main((VideoMainActivity) feed.getActivity()).videoHomeFragment.backButton.performClick();
        assertTrue(feed.getActivity().isFinishing());
    }

    @Test
    public void networkChangesAreToasted() throws Exception {
        // An empty id opens the feed at its start.
        VideoMainActivity activity = openVideoPage("").get();
        feed(activity);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network gives the non-wifi toast; null active network info then gives
        // the no-network toast.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> "当前为非wifi环境，请注意流量消耗".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> "网络不给力，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void swipeUpPlaysTheNextVideo() throws Exception {
        VideoListFragment feed = feed(openVideoPage("2").get());
        // A fling with positive y velocity moves to the next page, which is video 3 at position 1.
        feed.recyclerView.fling(0, 6000);
        await(() -> feed.currentVideo.videoId == 3 && feed.playerManager.isActive());
        assertEquals(1, feed.playerLayout.getTag());
    }

    @Test
    public void singleTapPausesAndResumes() throws Exception {
        VideoListFragment feed = feed(openVideoPage("").get());
        // A single tap pauses playback and shows the stop icon; a second tap resumes and hides it.
        tap(feed.recyclerView, SystemClock.uptimeMillis());
        await(() -> !feed.playerManager.isActive());
        assertEquals(View.VISIBLE, feed.stopIcon.getVisibility());
        tap(feed.recyclerView, SystemClock.uptimeMillis());
        await(() -> feed.playerManager.isActive());
        assertEquals(View.GONE, feed.stopIcon.getVisibility());
    }

    @Test
    public void seekBarDragSeeksThePlayer() throws Exception {
        VideoListFragment feed = feed(openVideoPage("2").get());
        View bar = feed.seekBar.seekBar;
        View window = feed.getActivity().getWindow().getDecorView();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f; // a finger's drag where the bar shows, above the tab bar
        long time = SystemClock.uptimeMillis();
        // Events go through the decor view at the bar's on-screen spot, moving in 10 px steps to
        // half the bar's width. Half of the 95 s video is about 47.5 s, hence the 40 to 55 s
        // range.
        touch(window, time, MotionEvent.ACTION_DOWN, at[0], y);
        for (int x = 10; x <= bar.getWidth() / 2; x += 10) {
            touch(window, time + x, MotionEvent.ACTION_MOVE, at[0] + x, y);
        }
        touch(window, time + bar.getWidth(), MotionEvent.ACTION_UP, at[0] + bar.getWidth() / 2f, y);
        long position = feed.playerManager.player.getCurrentPosition();
        assertTrue("at " + position, position > 40000 && position < 55000);
    }

    @Test
    public void doubleTapLikesTheVideo() throws Exception {
        VideoListFragment feed = feed(openVideoPage("3").get());
        VideoIndexAdapter.VideoIndexHolder page = page(feed);
        // The count is read first so that the label can be checked as exactly one more after the
        // like.
        int likes = page.mainInfoView.indexListModel.videoInfo.diggCount;
        long time = SystemClock.uptimeMillis();
        tap(feed.recyclerView, time);
        tap(feed.recyclerView, time + 100);
        await(() -> page.mainInfoView.likeButton.isSelected());
        assertTrue(page.mainInfoView.indexListModel.userDigg);
        assertEquals(String.valueOf(likes + 1), page.mainInfoView.likeNumView.getText().toString());
        assertTrue(feed.playerManager.isActive());
    }

    @Test
    public void pullUpAtTheEndLoadsMore() throws Exception {
        VideoListFragment feed = feed(openVideoPage("").get());
        // After scrolling to the last of the three videos, the wait makes sure no further scroll
        // is possible before the pull starts.
        feed.recyclerView.scrollToPosition(2);
        await(() -> !feed.recyclerView.canScrollVertically(1));
        long time = SystemClock.uptimeMillis();
        // A 200 px upward drag, from y 300 to y 100, at the end of the list loads the next page;
        // the list grows from 3 to 6.
        touch(feed.refreshLayout, time, MotionEvent.ACTION_DOWN, 100, 300);
        touch(feed.refreshLayout, time + 10, MotionEvent.ACTION_MOVE, 100, 100);
        touch(feed.refreshLayout, time + 20, MotionEvent.ACTION_UP, 100, 100);
        await(() -> feed.videoList.size() == 6);
    }

    public static MainFragment main(VideoMainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    public static FocusFragment openFollowTab(VideoMainActivity activity) throws InterruptedException {
        VideoHomeFragment home = main(activity).videoHomeFragment;
        ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(0).performClick();
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof FocusFragment) {
                return (FocusFragment) fragment;
            }
        }
        throw new AssertionError("no follow page");
    }

    @Test
    public void followButtonFollowsTheAuthor() throws Exception {
        VideoMainActivity activity = openVideoPage("2").get();
        VideoMainInfoView info = page(feed(activity)).mainInfoView;
        info.focusView.performClick();
        // Following marks the model as focused and hides the button; the follow tab then lists
        // this single author.
        await(() -> info.indexListModel.focused && info.focusView.getVisibility() == View.GONE);
        FocusFragment follows = openFollowTab(activity);
        await(() -> follows.adapter.getItemCount() == 1);
    }

    static void rotate(ActivityController<VideoMainActivity> controller, String orientation) {
        // The "+" prefix adds the orientation to the current qualifiers instead of replacing them,
        // and configurationChange delivers the result to the activity.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void fullScreenButtonTurnsTheFeedToLandscapeAndBackLeaves() throws Exception {
        ActivityController<VideoMainActivity> controller = openVideoPage("2");
        VideoListFragment feed = feed(controller.get());
        page(feed).mainInfoView.landscapeView.performClick();
        // The button only requests landscape; rotate then applies the land configuration, and the
        // views react to that change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        rotate(controller, "land");
        await(() -> page(feed).landscapeView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(feed).mainInfoView.getVisibility());
        assertEquals(View.GONE, main(controller.get()).homeTab.getVisibility());
        assertEquals("城市夜景", page(feed).landscapeView.title.getText().toString());
        page(feed).landscapeView.likeButton.performClick();
        await(() -> page(feed).landscapeView.likeButton.isSelected() && page(feed).landscapeView.videoModel.userDigg);
        // Back in landscape requests portrait instead of leaving the module.
        controller.get().onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        rotate(controller, "port");
        await(() -> page(feed).mainInfoView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main(controller.get()).homeTab.getVisibility());
    }

    @Test
    public void landscapeBarrageSendsShowsAndToggles() throws Exception {
        ActivityController<VideoMainActivity> controller = openVideoPage("2");
        VideoListFragment feed = feed(controller.get());
        page(feed).mainInfoView.landscapeView.performClick();
        rotate(controller, "land");
        await(() -> page(feed).landscapeView.getVisibility() == View.VISIBLE);
        VideoLandscapeView landscape = page(feed).landscapeView;
        DanmakuView danmaku = landscape.findViewById(R.id.view_danmu);
        // The segment's barrage at 3 s shows when playback reaches it.
        await(() -> shown(danmaku).contains("开始了"));

        // A tap in landscape brings the bottom actions back.
        tap(feed.recyclerView, SystemClock.uptimeMillis());
        // The send button returns only after the tap, so it is waited on before being clicked.
        await(() -> landscape.sendBarrageButton.getVisibility() == View.VISIBLE);
        landscape.sendBarrageButton.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("前方高能");
        input.findViewById(R.id.tv_send).performClick();
        await(() -> shown(danmaku).contains("前方高能"));
        // The sent barrage must also have reached the server, not only the view.
        assertTrue(VideoTestServer.start().barrages().stream().anyMatch(b -> b.get("msg").getAsString().equals("前方高能")));

        View container = landscape.findViewById(R.id.fl_barrage);
        // The barrage button toggles the barrage container between gone and visible.
        landscape.barrageButton.performClick();
        assertEquals(View.GONE, container.getVisibility());
        landscape.barrageButton.performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    /**
     * Texts go through String.valueOf, so a null text shows as "null" rather than failing.
     */
    static List<String> shown(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku danmaku : view.danmakus) {
            texts.add(String.valueOf(danmaku.text));
        }
        return texts;
    }
}
