/*
 * Shows a user's avatar, nickname and tabbed video lists for the id stored in userId. Nothing
 * loads on its own: loadData is empty, and content appears only when loadProfile is called, which
 * MainFragment does each time its profile page is selected. Each successful profile response
 * rebuilds titles, fragments and the pager adapter from scratch and reshapes the tab strip
 * depending on whether one or two tabs result. The back button only forwards to callback, which
 * the host sets.
 */
package com.calnelor.video.view.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelor.video.R;
import com.calnelor.video.base.BaseFragment;
import com.calnelor.video.callback.OnPersonalInfoCallback;
import com.calnelor.video.http.HttpResultSubscriber;
import com.calnelor.video.http.client.PersonalProfileClient;
import com.calnelor.video.model.PersonalInfoModel;
import com.calnelor.video.tablayout.SlidingTabLayout;
import com.calnelor.video.utils.AntiShakeClickUtils;
import com.calnelor.video.utils.DataStorageUtils;
import com.calnelor.video.utils.GlideUtils;
import com.calnelor.video.utils.ScreenUtils;
import com.calnelor.video.utils.StatusBarUtils;
import com.calnelor.video.widgets.CustomSlideViewPager;
import com.calnelor.video.widgets.CustomViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoFragment extends BaseFragment {

    // 用户ID
    public long userId;

    // 回调
    public OnPersonalInfoCallback callback;

    // 控件
    public ImageView avatarView;
    public TextView nicknameView;
    public CustomSlideViewPager viewPager;
    SlidingTabLayout tabLayout;
    private ImageView backButton;

    // 标题
    public List<String> titles = new ArrayList<>();
    /**
     * Tab titles and child fragments are kept index-aligned; loadProfile clears and refills both
     * together.
     */
    public List<Fragment> fragments = new ArrayList<>();

    // 适配器
    public CustomViewPagerAdapter pagerAdapter;

    public static PersonalInfoFragment initFragment() {
        return new PersonalInfoFragment();
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupViews(View view) {
        avatarView = view.findViewById(R.id.iv_avatar);
        nicknameView = view.findViewById(R.id.tv_nickname);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        backButton = view.findViewById(R.id.iv_back);
        // Moves the back button down by the status bar height so it sits below the status bar.
        backButton.setY(StatusBarUtils.getStatusBarHeight(getActivity()));

        // 事件
        AntiShakeClickUtils.setAntiShakeClickListener(backButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBack();
                }
            }
        });

    }

    /**
     * Fetches the profile for userId and builds the tabs from the counts in the response; the id
     * is copied into a final local so the own-profile check and the child fragments use the id
     * that was requested, even if the field changes before the response arrives.
     */
    public void loadProfile() {
        // 加载用户信息
        final long userId = this.userId;
        new PersonalProfileClient(userId).bind(this).getNetFlowable()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccess(Object o, long ts) {
                        PersonalInfoModel model = (PersonalInfoModel)o;

                        if (model != null) {
                            GlideUtils.loadImage(getActivity(), avatarView, model.avatar, R.mipmap.ic_avatar_default, R.mipmap.ic_avatar_default);
                            nicknameView.setText(model.nick);

                            titles.clear();
                            fragments.clear();

                            // Own profile: the favorites tab is always present, with its count
                            // when above 0, plus a works tab only when posts > 0;
                            // VideoCollectListFragment gets type 0 for favorites and 1 for works.
                            // For example, favorites 3 and posts 0 give the single tab 收藏(3).
                            if (userId == DataStorageUtils.getUserId()) {
                                // 本地用户
                                titles.add(model.favorites > 0 ? ("收藏(" + model.favorites + ")") : "收藏");
                                fragments.add(VideoCollectListFragment.newInstance(0, userId));

                                if (model.posts > 0) {
                                    titles.add("作品(" + model.posts + ")");
                                    fragments.add(VideoCollectListFragment.newInstance(1, userId));
                                }
                            } else {
                                // 其他用户
                                titles.add(model.posts > 0 ? ("作品(" + model.posts + ")") : "作品");
                                // Another user's profile always gets exactly one works tab, titled
                                // with the count when posts > 0.
                                fragments.add(VideoCollectListFragment.newInstance(1, userId));
                            }

                            // A new adapter is built on every load so the pager reflects the
                            // refreshed titles and fragments.
                            pagerAdapter = new CustomViewPagerAdapter(getChildFragmentManager(), fragments, titles);
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewPager);

                            // With one tab the strip wraps its content (-2 is WRAP_CONTENT), hides
                            // the indicator and sits 12dp from the left; with two it fills the
                            // width (-1 is MATCH_PARENT), shows an indicator of height 2 and has
                            // no left margin.
                            if (fragments.size() == 1) {
                                tabLayout.getLayoutParams().width = -2;
                                tabLayout.setIndicatorHeight(0);
                                ((ViewGroup.MarginLayoutParams)(tabLayout.getLayoutParams())).leftMargin = ScreenUtils.dp2px(12);
                            } else {
                                tabLayout.getLayoutParams().width = -1;
                                tabLayout.setIndicatorHeight(2);
                                ((ViewGroup.MarginLayoutParams)(tabLayout.getLayoutParams())).leftMargin = 0;
                            }

                            // The layout params were changed in place, so requestLayout is needed
                            // for the new width and margin to take effect.
                            tabLayout.requestLayout();
                        }
                    }

                    // A failed request leaves the previously shown profile and tabs as they are.
                    @Override
                    public void onFailure(int code, Throwable e) {
                    }
                });
    }
}
