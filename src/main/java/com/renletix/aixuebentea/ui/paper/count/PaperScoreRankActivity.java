/*
 * Shows a paper's score ranking of students, lets the teacher open a student's marking, and lets
 * the teacher evaluate one or several students. initView reads the Paper from the intent, builds
 * the list and optional group tabs, and calls getData, which refills markUserList, the list the
 * adapter also holds. Evaluations start in EvaluateDialog and come back as a broadcast. That
 * broadcast is held for 2000 ms before addEvaluate posts it, and the undo bar adds its timestamp
 * to cancelSet so the post is skipped. Receivers registered in initView are unregistered in
 * onDestroy.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.MarkStudentListAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperScoreRankListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkLandNewActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the list's item click listener; initListView registers it.
 */
public class PaperScoreRankActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;

    private PaperScoreRankListAdapter mAdapter;
    private Paper paperInfo;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Static, so the value outlives this instance and is seen by the next launch of the screen;
     * marking results overwrite it.
     */
    public static boolean isRemark;
    /**
     * The adapter holds this same list object, so it is only changed in place (clear, addAll, row
     * setters) and then notifyDataSetChanged is called.
     */
    private List<MarkUser> markUserList = new ArrayList<>();
    /**
     * 0 means no group filter; getData leaves groupId out of the request in that case.
     */
    private long groupId = 0;
    private LayoutInflater inflater;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    private int index = 0;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    private EvaluateDialog evaluateDialog;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    EvaluateTextReceiver evaluateTextReceiver;
    /**
     * Timestamps of evaluations the teacher undid; addEvaluate checks it before posting, and
     * entries are only ever added.
     */
    private HashSet<Long> cancelSet = new HashSet<Long>();
    EvaluateStudentReceiver evaluateStudentReceiver;
    private EvaluateItem evaluateItem;
    /**
     * Millisecond stamp of the newest evaluation broadcast; it is the key that undo puts in
     * cancelSet.
     */
    private long lastTime = 0;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private long subGroupId = 0;

    public static void actionStart(Context context, Paper paperInfo) {
        Intent intent = new Intent(context, PaperScoreRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paperInfo.getName() + " - " + getString(R.string.score_rank);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // paperInfo must be read before initGroup and getData, since both dereference it.
        inflater = LayoutInflater.from(this);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        initListView();
        initGroup();
        getData();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared before the keyboard is shown on each tap of the search box.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action reloads the list; returning true consumes it,
                // and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });

        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
                // The values are kept in fields, but the delayed runnable below uses the
                // broadcast's own parameters. Two evaluations in quick succession therefore each
                // post their own students and item.
                PaperScoreRankActivity.this.evaluateItem = evaluateItem;
                PaperScoreRankActivity.this.evaluateStudentList.clear();
                PaperScoreRankActivity.this.evaluateStudentList.addAll(evaluateStudentList);
                PaperScoreRankActivity.this.subGroupId = subGroupId;
                PaperScoreRankActivity.this.lastTime = new Date().getTime();
                // A local copy of the stamp lets the runnable tell whether a newer evaluation
                // arrived during its 2000 ms wait.
                final long time = PaperScoreRankActivity.this.lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                // Submit after a short delay so the teacher can still undo the evaluation
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The undo bar is hidden only if no newer evaluation has arrived, so it
                        // stays up for the newer one. addEvaluate still runs for this stamp and
                        // drops it only if that stamp was cancelled.
                        if (time == PaperScoreRankActivity.this.lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(time, evaluateItem, evaluateStudentList, subGroupId);
                    }
                }, 2000);
            }
        });

        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> evaluateStudentList) {
                // Flags a row as evaluated only when the user id matches and the record refers to
                // this paper with relative type 2. After a match the inner loop stops, so each
                // student flags at most one row.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        if (markUser.getUserId() == evaluateStudent.getUserId()
                                && evaluateStudent.getRelativeId() == PaperScoreRankActivity.this.paperInfo.getId()
                                && evaluateStudent.getRelativeType() == 2) {
                            markUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
    }

    private void initListView() {
        // The adapter reports the selected count after each toggle. The label shows the count in
        // parentheses, and the select-all icon and tag follow it. For example, with 4 rows and 4
        // selected the tag becomes "1", so the next tap on llSelectAll clears the selection. With
        // an empty list, 0 equals 0, so the tag is also "1".
        mAdapter = new PaperScoreRankListAdapter(this, markUserList, new MarkStudentListAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int selectedCount) {
                if (selectedCount == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + selectedCount + ")");
                }
                if (selectedCount == markUserList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
    }

    private void initGroup() {
        llGroup.removeAllViews();
        // Tabs appear only for more than one group. With none or one group the bar is hidden and
        // groupId stays 0, so requests carry no group filter.
        if (paperInfo.getGroupList() != null && paperInfo.getGroupList().size() > 1) {
            List<Group> groupList = new ArrayList<>();
            for (int i = 0; i < paperInfo.getGroupList().size(); i++) {
                PaperGroup paperGroup = paperInfo.getGroupList().get(i);
                Group group = new Group(paperGroup);
                groupList.add(group);
            }
            // The tab view starts on the current groupId; a tap stores the chosen group's id and
            // reloads the ranking for it.
            GroupTabView sv = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                @Override
                public void onClick(Group group) {
                    groupId = group.getId();
                    getData();
                }
            });
            llGroup.addView(sv);
            llGroup.setVisibility(View.VISIBLE);
        } else {
            llGroup.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_score_rank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter by position. That position is passed on to marking as the
        // index that onActivityResult later uses to find the row again.
        MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
        if (markUser.getStatus() == 0) {
            //未答题
            CommonUtils.showToast("该学生未答题");
        } else if (markUser.getStatus() == 1) {
            //未批阅
            CommonUtils.showToast("该试卷未批阅");
        } else {
            //跳转批阅页面
            PaperMarkNewActivity.actionStartForResult(this, paperInfo, markUser, groupId, isRemark, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here; any other code is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The returned index (default 0) picks the adapter row, and the score extra is
                // parsed as a double. A missing or non-numeric score makes parseDouble throw.
                MarkUser markUser = (MarkUser) mAdapter.getItem(data.getIntExtra("index", 0));
                markUser.setTotalScore(Double.parseDouble(data.getStringExtra("score")));
                isRemark = data.getBooleanExtra("isremark", false);
                mAdapter.notifyDataSetChanged();
            }
            // Result codes 1001 and 1002 reopen marking in PaperMarkLandNewActivity or
            // PaperMarkNewActivity. They pass on the returned user, group, index and item. groupId
            // is overwritten here, which also changes the filter used by the next getData.
            if (resultCode == 1001) {
                MarkUser markUser = (MarkUser) data.getSerializableExtra("userInfo");
                isRemark = data.getBooleanExtra("isremark", false);
                groupId = data.getIntExtra("groupId", 0);
                index = data.getIntExtra("index", 0);
                PaperItem paperItem = (PaperItem) data.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
                PaperMarkLandNewActivity.actionStartForResult(this, paperInfo, markUser, groupId, isRemark, index, paperItem);
            }

            if (resultCode == 1002) {
                MarkUser markUser = (MarkUser) data.getSerializableExtra("userInfo");
                isRemark = data.getBooleanExtra("isremark", false);
                groupId = data.getIntExtra("groupId", 0);
                index = data.getIntExtra("index", 0);
                PaperItem paperItem = (PaperItem) data.getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
                PaperMarkNewActivity.actionStartForResult(this, paperInfo, markUser, groupId, isRemark, index, paperItem);
            }
        }
    }

    @OnClick({R.id.llCancel, R.id.tvCancel, R.id.llSelectAll, R.id.tvMultipleEvaluate, R.id.llMultipleEvaluate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // The tag written by the adapter callback and clearEditMode says whether all rows
                // are selected, so this branch toggles between select-all and clear.
                if (imgChoose.getTag().toString().equals("0")) {
                    //当前为未激活
                    //全选
                    mAdapter.selectAll();
                } else {
                    //取消全选
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.tvMultipleEvaluate:

                // Selected users are collected in list order: a user counts only if its id is in
                // the adapter's map with the value true.
                List<MarkUser> selectUserList = new ArrayList<>();
                Map<Long, Boolean> selectMaps = mAdapter.getSelectStudentMaps();
                for (MarkUser markUser : markUserList) {
                    if (selectMaps.containsKey(markUser.getUserId()) && selectMaps.get(markUser.getUserId())) {
                        selectUserList.add(markUser);
                    }
                }

                if (selectUserList.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }

                evaluate(selectUserList);
                break;
        }
    }

    /**
     * Edit mode makes the adapter show selection controls and swaps the multi-evaluate entry bar
     * for the edit bar.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Besides leaving edit mode, this clears every selection and resets the tag to "0", so edit
     * mode always restarts with nothing selected. It runs after every evaluation broadcast as well
     * as on tvCancel.
     */
    private void clearEditMode() {
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("paperId", paperInfo.getId());
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        // The emptiness check uses the raw text, while the trimmed text is what gets sent.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            requestParams.put("nameOrCode", etSearch.getText().toString().trim());
        }
        httpClient.post("/paper/GetScoreRankList", requestParams, new HttpBaseHandler<List<MarkUser>>(this) {
            @Override
            public BaseResult<List<MarkUser>> getBaseResult(String responseString) {
                BaseResult<List<MarkUser>> result = JSON.parseObject(responseString, new TypeReference<BaseResult<List<MarkUser>>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(List<MarkUser> markUserList, Header[] headers) {
                super.onSuccess(markUserList, headers);
                // The shared list is refilled in place so the adapter sees the new rows.
                PaperScoreRankActivity.this.markUserList.clear();
                PaperScoreRankActivity.this.markUserList.addAll(markUserList);
                mAdapter.notifyDataSetChanged();
                // An empty result shows the empty state and hides the multi-evaluate entry.
                // Otherwise the entry is shown only when the edit bar is hidden, so a reload does
                // not cut into a selection in progress.
                if (PaperScoreRankActivity.this.markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                    llMultipleEvaluate.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE) {
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    /**
     * A null user is ignored; otherwise the user is wrapped in a one-element list for the list
     * version.
     */
    public void evaluate(MarkUser markUser) {
        if (markUser == null) {
            return;
        }
        List<MarkUser> markUserList = new ArrayList<>();
        markUserList.add(markUser);
        evaluate(markUserList);
    }

    public void evaluate(List<MarkUser> markUserList) {
        if (markUserList == null || markUserList.size() == 0) {
            return;
        }
        // A single dialog instance is reused. If it is still added it is removed first, because
        // showing a fragment that is already added throws.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
        // Each user becomes an EvaluateStudent tied to this paper with relative type 2. The text
        // receiver checks that same pair before flagging a row.
        for (MarkUser markUser : markUserList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(markUser.getUserId());
            evaluateStudent.setUserCode(markUser.getUserCode());
            evaluateStudent.setUserName(markUser.getUserName());
            evaluateStudent.setUserPhoto(markUser.getUserPhoto());
            evaluateStudent.setGroupId(markUser.getGroupId());
            evaluateStudent.setRelativeId(paperInfo.getId());
            evaluateStudent.setRelativeName(paperInfo.getName());
            evaluateStudent.setRelativeType(2);
            evaluateStudentList.add(evaluateStudent);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
        // Only the first user's status decides the negative-only flag, so in a mixed selection the
        // first row in list order wins.
        if (markUserList.get(0).getStatus() == 0) {
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(this.getSupportFragmentManager(), "evaluate");
    }

    private void cancelEvaluate() {
        // Only the latest evaluation can be undone, since it cancels the current lastTime. An
        // older one still pending posts when its timer fires.
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        // Skips evaluations that were undone, and does nothing without an item or students.
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateStudentList.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        int i = 0;
        long groupId = 0;
        // Students are posted as indexed keys. GroupId is taken from the last student. For
        // example, students 11 and 12 in group 5 give StudentIds[0]=11, StudentIds[1]=12 and
        // GroupId=5.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            requestParams.put("StudentIds[" + i + "]", evaluateStudent.getUserId());
            i++;
            groupId = evaluateStudent.getGroupId();
        }
        // A group id of 0 on the last student stops the post.
        if (i == 0 || groupId == 0) {
            return;
        }
        requestParams.put("GroupId", groupId);
        requestParams.put("Type", evaluateItem.getType());
        requestParams.put("EvaluateId", evaluateItem.getId());
        requestParams.put("subGroupId", subGroupId);
        requestParams.put("relativeId", paperInfo.getId());
        requestParams.put("relativeName", paperInfo.getName());
        requestParams.put("relativeType", 2);

        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", requestParams, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String responseString) {
                BaseResult<Evaluate> result = JSON.parseObject(responseString, new TypeReference<BaseResult<Evaluate>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(Evaluate evaluate, Header[] headers) {
                super.onSuccess(evaluate, headers);
                // On success each listed student's row is flagged as evaluated; the first matching
                // row per student is changed, and the list is redrawn.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        if (markUser.getUserId() == evaluateStudent.getUserId()) {
                            markUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same paper-linked EvaluateStudent record as evaluate does, for one user, and
     * opens that student's evaluation detail screen with it.
     */
    public void evaluateDetail(MarkUser markUser) {
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(markUser.getUserId());
        evaluateStudent.setUserCode(markUser.getUserCode());
        evaluateStudent.setUserName(markUser.getUserName());
        evaluateStudent.setUserPhoto(markUser.getUserPhoto());
        evaluateStudent.setGroupId(markUser.getGroupId());
        evaluateStudent.setRelativeId(paperInfo.getId());
        evaluateStudent.setRelativeName(paperInfo.getName());
        evaluateStudent.setRelativeType(2);
        StudentEvaluateDetailActivity.actionStart(PaperScoreRankActivity.this, evaluateStudent);
    }
}
