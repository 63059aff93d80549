package com.calnelor.video.view.fragment;

import static com.calnelor.video.VideoTestServer.await;
import static com.calnelor.video.VideoTestServer.openVideoPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnelor.video.adapter.VideoIndexAdapter;
import com.calnelor.video.view.activity.VideoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's jobs, from VideoMainActivity as the module's API opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    static VideoListFragment feed(VideoMainActivity activity) throws InterruptedException {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> main.videoHomeFragment != null && main.videoHomeFragment.videoListFragment != null);
        VideoListFragment feed = main.videoHomeFragment.videoListFragment;
        await(() -> feed.playerManager != null && feed.playerManager.isActive());
        return feed;
    }

    static VideoIndexAdapter.VideoIndexHolder page(VideoListFragment feed) {
        View view = feed.layoutManager.findViewByPosition((Integer) feed.playerLayout.getTag());
        return (VideoIndexAdapter.VideoIndexHolder) feed.recyclerView.getChildViewHolder(view);
    }

    static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, long time) {
        touch(view, time, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, time + 10, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Test
    public void opensAtTheGivenVideoAndPlaysIt() throws Exception {
        VideoListFragment feed = feed(openVideoPage("2").get());
        assertEquals(2, feed.currentVideo.videoId);
        assertEquals(3, feed.videoList.size());
        assertEquals("@ 听风", page(feed).mainInfoView.nicknameView.getText().toString());
        assertEquals(View.VISIBLE, feed.seekBar.getVisibility()); // 95 s, longer than 30 s
    }

    @Test
    public void swipeUpPlaysTheNextVideo() throws Exception {
        VideoListFragment feed = feed(openVideoPage("2").get());
        feed.recyclerView.fling(0, 6000);
        await(() -> feed.currentVideo.videoId == 3 && feed.playerManager.isActive());
        assertEquals(1, feed.playerLayout.getTag());
    }

    @Test
    public void singleTapPausesAndResumes() throws Exception {
        VideoListFragment feed = feed(openVideoPage("").get());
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
        long time = SystemClock.uptimeMillis();
        touch(bar, time, MotionEvent.ACTION_DOWN, 0, 1);
        touch(bar, time + 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1);
        touch(bar, time + 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1);
        long position = feed.playerManager.player.getCurrentPosition();
        assertTrue("at " + position, position > 40000 && position < 55000);
    }

    @Test
    public void doubleTapLikesTheVideo() throws Exception {
        VideoListFragment feed = feed(openVideoPage("3").get());
        VideoIndexAdapter.VideoIndexHolder page = page(feed);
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
        feed.recyclerView.scrollToPosition(2);
        await(() -> !feed.recyclerView.canScrollVertically(1));
        long time = SystemClock.uptimeMillis();
        touch(feed.refreshLayout, time, MotionEvent.ACTION_DOWN, 100, 300);
        touch(feed.refreshLayout, time + 10, MotionEvent.ACTION_MOVE, 100, 100);
        touch(feed.refreshLayout, time + 20, MotionEvent.ACTION_UP, 100, 100);
        await(() -> feed.videoList.size() == 6);
    }
}
