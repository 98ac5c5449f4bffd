/*
 * Shows a question search lesson item: the item name immediately, then the search count and study
 * period returned by the server. initView sets the name and calls getData, which posts
 * lessonItemId to /lesson/GetItemSearchQuestion and writes the other two texts in onSuccess. When
 * the item is not yet finished, the inherited start() runs after the texts are filled. Views are
 * bound by ButterKnife and released in onDestroyView.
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
import com.renletix.aixuebentea.model.lesson.LessonSearchQuestion;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 搜题：显示搜题数量和学习时间
 */
public class SearchQuestionFragment extends BaseItemFragment {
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
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemSearchQuestion", params, new HttpBaseHandler<LessonSearchQuestion>(getActivity()) {
            @Override
            public BaseResult<LessonSearchQuestion> getBaseResult(String content) {
                // Passing an anonymous TypeReference preserves the
                // BaseResult<LessonSearchQuestion> generic type, so fastjson builds the right data
                // class.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonSearchQuestion>>() {
                });
            }

            @Override
            public void onSuccess(LessonSearchQuestion searchQuestion, Header[] headers) {
                // Returns without touching views or starting the item when the fragment is
                // detached or the data is missing.
                if (getActivity() == null || searchQuestion == null) {
                    return;
                }
                tvCount.setText("搜题数量：" + searchQuestion.getCount());
                // Both ends must be present for the period to be shown; each is formatted as
                // yyyy-MM-dd HH:mm and joined with ' ~ '.
                if (searchQuestion.getStartTime() != null && searchQuestion.getEndTime() != null) {
                    tvTime.setText("学习时间：" + StringUtil.dateToString(searchQuestion.getStartTime(), "yyyy-MM-dd HH:mm")
                            + " ~ " + StringUtil.dateToString(searchQuestion.getEndTime(), "yyyy-MM-dd HH:mm"));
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
