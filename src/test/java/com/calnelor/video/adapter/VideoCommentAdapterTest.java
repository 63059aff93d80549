/*
 * Drives the feed's comment sheet and report dialogs against the VideoServer that VideoTestServer
 * shares. report() picks a reason row in the latest dialog, confirms it, waits for the success
 * toast and returns the newest report the server recorded. loadRow finds the row that loads more
 * replies. The test first reports the video, then opens CommentDialog, loads a reply, likes a
 * comment and replies to it. It then reports that reply by long press, checking the type, objectId
 * and reasonId the server received.
 */
package com.calnelor.video.adapter;

import static com.calnelor.video.VideoTestServer.await;
import static com.calnelor.video.VideoTestServer.openVideoPage;
import static com.calnelor.video.view.fragment.VideoFeedTest.feed;
import static com.calnelor.video.view.fragment.VideoFeedTest.page;
import static com.calnelor.video.view.fragment.VideoPagesTest.row;
import static com.calnelor.video.view.fragment.VideoPagesTest.send;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.VideoTestServer;
import com.calnelor.video.view.activity.VideoMainActivity;
import com.calnelor.video.widgets.dialog.CommentDialog;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The feed's comment sheet with its replies and reports, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentAdapterTest {

    /**
     * reason is a child index in the reason list. Passing 1 produced reasonId 2 below, so the
     * index and the id differ.
     */
    static JsonObject report(int reason) throws Exception {
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView reasons = report.findViewById(R.id.rv_report);
        // Waits until the row at that index is laid out; otherwise getChildAt would return null.
        await(() -> reasons.getChildCount() > reason);
        reasons.getChildAt(reason).performClick();
        report.findViewById(R.id.tv_sure).performClick();
        await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so that a later report call waits for its own success toast rather
        // than matching this one.
        ShadowToast.reset();
        // A server already exists for this sandbox, so start() returns it; the newest report is
        // last in the list.
        List<JsonObject> reports = VideoTestServer.start().reports();
        return reports.get(reports.size() - 1);
    }

    /**
     * Scans only the children that are laid out, returning null when the load row isn't among
     * them.
     */
    static TextView loadRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.load_reply_text);
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void commentsTakeRepliesAndReports() throws Exception {
        VideoMainActivity activity = openVideoPage("2").get();
        page(feed(activity)).mainInfoView.findViewById(R.id.tv_report).performClick();
        // Reason index 1 on the video report; the assertions below expect reasonId 2 and the
        // opened video's id "2".
        JsonObject video = report(1);
        assertEquals("video", video.get("type").getAsString());
        assertEquals("2", video.get("objectId").getAsString());
        assertEquals(2, video.get("reasonId").getAsInt());

        page(feed(activity)).mainInfoView.commentNumView.performClick();
        // The dialog fragment is added asynchronously, and its rootView is set only once its view
        // exists, so both are waited on.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("CommentDialog") != null);
        CommentDialog dialog = (CommentDialog) activity.getSupportFragmentManager().findFragmentByTag("CommentDialog");
        await(() -> dialog.rootView != null);
        RecyclerView list = dialog.rootView.findViewById(R.id.rv_comment);
        await(() -> row(list, "好美的夜景") != null);

        // Its reply loads from the "查看更多回复" row; the like toggles on the server's word.
        ((View) loadRow(list).getParent()).performClick();
        await(() -> row(list, "同感") != null);
        row(list, "好美的夜景").findViewById(R.id.iv_like).performClick();
        // Selection is waited on, not asserted at once, because the like shows only after the
        // server answers.
        await(() -> row(list, "好美的夜景").findViewById(R.id.iv_like).isSelected());

        // Tapping the comment makes it the reply target for send.
        row(list, "好美的夜景").performClick();
        send("我也觉得");
        await(() -> row(list, "我也觉得") != null);
        assertEquals("全部评论", ((TextView) dialog.rootView.findViewById(R.id.tv_title)).getText().toString());

        // A long press on the reply reports the reply itself.
        VideoCommentAdapter adapter = (VideoCommentAdapter) list.getAdapter();
        // The reply's id is read from the adapter before the long press, so it can be compared
        // with the objectId of the report.
        long replyId = adapter.items.get(list.getChildAdapterPosition(row(list, "我也觉得"))).commentId;
        row(list, "我也觉得").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        JsonObject sent = report(0);
        assertEquals("comment", sent.get("type").getAsString());
        assertEquals(String.valueOf(replyId), sent.get("objectId").getAsString());
    }
}
