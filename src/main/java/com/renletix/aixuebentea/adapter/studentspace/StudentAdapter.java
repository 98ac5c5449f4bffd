/*
 * Lists students with photo, name and code, grade and class. In manager mode, each row also offers
 * controls to open a student's space management screen or to toggle the best-space flag. getView
 * reuses recycled rows through a tagged ViewHolder and reads the manager flag set by setManager.
 * Toggling posts the student's id to the server. On success, the returned flag is stored in the
 * User and notifyDataSetChanged redraws the rows.
 */
package com.renletix.aixuebentea.adapter.studentspace;

import android.content.Context;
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
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceManageActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class StudentAdapter extends BaseListAdapter<User> {
    /**
     * Starts false, so the management controls stay hidden until setManager(true); only rows drawn
     * after a change reflect it.
     */
    private boolean isManager = false;

    public StudentAdapter(Context mContext, List<User> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.student_item_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        final User info = mListData.get(i);
        if (!StringUtil.isEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), viewHolder.imgPhoto);
        } else {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvName.setText(info.getName() + "（" + info.getCode() + "）");
        viewHolder.tvGrade.setText(info.getGradeName());
        viewHolder.tvClass.setText(info.getClassName());
        // Visibility is set in both branches because a recycled row may still carry the state from
        // its earlier position.
        if (isManager) {
            viewHolder.llManage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llManage.setVisibility(View.GONE);
        }
        // The button offers the opposite of the current state: a best space shows the cancel text
        // in orange, and any other shows the set text in light blue.
        if (info.isBestUserSpace()) {
            viewHolder.tvBest.setText(R.string.cancel_best_student_space);
            viewHolder.tvBest.setTextColor(mContext.getResources().getColor(R.color.orange));
            viewHolder.tvBest.setBackgroundResource(R.drawable.shape_round_orange_line);
        } else {
            viewHolder.tvBest.setText(R.string.set_best_student_space);
            viewHolder.tvBest.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            viewHolder.tvBest.setBackgroundResource(R.drawable.shape_round_blue_line);
        }

        // Listeners are replaced on every fill, so a recycled row always acts on the User it now
        // shows.
        viewHolder.tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StudentSpaceManageActivity.actionStart(mContext, info);
            }
        });

        viewHolder.tvBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBest(info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGrade)
        TextView tvGrade;
        @Bind(R.id.tvClass)
        TextView tvClass;
        @Bind(R.id.tvManage)
        TextView tvManage;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.llManage)
        LinearLayout llManage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    private void changeBest(final User info) {
        RequestParams params = new RequestParams();
        // Only the id is sent and the request names no direction, so the new state comes from the
        // server's reply.
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/studentSpace/ChangeBestUserSpace",
                params, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                // Tells fastjson to read the body as a BaseResult with a Boolean payload.
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                // The superclass handler runs first. The reply then becomes the User's flag, and
                // the redraw makes tvBest show the matching text and colors.
                super.onSuccess(result, headers);
                info.setIsBestUserSpace(result);
                notifyDataSetChanged();
            }
        });
    }
}
