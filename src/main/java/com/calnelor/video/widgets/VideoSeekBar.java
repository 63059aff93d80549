/*
 * Wraps a seek bar and a time label that reads "position/total", where progress is counted in
 * milliseconds. While the user drags, the bar grows taller, the label shows, and progress events
 * are held back from the outer listener. On release the bar shrinks, the label hides, and the
 * outer listener gets the stop event followed by one onProgressChanged marked as coming from the
 * user. setProgress calls, such as playback updates, are dropped during a drag. Callers set
 * totalTimeText for the part after the slash.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.DimenUtils;

public class VideoSeekBar extends LinearLayout {
    Context context;
    private TextView progressText;
    public AppCompatSeekBar seekBar;
    private SeekBar.OnSeekBarChangeListener changeListener;
    /**
     * True between the start and the end of a user drag. While it is set, setProgress does nothing
     * and progress changes are not forwarded.
     */
    private boolean userTracking;
    public int duration;

    public String totalTimeText;

    public VideoSeekBar(Context context) {
        this(context, null);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeekBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_video_seekbar, this, true);
        progressText = findViewById(R.id.progress_text);
        progressText.setVisibility(GONE);
        seekBar = findViewById(R.id.seek_bar);
        // Turns off clipping to the outline, a call that exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seekBar.setClipToOutline(false);
        }
        seekBar.setPadding(0, 0, 0, 0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is refreshed on every change, drags included, before the check that
                // holds back forwarding.
                updateProgressText(progress);
                if (userTracking) {
                    return;
                }
                if (changeListener != null) {
                    changeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userTracking = true;
                progressText.setVisibility(VISIBLE);
                // While dragging, the bar is 18dp tall with a 4dp minimum; on release both go back
                // to 2dp.
                seekBar.getLayoutParams().height = DimenUtils.dip2px(18);
                seekBar.setMinimumHeight(DimenUtils.dip2px(4));
                seekBar.requestLayout();
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userTracking = false;
                progressText.setVisibility(GONE);
                seekBar.getLayoutParams().height = DimenUtils.dip2px(2);
                seekBar.setMinimumHeight(DimenUtils.dip2px(2));
                seekBar.requestLayout();
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(seekBar);
                    // The changes made during the drag were not forwarded, so the listener gets
                    // the final position once here, with fromUser true.
                    changeListener.onProgressChanged(seekBar, seekBar.getProgress(), true);
                }
            }
        });
    }

    public void setProgress(int progress) {
        // Dropped during a drag, so the thumb stays where the user's finger puts it.
        if (userTracking) {
            return;
        }
        // From Android N on, the move is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(progress, true);
        } else {
            seekBar.setProgress(progress);
        }
        updateProgressText(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public final void updateProgressText(int progress) {
        // Progress is in milliseconds: 83500 becomes 83 seconds, and the label reads 01:23
        // followed by a slash and totalTimeText.
        String timeText = formatTime(progress / 1000);
        progressText.setText(String.format("%s/%s", timeText, totalTimeText));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Formats as MM:SS with no hour part: 42 gives 00:42, 75 gives 01:15 and 3725 gives 62:05.
     */
    public static String formatTime(int seconds) {
        if (seconds < 60) {
            return "00:" + padTwoDigits(seconds);
        } else {
            return padTwoDigits(seconds / 60) + ":" + padTwoDigits(seconds % 60);
        }
    }

    /**
     * Only values 0 to 9 get a leading zero; 7 gives 07, while 12 and -3 stay as they are.
     */
    private static String padTwoDigits(int value) {
        return value >= 0 && value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }
}
