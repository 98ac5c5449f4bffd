/*
 * Shows a teacher's teaching-research entries as list rows and wires each row's actions. getView
 * recycles rows through a ViewHolder kept in the view's tag. It fills the avatar, text and badges
 * from the TeachResearch at that position. It also attaches click handlers that open the feedback,
 * detail and edit screens, ask before deleting, open or create a group chat, and copy the entry.
 * createTimGroup and copy post to the server through AppHttpClient. A created group is written
 * back into the same TeachResearch object and the list is redrawn, while a copy opens the editor
 * on the returned entry.
 */
package com.renletix.aixuebentea.adapter.teachresearch;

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
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchDetailActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchEditActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchFeedbackListActivity;
import com.renletix.aixuebentea.ui.teachresearch.TeachResearchManageListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TeachResearchManageListAdapter extends BaseListAdapter<TeachResearch> {
    public TeachResearchManageListAdapter(Context context, List<TeachResearch> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated with no parent, and its holder is stored as the tag so that
        // recycled rows can skip the view lookups.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_research_manage_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // info is final because the click listeners below capture it. All listeners are replaced
        // on every call, so a recycled row always acts on the item it currently shows.
        final TeachResearch info = getItem(i);
        // Avatar paths are relative and are joined to the resource root. Rows without a photo get
        // the default drawable, so a recycled row never keeps the previous user's picture.
        if(StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(info.getUserName());
        holder.tvTitle.setText(info.getTitle());
        holder.tvTime.setText("时间: " + info.getTimeStr());
        // The subject badge shows only the first character of the name; for example, "Math" shows
        // "M". An empty name hides the badge, which also guards the substring call.
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubject.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubject.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubject.setVisibility(View.GONE);
        }
        // Each visibility is set in both branches because the row may be recycled from an item
        // that was in the other state.
        if(info.isPublish()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        holder.tvContent.setText(info.getContent());
        // The count is shown in parentheses, so 3 becomes "(3)". Zero or below hides the label.
        if(info.getFeedbackCount()>0) {
            holder.tvFeedbackCount.setText("("+info.getFeedbackCount()+")");
            holder.tvFeedbackCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvFeedbackCount.setVisibility(View.GONE);
        }
        holder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachResearchFeedbackListActivity.actionStart(mContext,info);
            }
        });
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachResearchDetailActivity.actionStart(mContext,info);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a yes/no dialog, and only "yes" calls delete on the host.
                // mContext must be a TeachResearchManageListActivity for that cast to succeed.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_teach_research), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((TeachResearchManageListActivity) mContext).delete(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeachResearchEditActivity.actionStart(mContext, info);
            }
        });

        // A row counts as having a chat group only when both the group id and the group name are
        // non-empty. In that case the chat button shows and the create-group button hides;
        // otherwise it is the other way round.
        if(StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvNewTimGroup.setVisibility(View.GONE);
        } else {
            holder.tvChat.setVisibility(View.GONE);
            holder.tvNewTimGroup.setVisibility(View.VISIBLE);
        }
        holder.tvNewTimGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTimGroup(info);
            }
        });

        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group fields are read from info at tap time, not when the row was drawn, so
                // a group filled in by createTimGroup is picked up.
                if(StringUtil.isNotEmpty(info.getTimGroupId()) && StringUtil.isNotEmpty(info.getTimGroupName())) {
                    // The conversation is opened as a group chat keyed by the group id, with the
                    // group name as its title.
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.Group);
                    chatInfo.setId(info.getTimGroupId());
                    chatInfo.setChatName(info.getTimGroupName());
                    ChatActivity.actionStart(mContext, chatInfo);
                }
            }
        });

        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(info.getId());
            }
        });

        return convertView;
    }

    /**
     * Asks the server to create a chat group for the entry, sending its id as researchId. On
     * success the returned group id and name are stored into the same list item, and
     * notifyDataSetChanged redraws the rows. That redraw switches this row from the create button
     * to the chat button.
     */
    private void createTimGroup(final TeachResearch info) {
        RequestParams params = new RequestParams();
        params.put("researchId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/TeachResearch/CreateTimGroup", params, new HttpBaseHandler<TimGroup>(mContext) {
            @Override
            public BaseResult<TimGroup> getBaseResult(String res) {
                // A TypeReference is used so the generic BaseResult is parsed with TimGroup as its
                // data type.
                return JSON.parseObject(res, new TypeReference<BaseResult<TimGroup>>() {
                });
            }

            @Override
            public void onSuccess(TimGroup data, Header[] headers) {
                // The base handler's success step runs before the item is updated.
                super.onSuccess(data, headers);
                info.setTimGroupId(data.getGroupId());
                info.setTimGroupName(data.getName());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks the server to copy the entry with this id.
     */
    private  void copy(long id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        AppHttpClient.getHttpClient(mContext).post("/TeachResearch/Copy", params, new HttpBaseHandler<TeachResearch>(mContext) {
            @Override
            public BaseResult<TeachResearch> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<TeachResearch>>() {
                });
            }

            @Override
            public void onSuccess(TeachResearch data, Header[] headers) {
                // The returned copy is opened straight in the editor. The list shown here is not
                // changed.
                TeachResearchEditActivity.actionStart(mContext, data);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvNewTimGroup)
        TextView tvNewTimGroup;
        @Bind(R.id.tvChat)
        TextView tvChat;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llDetail)
        LinearLayout llDetail;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.tvCopy)
        TextView tvCopy;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
