/*
 * Shows an AI marking lesson item: its name right away, then the marking count and study period
 * loaded from the server. initView fills the name and calls getData, which posts the item id to
 * /lesson/GetItemAiMark and fills the count and time texts when the response arrives. If the item
 * is not finished, the inherited start() is called afterwards. ButterKnife binds the views and
 * onDestroyView unbinds them.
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
import com.renletix.aixuebentea.model.lesson.LessonAiMark;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * AI批改：显示批改数量和学习时间
 */
public class AiMarkFragment extends BaseItemFragment {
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
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemAiMark", params, new HttpBaseHandler<LessonAiMark>(getActivity()) {
            @Override
            public BaseResult<LessonAiMark> getBaseResult(String content) {
                // The anonymous TypeReference subclass carries BaseResult<LessonAiMark> into
                // fastjson, so the data comes back as a LessonAiMark.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonAiMark>>() {
                });
            }

            @Override
            public void onSuccess(LessonAiMark lessonAiMark, Header[] headers) {
                // Nothing is updated or started when the fragment has no activity or the server
                // sent no data.
                if (getActivity() == null || lessonAiMark == null) {
                    return;
                }
                tvCount.setText("AI批改数量：" + lessonAiMark.getCount());
                // The time text stays as laid out unless both start and end exist; both are
                // formatted to the minute.
                if (lessonAiMark.getStartTime() != null && lessonAiMark.getEndTime() != null) {
                    tvTime.setText("学习时间：" + StringUtil.dateToString(lessonAiMark.getStartTime(), "yyyy-MM-dd HH:mm")
                            + " ~ " + StringUtil.dateToString(lessonAiMark.getEndTime(), "yyyy-MM-dd HH:mm"));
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
