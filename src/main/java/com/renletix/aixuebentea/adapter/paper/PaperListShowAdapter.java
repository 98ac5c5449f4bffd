/*
 * Fills each row of a paper list and turns taps on that row into navigation. getView reuses the
 * row's holder, copies the paper's texts and flags into its views, and sets fresh click handlers.
 * The name opens the paper detail, the more icon opens a two-entry popup, and the two count areas
 * open the student marking list. The popup's grouping entry calls checkSubGroup, which asks the
 * server whether the paper has sub groups and opens the grouping list only if it does.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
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
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperAnswerStudentListActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperSubGroupListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷数据列表适配器
 */
public class PaperListShowAdapter extends BaseListAdapter<Paper> {
    public PaperListShowAdapter(Context context, List<Paper> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored as the view's tag, while a recycled row gets
        // its holder back from the tag, so every view set below must be reset for each position.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_list_show_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Paper info = this.getItem(position);

        // Only the first character of the subject name is shown, so a subject of "Math" displays
        // "M"; with no subject name the badge is removed from the layout.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        if (info.isHide()) {
            holder.tvHide.setVisibility(View.VISIBLE);
        } else {
            holder.tvHide.setVisibility(View.GONE);
        }

        holder.paperName.setText(info.getName());
        holder.paperQuestion.setText(info.getQuestionTypeAll());
        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        holder.tvMarkCount.setText(info.getMarkStatus());
        holder.tvUnFinishCount.setText(info.getUnFinish());

        // Handlers are replaced on every call, so a recycled row never keeps acting on the
        // previous paper; each one captures the final info for this position.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup lists its entries in this order, and a tap is routed by comparing the
                // chosen title with the same string resources, so the two titles must differ.
                List<String> strings = new ArrayList<>();
                strings.add(mContext.getString(R.string.answer_info));
                strings.add(mContext.getString(R.string.sub_group_info));
                XUISimplePopup mSimplePopup = new XUISimplePopup(mContext,
                        strings.toArray(new String[strings.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {

                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        if (item.getTitle().equals(mContext.getString(R.string.answer_info))) {
                            PaperAnswerStudentListActivity.actionStart(mContext, info);
                        } else if (item.getTitle().equals(mContext.getString(R.string.sub_group_info))) {
                            checkSubGroup(info);
                        }
                    }
                });
                mSimplePopup.setHasDivider(true);
                mSimplePopup.show(view);
            }
        });

        holder.llMarkCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no finished submissions a toast is shown and nothing is opened.
                if (info.getFinishCount() == 0) {
                    CommonUtils.showToast(R.string.tip_no_finish);
                    return;
                }
                MarkStudentListActivity.actionStart(mContext, info);
            }
        });
        holder.llUnFinishCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unfinished count is kept as text, the same text shown in tvUnFinishCount,
                // and is parsed here, so it must hold an integer; zero shows a toast instead of
                // opening the list.
                if (Integer.parseInt(info.getUnFinish()) == 0) {
                    CommonUtils.showToast(R.string.tip_no_not_finish);
                    return;
                }
                // Opens the same list screen as the mark count tap, but with the extra true
                // argument.
                MarkStudentListActivity.actionStart(mContext, info, true);
            }
        });
        return convertView;
    }

    /**
     * Sends GET /paper/hasSubGroup with the paper id; fastjson parses the response body into a
     * BaseResult holding a Boolean, and the callback opens the grouping list when it is true or
     * shows a toast saying there is no grouping information.
     */
    private void checkSubGroup(final Paper paper) {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        AppHttpClient.getHttpClient(mContext).get("/paper/hasSubGroup", params, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                // The base handler's success handling runs before the branch on the result.
                super.onSuccess(result, headers);
                if (result) {
                    PaperSubGroupListActivity.actionStart(mContext, paper);
                } else {
                    CommonUtils.showToast("暂无分组信息");
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvHide)
        TextView tvHide;
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.paperQuestion)
        TextView paperQuestion;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvMarkCount)
        TextView tvMarkCount;
        @Bind(R.id.tvUnFinishCount)
        TextView tvUnFinishCount;
        @Bind(R.id.llMarkCount)
        LinearLayout llMarkCount;
        @Bind(R.id.llUnFinishCount)
        LinearLayout llUnFinishCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
