/*
 * Lists class groups, each with a name and a student count, and wires five controls per row. One
 * control sends a confirmed grouping sync to the server. The other four open the sub-group,
 * leader, master and book-manager screens for that Group. getView recycles rows through the tagged
 * ViewHolder and sets fresh listeners on every call, so each control acts on the item currently
 * shown. sync posts the class id and reports success only with a toast; it overrides no failure
 * callback.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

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
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassBookManageListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentLeaderListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolClassListAdapter extends BaseListAdapter<Group> {
    public SchoolClassListAdapter(Context context, List<Group> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.school_class_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Group info = getItem(position);
        holder.tvName.setText(info.getName());
        // The student count gets a 人 suffix, so 30 becomes "30人".
        holder.tvCount.setText(info.getStudentCount() + "人");
        holder.llSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sync runs only after the user picks yes; picking no just closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "确认同步班级分组吗?",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sync(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });


            }
        });

        holder.llSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolClassSubGroupListActivity.actionStart(mContext, info);
            }
        });

        holder.llLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolClassStudentLeaderListActivity.actionStart(mContext, info);
            }
        });

        // This opens the same screen as the leader control. The only difference is the extra true
        // argument.
        holder.llMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolClassStudentLeaderListActivity.actionStart(mContext, info, true);
            }
        });

        holder.llBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolClassBookManageListActivity.actionStart(mContext, info);
            }
        });

        return view;
    }

    /**
     * Public, so it can also be called without the confirmation dialog that getView puts in front
     * of it. It posts the group's id as classId to the group-sync path.
     */
    public void sync(final Group group) {
        RequestParams params = new RequestParams();
        params.put("classId", group.getId());
        AppHttpClient.getHttpClient(mContext).post("/Group/SyncGroupFromSchoolClass", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                CommonUtils.showToast("同步班级分组成功");
            }
        });
    }

    /**
     * Holds the seven row views that ButterKnife binds from the ids with the same names. The
     * listeners in getView are set on these views on every call.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.llSync)
        LinearLayout llSync;
        @Bind(R.id.llSubGroup)
        LinearLayout llSubGroup;
        @Bind(R.id.llLeader)
        LinearLayout llLeader;
        @Bind(R.id.llMaster)
        LinearLayout llMaster;
        @Bind(R.id.llBook)
        LinearLayout llBook;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
