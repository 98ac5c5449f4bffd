/*
 * Builds an exam paper from the user's server-side question cart and saves it. initView installs
 * input filters and calls getData. getData's success handler replaces the four section lists xz,
 * tk, pd and qt, numbers them continuously with setNumber, then setData fills the header, attaches
 * one FormPaperItemAdapter per section, sizes each ListView and shows the total score. Row
 * adapters call back into setOrder, remove and setListViewHeightBasedOnChildrenXz using the type
 * codes 1 = xz, 2 = tk, 3 = qt and 4 = pd. These change the shared lists, heights and numbering.
 * Saving goes through setParams, which validates every row's score input before save posts the
 * paper and opens AddPaperActivity with the returned id.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FormPaperItemAdapter;
import com.renletix.aixuebentea.boardcastreceiver.QuestionRemoveReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.QuestionCart;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CashierInputFilter;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolPaperFormActivity extends BaseTitleBarActivity{

    /**
     * These fields are filled by the view binder when the layout is bound and are read throughout.
     * Every onClick branch depends on them being set.
     */
    @Bind(R.id.listViewXz)
    ListView listViewXz;
    @Bind(R.id.listViewTk)
    ListView listViewTk;
    @Bind(R.id.listViewPd)
    ListView listViewPd;
    @Bind(R.id.listViewQt)
    ListView listViewQt;
    @Bind(R.id.tvXzShow)
    TextView tvXzShow;
    @Bind(R.id.tvTkShow)
    TextView tvTkShow;
    @Bind(R.id.tvPdShow)
    TextView tvPdShow;
    @Bind(R.id.tvQtShow)
    TextView tvQtShow;
    @Bind(R.id.tvXzCount)
    TextView tvXzCount;
    @Bind(R.id.tvTkCount)
    TextView tvTkCount;
    @Bind(R.id.tvPdCount)
    TextView tvPdCount;
    @Bind(R.id.tvQtCount)
    TextView tvQtCount;
    @Bind(R.id.llXz)
    LinearLayout llXz;
    @Bind(R.id.llTk)
    LinearLayout llTk;
    @Bind(R.id.llPd)
    LinearLayout llPd;
    @Bind(R.id.llQt)
    LinearLayout llQt;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.etXzScore)
    EditText etXzScore;
    @Bind(R.id.etTkScore)
    EditText etTkScore;
    @Bind(R.id.etPdScore)
    EditText etPdScore;
    @Bind(R.id.etQtScore)
    EditText etQtScore;

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.tvTotalScore)
    TextView tvTotalScore;

    /**
     * Created on the first folder click and then reused, so repeated clicks show the same dialog
     * instance.
     */
    private FolderDialog folderDialog;
    /**
     * The four section lists start empty so size checks and totals work before the cart loads.
     * getData, questionUpDown and questionRemove later replace them with other list objects, and
     * the adapters must be given the current one.
     */
    private List<TestQuestion> xzList = new ArrayList<>();
    private List<TestQuestion> tkList = new ArrayList<>();
    private List<TestQuestion> pdList = new ArrayList<>();
    private List<TestQuestion> qtList = new ArrayList<>();
    /**
     * These stay null until setData runs. questionUpDown and questionRemove call
     * notifyDataSetChanged on all of them, so those callbacks are only valid after the cart has
     * loaded.
     */
    private FormPaperItemAdapter xzAdapter;
    private FormPaperItemAdapter tkAdapter;
    private FormPaperItemAdapter pdAdapter;
    private FormPaperItemAdapter qtAdapter;

    /**
     * Each holds the summed measured row height of its section, without dividers.
     * setListViewHeightBasedOnChildrenXz adds to it, and a full remeasure replaces it.
     */
    private int xzHeight = 0;
    private int tkHeight = 0;
    private int pdHeight = 0;
    private int qtHeight = 0;
    /**
     * Shared scratch list. A section-score click fills it with that section's ids for
     * setQuestionScore. setParams refills it with every id in xz, tk, pd, qt order, and save
     * checks its size.
     */
    private List<Integer> qIds = new ArrayList<>();
    /**
     * Filled by the per-list setParams with one score per row, in the same section order as qIds.
     */
    private List<Double> qScores = new ArrayList<>();

    private Paper formPaper;

    /**
     * Zero until setData copies the paper's folder or the folder dialog returns a choice. Both
     * save paths send it as FolderId.
     */
    long folderId = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One filter array is shared by all four section score inputs, so they all accept the same
        // input format.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        etXzScore.setFilters(filters);
        etTkScore.setFilters(filters);
        etPdScore.setFilters(filters);
        etQtScore.setFilters(filters);
        // Loading starts only after the filters are set, so the inputs are configured before any
        // data arrives.
        getData();
    }

    /**
     * Starts the screen with no extras, because all content comes from the cart request in
     * getData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolPaperFormActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_paper_form;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @OnClick({R.id.tvXzShow, R.id.tvTkShow, R.id.tvPdShow, R.id.tvQtShow, R.id.tvXzScore, R.id.tvTkScore, R.id.tvPdScore, R.id.tvQtScore, R.id.tvQuestion, R.id.stvFolder, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvXzScore:
                // An empty input would make Double.parseDouble throw in getScore, so this check
                // stops the branch first with a toast.
                if (etXzScore.getText().toString().equals("")) {
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                // qIds is cleared so the request carries only this section's ids, not ids left
                // from another section or from setParams.
                qIds.clear();
                double score = getScore(etXzScore.getText().toString());
                for(TestQuestion question : xzList) {
                    question.setScore(score);
                    qIds.add(question.getId());
                    question.setScore(score);
                }
                // A new adapter is built instead of notifying the old one, so every row is
                // recreated and shows the score just written into the question objects. Type 1
                // keeps the row callbacks pointed at the xz section.
                xzAdapter = new FormPaperItemAdapter(this, xzList, 1);
                listViewXz.setAdapter(xzAdapter);
                etXzScore.setText("");
                // The local scores are already updated, but the total label is refreshed only when
                // the server call succeeds, through setTotalScore in its handler.
                setQuestionScore(qIds, String.valueOf(score));
                break;
            case R.id.tvTkScore:
                if (etTkScore.getText().toString().equals("")) {
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                qIds.clear();
                double score2 = getScore(etTkScore.getText().toString());
                for(TestQuestion question : tkList) {
                    question.setScore(score2);
                    qIds.add(question.getId());
                    question.setScore(score2);
                }
                tkAdapter = new FormPaperItemAdapter(this, tkList, 2);
                listViewTk.setAdapter(tkAdapter);
                etTkScore.setText("");
                setQuestionScore(qIds, String.valueOf(score2));
                break;
            case R.id.tvPdScore:
                if (etPdScore.getText().toString().equals("")) {
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                qIds.clear();
                double score3 = getScore(etPdScore.getText().toString());
                for(TestQuestion question : pdList) {
                    question.setScore(score3);
                    qIds.add(question.getId());
                    question.setScore(score3);
                }
                // The pd section uses type code 4 and qt uses 3, matching the switch cases in the
                // callback methods below.
                pdAdapter = new FormPaperItemAdapter(this, pdList, 4);
                listViewPd.setAdapter(pdAdapter);
                etPdScore.setText("");
                setQuestionScore(qIds, String.valueOf(score3));
                break;
            case R.id.tvQtScore:
                if (etQtScore.getText().toString().equals("")) {
                    CommonUtils.showToast("请输入分数");
                    return;
                }
                qIds.clear();
                double score4 = getScore(etQtScore.getText().toString());
                for(TestQuestion question : qtList) {
                    question.setScore(score4);
                    qIds.add(question.getId());
                    question.setScore(score4);
                }
                qtAdapter = new FormPaperItemAdapter(this, qtList, 3);
                listViewQt.setAdapter(qtAdapter);
                etQtScore.setText("");
                setQuestionScore(qIds, String.valueOf(score4));
                break;
            case R.id.tvXzShow:
                // Toggles between VISIBLE and GONE. The label text switches with it, so it always
                // describes the next action.
                if(listViewXz.getVisibility() == View.VISIBLE) {
                    listViewXz.setVisibility(View.GONE);
                    tvXzShow.setText(" 展开﹀ ");
                } else {
                    listViewXz.setVisibility(View.VISIBLE);
                    tvXzShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvTkShow:
                if(listViewTk.getVisibility() == View.VISIBLE) {
                    listViewTk.setVisibility(View.GONE);
                    tvTkShow.setText(" 展开﹀ ");
                } else {
                    listViewTk.setVisibility(View.VISIBLE);
                    tvTkShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvPdShow:
                if(listViewPd.getVisibility() == View.VISIBLE) {
                    listViewPd.setVisibility(View.GONE);
                    tvPdShow.setText(" 展开﹀ ");
                } else {
                    listViewPd.setVisibility(View.VISIBLE);
                    tvPdShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.tvQtShow:
                if(listViewQt.getVisibility() == View.VISIBLE) {
                    listViewQt.setVisibility(View.GONE);
                    tvQtShow.setText(" 展开﹀ ");
                } else {
                    listViewQt.setVisibility(View.VISIBLE);
                    tvQtShow.setText(" 收缩︿ ");
                }
                break;
            case R.id.stvFolder:
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, 0);
                }
                // The listener is reattached on every click. A selection updates folderId, which
                // both save and savePaper send, and the folder name shown on stvFolder.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        folderId = folder.getId();
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;
            case R.id.tvQuestion:
                // This path saves the header fields through savePaper and closes the screen
                // without checking row scores.
                savePaper();
                break;
            case R.id.tvSave:
                // setParams must run first. It validates every row and rebuilds qIds, and save
                // relies on both.
                if (setParams()) {
                    save();
                }
                break;
        }
    }

    /**
     * Checks the qIds that setParams just filled. A size of zero means no section has any
     * question. Only the name, description and folder are posted. On success the response text is
     * parsed as a long paper id for AddPaperActivity, so a non-numeric result would throw
     * NumberFormatException before finish runs.
     */
    private void save() {
        if(qIds.size() == 0) {
            CommonUtils.showToast("请添加题目");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", stvTitle.getCenterEditValue());
        params.put("Description", mletDescription.getContentText());
        params.put("FolderId", folderId);
        httpClient.post("/testquestion/SavePaper",params,new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result,new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                AddPaperActivity.actionStart(SchoolPaperFormActivity.this, Long.parseLong(result));
                finish();
            }
        });
    }


    /**
     * Validates the sections in the order xz, tk, pd, qt and stops at the first row with an empty
     * score, showing its message and returning false. Only if all pass are the ids collected, in
     * the same order the numbers were assigned by setNumber.
     */
    private boolean setParams() {
        qIds.clear();
        qScores.clear();
        String s;
        s = setParams(listViewXz, "选择题");
        // An empty returned message means the section passed. Any other text is the error to show.
        if(s != "") {
            CommonUtils.showToast(s);
            return false;
        }
        s = setParams(listViewTk, "填空题");
        if(s != "") {
            CommonUtils.showToast(s);
            return false;
        }
        s = setParams(listViewPd, "判断题");
        if(s != "") {
            CommonUtils.showToast(s);
            return false;
        }
        s = setParams(listViewQt, "其他题");
        if(s != "") {
            CommonUtils.showToast(s);
            return false;
        }
        for(TestQuestion question : xzList) {
            qIds.add(question.getId());
        }
        for(TestQuestion question : tkList) {
            qIds.add(question.getId());
        }
        for(TestQuestion question : pdList) {
            qIds.add(question.getId());
        }
        for(TestQuestion question : qtList) {
            qIds.add(question.getId());
        }
        return true;
    }

    /**
     * Walks the adapter's rows, asking getView for each row while passing the currently attached
     * child as the view to reuse, and reads its etScore and tvNumber. The first empty score
     * returns a message made of the section name and the number label minus its last character.
     * For example, a label "7." gives "7" in the text. Filled scores are parsed and appended to
     * qScores.
     */
    private String setParams(ListView listView, String msg) {
        ListAdapter listAdapter = listView.getAdapter();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, listView.getChildAt(i), listView);
            EditText etScore = (EditText) listItem.findViewById(R.id.etScore);
            TextView tvNumber = (TextView) listItem.findViewById(R.id.tvNumber);
            if(etScore.getText().toString().equals("")) {
                return msg + "第" + tvNumber.getText().toString().substring(0, tvNumber.getText().toString().length() - 1) + "题分数设置不正确";
            }
            qScores.add(getScore(etScore.getText().toString()));
        }
        return "";
    }

    /**
     * Posts with no parameters. The whole screen is built from the returned cart in the success
     * handler.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/testquestion/QuestionCart",params,new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String result) {
                return JSON.parseObject(result,new TypeReference<BaseResult<QuestionCart>>() {});
            }

            @Override
            public void onSuccess(QuestionCart result, Header[] headers) {
                // setNumber runs before setData so the adapters created there already see the
                // continuous numbers.
                formPaper = result.getPaper();
                xzList = result.getXzList();
                tkList = result.getTkList();
                pdList = result.getPdList();
                qtList = result.getQtList();
                setNumber();
                setData();
            }
        });
    }

    /**
     * Hides each section with no questions and shows the empty placeholder only when all four are
     * empty. It then attaches adapters, records each section's measured height so later growth
     * calls add to a real base, and finishes by computing the total score.
     */
    private void setData() {
        stvTitle.setCenterEditString(formPaper.getName());
        folderId = formPaper.getFolderId();
        stvFolder.setRightString(formPaper.getFolderName());
        mletDescription.setContentText(formPaper.getDescription());

        if (xzList.size() == 0) {
            llXz.setVisibility(View.GONE);
        }
        if (tkList.size() == 0) {
            llTk.setVisibility(View.GONE);
        }
        if (pdList.size() == 0) {
            llPd.setVisibility(View.GONE);
        }
        if (qtList.size() == 0) {
            llQt.setVisibility(View.GONE);
        }
        if (xzList.size() == 0 && tkList.size() == 0 && pdList.size() == 0 && qtList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
        tvXzCount.setText("选择题（共" + xzList.size() + "小题）");
        tvTkCount.setText("填空题（共" + tkList.size() + "小题）");
        tvPdCount.setText("判断题（共" + pdList.size() + "小题）");
        tvQtCount.setText("其他（共" + qtList.size() + "小题）");

        xzAdapter = new FormPaperItemAdapter(this, xzList, 1);
        listViewXz.setAdapter(xzAdapter);
        xzHeight = setListViewHeightBasedOnChildren(listViewXz);

        tkAdapter = new FormPaperItemAdapter(this, tkList, 2);
        listViewTk.setAdapter(tkAdapter);
        tkHeight = setListViewHeightBasedOnChildren(listViewTk);

        pdAdapter = new FormPaperItemAdapter(this, pdList, 4);
        listViewPd.setAdapter(pdAdapter);
        pdHeight = setListViewHeightBasedOnChildren(listViewPd);

        qtAdapter = new FormPaperItemAdapter(this, qtList, 3);
        listViewQt.setAdapter(qtAdapter);
        qtHeight = setListViewHeightBasedOnChildren(listViewQt);

        setTotalScore();
    }

    /**
     * Adds a height delta to the stored height of the section named by type and reapplies it
     * without remeasuring. For example, xzHeight 300 and height 120 give 420 plus dividers. A type
     * outside 1 to 4 changes nothing.
     */
    public void setListViewHeightBasedOnChildrenXz(int height, int type) {
        switch (type) {
            case 1:
                xzHeight = xzHeight + height;
                setListViewHeightBasedOnChildren(listViewXz, xzHeight);
                break;
            case 2:
                tkHeight = tkHeight + height;
                setListViewHeightBasedOnChildren(listViewTk, tkHeight);
                break;
            case 3:
                qtHeight = qtHeight + height;
                setListViewHeightBasedOnChildren(listViewQt, qtHeight);
                break;
            case 4:
                pdHeight = pdHeight + height;
                setListViewHeightBasedOnChildren(listViewPd, pdHeight);
                break;
        }
    }

    // Sizes the list to show all items and returns the summed item height without dividers
    private int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The current child is passed as the view to reuse. measure(0, 0) uses UNSPECIFIED in
            // both directions, so each row reports its natural height.
            View listItem = listAdapter.getView(i, listView.getChildAt(i), listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304, while 300 is returned and stored.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        return totalHeight;
    }

    /**
     * Applies a height already known to the caller plus the dividers. It does nothing if no
     * adapter is attached yet.
     */
    private void setListViewHeightBasedOnChildren(ListView listView, int height) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Runs after SetOrder succeeds. The reordered list replaces the section's list, its adapter is
     * refreshed, and all numbers are reassigned because numbering runs across sections.
     */
    public void questionUpDown(List<TestQuestion> list, int type) {
        switch (type) {
            case 1:
                xzList = list;
                xzAdapter.notifyDataSetChanged();
                break;
            case 2:
                tkList = list;
                tkAdapter.notifyDataSetChanged();
                break;
            case 3:
                qtList = list;
                qtAdapter.notifyDataSetChanged();
                break;
            case 4:
                pdList = list;
                pdAdapter.notifyDataSetChanged();
                break;
        }
        setNumber();
    }

    /**
     * Runs after a removal succeeds. It replaces the section's list, updates its count label and
     * remeasures its height. It then renumbers and refreshes all four adapters, since removing
     * from an earlier section shifts every later number. Any section left empty is hidden, and the
     * placeholder appears when none remain.
     */
    public void questionRemove(List<TestQuestion> list, int type) {
        switch (type) {
            case 1:
                xzList = list;
                tvXzCount.setText("一. 选择题（共" + xzList.size() + "小题）");
                xzHeight = setListViewHeightBasedOnChildren(listViewXz);
                break;
            case 2:
                tkList = list;
                tvTkCount.setText("二. 填空题（共" + tkList.size() + "小题）");
                tkHeight = setListViewHeightBasedOnChildren(listViewTk);
                break;
            case 3:
                qtList = list;
                tvQtCount.setText("四. 其他（共" + qtList.size() + "小题）");
                qtHeight = setListViewHeightBasedOnChildren(listViewQt);
                break;
            case 4:
                pdList = list;
                tvPdCount.setText("三. 判断题（共" + pdList.size() + "小题）");
                pdHeight = setListViewHeightBasedOnChildren(listViewPd);
                break;
        }
        setNumber();
        xzAdapter.notifyDataSetChanged();
        tkAdapter.notifyDataSetChanged();
        pdAdapter.notifyDataSetChanged();
        qtAdapter.notifyDataSetChanged();
        if (xzList.size() == 0) {
            llXz.setVisibility(View.GONE);
        }
        if (tkList.size() == 0) {
            llTk.setVisibility(View.GONE);
        }
        if (pdList.size() == 0) {
            llPd.setVisibility(View.GONE);
        }
        if (qtList.size() == 0) {
            llQt.setVisibility(View.GONE);
        }
        if (xzList.size() == 0 && tkList.size() == 0 && pdList.size() == 0 && qtList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Numbers the questions continuously in xz, tk, pd, qt order. For example, with 3 xz and 2 tk
     * questions, tk gets 4 and 5 and the first pd question gets 6.
     */
    private void setNumber() {
        for (int i = 0; i < xzList.size(); i++) {
            int number = i + 1;
            xzList.get(i).setNumber(number);
        }
        for (int i = 0; i < tkList.size(); i++) {
            int number = i + 1 + xzList.size();
            tkList.get(i).setNumber(number);
        }
        for (int i = 0; i < pdList.size(); i++) {
            int number = i + 1 + xzList.size() + tkList.size();
            pdList.get(i).setNumber(number);
        }
        for (int i = 0; i < qtList.size(); i++) {
            int number = i + 1 + xzList.size() + tkList.size() + pdList.size();
            qtList.get(i).setNumber(number);
        }
    }

    /**
     * Sends the two question ids to swap. The caller's reordered list is applied only on success,
     * and the response body itself is not used.
     */
    public void setOrder(int qid1, int qid2, final List<TestQuestion> list, final int type) {
        RequestParams params = new RequestParams();
        params.put("qid1", qid1);
        params.put("qid2", qid2);
        httpClient.post("/testquestion/SetOrder", params, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart result, Header[] headers) {
                questionUpDown(list, type);
            }
        });
    }

    /**
     * On success, updates the lists and layout, broadcasts the removed qid through
     * QuestionRemoveReceiver, and recomputes the total without the removed question's score.
     */
    public void remove(final int qid, final List<TestQuestion> list, final int type) {
        RequestParams params = new RequestParams();
        params.put("qid", qid);
        httpClient.post("/testquestion/RemoveQuestion", params, new HttpBaseHandler<QuestionCart>(mContext) {
            @Override
            public BaseResult<QuestionCart> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<QuestionCart>>() {
                });
            }

            @Override
            public void onSuccess(QuestionCart result, Header[] headers) {
                questionRemove(list, type);
                QuestionRemoveReceiver.sendBroadcast(SchoolPaperFormActivity.this, qid);
                setTotalScore();
            }
        });
    }

    /**
     * Posts the same header fields as save, but to SavePaperDetail, and simply closes on success.
     */
    public void savePaper() {
        RequestParams params = new RequestParams();
        params.put("name", stvTitle.getCenterEditValue());
        params.put("Description", mletDescription.getContentText());
        params.put("FolderId", folderId);
        httpClient.post("/testquestion/SavePaperDetail", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                finish();
            }
        });
    }

    /**
     * Sends the id list and the score text. The question objects already hold the new score, so
     * the success handler only recomputes the total.
     */
    public void setQuestionScore(List<Integer> qIds, String score) {
        RequestParams params = new RequestParams();
        params.put("ids", qIds);
        params.put("score", score);
        httpClient.post("/testquestion/SetQuestionScore", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                setTotalScore();
            }
        });
    }

    /**
     * Strips dots only when the text ends in one. For example, "12." becomes "12" and parses to
     * 12.0, while "1.5" is parsed unchanged. Any other non-numeric text makes parseDouble throw.
     */
    public double getScore(String score) {
        if (score.length() > 0 && score.charAt(score.length() - 1) == '.') {
            score = score.replace(".", "");
        }
        return Double.parseDouble(score);
    }

    /**
     * Sums the scores held in the four lists, not any server value. The result is shown as a
     * double, so 2 + 3.5 displays "5.5分" and a whole sum such as 5 displays "5.0分".
     */
    private void setTotalScore() {
        double totalScore = 0;
        for (int i = 0; i < xzList.size(); i++) {
            totalScore += xzList.get(i).getScore();
        }
        for (int i = 0; i < tkList.size(); i++) {
            totalScore += tkList.get(i).getScore();
        }
        for (int i = 0; i < pdList.size(); i++) {
            totalScore += pdList.get(i).getScore();
        }
        for (int i = 0; i < qtList.size(); i++) {
            totalScore += qtList.get(i).getScore();
        }
        tvTotalScore.setText(totalScore + "分");
    }

    @Override
    protected void onResume() {
        // Registers this screen with the base activity's tracking after the normal resume, and
        // onDestroy below removes it again.
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
