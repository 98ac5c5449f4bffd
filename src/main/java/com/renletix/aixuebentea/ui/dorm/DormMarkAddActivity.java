/*
 * Records a dorm score: the user picks a dorm, a scoring item, optionally some of the dorm's beds,
 * a date and a remark, then the record is posted and the screen closes. The item list is fetched
 * once at start-up into itemList. Choosing a dorm fetches its users into allUserList, whose
 * indexes match the tag positions in ftlDormUser, and ticked users are mirrored by id in
 * selectUserList. Choosing an item also fills the score field, which stays editable. save runs
 * check first, so a dorm and an item must be chosen before anything is sent.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.dorm.SelectDormDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dorm.Dorm;
import com.renletix.aixuebentea.model.dorm.DormScoreItem;
import com.renletix.aixuebentea.model.dorm.DormUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DormMarkAddActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvDorm)
    SuperTextView stvDorm;
    @Bind(R.id.stvItem)
    SuperTextView stvItem;
    @Bind(R.id.stvScore)
    SuperTextView stvScore;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.stvDate)
    SuperTextView stvDate;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.ftlDormUser)
    FlowTagLayout ftlDormUser;

    private SelectDormDialog dormDialog;

    FlowTagAdapter dormUserTagAdapter;

    /**
     * allUserList holds the chosen dorm's users in tag order; selectUserList holds the ticked ones
     * in the order they were ticked, which is the order save sends them in.
     */
    private List<DormUser> allUserList = new ArrayList<>();
    private List<DormUser> selectUserList = new ArrayList<>();

    private Dorm selectDorm;
    List<DormScoreItem> itemList = new ArrayList<>();
    private DormScoreItem selectItem;
    /**
     * startTimeStr is the formatted date sent as markdate; it starts at the current time and is
     * replaced on every date pick.
     */
    private String startTimeStr;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DormMarkAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dorm_mark_add;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dorm_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stvDate.setRightString(StringUtil.dateToString(new Date()));
        startTimeStr = StringUtil.dateToString(new Date());
        dormUserTagAdapter = new FlowTagAdapter(this);
        // multi-select tag mode
        ftlDormUser.setTagCheckedMode(2);
        ftlDormUser.setAdapter(dormUserTagAdapter);
        ftlDormUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position is the tag index, which matches allUserList because setUser adds one
                // tag per user in list order. Example: ticking the second tag with nothing
                // selected finds i1 == -1 and appends that user; unticking it then finds i1 == 0
                // and removes it.
                DormUser dormUser = allUserList.get(position);
                int i1 = getPosition(dormUser);
                // Checking i1 keeps selectUserList free of duplicates if a tag is reported as
                // selected again.
                if (isSelectedPosition(position, selectedList)) {
                    if (i1 == -1) {
                        selectUserList.add(dormUser);
                    }
                } else {
                    if (i1 != -1) {
                        selectUserList.remove(i1);
                    }
                }
            }
        });

        // Items are requested up front so the item dialog has names to list; until the reply
        // arrives, itemList is empty and the dialog shows no rows.
        getDormItem();
    }

    /**
     * Rebuilds the bed tags from allUserList and ticks those whose user is already in
     * selectUserList; getDormUser clears the selection before calling it, so after a dorm change
     * no tag starts ticked, and an empty user list hides the tag row.
     */
    private void setUser() {
        dormUserTagAdapter.clearData();
        List<Integer> selectPositions = new ArrayList<>();
        if (allUserList != null) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i++) {
                DormUser dormUser = allUserList.get(i);
                int position = getPosition(dormUser);
                if (position != -1) {
                    selectPositions.add(i);
                }
                titles.add(dormUser.getNumber() + "号床");
            }
            dormUserTagAdapter.addTags(titles);
            int[] selectPositionsArray = new int[selectPositions.size()];
            for (int i = 0; i < selectPositions.size(); i++) {
                selectPositionsArray[i] = selectPositions.get(i);
            }
            dormUserTagAdapter.setSelectedPositions(selectPositionsArray);
        }
        if (allUserList == null || allUserList.size() == 0) {
            ftlDormUser.setVisibility(View.GONE);
        } else {
            ftlDormUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the index in selectUserList of the entry with the same id as dormUser, or -1 when
     * there is no such entry or nothing is selected.
     */
    private int getPosition(DormUser dormUser) {
        if (selectUserList == null || selectUserList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < selectUserList.size(); i++) {
            if (selectUserList.get(i).getId() == dormUser.getId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Reports whether position is in the layout's selected positions; a null list counts as
     * nothing selected.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) {
            return false;
        }
        for (Integer selectPosition : selectedList) {
            if (position == selectPosition) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.stvDorm, R.id.stvItem, R.id.stvDate, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvDorm:
                // A new dialog is built on each tap; picking a dorm stores it, shows its name and
                // reloads the users, which drops any beds ticked for the previous dorm.
                dormDialog = new SelectDormDialog(this, new SelectDormDialog.OnSelectDormListener() {
                    @Override
                    public void onSelectDorm(Dorm dorm) {
                        selectDorm = dorm;
                        stvDorm.setRightString(dorm.getName());
                        getDormUser();
                    }
                });
                dormDialog.show();
                break;
            case R.id.stvItem:
                String[] titles = new String[itemList.size()];
                // The preselected row is the item whose name matches the current choice, or row 0
                // when nothing is chosen yet or no name matches.
                int selectItemPosition = 0;
                for (int i = 0; i < itemList.size(); i++) {
                    titles[i] = itemList.get(i).getName();
                    if (selectItem != null && selectItem.getName() != null && selectItem.getName().equals(itemList.get(i).getName())) {
                        selectItemPosition = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择评分项目", titles, selectItemPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores an index at or past the end of itemList.
                        if (which >= itemList.size()) {
                            return;
                        }

                        // The item and the score text change only when an item with a different id
                        // is picked, so picking the current item again keeps a score typed by
                        // hand.
                        if (selectItem == null || selectItem.getId() != itemList.get(which).getId()) {
                            selectItem = itemList.get(which);
                            stvItem.setRightString(selectItem.getName());
                            // Type 1 items show their score as is, and every other type gets a
                            // minus sign. Example: a type 2 item with score 5 fills the field with
                            // -5, while a type 1 item with score 5 fills it with 5.
                            String prefix = "-";
                            if (selectItem.getType() == 1) {
                                prefix = "";
                            }
                            stvScore.setCenterEditString(prefix + selectItem.getScore());
                        }

                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvDate:
                // The picker always opens at the current time, not at the date chosen before.
                Date startTime = new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvDate.setRightString(StringUtil.dateToString(date));
                        // The label and startTimeStr change together; check reads the label while
                        // save sends startTimeStr.
                        startTimeStr = StringUtil.dateToString(date);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Needs selectDorm to be set, which holds here because this runs only from the dorm dialog's
     * callback.
     */
    public void getDormUser() {
        RequestParams params = new RequestParams();
        params.put("dormId", selectDorm.getId());

        httpClient.post("/dorm/GetDormUserList", params, new HttpBaseHandler<List<DormUser>>(DormMarkAddActivity.this) {
            @Override
            public BaseResult<List<DormUser>> getBaseResult(String json) {
                BaseResult<List<DormUser>> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<List<DormUser>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<DormUser> obj, Header[] headers) {
                // Both lists are cleared before the new users are added, so the selection never
                // keeps users from another dorm.
                allUserList.clear();
                selectUserList.clear();
                allUserList.addAll(obj);
                setUser();
            }
        });
    }

    public void getDormItem() {
        RequestParams params = new RequestParams();
        httpClient.post("/dorm/GetDormScoreItemList", params, new HttpBaseHandler<List<DormScoreItem>>(DormMarkAddActivity.this) {
            @Override
            public BaseResult<List<DormScoreItem>> getBaseResult(String json) {
                BaseResult<List<DormScoreItem>> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<List<DormScoreItem>>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(List<DormScoreItem> obj, Header[] headers) {
                // itemList is replaced by the reply's list, so an item dialog opened later lists
                // the new items.
                itemList = obj;
            }
        });
    }

    /**
     * The score is sent as the raw text of the score field, sign included.
     */
    private void save() {
        if (!check()) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("DormId", selectDorm.getId());
        params.put("ItemId", selectItem.getId());
        params.put("score", stvScore.getCenterEditValue());
        params.put("remark", mletDescription.getContentText());
        params.put("markdate", startTimeStr);

        int selectNumberIndex = 0;
        // Each ticked user's bed number becomes an indexed entry. Example: ticking beds 3 then 1
        // sends Numbers[0]=3 and Numbers[1]=1; with no beds ticked, no Numbers entry is sent.
        for (DormUser d : selectUserList) {
            params.put("Numbers[" + selectNumberIndex + "]", d.getNumber());
            selectNumberIndex++;
        }

        httpClient.post("/dorm/Save", params, new HttpBaseHandler<Long>(DormMarkAddActivity.this) {
            @Override
            public BaseResult<Long> getBaseResult(String json) {
                BaseResult<Long> baseResult = JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(Long obj, Header[] headers) {
                super.onSuccess(obj, headers);
                CommonUtils.showToast("保存成功");
                finish();
            }
        });
    }

    /**
     * Checks dorm, item, score and date in that order and shows a toast for the first one that is
     * missing; beds and remark are optional, and the date label is filled in initView and on every
     * pick.
     */
    private boolean check() {
        if (selectDorm == null) {
            CommonUtils.showToast("请选择宿舍");
            return false;
        }
        if (selectItem == null) {
            CommonUtils.showToast("请选择评分项目");
            return false;
        }
        if (StringUtil.isEmpty(stvScore.getCenterEditValue())) {
            CommonUtils.showToast("请输入分数");
            return false;
        }
        if (StringUtil.isEmpty(stvDate.getRightString())) {
            CommonUtils.showToast("请选择评分时间");
            return false;
        }
        return true;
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
    }
}
