/*
 * A bottom tab made of an icon, a name label and a small message badge, inflated into this
 * RelativeLayout and set from XML attributes. The name and badge are hidden whenever their text is
 * empty. Colors are applied only when given; otherwise the layout's own colors remain. setMassage
 * and setTabImageResId update the badge and icon afterwards.
 */
package com.calnelor.video.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnelor.video.R;

public class CustomTabButton extends RelativeLayout {
    ImageView iconView;
    TextView messageView;
    TextView nameView;

    public CustomTabButton(Context context) {
        this(context,null);
    }

    public CustomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //2,initView
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_btn, this,true);
        iconView = findViewById(R.id.iv_tab_drawable);
        messageView = findViewById(R.id.tv_tab_message);
        // Hidden up front; the tab_top_right_text attribute below decides whether it shows.
        messageView.setVisibility(GONE);
        nameView = findViewById(R.id.tv_tab_name);
        //3,initAttr
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CustomTabButton);
        iconView.setImageDrawable(ta.getDrawable(R.styleable.CustomTabButton_tab_drawable));
        // A missing badge drawable yields id 0, which clears the badge background.
        messageView.setBackgroundResource(ta.getResourceId(R.styleable.CustomTabButton_tab_top_right_drawable,0));
        String msg = ta.getString(R.styleable.CustomTabButton_tab_top_right_text);
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setVisibility(VISIBLE);
            messageView.setText(msg);
        }
        String name = ta.getString(R.styleable.CustomTabButton_tab_text);
        if (TextUtils.isEmpty(name)) {
            nameView.setVisibility(GONE);
        } else {
            nameView.setVisibility(VISIBLE);
            nameView.setText(name);
        }

        // getColorStateList returns null when the attribute is absent.
        ColorStateList color = ta.getColorStateList(R.styleable.CustomTabButton_tab_text_color);
        if(color != null) {
            nameView.setTextColor(color);
        }

        ColorStateList color1 = ta.getColorStateList(R.styleable.CustomTabButton_tab_msg_color);
        if(color1 != null) {
            messageView.setTextColor(color1);
        }

        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    /**
     * Null or empty text hides the badge; any other text shows it.
     */
    public void setMassage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setText(msg);
            messageView.setVisibility(VISIBLE);
        }
    }

    public void setTabImageResId(int iconResId) {
        // Ids of 0 or below are ignored, so the current icon stays.
        if (iconResId <= 0) {
            return;
        }
        iconView.setImageResource(iconResId);
        
    }
}
