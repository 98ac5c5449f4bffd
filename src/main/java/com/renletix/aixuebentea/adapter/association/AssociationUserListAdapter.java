/*
 * Renders the member list of an association and, for a viewer flagged as association teacher,
 * offers per-row actions to remove a member or change their job. getView fills a recycled row from
 * the AssociationUser at that position, chooses the visible action buttons from userType and
 * jobCode, and attaches confirmation dialogs to them. A confirmed action posts associationId and
 * userId to a server path. The adapter changes its local data and redraws only in the handler's
 * onSuccess, so the row shows the new job without a reload. The teacher flag is set from outside
 * and read on every bind.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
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
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class AssociationUserListAdapter extends BaseListAdapter<AssociationUser> {
    /**
     * Job codes compared with AssociationUser.getJobCode and written back to the member after a
     * successful job change.
     */
    public static final int JOB_1 = 1;
    public static final int JOB_2 = 2;
    public static final int JOB_3 = 3;
    public static final int JOB_4 = 4;
    public static final int JOB_5 = 5;

    /**
     * Defaults to false, which hides all four action buttons. A change only reaches rows when they
     * are next bound, so the list has to be refreshed for visible rows to follow it.
     */
    private boolean isAssociationTeacher = false;

    public AssociationUserListAdapter(Context context, List<AssociationUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is kept in the
        // view's tag so that reuse skips the id lookups. Inflating with a null parent drops the
        // layout root's layout parameters.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_user_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssociationUser info = getItem(position);

        // Both branches set the image, so a reused row does not simply keep the previous member's
        // picture. A non-empty photo path is relative and is appended to the resource root URL.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgPhoto);
        }

        holder.tvName.setText(info.getUserName());
        holder.tvJob.setText(info.getJobName());

        // Every branch sets each button's visibility explicitly, because a recycled row still
        // carries the visibility of the member it showed before. For example, userType 3 with
        // jobCode JOB_2 shows set-leader and delete and hides set-normal. After setLeader succeeds
        // the code becomes JOB_1, so the next bind hides set-leader and delete and shows
        // set-normal.
        if (isAssociationTeacher) {
            if (info.getUserType() == 3 && info.getJobCode() == JOB_2) {
                holder.tvSetLeader.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvSetLeader.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }

            // Set-teacher is offered only for userType 2 with jobCode JOB_2. This check is
            // separate from the set-leader check above.
            if (info.getUserType() == 2 && info.getJobCode() == JOB_2) {
                holder.tvSetTeacher.setVisibility(View.VISIBLE);
            } else {
                holder.tvSetTeacher.setVisibility(View.GONE);
            }

            // Set-normal is offered for JOB_1 or JOB_4, the two codes that setLeader and
            // setTeacher write. setNormalMember turns either one back into JOB_2.
            if (info.getJobCode() != JOB_1 && info.getJobCode() != JOB_4) {
                holder.tvSetNormal.setVisibility(View.GONE);
            } else {
                holder.tvSetNormal.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvSetLeader.setVisibility(View.GONE);
            holder.tvSetTeacher.setVisibility(View.GONE);
            holder.tvSetNormal.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so that the final info they capture is the member
        // now shown in this row, not the one the recycled view showed earlier.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only after the positive button is pressed. Both buttons
                // dismiss the dialog first.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.association_remove_member_tip), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        removeMember(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.tvSetLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定把该成员设为班/团长吗？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setLeader(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.tvSetTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定把该成员设为助教老师吗？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setTeacher(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.tvSetNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定把该成员设为普通成员吗？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setNormalMember(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * Only stores the flag; rows pick it up on their next getView.
     */
    public void setAssociationTeacher(boolean associationTeacher) {
        isAssociationTeacher = associationTeacher;
    }

    /**
     * Posts the member's associationId and userId. The local list changes only inside onSuccess,
     * where the member is removed and the list redrawn.
     */
    private void removeMember(final AssociationUser member) {
        RequestParams params = new RequestParams();
        params.put("associationId", member.getAssociationId());
        params.put("userId", member.getUserId());
        AppHttpClient.getHttpClient(mContext).post("/Association/RemoveUser", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // List.remove(Object) drops the first element equal to member, which is the
                // instance taken from this list when the row was bound.
                mListData.remove(member);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * After the server accepts, the local copy gets JOB_1 and the matching job-name literal, so
     * the row's label and buttons update without a reload.
     */
    private void setLeader(final AssociationUser member) {
        RequestParams params = new RequestParams();
        params.put("associationId", member.getAssociationId());
        params.put("userId", member.getUserId());
        AppHttpClient.getHttpClient(mContext).post("/Association/SetLeader", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                member.setJobCode(JOB_1);
                member.setJobName("班/团长");
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends the same parameters as setLeader to another path. On success the member becomes JOB_4,
     * and a refresh broadcast is sent through AssociationRefreshReceiver, which setLeader does not
     * do.
     */
    private void setTeacher(final AssociationUser member) {
        RequestParams params = new RequestParams();
        params.put("associationId", member.getAssociationId());
        params.put("userId", member.getUserId());
        AppHttpClient.getHttpClient(mContext).post("/Association/SetAssociationTeacher", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                member.setJobCode(JOB_4);
                member.setJobName("助教老师");
                notifyDataSetChanged();
                AssociationRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Returns the member to JOB_2, which makes set-leader or set-teacher eligible again on the
     * next bind, depending on userType. A refresh broadcast is also sent.
     */
    private void setNormalMember(final AssociationUser member) {
        RequestParams params = new RequestParams();
        params.put("associationId", member.getAssociationId());
        params.put("userId", member.getUserId());
        AppHttpClient.getHttpClient(mContext).post("/Association/SetNormalMember", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                member.setJobCode(JOB_2);
                member.setJobName("普通成员");
                notifyDataSetChanged();
                AssociationRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvSetLeader)
        TextView tvSetLeader;
        @Bind(R.id.tvSetTeacher)
        TextView tvSetTeacher;
        @Bind(R.id.tvSetNormal)
        TextView tvSetNormal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
