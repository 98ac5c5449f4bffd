/*
 * Shared base for the fragments that show one lesson item while a lesson is taught. onCreateView
 * reads the LessonItem from the arguments, inflates a layout chosen by its item type, binds views
 * with ButterKnife, then calls the initView hook. The other methods post the item or lesson id to
 * lesson endpoints: start marks the item started, finish marks it finished and then checks user
 * completion, and startFinish runs start and then finish. Each call uses a handler that parses the
 * JSON reply into a BaseResult.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 基础fragment
 */
public class BaseItemFragment extends Fragment {
    public View view;
    /**
     * Set from the fragment arguments in onCreateView; the request methods read its ids, so they
     * need the view to have been created first.
     */
    public LessonItem lessonItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects a LessonItem stored under ConstantsUtil.BUNDLE in the arguments.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        // the inflated layout is kept in a local; the public field stays untouched
        View view;
        // Item types without their own case fall to the default layout; for example, type 4 is not
        // listed and gets fragment_default.
        switch (lessonItem.getItemType()) {
            case 0:
                view = inflater.inflate(R.layout.fragment_text, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_video, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_resource, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.fragment_mindmap, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.fragment_questionnaire, container, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.fragment_discuss, container, false);
                break;
            case 7:
                view = inflater.inflate(R.layout.fragment_picture, container, false);
                break;
            case 8:
                view = inflater.inflate(R.layout.fragment_lesson_question, container, false);
                break;
            case 9:
                view = inflater.inflate(R.layout.fragment_homework, container, false);
                break;
            case 10:
                view = inflater.inflate(R.layout.fragment_test, container, false);
                break;
            case 11:
                view = inflater.inflate(R.layout.fragment_game, container, false);
                break;
            case 12:
                view = inflater.inflate(R.layout.fragment_ebook, container, false);
                break;
            case 13:
                view = inflater.inflate(R.layout.fragment_ai, container, false);
                break;
            case 14:
                view = inflater.inflate(R.layout.fragment_search_question, container, false);
                break;
            case 15:
                view = inflater.inflate(R.layout.fragment_ai_mark, container, false);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_default, container, false);
        }
        // Binding runs after the layout is chosen, so the @Bind fields of a subclass must exist in
        // the layout for its item type.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Empty hook that subclasses override to set up their views; it runs right after binding.
     */
    public void initView() {
    }

    //保存数据
    public void saveWhenNext() {
    }

    /**
     * Reports only that the item started; the success handler only runs the base handler's default
     * behavior.
     */
    public void start() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/StartLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
            }
        });
    }

    /**
     * Once the server has recorded the finish, checkUserFinish runs with an empty message, so its
     * length check skips the toast.
     */
    public void finish() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                checkUserFinish("");
            }
        });
    }

    /**
     * The second request is sent only after the start call succeeds, which keeps the start and
     * finish calls in that order.
     */
    public void startFinish() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/StartLessonItem", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                BaseItemFragment.this.finish();
            }
        });
    }

    /**
     * Checks completion for the whole lesson by lessonId, not for this item alone.
     */
    public void checkUserFinish(final String toastMsg) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/CheckUserFinish", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The reply is read as an integer; a value of 0 or below shows toastMsg, but only
                // when the text is not empty.
                if (Integer.parseInt(result) <= 0) {
                    if (toastMsg.length() > 0) {
                        CommonUtils.showToast(toastMsg);
                    }
                }
            }
        });
    }
}
