/*
 * Lists student space posts for editing, one row per StudentSpace with its title, content,
 * thumbnail and a colored review-status label. Each row's more button opens a popup whose options
 * depend on the post's status and on the teacher-leader flag. Delete and category import are
 * handed to StudentSpaceManageActivity, preview opens a web page, and approve or reject call
 * setStatus against the server. setStatus changes the local item only after the server reports
 * success, then redraws the list. The adapter's Context must be that activity, since the delete
 * and import branches cast it.
 */
package com.renletix.aixuebentea.adapter.studentspace;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.studentspace.StudentSpace;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceManageActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentSpaceEditAdapter extends BaseListAdapter<StudentSpace> {
    /**
     * Read when the popup is opened, not when the row is drawn, so the import option appears in
     * any popup opened after setTeacherLeader changes it; false until set.
     */
    private boolean isTeacherLeader = false;

    public StudentSpaceEditAdapter(Context context, List<StudentSpace> studentSpaceList) {
        super(context, studentSpaceList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;

        // A new row inflates the layout and stores its holder as the tag, while a recycled row
        // reuses the holder from its tag. Every field below must therefore be set again on each
        // bind, or it keeps the previous item's value.
        if (view == null) {
            view = mInflater.inflate(R.layout.student_space_edit_list_item, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        final StudentSpace info = getItem(i);
        String date;
        if (info.getModifyTime() == null){
            date = StringUtil.dateToString(info.getCreateTime(),"yyyy-MM-dd HH:mm");
        }else{
            date = StringUtil.dateToString(info.getModifyTime(),"yyyy-MM-dd HH:mm");
        }

        mViewHolder.tvTitle.setText(info.getTitle());
         mViewHolder.tvContent.setText(info.getContent());

        // Thumbnails starting with "/" are server-relative and get the resource root prefixed:
        // "/upload/a.jpg" becomes root + "/upload/a.jpg". Other values load as given. An empty
        // thumbnail shows the default picture, so a recycled row doesn't keep the old image.
        if (StringUtil.isNotEmpty(info.getThumbnail())) {
            String url = info.getThumbnail();
            if (url.startsWith("/")) {
                url = AppHttpClient.getResourceRootUrl() + url;
            }
            ImageViewUtil.loadImage(mContext, url, mViewHolder.imgNews);
        } else {
            mViewHolder.imgNews.setImageResource(R.drawable.default_picture);
        }

        // Status 0 is pending review, 1 approved, 2 rejected; these are the same values setStatus
        // sends for agree (1) and refuse (2).
        if (info.getStatus() == 0) {
            mViewHolder.tvStatus.setText("待审核");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (info.getStatus() == 1) {
            mViewHolder.tvStatus.setText("审核通过");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else if (info.getStatus() == 2) {
            mViewHolder.tvStatus.setText("审核未通过");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        }
        // A new listener is set on each bind, so the click captures this row's info and position
        // rather than those of the item the recycled view showed before.
        mViewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview and delete are always offered. Agree appears only when the post is not
                // already approved (0 or 2), and refuse only when it is not already rejected (0 or
                // 1), so a pending post gets both.
                List<String> list = new ArrayList<>();
                list.add(mContext.getString(R.string.news_preview));
                list.add(mContext.getString(R.string.delete));

                if (isTeacherLeader){
                    list.add("导入广场");
                }
                if (info.getStatus() == 0 || info.getStatus() == 2){
                    list.add(mContext.getString(R.string.agree));
                }
                if (info.getStatus() == 0 || info.getStatus() == 1){
                    list.add(mContext.getString(R.string.refuse));
                }

                XUISimplePopup popup = new XUISimplePopup<>(mContext, list.toArray(new String[list.size()]));
                popup.create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter xAdapter, AdapterItem item, int position) {
                        if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Deletion waits for confirmation. The yes handler passes both the
                            // item and its row position to the activity, which is responsible for
                            // removing it.
                            DialogLoader.getInstance().showConfirmDialog(mContext,
                                    mContext.getString(R.string.tip_delete_student_space),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ((StudentSpaceManageActivity)mContext).delete(info, i);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else if (item.getTitle().equals("导入广场")){
                            ((StudentSpaceManageActivity)mContext).chooseNewsCategory(info);
                        }else if (item.getTitle().equals(mContext.getString(R.string.news_preview))) {
                            // Same preview URL as the row click below; id 42 gives root +
                            // "/StudentSpace/showDetail/42".
                            String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/showDetail/" + info.getId();
                            WebViewActivity.actionStart(mContext,url,info.getTitle());
                        }  else if (item.getTitle().equals(mContext.getString(R.string.agree))) {
                            setStatus(info,1);
                        } else if (item.getTitle().equals(mContext.getString(R.string.refuse))) {
                            setStatus(info,2);
                        }
                    }
                }).setHasDivider(true).show(view);
            }
        });
        // Tapping the preview area opens the same detail page as the popup's preview option.
        mViewHolder.llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/showDetail/" + info.getId();
                WebViewActivity.actionStart(mContext,url,info.getTitle());
            }
        });
        return view;
    }

    /**
     * Holds a row's views so getView can fill them without looking them up again; ButterKnife
     * fills the annotated fields from the inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.imgNews)
        ImageView imgNews;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.llPreview)
        LinearLayout llPreview;
        @Bind(R.id.tvStatus)
        TextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 设置动态状态
     *
     * @param info 动态对象
     */
    private void setStatus(final StudentSpace info, final int status) {
        // Sends a single id in ids, with the target status 1 (approve) or 2 (reject).
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        params.put("status", status);

        AppHttpClient.getHttpClient(mContext).post("/studentSpace/SetStudentSpaceStatus", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String s) {
                // Parses the raw response body with fastjson into BaseResult<String> for
                // HttpBaseHandler to evaluate.
                return JSON.parseObject(s, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The local item changes only on success, so a failed request leaves the row and
                // its menu as they were. notifyDataSetChanged then redraws the status label and
                // changes the options offered by the next popup.
                info.setStatus(status);
                notifyDataSetChanged();
            }
        });
    }

    public void setTeacherLeader(boolean teacherLeader) {
        isTeacherLeader = teacherLeader;
    }
}
