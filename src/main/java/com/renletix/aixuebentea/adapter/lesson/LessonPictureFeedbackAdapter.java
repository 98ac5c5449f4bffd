/*
 * Renders per-user picture feedback rows with photo, name and code, time and attached pictures,
 * and lets the teacher deduct points from that user. A tap on tvMinusScore opens MinusScoreDialog
 * to collect a point value. A yes/no confirmation follows, and only "yes" calls minusScore.
 * minusScore posts the user id and points to the server and shows a toast when the request
 * succeeds. Rows are recycled through a ViewHolder kept in the view's tag, so every bind sets each
 * visible part again.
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
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LessonPictureFeedbackAdapter extends BaseListAdapter<LessonPictureFeedback> {

    public LessonPictureFeedbackAdapter(Context context, List<LessonPictureFeedback> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_picture_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LessonPictureFeedback info = getItem(position);
        // Both branches set the image, so a recycled row never keeps the previous user's photo; a
        // missing or empty photo path shows the default drawable.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            // The stored photo path is appended to the resource root URL to form the address that
            // is loaded.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The name and code are joined with full-width brackets, e.g. name "Name" and code "1001"
        // give "Name（1001）".
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        holder.tvTime.setText(info.getTimeStr());

        // getPictureList must not return null, since size() is called on it below; an empty list
        // hides the file container.
        List<FileInfo> files = info.getPictureList();
        // A new adapter is built on every bind so a recycled row shows the current item's
        // pictures, not those of its earlier item.
        AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, files, false);
        holder.tfFile.setAdapter(adapter);
        // Visibility is set in both cases because a recycled row may still carry the state from a
        // previous item.
        if (files.size() == 0) {
            holder.llFile.setVisibility(View.GONE);
        } else {
            holder.llFile.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind and captures the final info, so the deduction
        // always targets this row's current user.
        holder.tvMinusScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MinusScoreDialog(mContext, mContext.getString(R.string.point_minus_point), new MinusScoreDialog.IOnSaveListener() {
                    @Override
                    public void save(String point) {
                        // The dialog's text is parsed here, before the confirmation appears; text
                        // that is not an integer throws NumberFormatException.
                        final int p = Integer.parseInt(point);
                        // Only the "yes" button leads to the request; "no" just dismisses the
                        // confirmation.
                        DialogLoader.getInstance().showConfirmDialog(mContext,
                                mContext.getString(R.string.tip_point_un_finish),
                                mContext.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        minusScore(p, info.getUserId());
                                    }
                                }, mContext.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }).show();
            }
        });
        return convertView;
    }

    /**
     * Sends the user id under the "ids" key together with the point value. The post is
     * asynchronous, and the list is not refreshed afterwards; the only feedback is a toast when
     * the request succeeds.
     */
    private void minusScore(int point, long userId) {
        RequestParams params = new RequestParams();
        params.put("ids", userId);
        params.put("point", point);
        AppHttpClient.getHttpClient(mContext).post("/lesson/MinusScore", params, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String str) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
                // a BaseResult<String> from the response body.
                BaseResult<String> result = JSON.parseObject(str, new TypeReference<BaseResult<String>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are only usable after
     * a holder has been created for an inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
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
