/*
 * Lists the students who filled in one online form and lets the user narrow them by class and by
 * name. initView reads the form from the Intent, wires the class picker, the pull-to-refresh list
 * and the search box, and registers a refresh receiver. It then fetches the class list, and the
 * first student query only runs once that list arrives. Every reload goes through getData, which
 * posts the form id, the trimmed search text and any chosen class, then refills userList in place.
 * Tapping a row opens the detail screen, and deleteStudentData drops one row after the server
 * confirms.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.oa.OnlineFormStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormData;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OnlineFormDataRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormStudentListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    OnlineForm onlineForm;
    private OnlineFormStudentListAdapter mAdapter;
    /**
     * Null means no class filter: getData then omits classId. The clear icon on stvType resets
     * this field to null.
     */
    private SelectListItem selectType;
    /**
     * Filled from GetOnlineFormClass, and its order sets the indexes the class dialog uses.
     */
    List<SelectListItem> typeList = new ArrayList<>();
    /**
     * mAdapter is built over this same list object, so getData and deleteStudentData change it in
     * place and then notify the adapter.
     */
    List<OnlineFormUser> userList = new ArrayList<>();
    OnlineFormData onlineFormData;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    OnlineFormDataRefreshReceiver refreshReceiver;

    public static void actionStart(Context mContext, OnlineForm onlineForm){
        Intent intent = new Intent(mContext,OnlineFormStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,onlineForm);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form_student;
    }

    @Override
    protected String getPageTitle() {
        // onlineForm is only set in initView, so the title needs initView to have run first.
        return onlineForm.getFormName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Both setup calls come after onlineForm is read, because the adapter built in
        // initRefreshLayout takes the form.
        initSelect();
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showKeyBoard then requests focus back and asks for the soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /**判断是否是“搜索”键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // Each refresh the receiver reports reloads the list with the current class filter and
        // search text.
        refreshReceiver = OnlineFormDataRefreshReceiver.register(this, new OnlineFormDataRefreshReceiver.IOnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The first student query is started from getTypeList's success, so no students load until
        // the class list has arrived.
        getTypeList();
    }

    @Override
    public void showKeyBoard(View v) {
        // If the input service is unavailable, nothing happens, not even the focus request.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v,0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is cleared from etSearch whatever view was passed in.
        etSearch.clearFocus();
    }

    private void initSelect(){
        stvType.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The icon only acts while a class is chosen. It then resets the label and icon to
                // the unset state and reloads without classId.
                if(selectType!=null){
                    selectType = null;
                    stvType.setRightString(getString(R.string.not_set));
                    stvType.setRightIcon(R.drawable.add);
                    getData();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new OnlineFormStudentListAdapter(this,userList, onlineForm);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more only closes the footer. All students come from one getData call,
                // with no paging.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads through getData, whose onFinish calls finishRefresh to stop
                // the animation.
                getData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // While refreshing or loading, the list content does not respond to touch.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any actions the base added are cleared, so the title bar holds only the add-data action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("添加数据") {

            @Override
            public void performAction(View view) {
                OnlineFormAddDataActivity.actionStart(OnlineFormStudentListActivity.this, onlineForm,null);
            }
        });
    }

    @OnClick({R.id.stvType})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.stvType:
                // The dialog lists class names in typeList order, so the index it returns maps
                // straight back to typeList.
                String[] typeStringArray = new String[typeList.size()];
                // A value of -1 leaves no entry checked. It stays -1 when no class is selected or
                // none matches. For example, with classes A, B and C and B selected, the loop ends
                // with checkedId set to 1.
                int checkedId = -1;
                for (int i=0;i< typeList.size();i++){
                    typeStringArray[i] = typeList.get(i).getText();
                    if(selectType!=null&&selectType.getValue()==typeList.get(i).getValue()){
                        checkedId = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(OnlineFormStudentListActivity.this, "选择填报班级", typeStringArray, checkedId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Checks the index before typeList.get so an out-of-range choice
                                // is ignored.
                                if(which>=typeList.size()){
                                    return;
                                }
                                // Picking the class that is already chosen returns early, so the
                                // same request is not sent again.
                                if(selectType!=null&&selectType.getValue().equals(typeList.get(which).getValue())){
                                    return;
                                }
                                selectType = typeList.get(which);
                                stvType.setRightString(selectType.getText());
                                // The clear icon marks a set filter; tapping it runs the reset in
                                // initSelect.
                                stvType.setRightIcon(R.drawable.icon_clear);
                                getData();
                            }
                        }
                        , getString(R.string.yes), getString(R.string.no));
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the adapter by position, so it matches the list the adapter shows.
        OnlineFormUser user = (OnlineFormUser) parent.getAdapter().getItem(position);
        OnlineFormStudentDetailActivity.actionStart(mContext,onlineForm,user);
    }

    private void getTypeList(){
        RequestParams params = new RequestParams();
        params.put("id",onlineForm.getId());
        httpClient.post("/oa/GetOnlineFormClass", params, new HttpBaseHandler<List<SelectListItem>>(this){

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> selectListItems, Header[] headers) {
                super.onSuccess(selectListItems, headers);
                // The student query is started only from here, after the classes are stored.
                typeList.addAll(selectListItems);
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("formid",onlineForm.getId());
        // An empty box sends an empty StudentName. The text is trimmed first, so "  ab " is sent
        // as "ab".
        params.put("StudentName",etSearch.getText().toString().trim());
        if(selectType!=null){
            params.put("classId",selectType.getValue());
        }
        httpClient.post("/oa/GetOnlineFormStudentList", params, new HttpBaseHandler<OnlineFormData>(this){

            @Override
            public BaseResult<OnlineFormData> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<OnlineFormData>>(){});
            }

            @Override
            public void onSuccess(OnlineFormData result, Header[] headers) {
                onlineFormData = result;
                // The list is cleared and refilled rather than reassigned, because the adapter
                // holds this very list object.
                userList.clear();
                userList.addAll(result.getStudentList());
                mAdapter.notifyDataSetChanged();
                // An empty result swaps the list for the empty state; any rows switch the view
                // back to content.
                if(userList.size()==0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation from onFinish rather than from onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Asks the server to remove userId's entry for this form. position must be that user's index
     * in userList, because the row is dropped by index only after the server confirms.
     */
    public void deleteStudentData(long userId,int position){
        RequestParams params = new RequestParams();
        params.put("formId",onlineForm.getId());
        params.put("userId",userId);
        httpClient.post("/OA/DeleteOnlineFormStudent", params, new HttpBaseHandler<String>(this){

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // Passing an int selects List.remove(int), so the row is removed by index, and
                // that index must still match the deleted user.
                userList.remove(position);
                mAdapter.notifyDataSetChanged();
                if(userList.size()==0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the receiver saved in initView, so it no longer triggers getData after the
        // screen closes.
        OnlineFormDataRefreshReceiver.unregister(this, refreshReceiver);
    }
}
