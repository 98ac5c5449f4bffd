/*
 * Shows an AI learning lesson item: its name at once, then the AI question count and study period
 * fetched from the server. initView sets the name and calls getData, which posts the item id and
 * fills the other two texts in the response callback. An unfinished item is then started with the
 * inherited start(). Views are bound by ButterKnife and unbound in onDestroyView.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonAi;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * AI学习：显示题目数量和学习时间
 */
public class AiFragment extends BaseItemFragment {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvTime)
    TextView tvTime;

    @Override
    public void initView() {
        super.initView();
        tvName.setText(lessonItem.getName());
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        // Posts lessonItemId to /lesson/GetItemAi; the handler parses the body with getBaseResult
        // and hands the data to onSuccess.
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemAi", params, new HttpBaseHandler<LessonAi>(getActivity()) {
            @Override
            public BaseResult<LessonAi> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic BaseResult<LessonAi>
                // type, so fastjson builds a LessonAi for the data.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonAi>>() {
                });
            }

            @Override
            public void onSuccess(LessonAi lessonAi, Header[] headers) {
                // A detached fragment or empty data leaves the views as they are, and the item is
                // not started.
                if (getActivity() == null || lessonAi == null) {
                    return;
                }
                tvCount.setText("AI题目数量：" + lessonAi.getCount());
                // The period is shown only when both ends are present, each to the minute, as
                // '学习时间：<start> ~ <end>'.
                if (lessonAi.getStartTime() != null && lessonAi.getEndTime() != null) {
                    tvTime.setText("学习时间：" + StringUtil.dateToString(lessonAi.getStartTime(), "yyyy-MM-dd HH:mm")
                            + " ~ " + StringUtil.dateToString(lessonAi.getEndTime(), "yyyy-MM-dd HH:mm"));
                }
                // 学生在自己的设备上完成，未结束的项在这里开始
                if (!lessonItem.isFinish()) {
                    start();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
