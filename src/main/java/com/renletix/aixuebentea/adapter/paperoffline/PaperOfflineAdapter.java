/*
 * Shows offline papers as list rows and offers actions on each. A row can open the detail,
 * questions and students screens, show and copy the names of students who have not uploaded, and
 * edit or delete the paper through a popup menu. getView reuses rows through a tag-stored
 * ViewHolder and rebinds texts and listeners from the PaperOffline at that position. Deleting goes
 * through a confirm dialog into delete, which posts the id to the server. Only in its success
 * callback does it remove the item from mListData and refresh the list.
 */
package com.renletix.aixuebentea.adapter.paperoffline;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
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
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineAddActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineDetailActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineQuestionActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineStudentActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineAdapter extends BaseListAdapter<PaperOffline> {

    public PaperOfflineAdapter(Context context, List<PaperOffline> listData) {
        super(context, listData);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paperoffline_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PaperOffline info = getItem(position);
        holder.tvName.setText(info.getName());
        // Only the first character of the subject name is shown; for example, "Math" displays "M".
        // The emptiness check keeps substring(0, 1) from failing on an empty name. The else branch
        // hides the badge that a recycled row may still show.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        holder.examTime.setText("考试时间：" + info.getExamTimeStr());
        // Shows marked questions over total questions; for example, 3 marked out of 10 gives
        // "3/10".
        holder.tvCount.setText(info.getMarkCount() + "/" + info.getQuestionCount());
        // The empty-string prefix turns the count into text. A bare number could resolve to
        // TextView.setText(int), which looks the value up as a string resource id.
        holder.tvNoUploadCount.setText("" + info.getNoUploadCount());
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperOfflineQuestionActivity.actionStart(mContext, info);
            }
        });
        holder.llNoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 0 only shows a toast saying there are no students without uploads, so
                // the names dialog opens only for a nonzero count.
                if (info.getNoUploadCount() == 0) {
                    CommonUtils.showToast("没有未上传学生");
                    return;
                }
                // The dialog's title is the paper name plus a label for students who have not
                // uploaded wrong questions. Its message is getNoUploadNames, and its two buttons
                // are copy and close.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        info.getName() + " - 未上传错题学生",
                        info.getNoUploadNames(),
                        "复制",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Copy puts the same names text shown in the dialog onto the
                                // system clipboard, closes the dialog and shows a toast saying the
                                // copy succeeded.
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(info.getNoUploadNames());
                                dialog.dismiss();
                                CommonUtils.showToast("复制成功");
                            }
                        },
                        "关闭",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup offers edit and delete, built from string resources. The click handler
                // matches the chosen title against the same resources, so the menu order can
                // change but the labels must stay the same strings.
                List<String> list = new ArrayList<>();
                list.add(mContext.getString(R.string.edit));
                list.add(mContext.getString(R.string.delete));
                new XUISimplePopup<>(mContext, list.toArray(new String[list.size()]))
                        .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int pos) {
                        if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            // Edit passes only the paper id to the add screen, not the whole item.
                            PaperOfflineAddActivity.actionStart(mContext, info.getId());
                        } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Delete asks for confirmation first. Only the yes button calls
                            // delete, after dismissing the dialog; no just closes it.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.delete_tip_info),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            delete(info);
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
                    }
                }).setHasDivider(true).show(v);
            }
        });
        holder.llStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperOfflineStudentActivity.actionStart(mContext, info);
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperOfflineDetailActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Posts the paper's id as the id parameter to /paperoffline/Delete. The row is removed only
     * inside onSuccess, not when the request is sent. Because the captured instance itself is
     * passed, List.remove(Object) finds it by equals.
     */
    private void delete(final PaperOffline info) {
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/paperoffline/Delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson parses
                // the reply into BaseResult<String> rather than a raw BaseResult.
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // Removing from the adapter's own list and then calling notifyDataSetChanged makes
                // the list view redraw without the deleted paper.
                mListData.remove(info);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.examTime)
        TextView examTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.llStudent)
        LinearLayout llStudent;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.llNoUpload)
        LinearLayout llNoUpload;
        @Bind(R.id.tvNoUploadCount)
        TextView tvNoUploadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
