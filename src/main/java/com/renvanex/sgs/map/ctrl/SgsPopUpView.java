/*
 * A drop-down selector. Tapping the header toggles a list of HotAreaData below it, with a
 * fade-and-slide animation and a rotating arrow. Choosing a row copies its text into the header,
 * hides the list and passes the chosen item to a listener. The index mSelIndex is shared by the
 * click handlers and the getters, and setHintStr resets it to -1. setData must supply the list
 * before a row can be picked, because onItemClick reads the chosen item from it.
 */
package com.renvanex.sgs.map.ctrl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvanex.sgs.map.SgsMapView;
import com.renvanex.sgs.map.model.HotAreaData;
import com.obvivex.comlib.R;
import com.support.autolayout.AutoRelativeLayout;

import java.util.List;

public class SgsPopUpView extends AutoRelativeLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener
{
    /**
     * Milliseconds, used for the list animation and for every arrow rotation.
     */
    private final long	 ANIM_TIME = 300;
    private List<HotAreaData> data;
    private ListView mListView;
    private View	 mUpLayout;
    private ImageView mImg;
    private TextView  mTxt;
    private String	 mHintStr  = "Please select one item";
    /**
     * -1 means nothing is selected; onItemClick sets it and setHintStr resets it.
     */
    private int		 mSelIndex = -1;
    private Typeface mTf;
    OnSelectChangedListener icallBack = null;
    public SgsPopUpView(Context context)
    {
        super(context);
        initUI();
    }
    public SgsPopUpView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI();
    }
    public SgsPopUpView(Context context, AttributeSet attrs,
                        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI();
    }
    public void setOnSelectChanged(OnSelectChangedListener l)
    {
        icallBack = l;
    }
    /**
     * A null hint becomes empty. Once the UI exists, changing the hint also clears the selection,
     * so the header never shows a hint while an index is still selected.
     */
    public void setHintStr(String pHint)
    {
        if(pHint == null)
        {
            pHint = "";
        }
        mHintStr = pHint;
        if(mTxt != null)
        {
            mSelIndex = -1;
            mTxt.setText(pHint);
        }
    }
    private void initUI()
    {
        LayoutInflater inf = LayoutInflater.from(getContext());
        inf.inflate(R.layout.sgs_pop_up_view, this, true);
        mUpLayout = findViewById(R.id.sgs_hot_areas_up_lo);
        mUpLayout.setOnClickListener(this);
        mTxt = (TextView) mUpLayout.findViewById(R.id.sgs_hot_areas_txt1);
        mTf = SgsMapView.getTypeface();
        mTxt.setTypeface(mTf);
        mTxt.setText(getHintStr());
        // Size is in scaled pixels, so it follows the user's font-size setting.
        mTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        mImg = (ImageView) mUpLayout.findViewById(R.id.sgs_hot_areas_img1);
        mListView = (ListView) findViewById(R.id.sgs_hot_areas_list1);
        // The list starts collapsed; onClick toggles it.
        mListView.setVisibility(View.GONE);
        mListView.setOnItemClickListener(this);
        // Replaces the default hint with this text, which also sets mSelIndex to -1.
        setHintStr("热门地区");
    }
    /**
     * Walks the view tree depth first and applies the font to every TextView it reaches,
     * subclasses such as Button included; a null view or null font does nothing.
     */
    public final static void setAppFont(View mContainer, Typeface mFont)
    {
        if(mContainer == null || mFont == null)
            return;
        if(mContainer instanceof ViewGroup)
        {
            ViewGroup mGroup = (ViewGroup) mContainer;
            int mCount = mGroup.getChildCount();
            for(int i = 0; i < mCount; i++)
            {
                View mChild = mGroup.getChildAt(i);
                if(mChild instanceof TextView)
                    ((TextView) mChild).setTypeface(mFont);
                else if(mChild instanceof ViewGroup)
                    setAppFont(mChild, mFont);
            }
        }
        else if(mContainer instanceof TextView)
            ((TextView) mContainer).setTypeface(mFont);
    }
    @Override
    public void onClick(View v)
    {
        if(v == mUpLayout)
        {
            // The old visibility is captured first because the next line flips it, and that old
            // value decides which animation runs.
            int vis = mListView.getVisibility();
            mListView.setVisibility(mListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if(vis == View.GONE)
            {
                Log.v(getClass().getName(), "list w=" + mListView.getWidth() + " h=" + mListView.getHeight());
                AlphaAnimation a1 = new AlphaAnimation(0, 1);
                // Slides the list down from one list height above its place; a list never laid out
                // reports height 0, and then only the fade is visible.
                TranslateAnimation as = new TranslateAnimation(0.0f,0.0f,-mListView.getHeight(),0.0f);
                a1.setInterpolator(new AccelerateInterpolator());
                a1.setDuration(ANIM_TIME);
                as.setDuration(ANIM_TIME);
                // The fade and the slide run together over ANIM_TIME.
                AnimationSet	aSet = new AnimationSet(true);
                aSet.addAnimation(a1);
                aSet.addAnimation(as);
                mListView.startAnimation(aSet);
                ViewPropertyAnimator anim = mImg.animate();
                anim.setDuration(ANIM_TIME);
                // Absolute rotation to 180 degrees marks the list as open; the close branch
                // rotates back to 0.
                anim.rotation(180);
                anim.start();
                mUpLayout.setBackgroundResource(R.drawable.sgs_hot_areas_sel_bg);
            }
            else
            {
                ViewPropertyAnimator anim = mImg.animate();
                anim.setDuration(ANIM_TIME);
                anim.rotation(0);
                anim.start();
                mUpLayout.setBackgroundResource(android.R.color.transparent);
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> a, View v, int pos, long id)
    {
        // Tapping the row already selected returns early, so the list stays open and the listener
        // is not called.
        if(mSelIndex == pos)
            return;
        mSelIndex = pos;
        mTxt.setText(a.getItemAtPosition(pos).toString());
        mListView.setVisibility(View.GONE);
        mUpLayout.setBackgroundResource(android.R.color.transparent);
        ViewPropertyAnimator anim = mImg.animate();
        anim.setDuration(ANIM_TIME);
        // A relative -180 turn brings the arrow from its open position at 180 back to 0, the
        // closed look.
        anim.rotationBy(-180);
        anim.start();
        if(icallBack != null)
        {
            // The listener gets the element of data at the tapped position, so data must be the
            // same list the adapter displays.
            icallBack.OnSelectChanged(data.get(mSelIndex));
        }
    }
    public int getSelIndex()
    {
        return mSelIndex;
    }
    public HotAreaData getSelectedData()
    {
        // The bounds check covers -1 (no selection) and an index left over from a longer list
        // before setData.
        if(mSelIndex < 0 || mSelIndex >= data.size())
        {
            return null;
        }
        return data.get(mSelIndex);
    }
    private String getHintStr()
    {
        return mHintStr;
    }
    public List<HotAreaData> getData()
    {
        return data;
    }
    public void setData(List<HotAreaData> pData)
    {
        this.data = pData;
        if(data != null && mListView != null)
        {
            // Each row shows the item's toString() in the given text view; a newly inflated row
            // gets the typeface once, and a recycled row already has it.
            ArrayAdapter<HotAreaData> adapter = new ArrayAdapter<HotAreaData>(getContext(),
                    R.layout.sgs_pop_up_list_item1,
                    R.id.sgs_simple_list_item_txt1, pData)
            {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    View v = super.getView(position, convertView, parent);
                    if(convertView == null)
                        setAppFont(v, mTf);
                    return v;
                }
            };
            mListView.setAdapter(adapter);
            // Re-applying the current hint resets the header text and mSelIndex, because the old
            // index may not fit the new list.
            setHintStr(getHintStr());
            mListView.invalidateViews();
        }
    }

    public interface OnSelectChangedListener
    {
        void OnSelectChanged(HotAreaData hotdata);
    }
}
