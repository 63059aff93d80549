/*
 * Shows a bottom-anchored, full-width comment entry dialog that keeps the soft keyboard in step
 * with its own visibility. The constructor wires up three things: the send button, a text watcher
 * that updates the length counter and the send button's selected state, and a dismiss listener.
 * The send click passes the text to sendListener only while that selected state is on. Focus
 * changes either open the keyboard after a short delay or hide it, and dismissal hides it again.
 * When built from an Activity, a SoftKeyBoardListener closes the dialog once the keyboard is
 * hidden, and it is detached on dismiss.
 */
package com.calnelor.video.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.utils.KeyBoardUtils;
import com.calnelor.video.utils.SoftKeyBoardListener;
import com.calnelor.video.utils.StringUtils;

/**
 * @Description: 底部输入框
 */
public class InputDialog extends Dialog implements View.OnLayoutChangeListener {

    private Context context;

    private TextView lengthView, sendView;

    private EditText inputView;

    /**
     * Screen position of the decor view, filled in by the delayed task in onWindowFocusChanged.
     */
    private int[] location = new int[2];

    /**
     * Created only when the constructor receives an Activity, so it stays null for any other
     * context.
     */
    private SoftKeyBoardListener keyBoardListener;

    public InputDialog(Context context) {
        super(context, R.style.transparentBackgroundDiaolg);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        lengthView = view.findViewById(R.id.tv_length);
        inputView = view.findViewById(R.id.et_content);
        inputView.setFocusable(true);
        inputView.requestFocus();
        sendView = view.findViewById(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.removeLineBreaks(inputView.getText().toString());
                // An empty result returns early, leaving the typed text in place and the dialog
                // open.
                if (TextUtils.isEmpty(content))
                    return;
                // The selected state is set by the text watcher below, so the callback fires only
                // while the text has content left after whitespace removal. Either way the input
                // is then cleared, the keyboard hidden and the dialog dismissed.
                if (sendListener != null && sendView.isSelected())
                    sendListener.onSendClick(content);
                inputView.setText("");
                KeyBoardUtils.hideKeyBoard(inputView, InputDialog.this.context);
                dismiss();

            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int count = content.length();
                // Shows the current character count against a fixed 300; for example, 12
                // characters display as "12/300".
                lengthView.setText(count + "/" + 300);
                sendView.setSelected(StringUtils.removeAllWhitespace(s.toString()).length() > 0);
            }
        });
        setContentView(view);
        setCancelable(true);
        // The built-in outside-touch cancel is off; onTouchEvent below handles touches outside the
        // window by calling dismiss instead.
        setCanceledOnTouchOutside(false);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.hideKeyBoard(inputView, InputDialog.this.context);
                // Clearing the listener stops later keyboard changes from calling dismiss on this
                // closed dialog.
                if (keyBoardListener != null)
                    keyBoardListener.setListener(null);
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Anchors the window to the bottom of the screen at full width, and it enters with a
            // slide-from-bottom animation.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.anim_dialog_slide_from_bottom);
        }
        if (context instanceof Activity) {
            keyBoardListener = new SoftKeyBoardListener((Activity) context);
            keyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {

                }

                @Override
                public void keyBoardHide(int height) {
                    // Hiding the keyboard, for example with the back key, closes the dialog as
                    // well.
                    dismiss();
                }
            });
        }
    }

    /**
     * Falls back to a default prompt when hintStr is null or empty.
     */
    public final void setHint(String hintStr) {
        if (inputView != null) {
            if (TextUtils.isEmpty(hintStr)) {
                hintStr = "点击发表评论";
            }
            inputView.setHint(hintStr);
        }
    }

    @Override
    public void show() {
        super.show();
        // Width and height are set again after super.show() so the window spans the screen width
        // and wraps its content height.
        if (getWindow() != null) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = getContext();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A touch counts as outside when it lies more than the window touch slop beyond the decor
        // view's edges. With a slop of 16 and a width of 1080, x = 1100 is outside while x = 1090
        // is not. Without a window, every touch counts as outside.
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        Window window = getWindow();
        boolean isOutOfBounds;
        if (window != null) {
            View decorView = window.getDecorView();
            isOutOfBounds = x < -slop || y < -slop
                    || x > decorView.getWidth() + slop
                    || y > decorView.getHeight() + slop;
        } else {
            isOutOfBounds = true;
        }
        if (isOutOfBounds) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Removed first because each focus gain re-adds it in the delayed task, so repeated gains
        // never leave it registered twice.
        if (getWindow() != null)
            getWindow().getDecorView().removeOnLayoutChangeListener(this);
        // Losing focus, or having no window, only hides the keyboard.
        if (!hasFocus || getWindow() == null) {
            KeyBoardUtils.hideKeyBoard(inputView, context);
            return;
        }
        // Runs after 100 ms on every focus gain and shows the keyboard each time.
        getWindow().getDecorView().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getWindow() != null) {
                    View decorView = getWindow().getDecorView();
                    decorView.getLocationOnScreen(location);
                    decorView.addOnLayoutChangeListener(InputDialog.this);
                }
                KeyBoardUtils.showKeyBoard(inputView, context);
            }
        }, 100);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, on every dismiss path: the send button,
        // outside touches and keyboard hide.
        KeyBoardUtils.hideKeyBoard(inputView, context);
        super.dismiss();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }

    /**
     * Public so callers assign it directly; when it is null, sending still clears the text and
     * closes the dialog.
     */
    public OnSendClickListener sendListener;

    public interface OnSendClickListener {

        void onSendClick(String content);
    }
}
