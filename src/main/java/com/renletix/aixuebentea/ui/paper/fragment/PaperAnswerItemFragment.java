/*
 * Shows one student's marked answers to a paper: a score summary line and five grids of question
 * items, one for all questions plus one per question kind. initView reads the paper, the student
 * and the full student list from the fragment arguments, attaches an adapter over its own list to
 * each grid, then posts a score-detail request. The success callback refills the five lists,
 * refreshes their adapters and writes the score texts and section visibility. Tapping a grid cell
 * opens the answer-comparison screen for that item, and two buttons switch between the item panel
 * and the type panel.
 */
package com.renletix.aixuebentea.ui.paper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperScoreGridAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperScore;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperAnswerCompareActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperAnswerItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.scoreinfo)
    TextView scoreinfo;
    @Bind(R.id.txtview)
    TextView txtView;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.txtview1)
    TextView txtView1;
    @Bind(R.id.gridView1)
    NoScrollGridView gridView1;
    @Bind(R.id.txtview2)
    TextView txtView2;
    @Bind(R.id.gridView2)
    NoScrollGridView gridView2;
    @Bind(R.id.txtview3)
    TextView txtView3;
    @Bind(R.id.gridView3)
    NoScrollGridView gridView3;
    @Bind(R.id.txtview4)
    TextView txtView4;
    @Bind(R.id.gridView4)
    NoScrollGridView gridView4;
    @Bind(R.id.lineItem)
    LinearLayout lineItem;
    @Bind(R.id.lineType)
    LinearLayout lineType;

    @Bind(R.id.llItem1)
    LinearLayout llItem1;
    @Bind(R.id.llItem2)
    LinearLayout llItem2;
    @Bind(R.id.llItem3)
    LinearLayout llItem3;
    @Bind(R.id.llItem4)
    LinearLayout llItem4;

    private Paper paper;
    private MarkUser markUser;
    /**
     * Only forwarded to PaperAnswerCompareActivity when a cell is tapped.
     */
    private List<MarkUser> markUserList;
    /**
     * Each adapter is built once over its matching data list. The lists are never replaced, only
     * cleared and refilled, so every adapter keeps seeing the same list instance and
     * notifyDataSetChanged is enough to redraw it.
     */
    private PaperScoreGridAdapter adapter;
    private PaperScoreGridAdapter adapter1;
    private PaperScoreGridAdapter adapter2;
    private PaperScoreGridAdapter adapter3;
    private PaperScoreGridAdapter adapter4;

    /**
     * data holds all items, data1 to data4 the per-kind items. data3 is filled from the response's
     * items4 and data4 from items3, matching the labels later given to txtView3 and txtView4.
     */
    private List<PaperItem> data = new ArrayList<PaperItem>();
    private List<PaperItem> data1 = new ArrayList<PaperItem>();
    private List<PaperItem> data2 = new ArrayList<PaperItem>();
    private List<PaperItem> data3 = new ArrayList<PaperItem>();
    private List<PaperItem> data4 = new ArrayList<PaperItem>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paper_answer_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must be set, with the three keys holding a Paper, a MarkUser and a List
        // of MarkUser. The cast to List<MarkUser> is unchecked.
        paper = (Paper) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        markUser = (MarkUser) getArguments().getSerializable(ConstantsUtil.BUNDLE_MARK_USER);
        markUserList = (List<MarkUser>) getArguments().getSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST);
        // Without a mark user nothing is wired: no adapters, no item listeners and no request.
        // Both panels then keep whatever visibility the layout gives them.
        if(markUser != null) {
            userName.setText(markUser.getUserName());
            // All five grids share this fragment as their listener, and onItemClick picks the list
            // to read from the grid's id.
            gridView.setOnItemClickListener(this);
            gridView1.setOnItemClickListener(this);
            gridView2.setOnItemClickListener(this);
            gridView3.setOnItemClickListener(this);
            gridView4.setOnItemClickListener(this);

            adapter = new PaperScoreGridAdapter(getActivity(), data);
            gridView.setAdapter(adapter);

            adapter1 = new PaperScoreGridAdapter(getActivity(), data1);
            gridView1.setAdapter(adapter1);

            adapter2 = new PaperScoreGridAdapter(getActivity(), data2);
            gridView2.setAdapter(adapter2);

            adapter3 = new PaperScoreGridAdapter(getActivity(), data3);
            gridView3.setAdapter(adapter3);

            adapter4 = new PaperScoreGridAdapter(getActivity(), data4);
            gridView4.setAdapter(adapter4);

            // The request is sent only after every adapter exists, because onSuccess calls
            // notifyDataSetChanged on all five. Until the response arrives the grids stay empty.
            getData();

            // The fragment opens on the item panel, the same state that btnItem selects.
            lineItem.setVisibility(View.VISIBLE);
            lineType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list behind the tapped grid, so each list must stay in step with
        // its adapter. For a grid id outside the five cases, paperItem stays null and is passed on
        // as null.
        PaperItem paperItem = null;
        switch (parent.getId()) {
            case R.id.gridView:
                paperItem = data.get(position);
                break;
            case R.id.gridView1:
                paperItem = data1.get(position);
                break;
            case R.id.gridView2:
                paperItem = data2.get(position);
                break;
            case R.id.gridView3:
                paperItem = data3.get(position);
                break;
            case R.id.gridView4:
                paperItem = data4.get(position);
                break;
        }
        PaperAnswerCompareActivity.actionStart(getActivity(), paper, markUserList,paperItem);
    }

    /**
     * Toggles the two panels so that exactly one of them is visible. Any other view id leaves both
     * unchanged.
     */
    @OnClick({R.id.btnItem, R.id.btnType})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnItem:
                lineItem.setVisibility(View.VISIBLE);
                lineType.setVisibility(View.GONE);
                break;
            case R.id.btnType:
                lineItem.setVisibility(View.GONE);
                lineType.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts the paper id and the student's user id. It needs both paper and markUser to be set, so
     * it runs only from initView, after both have been read.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("userId", markUser.getUserId());
        AppHttpClient.getHttpClient(getActivity()).post("/paper/StudentScoreDetail", params, new HttpBaseHandler<PaperScore>(getActivity()) {
            @Override
            public BaseResult<PaperScore> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperScore>>() {
                });
            }

            @Override
            public void onSuccess(PaperScore paperScore, Header[] headers) {
                // Each list is cleared before it is refilled, so repeated responses do not pile up
                // items. A null item list from the server leaves that grid empty.
                PaperAnswerItemFragment.this.data.clear();
                if (paperScore.getItems() != null) PaperAnswerItemFragment.this.data.addAll(paperScore.getItems());
                PaperAnswerItemFragment.this.adapter.notifyDataSetChanged();
                PaperAnswerItemFragment.this.data1.clear();
                if (paperScore.getItems1() != null) PaperAnswerItemFragment.this.data1.addAll(paperScore.getItems1());
                PaperAnswerItemFragment.this.adapter1.notifyDataSetChanged();
                PaperAnswerItemFragment.this.data2.clear();
                if (paperScore.getItems2() != null) PaperAnswerItemFragment.this.data2.addAll(paperScore.getItems2());
                PaperAnswerItemFragment.this.adapter2.notifyDataSetChanged();
                PaperAnswerItemFragment.this.data3.clear();
                if (paperScore.getItems4() != null) PaperAnswerItemFragment.this.data3.addAll(paperScore.getItems4());
                PaperAnswerItemFragment.this.adapter3.notifyDataSetChanged();
                PaperAnswerItemFragment.this.data4.clear();
                if (paperScore.getItems3() != null) PaperAnswerItemFragment.this.data4.addAll(paperScore.getItems3());
                PaperAnswerItemFragment.this.adapter4.notifyDataSetChanged();

                // Builds the summary line. When the paper is marked, for a total of 85 with 40 for
                // choice and 45 for blank questions and no other kinds, it reads 得分：85   [ 选择题：40
                // 填空题：45 ]. The total uses the big red style and each part is red, and a kind is
                // listed only when its items list is non-empty. When the paper is unmarked, the
                // line shows the paper's full score followed by 分（未批阅）.
                SpannableStringBuilder style = new SpannableStringBuilder();
                if (paperScore.isMarked()) {
                    style.append("得分：");
                    SpannableString sp = new SpannableString(paperScore.getTotalScore());
                    sp.setSpan(new TextAppearanceSpan(PaperAnswerItemFragment.this.getActivity(), R.style.StyleRedBig), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(sp);
                    if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
                        style.append("   [ 选择题：");
                        sp = new SpannableString(paperScore.getScore1());
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(sp);
                    }

                    if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
                        style.append("  填空题：");
                        sp = new SpannableString(paperScore.getScore2());
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(sp);
                    }
                    if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
                        style.append("  判断题：");
                        sp = new SpannableString(paperScore.getScore4());
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(sp);
                    }
                    if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
                        style.append("  其他：");
                        sp = new SpannableString(paperScore.getScore3());
                        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(sp);
                    }
                    style.append(" ]");
                } else {
                    style.append("总分：");
                    SpannableString sp = new SpannableString(paperScore.getTotalSumScore());
                    sp.setSpan(new TextAppearanceSpan(PaperAnswerItemFragment.this.getActivity(), R.style.StyleRedBig), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(sp);
                    style.append("分（未批阅）");
                }
                scoreinfo.setText(style);
                // Section headers show each kind's full points. A kind with no items has its whole
                // block hidden, not just an empty grid.
                txtView.setText("所有题（共" + paperScore.getTotalSumScore() + "分）");
                if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
                    txtView1.setText("选择题（共" + paperScore.getTotalScore1() + "分）");
                    llItem1.setVisibility(View.VISIBLE);
                } else {
                    llItem1.setVisibility(View.GONE);
                }

                if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
                    txtView2.setText("填空题（共" + paperScore.getTotalScore2() + "分）");
                    llItem2.setVisibility(View.VISIBLE);
                } else {
                    llItem2.setVisibility(View.GONE);
                }

                // The true/false block in the third slot is driven by items4 and the other block
                // in the fourth slot by items3, mirroring how data3 and data4 were filled.
                if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
                    txtView3.setText("判断题（共" + paperScore.getTotalScore4() + "分）");
                    llItem3.setVisibility(View.VISIBLE);
                } else {
                    llItem3.setVisibility(View.GONE);
                }

                if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
                    txtView4.setText("其他（共" + paperScore.getTotalScore3() + "分）");
                    llItem4.setVisibility(View.VISIBLE);
                } else {
                    llItem4.setVisibility(View.GONE);
                }

            }
        });
    }
}
