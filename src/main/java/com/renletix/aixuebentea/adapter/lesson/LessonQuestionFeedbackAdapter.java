/*
 * Lists feedback entries one row each, showing the author's photo, name and code, time, content
 * and attachments, and lets the user deduct points from an entry's author. getView fills a new or
 * recycled row through ViewHolder. Tapping the minus-score text opens MinusScoreDialog, and a
 * saved value then passes through a yes/no confirm dialog; only a yes calls minusScore. minusScore
 * posts the user id and point count to /lesson/MinusScore, parses the reply as BaseResult<String>
 * and shows a toast on success.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.MinusScoreDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LessonQuestionFeedbackAdapter extends BaseListAdapter<LessonQuestionFeedback> {
    public LessonQuestionFeedbackAdapter(Context context, List<LessonQuestionFeedback> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled; the holder is stored as the view's tag so
        // later calls reuse its bound fields instead of looking the views up again.
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_question_feedback_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final LessonQuestionFeedback info = getItem(position);
        // Both branches set an image, so a recycled row never keeps the previous author's photo; a
        // photo path is appended to the resource root URL before loading.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The user code follows the name in full-width parentheses, e.g. name N with code 1001
        // shows as N（1001）.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        holder.tvTime.setText(info.getTimeStr());
        holder.tvContent.setText(info.getContent());

        List<FileInfo> fileInfoList = info.getFileList();
        // A fresh AttachFlowAdapter is set even for an empty list, so a recycled row drops the
        // previous item's attachments; getFileList must not return null, because size() is called
        // on it below.
        AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, fileInfoList, false);
        holder.tfFile.setAdapter(adapter);
        if (fileInfoList.size() == 0) {
            holder.llFile.setVisibility(View.GONE);
        } else {
            holder.llFile.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every call so a recycled row acts on the item it now shows;
        // info is final so the nested callbacks can capture it.
        holder.tvMinusScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinusScoreDialog minusScoreDialog = new MinusScoreDialog(mContext, mContext.getString(R.string.point_minus_point), new MinusScoreDialog.IOnSaveListener() {
                    @Override
                    public void save(String value) {
                        // The value is parsed before the confirm dialog so the yes handler
                        // captures an int; a value that is not a whole number makes
                        // Integer.parseInt throw NumberFormatException here.
                        final int point = Integer.parseInt(value);
                        DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_point_un_finish), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The outer-class qualifier reaches the private method from inside
                                // the nested anonymous listener; the list is not changed or
                                // refreshed afterwards.
                                LessonQuestionFeedbackAdapter.this.minusScore(point,info.getUserId());
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                minusScoreDialog.show();
            }
        });
        return view;
    }

    /**
     * Sends one deduction request. The key is ids even though a single user id is sent, and on
     * failure the only handling is whatever HttpBaseHandler does.
     */
    private void minusScore(int point, long userId) {
        RequestParams params = new RequestParams();
        params.put("ids", userId);
        params.put("point", point);
        AppHttpClient.getHttpClient(mContext).post("/lesson/MinusScore", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                // The anonymous TypeReference keeps the generic type, so fastjson builds a
                // BaseResult<String> rather than a raw BaseResult.
                BaseResult<String> baseResult = JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;
        @Bind(R.id.tvMinusScore)
        TextView tvMinusScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
