/*
 * Screen for finding another user by a typed keyword. While the search box has text, a tappable
 * row shows the trimmed text; when the box is emptied, the row is hidden. Tapping the row posts
 * the keyword to the search endpoint. A result with a non-zero id opens that user's profile, using
 * a chat id built from the school prefix and the id; any other result shows a toast. The activity
 * calls addActivity on each resume and removeActivity on destroy.
 */
package com.renletix.aixuebentea.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 搜索好友
 */
public class SearchFriendsActivity extends BaseActivity {

    private static final String TAG = SearchFriendsActivity.class.getSimpleName();
    @Bind(R.id.re_search)
    RelativeLayout re_search;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tvCode)
    TextView tvCode;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the signed-in user's own code, read from preferences.
        tvCode.setText("我的学友号：" + PreferenceUtil.getUserCode());
        et_search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The test uses the raw length, so input of only spaces still shows the row, with
                // an empty label.
                if (charSequence.length() > 0) {
                    re_search.setVisibility(View.VISIBLE);
                    // The label shows trimmed text: "  abc " appears as "abc".
                    tv_search.setText(et_search.getText().toString().trim());
                } else {
                    re_search.setVisibility(View.GONE);
                    tv_search.setText("");
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        //搜索学友
        re_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = et_search.getText().toString().trim();
                // Whitespace-only input trims to "" and starts no search, even though the row is
                // visible.
                if (key != null && !key.equals("")) {
                    searchUser(key);
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back button is routed here; any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 搜索好友
     */
    private void searchUser(String key) {
        RequestParams params = new RequestParams();
        params.put("keyword", key);
        // Sends the keyword as the form field "keyword". The handler parses the reply through
        // getBaseResult, then passes the resulting User to onSuccess.
        AppHttpClient.getHttpClient(this).postRoot("/tim/Search", params, new HttpBaseHandler<User>(this) {
            public BaseResult getBaseResult(String json) {
                // The anonymous TypeReference keeps the generic argument User, so fastjson builds
                // a User object for the data field instead of a generic map.
                return JSON.parseObject(json, new TypeReference<BaseResult<User>>() {
                });
            }

            public void onSuccess(User user, Header[] headers) {
                // An id of 0 is read as "no such user".
                if (user.getId() != 0) {
                    ChatInfo chatInfo = new ChatInfo();
                    // For example, school prefix "abc" and user id 42 give the chat id "abc_42".
                    chatInfo.setId(PreferenceUtil.getSchoolPre() + "_" + user.getId());
                    FriendProfileActivity.actionStart(SearchFriendsActivity.this, chatInfo);
                } else {
                    CommonUtils.showToast("学友不存在");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so returning to this screen calls addActivity
        // again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onResume.
        removeActivity(this);
    }
}
