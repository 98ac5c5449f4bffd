/*
 * Shows one student's evaluation records for a chosen time range: a score summary with a colored
 * progress ring on top and a paged list below. Every change of range (preset, custom, previous or
 * next arrow) rewrites startDate and endDate, updates the label, and calls getStudentCount(true),
 * which fetches the summary and then reloads the list from page 1. The list pages through getData
 * using the shared page counter. Deleting a record sends a broadcast that this same fragment
 * receives, so the row is removed locally and the summary is refetched.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.evaluate.StudentEvaluateAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRecordDeleteReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudentEvaluateFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private StudentEvaluateAdapter mAdapter;

    private EvaluateStudent evaluateStudent;
    /**
     * Last summary returned by the count request; setStudentCount renders it and does nothing
     * while it is still null.
     */
    EvaluateStudent studentCount;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.progressView)
    CircleProgressView progressView;
    @Bind(R.id.tvTotalScore)
    TextView tvTotalScore;
    @Bind(R.id.tvPositiveScore)
    TextView tvPositiveScore;
    @Bind(R.id.tvNegativeScore)
    TextView tvNegativeScore;
    @Bind(R.id.tvTextCount)
    TextView tvTextCount;
    @Bind(R.id.tvTimeType)
    TextView tvTimeType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;



    /**
     * Range bounds in yyyy-MM-dd form, sent with both requests; empty or null means that side is
     * open in the custom range.
     */
    private String startDate;

    private String endDate;
    EvaluateRecordDeleteReceiver evaluateRecordDeleteReceiver;


    private List<Evaluate> evaluateList = new ArrayList<Evaluate>();

    /**
     * Zero means no teacher filter; otherwise the requests are limited to this teacher and the
     * received delete events are filtered by it.
     */
    private long evaluateUserId = 0;

    /**
     * Next page to request, starting at 1; it only advances when a page comes back non-empty.
     */
    private int page = 1;

    /**
     * Index into the five dialog items: 0 day, 1 week, 2 month, 3 year, 4 custom range. Starting
     * at 4 makes the first changeTime use the dates passed in the arguments.
     */
    private int timeType = 4;
    /**
     * Request code that onActivityResult matches to pick up the dates from SetSearchTimeActivity.
     */
    private final static int REQ_SET_TIME = 370;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateStudent = (EvaluateStudent) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        evaluateUserId = getArguments().getLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID,0);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);

        // The adapter must exist before changeTime, because that call ends in getData, whose
        // success handler notifies mAdapter.
        initRefreshLayout();
        changeTime();
        evaluateRecordDeleteReceiver = EvaluateRecordDeleteReceiver.register(getActivity(), new EvaluateRecordDeleteReceiver.IOnEvaluateRecordDeleteListener() {
            @Override
            public void onEvaluateRecordDelete(Evaluate evaluate) {
                // The break right after remove is required, since continuing the for-each over a
                // list that was just changed would throw ConcurrentModificationException.
                for(Evaluate model:evaluateList){
                    if(model.getId() == evaluate.getId()){
                        evaluateList.remove(model);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }

                }
                // Only a delete that can affect this summary (no teacher filter, or the same
                // teacher) triggers a count refresh, and with false the list itself is not
                // refetched.
                if(evaluateUserId == 0 || evaluateUserId == evaluate.getTeacherId()) {
                    getStudentCount(false);
                }

            }
        });

    }

    private void initRefreshLayout() {
        // Delete taps in a row go through deleteEvaluate; the row is only removed once the
        // broadcast comes back.
        mAdapter = new StudentEvaluateAdapter(getContext(), evaluateList,new StudentEvaluateAdapter.IOnDeleteListener() {
            @Override
            public void onDelete(Evaluate model) {
                deleteEvaluate(model);
            }
        });
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so the success handler clears the old rows
                // first.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touching the list is blocked while a refresh or load is running, so it cannot change
        // mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);

    }
    /**
     * Fetches the score summary for the current range. When isRefreshData is true it then resets
     * paging and loads the list, so the list request only starts after the summary has arrived.
     */
    private void getStudentCount(final boolean isRefreshData){
        RequestParams params = new RequestParams();
        // The relative filter is added only with a teacher filter and a complete relative
        // (non-zero id and type plus a non-empty name).
        if(evaluateUserId != 0) {
            params.put("TeacherId", evaluateUserId);
            if (evaluateStudent.getRelativeId() != 0
                    && evaluateStudent.getRelativeType() != 0
                    && StringUtil.isNotEmpty(evaluateStudent.getRelativeName())) {
                params.put("RelativeId", evaluateStudent.getRelativeId());
                params.put("RelativeType", evaluateStudent.getRelativeType());

            }
        }
        params.put("StudentId",evaluateStudent.getUserId());
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetStudentEvaluateCount", params, new HttpBaseHandler<EvaluateStudent>(getContext()) {
            @Override
            public BaseResult<EvaluateStudent> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<EvaluateStudent>>(){});
            }
            @Override
            public void onSuccess(EvaluateStudent evaluateStudent, Header[] headers) {
                // The parameter hides the evaluateStudent field, so the summary is stored in
                // studentCount and the field is left untouched.
                studentCount = evaluateStudent;
                setStudentCount();
                if(isRefreshData){
                    page = 1;
                    getData();
                }
            }
        });
    }

    /**
     * Fills the summary texts and colors the progress ring by the sign of the total score.
     */
    private void setStudentCount() {
        if(studentCount == null){
            return;
        }
        // Only a positive total gets a plus sign: 5 shows "+5", -3 shows "-3", and 0 shows "0".
        tvTotalScore.setText((studentCount.getTotalScore()>0?"+":"")+studentCount.getTotalScore()+"");
        tvPositiveScore.setText("+"+studentCount.getPositiveScore()+"分");
        // The negative score is shown as received, with no sign added.
        tvNegativeScore.setText(studentCount.getNegativeScore()+"分");
        tvTextCount.setText(studentCount.getTextCount()+"");

        progressView.setProgressTextColor(getResources().getColor(R.color.white));
        progressView.setStartProgress(0);
        float negative = Math.abs(studentCount.getNegativeScore());
        float positive = studentCount.getPositiveScore();
        // Zero total draws everything in the light color; a positive total draws the progress in
        // the tab color on a light track; a negative total swaps the two.
        if(studentCount.getTotalScore() == 0){
            progressView.setTrackColor(getResources().getColor(R.color.blue_light));
            progressView.setStartColor(getResources().getColor(R.color.blue_light));
            progressView.setEndColor(getResources().getColor(R.color.blue_light));
        }else if(studentCount.getTotalScore() > 0){
            progressView.setTrackColor(getResources().getColor(R.color.blue_light));
            progressView.setStartColor(getResources().getColor(R.color.tab_text_selector));
            progressView.setEndColor(getResources().getColor(R.color.tab_text_selector));
        }else if(studentCount.getTotalScore() < 0){
            progressView.setTrackColor(getResources().getColor(R.color.tab_text_selector));
            progressView.setStartColor(getResources().getColor(R.color.blue_light));
            progressView.setEndColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Requests the page number held in page, 10 rows at a time, with the same filters as the count
     * request plus RelativeChildId.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        if(evaluateUserId != 0) {
            params.put("TeacherId", evaluateUserId);
            if (evaluateStudent.getRelativeId() != 0
                    && evaluateStudent.getRelativeType() != 0
                    && StringUtil.isNotEmpty(evaluateStudent.getRelativeName())) {
                params.put("RelativeId", evaluateStudent.getRelativeId());
                params.put("RelativeChildId", evaluateStudent.getRelativeChildId());
                params.put("RelativeType", evaluateStudent.getRelativeType());

            }
        }
        params.put("StudentId", evaluateStudent.getUserId());
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetStudentEvaluateList", params, new HttpBaseHandler<PageList<Evaluate>>(getContext()) {
            @Override
            public BaseResult<PageList<Evaluate>> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<PageList<Evaluate>>>(){});
            }
            @Override
            public void onSuccess(PageList<Evaluate> evaluatePageList, Header[] headers) {
                // Page 1 replaces the list; later pages append to it.
                if(page == 1) {
                    evaluateList.clear();
                }
                evaluateList.addAll(evaluatePageList.getList());
                mAdapter.notifyDataSetChanged();
                if(page == 1){
                    listview.setSelection(0);
                }
                // A non-empty page moves page forward. An empty page with rows already shown only
                // shows a toast. For example, after two non-empty loads page is 3, and an empty
                // third load leaves it at 3.
                if(!evaluatePageList.getList().isEmpty()) {
                    page++;
                }else if(!evaluateList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                // The stateful layout switches to its empty view whenever no rows are held,
                // including after a page-1 reload that returned nothing.
                if(evaluateList.size() == 0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // The layout is passed to finishRefresh from the finish callback, so ending the
                // indicator is not tied to onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.imgPre, R.id.imgNext, R.id.llTimeType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPre:
                preTime();
                break;
            case R.id.imgNext:
                nextTime();
                break;
            case R.id.llTimeType:
                showTimeTypeDialog();
                break;

        }
    }

    /**
     * The dialog opens with the current timeType selected, and the five items line up with the
     * index values used by changeTime.
     */
    private void showTimeTypeDialog(){
        final String[] items = {
                getString(R.string.evaluate_time_1)
                , getString(R.string.evaluate_time_2)
                , getString(R.string.evaluate_time_3)
                , getString(R.string.evaluate_time_4)
                , getString(R.string.evaluate_time_5)
        };
        new MaterialDialog.Builder(getContext())
                .title("设置时间")
                .items(items)
                .itemsCallbackSingleChoice(timeType, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Choosing the preset that is already active does nothing, but choosing
                        // custom (4) again still reopens the date picker.
                        if(timeType == which && timeType != 4){
                            return true;
                        }
                        timeType = which;
                        tvTimeType.setText(items[timeType]);
                        // For the custom range the dates come back through onActivityResult, which
                        // then calls changeTime; the label has already been set from items.
                        if(timeType == 4){
                            Intent intent = new Intent(getActivity(), SetSearchTimeActivity.class);
                            startActivityForResult(intent, REQ_SET_TIME);
                            return true;
                        }
                        changeTime();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity's result carries the two dates under the same keys the fragment arguments
        // use.
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_SET_TIME){
            startDate = data.getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
            endDate = data.getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
            changeTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the broadcast receiver registered in initView.
        if(evaluateRecordDeleteReceiver != null) {
            EvaluateRecordDeleteReceiver.unregister(getActivity(), evaluateRecordDeleteReceiver);
        }
    }

    /**
     * Rebuilds startDate, endDate and the label for the current timeType, sets the arrows, then
     * reloads the summary and the list. Presets end today, so Next is hidden and only Previous
     * shows.
     */
    private void changeTime() {
        Date nowDate = new Date();
        if(timeType == 0){
            startDate = StringUtil.dateToString(nowDate,"yyyy-MM-dd");
            endDate = StringUtil.dateToString(nowDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(nowDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        }else if(timeType == 1){
            Date weekStartDate = CommonUtils.getWeekStart(nowDate);
            startDate = StringUtil.dateToString(weekStartDate,"yyyy-MM-dd");
            endDate = StringUtil.dateToString(nowDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(weekStartDate,"yyyy/MM/dd")+"-"+StringUtil.dateToString(nowDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        }else if(timeType == 2){
            Date month = CommonUtils.getMonthStart();
            startDate = StringUtil.dateToString(month, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(nowDate, "yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(month, "yyyy/MM/dd")+"-"+StringUtil.dateToString(nowDate, "yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        }else if(timeType == 3){
            Date yearStartDate = CommonUtils.getYearStart();
            startDate = StringUtil.dateToString(yearStartDate, "yyyy-MM-dd");
            endDate = StringUtil.dateToString(nowDate, "yyyy-MM-dd");
            // The year preset covers the start of the year through today, but its label shows only
            // the year.
            tvTime.setText(StringUtil.dateToString(nowDate, "yyyy")+"年");
            imgPre.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
        }else if(timeType == 4){
            tvTimeType.setText(getString(R.string.evaluate_time_5));
            if((StringUtil.isNotEmpty(startDate) && (StringUtil.isEmpty(endDate)))){
                Date date = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
                nowDate = new Date();
                tvTime.setText(StringUtil.dateToString(date, "yyyy/MM/dd")+"-"+StringUtil.dateToString(nowDate, "yyyy/MM/dd"));
            }else if((StringUtil.isEmpty(startDate) && (StringUtil.isNotEmpty(endDate)))){
                Date date = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
                tvTime.setText("截止"+StringUtil.dateToString(date, "yyyy/MM/dd"));
            }else if((StringUtil.isNotEmpty(startDate) && (StringUtil.isNotEmpty(endDate)))){
                Date sDate = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
                Date eDate = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
                tvTime.setText(StringUtil.dateToString(sDate, "yyyy/MM/dd")+"-"+StringUtil.dateToString(eDate, "yyyy/MM/dd"));
            }else if((StringUtil.isEmpty(startDate) && (StringUtil.isEmpty(endDate)))){
                nowDate = new Date();
                tvTime.setText("截止"+StringUtil.dateToString(nowDate, "yyyy/MM/dd"));
            }
            // Both arrows are hidden for a custom range.
            imgPre.setVisibility(View.GONE);
            imgNext.setVisibility(View.GONE);
        }
        getStudentCount(true);
    }

    /**
     * Steps back one period from the current start: it takes the day before startDate and builds
     * the new range that ends on that day (day, week start, or month start). The year preset uses
     * the previous year instead.
     */
    private void preTime(){
        Date nowDate = new Date();
        Date sDate = StringUtil.stringToDate(startDate,"yyyy-MM-dd");
        Date eDate = StringUtil.stringToDate(endDate,"yyyy-MM-dd");
        Date date = CommonUtils.getLastDay(sDate);
        if(timeType == 0){
            startDate = StringUtil.dateToString(date,"yyyy-MM-dd");
            endDate = StringUtil.dateToString(date,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(date,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);
            // After a step back the end lies before today, so Next becomes visible. For example,
            // moving from today to yesterday shows Next.
            if(date.after(nowDate) || endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 1){
            // If the current range starts on the first day of a week, the day before falls in the
            // previous week, so the new range runs from that week's start through its last day.
            Date startDate = CommonUtils.getWeekStart(date);
            Date endDate = date;
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy/MM/dd")+"-"+StringUtil.dateToString(endDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);

            if(startDate.after(nowDate) || this.endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 2){
            Date startDate = CommonUtils.getMonthStart(date);
            Date endDate = date;
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy/MM/dd")+"-"+StringUtil.dateToString(endDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);

            if(startDate.after(nowDate) || this.endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 3){
            // Date.getYear gives the year minus 1900; that value is decremented and passed to
            // CommonUtils.getYearStart and getYearEnd.
            int month = sDate.getYear();
            month--;
            Date startDate = CommonUtils.getYearStart(month);
            Date endDate = CommonUtils.getYearEnd(month);
            // Clipping the end to now keeps the range from running past today.
            if(endDate.after(nowDate)){
                endDate = nowDate;
            }
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy")+"年");
            imgPre.setVisibility(View.VISIBLE);
            // Next appears whenever the shown year is earlier than the current year.
            if(startDate.getYear() >= nowDate.getYear()){
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }
        getStudentCount(true);
    }
    /**
     * Steps forward one period from the day after endDate and caps the new end at now.
     */
    private void nextTime(){
        Date nowDate = new Date();
        Date sDate = StringUtil.stringToDate(startDate,"yyyy-MM-dd");
        Date eDate = StringUtil.stringToDate(endDate,"yyyy-MM-dd");
        // If the day after the current end is later than now, nothing changes. For example, a
        // range that ends today cannot move forward.
        Date date = CommonUtils.getNextDay(eDate);
        if(date.after(nowDate)){
            return;
        }
        if(timeType == 0){
            startDate = StringUtil.dateToString(date,"yyyy-MM-dd");
            endDate = StringUtil.dateToString(date,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(date,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);

            if(date.after(nowDate) || endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 1){
            Date startDate = CommonUtils.getWeekStart(date);
            // The week or month end is capped at now, so stepping into the current period gives a
            // range that ends today, and Next is then hidden because this.endDate equals today's
            // string.
            Date endDate = CommonUtils.getWeekEnd(date);
            if(endDate.after(nowDate)){
                endDate = nowDate;
            }
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy/MM/dd")+"-"+StringUtil.dateToString(endDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);

            if(endDate.after(nowDate) || this.endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 2){
            Date startDate = CommonUtils.getMonthStart(date);
            Date endDate = CommonUtils.getMonthEnd(date);
            if(endDate.after(nowDate)){
                endDate = nowDate;
            }
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy/MM/dd")+"-"+StringUtil.dateToString(endDate,"yyyy/MM/dd"));
            imgPre.setVisibility(View.VISIBLE);

            if(endDate.after(nowDate) || this.endDate.equals(StringUtil.dateToString(nowDate,"yyyy-MM-dd"))) {
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }else if(timeType == 3){
            // Again the value is years since 1900. Stepping is refused once the start is in the
            // current year, and otherwise the next year's bounds are built, with the end clipped
            // to now.
            int month = sDate.getYear();
            if(month >= nowDate.getYear()){
                return;
            }
            month++;
            Date startDate = CommonUtils.getYearStart(month);
            Date endDate = CommonUtils.getYearEnd(month);
            if(endDate.after(nowDate)){
                endDate = nowDate;
            }
            this.startDate = StringUtil.dateToString(startDate,"yyyy-MM-dd");
            this.endDate = StringUtil.dateToString(endDate,"yyyy-MM-dd");
            tvTime.setText(StringUtil.dateToString(startDate,"yyyy")+"年");
            imgPre.setVisibility(View.VISIBLE);

            if(startDate.getYear() >= nowDate.getYear()){
                imgNext.setVisibility(View.GONE);
            }else {
                imgNext.setVisibility(View.VISIBLE);
            }
        }
        getStudentCount(true);
    }
    /**
     * Asks the server to delete one record by id. On success it only broadcasts the record, and
     * the receiver registered in initView updates the list and the summary.
     */
    public void deleteEvaluate(final Evaluate model){
        RequestParams params = new RequestParams();
        params.put("id",model.getId());
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/DeleteEvaluateRecord", params, new HttpBaseHandler<String>(getContext()) {
            @Override
            public BaseResult<String> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<String>>(){});
            }
            @Override
            public void onSuccess(String s, Header[] headers) {
                EvaluateRecordDeleteReceiver.sendBroadcast(getActivity(),model);
            }
        });
    }

}
