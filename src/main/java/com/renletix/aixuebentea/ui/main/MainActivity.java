/*
 * Runs the app's main screen: a five-tab bar that switches between fragments kept in one
 * container, a left sliding menu whose entries select the same tabs or log out, and a pull-out
 * drawer with a grid of shortcut functions. At start-up it builds the views in a fixed order,
 * starts a version check, prepares push tokens for the chat SDK, watches the unread message count
 * and asks the server which functions fill the grid. One tab index ties together the fragments
 * array, the title and icon arrays and the POS constants, so all of them must keep the same order.
 * A broadcast receiver can open a draggable floating video window, which lives in the
 * WindowManager until the activity is destroyed.
 */
package com.renletix.aixuebentea.ui.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.CommonFuncItemListAdapter;
import com.renletix.aixuebentea.adapter.menu.DrawerAdapter;
import com.renletix.aixuebentea.adapter.menu.DrawerItem;
import com.renletix.aixuebentea.adapter.menu.SimpleItem;
import com.renletix.aixuebentea.adapter.menu.SpaceItem;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.MinVideoWindowReceiver;
import com.renletix.aixuebentea.dialog.NeedItemDialog;
import com.renletix.aixuebentea.dialog.UnReadMarkOpinionDialog;
import com.renletix.aixuebentea.hms.agent.HMSAgent;
import com.renletix.aixuebentea.hms.agent.common.handler.ConnectHandler;
import com.renletix.aixuebentea.hms.agent.push.handler.GetTokenHandler;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.need.CommonFuncAndNeedItem;
import com.renletix.aixuebentea.model.school.SchoolAppFunc;
import com.renletix.aixuebentea.timchat.conversation.ConversationFragment;
import com.renletix.aixuebentea.timchat.conversation.TimUnReadCountReceiver;
import com.renletix.aixuebentea.timchat.thirdpush.ThirdPushTokenMgr;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.fragment.AllFragment;
import com.renletix.aixuebentea.ui.fragment.HomeFragment;
import com.renletix.aixuebentea.ui.fragment.InfoFragment;
import com.renletix.aixuebentea.ui.fragment.NewsFragment;
import com.renletix.aixuebentea.ui.user.SettingActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.ui.widget.WrapSlidingDrawer;
import com.renletix.aixuebentea.ui.widget.video.XtPlayer;
import com.renletix.aixuebentea.update.CheckVersionTask;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xuexiang.xui.utils.ThemeUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the drawer adapter's selection listener and as the chat kit's unread watcher; initView
 * adds the watcher and onDestroy removes it.
 */
public class MainActivity extends BaseActivity implements DrawerAdapter.OnItemSelectedListener, ConversationManagerKit.MessageUnreadWatcher {
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.slidingDrawer)
    WrapSlidingDrawer slidingDrawer;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;

    private DrawerAdapter mAdapter;
    private LinearLayout mLLMenu;
    private SlidingRootNav mSlidingRootNav;

    private Fragment[] fragments;
    private LocalBroadcastManager broadcastManager;
    private UnReadMarkOpinionDialog unReadMarkOpinionDialog;
    private NeedItemDialog needItemDialog;
    private CommonFuncItemListAdapter funcItemListAdapter;

    /**
     * These positions are used by the drawer's menu items, by the menu title and icon arrays, and
     * by the tabs. POS_LOGOUT reads entry 5 of the menu arrays, so those arrays need at least six
     * entries.
     */
    private static final int POS_HOME = 0;
    private static final int POS_MESSAGE = 1;
    private static final int POS_MY = 2;
    private static final int POS_NEWS = 3;
    private static final int POS_LOGOUT = 5;

    /**
     * Indexed by tab position. setTabStyle loops over this array's length, so it needs five
     * entries in the order initTab adds the tabs.
     */
    String titleArray[] = new String[]{"首页", "交流", "全部", "广场","我的"};

    /**
     * Selected and unselected icons for each tab position, swapped in by the tab listener; both
     * arrays must match titleArray in length and order.
     */
    int selectArray[] = new int[]{R.drawable.newv_bar_1_2, R.drawable.newv_bar_2_2, R.drawable.app_all_blue, R.drawable.newv_bar_3_2, R.drawable.newv_bar_4_2};
    int unSelectArray[] = new int[]{R.drawable.newv_bar_1_1, R.drawable.newv_bar_2_1, R.drawable.app_all, R.drawable.newv_bar_3_1, R.drawable.newv_bar_4_1};

    private static final String TAG = MainActivity.class.getSimpleName();
    private BroadcastReceiver broadcastReceiver;
    /**
     * Index into fragments of the page now shown; it starts at 0 because initFragments shows the
     * home fragment.
     */
    private int currentTabIndex = 0;
    private AlertDialog.Builder conflictBuilder;
    private boolean isConflictDialogShow;
    public boolean isConflict = false;
    private AlertDialog.Builder accountRemovedBuilder;
    private boolean isAccountRemovedDialogShow;
    private boolean isCurrentAccountRemoved = false;
    /**
     * Set once a tab-bar gesture moves past the touch slop and cleared on release or cancel, so
     * one drag toggles the drawer once.
     */
    private boolean showFlag = false;
    protected float lastX;
    protected float lastY;
    private Drawable[] mMenuIcons;
    private String[] mMenuTitles;
    /**
     * allFuncList is the full local catalogue built by initFuncList; commonFuncList is the subset
     * the grid shows, refilled in place from the server's codes.
     */
    private List<FuncItem> allFuncList = new ArrayList<>();
    private List<FuncItem> commonFuncList = new ArrayList<>();
    View videoView;
    XtPlayer xtPlayer;
    /**
     * Request code for the settings screen, checked in onActivityResult.
     */
    public static final int REQ_SETTING = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here. The sliding menu creates mAdapter, which the tab listener calls.
        // getData runs last because its response uses the grid adapter that initGridView creates.
        initFragments();
        initSlidingMenu(savedInstanceState);
        initTab();
        initFuncList();
        initGridView();

        // Runs the version check on its own thread, so initView goes on without waiting for it.
        CheckVersionTask checkVersionTask = new CheckVersionTask(MainActivity.this, false);
        new Thread(checkVersionTask).start();

        FileUtil.initPath();

        //第三方push token与im绑定逻辑
        prepareThirdPushToken();

        //添加全局未读消息监听
        ConversationManagerKit.getInstance().addUnreadWatcher(this);

        //初始化未读数缓存
        GroupChatManagerKit.getInstance();
        //注册浮动小窗的广播
        minVideoWindowReceiver = MinVideoWindowReceiver.register(this, new MinVideoWindowReceiver.IOnShowMinVideoWindowListener() {
            // Called by the receiver with the video and its playback state, so it resumes in the
            // floating window.
            @Override
            public void show(FileInfo fileInfo, int currentPosition, int[] watchTimePercent, int watchTime) {
                showFloatVideoView(fileInfo, currentPosition, watchTimePercent, watchTime);
            }
        });

        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PreferenceUtil holds a flag asking for the home tab on return. It is cleared before the
        // tab is selected, so each request switches only once.
        if (PreferenceUtil.isFromHomeClick()) {
            PreferenceUtil.setIsFromHomeClick(false);
            if (mTabLayout != null) {
                TabLayout.Tab tab = mTabLayout.getTabAt(POS_HOME);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initView. The floating window is removed only if it was
        // created, because a view added through WindowManager stays on screen until it is removed.
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        MinVideoWindowReceiver.unregister(this, minVideoWindowReceiver);
        if (videoView != null && windowManager != null) {
            xtPlayer.stop();
            windowManager.removeView(videoView);
        }
        super.onDestroy();
    }

    private void initFragments() {
        HomeFragment homeFragment = new HomeFragment();
        InfoFragment infoFragment = new InfoFragment();
        NewsFragment newsFragment = new NewsFragment();
        AllFragment allFragment = new AllFragment();
        ConversationFragment conversationFragment = new ConversationFragment();
        // All five fragments are added at once and all but home are hidden, so later switches only
        // hide and show. Fragments restored after a recreate are removed in the same transaction,
        // committed now so they are gone before they build their views and send requests.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored != null) {
                ft.remove(restored);
            }
        }
        ft.add(R.id.fragmentContainer, homeFragment)
                .add(R.id.fragmentContainer, infoFragment)
                .add(R.id.fragmentContainer, conversationFragment)
                .add(R.id.fragmentContainer, allFragment)
                .add(R.id.fragmentContainer, newsFragment)
                .hide(infoFragment)
                .hide(conversationFragment)
                .hide(allFragment)
                .hide(newsFragment)
                .show(homeFragment).commitNowAllowingStateLoss();
        // Array order, not add order, is what counts. Each index equals a tab position in initTab,
        // and switchPage indexes this array by tab position.
        fragments = new Fragment[]{homeFragment, conversationFragment, allFragment, newsFragment, infoFragment};
    }

    private void initTab() {
        // The order of tabs here sets every index used elsewhere. TabLayout selects the first tab
        // added when none is selected, and this happens before the listener below exists, so no
        // callback runs for home at start; setTabStyle styles it as selected by hand.
        TabLayout.Tab homeTab = mTabLayout.newTab();
        homeTab.setText("首页");
        homeTab.setIcon(R.drawable.selector_icon_tabbar_component);
        mTabLayout.addTab(homeTab);

        TabLayout.Tab msgTab = mTabLayout.newTab();
        msgTab.setText("交流");
        msgTab.setIcon(R.drawable.selector_icon_tabbar_util);
        mTabLayout.addTab(msgTab);

        TabLayout.Tab allTab = mTabLayout.newTab();
        allTab.setText("全部");
        allTab.setIcon(R.drawable.selector_icon_tabbar_all);
        mTabLayout.addTab(allTab);

        TabLayout.Tab newsTab = mTabLayout.newTab();
        newsTab.setText("广场");
        newsTab.setIcon(R.drawable.selector_icon_tabbar_news);
        mTabLayout.addTab(newsTab);

        TabLayout.Tab infoTab = mTabLayout.newTab();
        infoTab.setText("我的");
        infoTab.setIcon(R.drawable.selector_icon_tabbar_expand);
        mTabLayout.addTab(infoTab);
        setTabStyle();

        // Returns false so taps still reach the tabs. A vertical drag on the bar past the system
        // touch slop toggles the drawer once per gesture. Example: with a slop of 24 px and a
        // finger that goes down at y=1800, the drawer toggles once y goes below 1776 or above
        // 1824.
        mTabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the y position is recorded, so horizontal movement never toggles
                        // the drawer.
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!showFlag && Math.abs(event.getRawY() - lastY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            showFlag = true;
                            slidingDrawer.animateToggle();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        showFlag = false;

                        break;
                }
                return false;
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tabselected", tab.getPosition() + "");
                // The drawer selection and the page switch happen before the restyling below. A
                // failure in the custom view, which is caught and printed, therefore does not stop
                // the page switch.
                mAdapter.setSelected(tab.getPosition());
                switchPage(tab.getPosition());
                if (tab != null) {
                    try {
                        // Relies on the custom view from setTabStyle holding tv_title and iv_icon;
                        // the icon is taken from selectArray at the tab's position.
                        View customView = (View) tab.getCustomView();
                        TextView text = customView.findViewById(R.id.tv_title);
                        text.setTextColor(getResources().getColor(R.color.newv_bar_select_color));
                        ImageView img = customView.findViewById(R.id.iv_icon);
                        img.setImageResource(selectArray[tab.getPosition()]);
                        tab.setCustomView(customView);

                        // Selecting the tab at POS_MY refreshes the count that setTodayNewsCount
                        // draws on the tab at POS_NEWS.
                        if (tab.getPosition() == POS_MY) {
                            setTodayNewsCount();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses onTabSelected's styling, using the unselected colour and the unselected
                // icon for that position.
                if (tab != null) {
                    try {
                        View customView = (View) tab.getCustomView();
                        TextView text = customView.findViewById(R.id.tv_title);
                        text.setTextColor(getResources().getColor(R.color.newv_bar_color));
                        ImageView img = customView.findViewById(R.id.iv_icon);
                        img.setImageResource(unSelectArray[tab.getPosition()]);
                        tab.setCustomView(customView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setTodayNewsCount();
    }

    private void initGridView() {
        // The adapter gets commonFuncList, which starts empty and is filled when getData's
        // response arrives.
        funcItemListAdapter = new CommonFuncItemListAdapter(this, commonFuncList);
        gridView.setAdapter(funcItemListAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the function's screen through FuncItem and closes the drawer, so it is
                // shut when the user comes back.
                FuncItem item = (FuncItem) parent.getAdapter().getItem(position);
                FuncItem.toActivity(MainActivity.this, item);
                slidingDrawer.close();
            }
        });
    }

    /**
     * Sliding Menu
     */
    private void initSlidingMenu(Bundle savedInstanceState) {
        // The titles and icons come from resource arrays that createItemFor indexes with the POS
        // constants.
        mMenuTitles = ResUtils.getStringArray(R.array.menu_titles);
        mMenuIcons = ResUtils.getDrawableArray(this, R.array.menu_icons);

        //侧滑菜单
        mSlidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();

        mLLMenu = (LinearLayout) mSlidingRootNav.getLayout().findViewById(R.id.ll_menu);

        RadiusImageView ivStar = ((RadiusImageView) mSlidingRootNav.getLayout().findViewById(R.id.ivPhoto));
        TextView tvUserName = ((TextView) mSlidingRootNav.getLayout().findViewById(R.id.tvUserName));
        tvUserName.setText(PreferenceUtil.getUserName());

        // The photo URL is the resource root followed by the stored path; with no stored path, the
        // bundled default image is shown.
        if (StringUtil.isNotEmpty(PreferenceUtil.getUserPhoto())) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + PreferenceUtil.getUserPhoto(), ivStar);
        } else {
            ivStar.setImageResource(R.drawable.admin_photo);
        }

        // The adapter order is home, message, news, my, a spacer of 48, then logout; home starts
        // checked.
        mAdapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_HOME).setChecked(true),
                createItemFor(POS_MESSAGE),
                createItemFor(POS_NEWS),
                createItemFor(POS_MY),
                new SpaceItem(48),
                createItemFor(POS_LOGOUT)));
        mAdapter.setListener(this);

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);

        mAdapter.setSelected(POS_HOME);
        // Unlocked, so the menu can also be opened by dragging and not only through openMenu.
        mSlidingRootNav.setMenuLocked(false);
        mSlidingRootNav.getLayout().addDragStateListener(new DragStateListener() {
            @Override
            public void onDragStart() {
            }

            @Override
            public void onDragEnd(boolean isMenuOpened) {
            }
        });
    }

    /**
     * Builds a menu entry from the title and icon at the given index. Unselected icon and text use
     * the theme's content text colour, selected ones use colorAccent. An index beyond either array
     * throws.
     */
    private DrawerItem createItemFor(int position) {
        return new SimpleItem(mMenuIcons[position], mMenuTitles[position])
                .withIconTint(ThemeUtils.resolveColor(this, R.attr.xui_config_color_content_text))
                .withTextTint(ThemeUtils.resolveColor(this, R.attr.xui_config_color_content_text))
                .withSelectedIconTint(ThemeUtils.resolveColor(this, R.attr.colorAccent))
                .withSelectedTextTint(ThemeUtils.resolveColor(this, R.attr.colorAccent));
    }

    //开启左侧菜单
    public void openMenu() {
        if (mSlidingRootNav != null) {
            mSlidingRootNav.openMenu();
        }
    }

    //关闭左侧菜单
    public void closeMenu() {
        if (mSlidingRootNav != null) {
            mSlidingRootNav.closeMenu();
        }
    }

    /**
     * Returns false while the menu does not exist. onKeyDown then takes the close-menu branch, and
     * the null check in closeMenu makes that branch a no-op.
     */
    public boolean isMenuHidden() {
        if (mSlidingRootNav != null) {
            return mSlidingRootNav.isMenuHidden();
        }
        return false;
    }

    /**
     * 切换tab
     *
     * @param position
     */
    private void switchPage(int position) {
        // Does nothing for the page already shown. The add branch runs only for a fragment not yet
        // added, since initFragments adds all five. commitAllowingStateLoss lets a switch made
        // after the state is saved go through without throwing, but that change is lost if the
        // activity is recreated.
        if (currentTabIndex != position) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments[currentTabIndex]);
            if (!fragments[position].isAdded()) {
                ft.add(R.id.fragmentContainer, fragments[position]);
            }
            currentTabIndex = position;
            ft.show(fragments[position]).commitAllowingStateLoss();
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Each menu entry selects the tab whose index equals the matched POS constant, which
        // switches the page through the tab listener, and then closes the menu. The logout entry
        // closes nothing, because the logout path ends by finishing the activity.
        switch (position) {
            case POS_HOME: {
                if (mTabLayout != null) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(POS_HOME);
                    if (tab != null) {
                        tab.select();
                    }
                }
                mSlidingRootNav.closeMenu();
            }
            break;
            case POS_MY: {
                if (mTabLayout != null) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(POS_MY);
                    if (tab != null) {
                        tab.select();
                    }
                }
                mSlidingRootNav.closeMenu();
            }
            break;
            case POS_MESSAGE: {
                if (mTabLayout != null) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(POS_MESSAGE);
                    if (tab != null) {
                        tab.select();
                    }
                }
                mSlidingRootNav.closeMenu();
            }
            break;
            case POS_NEWS: {
                if (mTabLayout != null) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(POS_NEWS);
                    if (tab != null) {
                        tab.select();
                    }
                }
                mSlidingRootNav.closeMenu();
            }
            break;
            case POS_LOGOUT: {
                logout();
            }
            break;
        }
    }

    /**
     * Public way to select a tab by position. An index outside 0 to 4 gets null from getTabAt and
     * is ignored.
     */
    public void changeTab(int position) {
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }


    private void setTabStyle() {
        // Gives each existing tab a custom view from tab_title_layout with an empty badge, its
        // title and its unselected icon. Index 0 gets the selected colour and icon because home is
        // the page shown first. This must run after the tabs are added, since getTabAt returns
        // null for missing tabs and those are skipped.
        for (int i = 0; i < titleArray.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View v = LayoutInflater.from(this).inflate(R.layout.tab_title_layout, null);
                TextView numberView = v.findViewById(R.id.unread_find_number);
                numberView.setText("");
                TextView text = v.findViewById(R.id.tv_title);
                text.setText(titleArray[i]);
                ImageView img = v.findViewById(R.id.iv_icon);
                img.setImageResource(unSelectArray[i]);
                if (i == 0) {
                    text.setTextColor(getResources().getColor(R.color.newv_bar_select_color));
                    img.setImageResource(selectArray[i]);
                } else {
                    img.setImageResource(unSelectArray[i]);
                }
                tab.setCustomView(v);
            }

        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("showNeed", false);
        httpClient.post("/user/GetAppCommonFuncAndNeedItem", requestParams, new HttpBaseHandler<CommonFuncAndNeedItem>(this) {
            @Override
            public BaseResult<CommonFuncAndNeedItem> getBaseResult(String jsonString) {
                BaseResult<CommonFuncAndNeedItem> res = JSON.parseObject(jsonString,
                        new TypeReference<BaseResult<CommonFuncAndNeedItem>>() {
                        });
                return res;
            }

            @Override
            public void onSuccess(CommonFuncAndNeedItem res, Header[] headers) {
                // Rebuilds the grid from the server's codes in the server's order, then notifies
                // the adapter. A non-empty need-item list also opens NeedItemDialog.
                commonFuncList.clear();
                SetCommonFuncList(res.getCommonFuncList());
                funcItemListAdapter.notifyDataSetChanged();
                if (res.getNeedItemList().size() > 0) {
                    needItemDialog = new NeedItemDialog(MainActivity.this, res.getNeedItemList());
                    needItemDialog.show();
                }
            }
        });
    }

    private void getUnReadMarkOpinion() {
        RequestParams requestParams = new RequestParams();
        // Posts with no parameters and opens UnReadMarkOpinionDialog only when the returned list
        // is non-empty.
        httpClient.post("/openclass/GetUnReadMarkOpinionList", requestParams, new HttpBaseHandler<List<TimetableTeaMarkOpinion>>(this) {
            @Override
            public BaseResult<List<TimetableTeaMarkOpinion>> getBaseResult(String jsonString) {
                BaseResult<List<TimetableTeaMarkOpinion>> res = JSON.parseObject(jsonString,
                        new TypeReference<BaseResult<List<TimetableTeaMarkOpinion>>>() {
                        });
                return res;
            }

            @Override
            public void onSuccess(List<TimetableTeaMarkOpinion> res, Header[] headers) {
                if (res.size() > 0) {
                    unReadMarkOpinionDialog = new UnReadMarkOpinionDialog(MainActivity.this, res);
                    unReadMarkOpinionDialog.show();
                }
            }
        });
    }

    private void logout() {
        // Logs out on the server first, and only on success logs out of the chat SDK. The SDK
        // callback ends the same way on success and on error: it clears the app session,
        // uninitialises TUIKit and finishes.
        httpClient.post("/account/logout", null, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                BaseResult<String> res = JSON.parseObject(jsonString,
                        new TypeReference<BaseResult<String>>() {
                        });
                return res;
            }

            @Override
            public void onSuccess(String res, Header[] headers) {
                TUIKit.logout(true, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        logout();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        logout();
                    }

                    // This private method shadows the activity's logout inside the callback, so
                    // the calls above run it instead of posting to the server again.
                    private void logout() {
                        BaseActivity.logout(ProjectApp.getInstance(), false);
                        TUIKit.unInit();
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open menu first; otherwise two presses within 2000 ms exit, and the back
        // key is always consumed. Example: with exitTime 0, a press at 10000 ms shows the toast
        // and stores 10000. A press at 11500 ms comes 1500 ms later and finishes the activity,
        // while one at 12500 ms would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isMenuHidden()) {
                closeMenu();
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    CommonUtils.showToast("再按一次退出应用");
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From settings, RESULT_OK logs out and RESULT_FONT_SCALE_CHANGED recreates the activity to
        // reload the UI.
        if (requestCode == REQ_SETTING) {
            if (resultCode == RESULT_OK)
                logout();
            else if (resultCode == SettingActivity.RESULT_FONT_SCALE_CHANGED) {
                recreate();
            }
        }
    }

    /**
     * 准备各个第三方推送的token
     */
    private void prepareThirdPushToken() {
        // Sends the manager's current token to TIM first. The Vivo branch sends it again once a
        // new registration id is stored.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();

        if (IMFunc.isBrandHuawei()) {
            // On Huawei devices the HMS agent is connected and a token is requested; this code
            // only logs both results.
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    DemoLog.i(TAG, "huawei push HMS connect end:" + rst);
                }
            });
            getHuaWeiPushToken();
        }

        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is the success case in the log below: the registration id is stored
                    // and bound to TIM. Any other state is only logged.
                    if (state == 0) {
                        String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                        DemoLog.i(TAG, "vivopush open vivo push success regId = " + regId);
                        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                    } else {
                        DemoLog.i(TAG, "vivopush open vivo push fail state = " + state);
                    }
                }
            });
        }
    }

    private void getHuaWeiPushToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                DemoLog.i(TAG, "huawei push get token result code: " + rtnCode);
            }
        });
    }

    @Override
    public void updateUnread(int count) {
        // Updates the badge on the message tab's custom view. A count of 0 or less hides it. A
        // count from 1 to 99 shows the number and also puts the count in the tab text, and 100 or
        // more shows 99+. Example: 7 shows "7" and 150 shows "99+". The count is broadcast in
        // every case.
        TextView msgTextView = (TextView) mTabLayout.getTabAt(POS_MESSAGE).getCustomView().findViewById(R.id.unread_find_number);
        if (count > 0) {
            msgTextView.setVisibility(View.VISIBLE);
            if (count >= 100) {
                msgTextView.setText("99+");
            } else {
                msgTextView.setText(count + "");
                mTabLayout.getTabAt(POS_MESSAGE).setText("消息 " + count);
            }
        } else {
            msgTextView.setVisibility(View.GONE);
        }
        TimUnReadCountReceiver.sendBroadcast(this, count);
    }

    private void setTodayNewsCount() {
        // Draws the badge on the tab at POS_NEWS with the same thresholds as updateUnread, but
        // leaves the tab text alone; super.onSuccess runs first.
        httpClient.post("/news/getTodayNewCount", null, new HttpBaseHandler<Integer>(this, false) {
            @Override
            public BaseResult<Integer> getBaseResult(String jsonString) {
                BaseResult<Integer> res = JSON.parseObject(jsonString,
                        new TypeReference<BaseResult<Integer>>() {
                        });
                return res;
            }

            @Override
            public void onSuccess(Integer count, Header[] headerList) {
                super.onSuccess(count, headerList);
                TextView numberView = mTabLayout.getTabAt(POS_NEWS).getCustomView().findViewById(R.id.unread_find_number);
                if (count > 0) {
                    numberView.setVisibility(View.VISIBLE);
                    if (count >= 100) {
                        numberView.setText("99+");
                    } else {
                        numberView.setText(count + "");
                    }
                } else {
                    numberView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFuncList() {
        // Clears the list first, so calling this again rebuilds it instead of adding duplicates.
        // Each entry holds a title, two drawables and the code that SetCommonFuncList matches
        // against the server's codes.
        allFuncList.clear();
        allFuncList.add(new FuncItem(getString(R.string.my_task), R.drawable.shape_circle_home_9, R.drawable.home_image_task_grey, FuncItem.MY_TASK));
        allFuncList.add(new FuncItem(getString(R.string.my_paper), R.drawable.shape_circle_home_10, R.drawable.home_image_paper_grey, FuncItem.MY_PAPER));
        allFuncList.add(new FuncItem(getString(R.string.offline_task), R.drawable.shape_circle_home_6, R.drawable.home_image_7_grey, FuncItem.OFFLINE_TASK));
        allFuncList.add(new FuncItem(getString(R.string.dy_task), R.drawable.shape_circle_home_1, R.drawable.home_image_1_grey, FuncItem.DY_TASK));
        allFuncList.add(new FuncItem(getString(R.string.my_lesson), R.drawable.shape_circle_home_9, R.drawable.home_lesson_grey, FuncItem.MY_LESSON));
        allFuncList.add(new FuncItem(getString(R.string.teacher_lesson), R.drawable.shape_circle_home_7, R.drawable.home_lesson_grey, FuncItem.TEACHER_LESSON));
        allFuncList.add(new FuncItem(getString(R.string.study_show), R.drawable.shape_circle_home_4, R.drawable.home_image_4_grey, FuncItem.STUDY_SHOW));
        allFuncList.add(new FuncItem(getString(R.string.subgroup_evaluate), R.drawable.shape_circle_home_5, R.drawable.home_image_5_grey, FuncItem.SUBGROUP_EVALUATE));
        allFuncList.add(new FuncItem(getString(R.string.group_evaluate), R.drawable.shape_circle_home_1, R.drawable.home_evaluate_grey, FuncItem.GROUP_EVALUATE));
        allFuncList.add(new FuncItem(getString(R.string.answer_text1), R.drawable.shape_circle_home_2, R.drawable.random_grey, FuncItem.ANSWER_TEXT1));
        allFuncList.add(new FuncItem(getString(R.string.point_operate), R.drawable.shape_circle_home_10, R.drawable.point_operate_grey, FuncItem.MINUS_POINT));
        allFuncList.add(new FuncItem(getString(R.string.study_info), R.drawable.shape_circle_home_3, R.drawable.home_image_3_grey, FuncItem.STUDY_INFO));
        allFuncList.add(new FuncItem(getString(R.string.paper_study_info), R.drawable.shape_circle_home_4, R.drawable.home_image_paper_grey, FuncItem.PAPER_STUDY_INFO));
        allFuncList.add(new FuncItem(getString(R.string.homework_study_info), R.drawable.shape_circle_home_5, R.drawable.home_image_7_grey, FuncItem.HOMEWORK_STUDY_INFO));
        allFuncList.add(new FuncItem(getString(R.string.study_report), R.drawable.shape_circle_home_6, R.drawable.home_count_grey, FuncItem.STUDY_REPORT));
        allFuncList.add(new FuncItem(getString(R.string.study_resource), R.drawable.shape_circle_home_6, R.drawable.home_image_6_grey, FuncItem.STUDY_RESOURCE));
        allFuncList.add(new FuncItem(getString(R.string.self_tiku), R.drawable.shape_circle_home_1, R.drawable.home_image_self_tiku_grey, FuncItem.SELF_TIKU));
        allFuncList.add(new FuncItem(getString(R.string.study_school_resource), R.drawable.shape_circle_home_7, R.drawable.home_image_6_grey, FuncItem.STUDY_SCHOOL_RESOURCE));
        allFuncList.add(new FuncItem(getString(R.string.school_tiku), R.drawable.shape_circle_home_4, R.drawable.home_image_school_tiku_grey, FuncItem.SCHOOL_TIKU));
        allFuncList.add(new FuncItem(getString(R.string.school_error_count), R.drawable.shape_circle_home_11, R.drawable.home_image_school_error_grey, FuncItem.SCHOOL_ERROR_COUNT));
        allFuncList.add(new FuncItem(getString(R.string.school_share_paper), R.drawable.shape_circle_home_5, R.drawable.home_image_paper_grey, FuncItem.SCHOOL_SHARE_PAPER));
        allFuncList.add(new FuncItem(getString(R.string.school_share_lesson), R.drawable.shape_circle_home_12, R.drawable.home_lesson_grey, FuncItem.SCHOOL_SHARE_LESSON));
        allFuncList.add(new FuncItem(getString(R.string.study_common_resource), R.drawable.shape_circle_home_8, R.drawable.home_image_common_resource_grey, FuncItem.STUDY_COMMON_RESOURCE));
        allFuncList.add(new FuncItem(getString(R.string.my_question), R.drawable.shape_circle_home_2, R.drawable.home_image_2_grey, FuncItem.MY_QUESTION));
        allFuncList.add(new FuncItem(getString(R.string.paper_agent_mark), R.drawable.shape_circle_home_3, R.drawable.home_agent_mark_grey, FuncItem.PAPER_AGENT_MARK));
        allFuncList.add(new FuncItem(getString(R.string.school_clas_paper_mark), R.drawable.shape_circle_home_6, R.drawable.school_class_paper_mark_grey, FuncItem.SCHOOL_CLASS_PAPER_MARK));

        allFuncList.add(new FuncItem(getString(R.string.develop_name), R.drawable.shape_circle_home_6, R.drawable.home_image_6_grey, FuncItem.DEVELOP_NAME));
        allFuncList.add(new FuncItem(getString(R.string.teach_research), R.drawable.shape_circle_home_7, R.drawable.home_image_2_grey, FuncItem.TEACH_RESEARCH));
        allFuncList.add(new FuncItem(getString(R.string.teach_research_show), R.drawable.shape_circle_home_8, R.drawable.home_image_other_school_tiku_grey, FuncItem.TEACH_RESEARCH_SHOW));
        allFuncList.add(new FuncItem(getString(R.string.learn_forum), R.drawable.shape_circle_home_5, R.drawable.forum_icon_grey, FuncItem.LEARN_FORUM));
        allFuncList.add(new FuncItem(getString(R.string.share_course), R.drawable.shape_circle_home_4, R.drawable.video_ext_grey, FuncItem.SHARE_COURSE));
        allFuncList.add(new FuncItem(getString(R.string.oa_work_clock), R.drawable.shape_circle_home_3, R.drawable.student_count_grey, FuncItem.OA_WORK_CLOCK));
        allFuncList.add(new FuncItem(getString(R.string.oa_work_clock_onduty), R.drawable.shape_circle_home_4, R.drawable.home_image_my_student_grey, FuncItem.OA_WORK_CLOCK_ONDUTY));
        allFuncList.add(new FuncItem(getString(R.string.oa_notice), R.drawable.shape_circle_home_12, R.drawable.home_notice_grey, FuncItem.OA_NOTICE));
        allFuncList.add(new FuncItem(getString(R.string.oa_leave), R.drawable.shape_circle_home_5, R.drawable.home_leave_grey, FuncItem.OA_LEAVE));
        allFuncList.add(new FuncItem(getString(R.string.student_space), R.drawable.shape_circle_home_2, R.drawable.home_image_my_student_grey, FuncItem.STUDENT_SPACE));
        allFuncList.add(new FuncItem(getString(R.string.offline_exam), R.drawable.shape_circle_home_3, R.drawable.home_count_grey, FuncItem.OFFLINE_EXAM));
        allFuncList.add(new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12, R.drawable.student_count_grey, FuncItem.STUDENT_DATA_COUNT_TEACHER));
        allFuncList.add(new FuncItem(getString(R.string.score_tea_mark), R.drawable.shape_circle_home_1, R.drawable.home_image_2_grey, FuncItem.SCORE_TEA_MARK));
        allFuncList.add(new FuncItem(getString(R.string.timetable_tea_mark), R.drawable.shape_circle_home_5, R.drawable.home_image_2_grey, FuncItem.TIMETABLE_TEA_MARK));
        allFuncList.add(new FuncItem(getString(R.string.timetable_my), R.drawable.shape_circle_home_4, R.drawable.home_image_2_grey, FuncItem.TIMETABLE_MY));
        allFuncList.add(new FuncItem(getString(R.string.dorm), R.drawable.shape_circle_home_7, R.drawable.home_image_my_student_grey, FuncItem.DORM));
        allFuncList.add(new FuncItem(getString(R.string.association_manage), R.drawable.shape_circle_home_10, R.drawable.home_association_grey, FuncItem.ASSOCIATION_MANAGE));
        allFuncList.add(new FuncItem(getString(R.string.home_visiting), R.drawable.shape_circle_home_8, R.drawable.home_visiting_red, FuncItem.HOME_VISITING));

        allFuncList.add(new FuncItem(getString(R.string.my_group), R.drawable.shape_circle_home_10, R.drawable.home_image_my_group_grey, FuncItem.MY_GROUP));
        allFuncList.add(new FuncItem(getString(R.string.my_student), R.drawable.shape_circle_home_11, R.drawable.home_image_my_student_grey, FuncItem.MY_STUDENT));
        allFuncList.add(new FuncItem(getString(R.string.my_folder), R.drawable.shape_circle_home_9, R.drawable.home_image_my_folder_grey, FuncItem.MY_FOLDER));
        allFuncList.add(new FuncItem(getString(R.string.my_collect), R.drawable.shape_circle_home_8, R.drawable.home_image_8_grey, FuncItem.MY_COLLECT));
        allFuncList.add(new FuncItem(getString(R.string.pen), R.drawable.shape_circle_home_7, R.drawable.home_image_7_grey, FuncItem.PEN));
        allFuncList.add(new FuncItem(getString(R.string.mindmap_title), R.drawable.shape_circle_home_8, R.drawable.home_image_3_grey, FuncItem.MINDMAP_TITLE));
    }

    /**
     * For each server entry in order, adds the first catalogue item whose code, turned into a
     * string, equals the server code. Unmatched codes are skipped, and a code listed twice is
     * added twice. Example: server codes 12 then 3 give the items with codes 12 and 3, in that
     * order. Catalogue order only decides which item wins when catalogue codes repeat.
     */
    private void SetCommonFuncList(List<SchoolAppFunc> schoolAppFuncList) {
        commonFuncList.clear();
        for (SchoolAppFunc schoolAppFunc : schoolAppFuncList) {
            for (FuncItem item : allFuncList) {
                if (("" + item.getCode()).equals(schoolAppFunc.getCode())) {
                    commonFuncList.add(item);
                    break;
                }
            }
        }
    }

    /**
     * Window parameters and manager for the floating video view; setFloatVideoView creates them
     * and the drag handler reuses them.
     */
    private WindowManager.LayoutParams params;
    private WindowManager windowManager;

    //浮动小窗口
    private void showFloatVideoView(FileInfo fileInfo, int currentPosition, int[] watchTimePercent, int watchTime) {

        // The first call builds and adds the window. Later calls reuse it and make it visible
        // again after the close button hid it. Playback then restarts with the given file,
        // position and watch time, plus the watch percentages when given, and playStatus is reset
        // to 0 before play.
        if (videoView == null) {
            setFloatVideoView();
            xtPlayer.setMiniModel();
        } else {
            xtPlayer.setMiniModel();
            videoView.setVisibility(View.VISIBLE);
        }
        if (xtPlayer != null) {
            xtPlayer.setKeepScreenOn(true);
            xtPlayer.setVideoFile(fileInfo);
            xtPlayer.setCurrentPosition(currentPosition);
            xtPlayer.setWatchTime(watchTime);
            if (watchTimePercent != null) {
                xtPlayer.setWatchPercent(watchTimePercent);
            }
            xtPlayer.playStatus = 0;
            xtPlayer.play(currentPosition);
        }
    }

    MinVideoWindowReceiver minVideoWindowReceiver;

    private void setFloatVideoView() {
        // Sizes the window from the display: on a 1080 × 1920 screen it is 864 px wide (4/5) and
        // 720 px high (3/8). The flags keep it from taking focus and let touches outside it reach
        // the windows beneath.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = screenWidth * 4 / 5;
        params.height = screenHeight * 3 / 8;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        videoView = LayoutInflater.from(MainActivity.this).inflate(
                R.layout.float_vedio_play, null);
        // The view is added right away, and its player and close button are looked up from it
        // afterwards.
        windowManager.addView(videoView, params);

        xtPlayer = videoView.findViewById(R.id.xtplay);
        ImageView imgClose = videoView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stops and hides the player without removing the window, so
                // showFloatVideoView can show it again and onDestroy still removes it.
                xtPlayer.stop();
                xtPlayer.setKeepScreenOn(false);
                videoView.setVisibility(View.GONE);
            }
        });

        // With left-top gravity, x and y are offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 0;

        videoView.setOnTouchListener(new View.OnTouchListener() {

            private float mTouchStartX;
            private float mTouchStartY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // The window's corner is placed at the raw finger position minus the point where
                // the finger first touched inside the view, so the view follows the finger.
                // Example: touching at 100, 40 inside the view and moving to raw 500, 800 puts the
                // corner at 400, 760.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取相对View的坐标，即以此View左上角为原点
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 更新浮动窗口位置参数
                        params.x = (int) (x - mTouchStartX);
                        params.y = (int) (y - mTouchStartY);
                        windowManager.updateViewLayout(videoView, params); // 刷新
                        break;
                    case MotionEvent.ACTION_UP:
                        // 更新浮动窗口位置参数
                        params.x = (int) (x - mTouchStartX);
                        params.y = (int) (y - mTouchStartY);
                        windowManager.updateViewLayout(videoView, params); // 刷新

                        mTouchStartX = mTouchStartY = 0;
                        break;
                }
                // Returns true so the view keeps receiving the move and up events of the gesture.
                return true;
            }
        });
    }


}
