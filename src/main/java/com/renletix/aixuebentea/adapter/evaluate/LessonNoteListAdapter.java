/*
 * Renders LessonNote rows in a list, each with author and time, class and lesson type, an
 * attachment flow and buttons to check, mark as best or delete a note. The check button calls
 * checkNote directly, while best and delete first ask for confirmation in a dialog. Both network
 * calls post the note id and, on success, update or remove the note in mListData, refresh the list
 * and call showEmpty on the host when no notes remain. The context is cast to
 * LessonNoteListActivity for showEmpty and toEdit, so the adapter only works inside that activity.
 */
package com.renletix.aixuebentea.adapter.evaluate;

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
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.evaluate.LessonNote;
import com.renletix.aixuebentea.ui.evaluate.LessonNoteListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonNoteListAdapter extends BaseListAdapter<LessonNote> {
    /**
     * Shared by all rows: every image click clears it and refills it with the tapped row's file
     * paths, and the same list object is passed to toEdit each time.
     */
    List<String> imgList = new ArrayList<>();

    public LessonNoteListAdapter(Context context, List<LessonNote> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a new row is inflated and its holder stored as the tag only when no
        // view is offered; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_note_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this row's note; because the listeners are
        // set again on each call, a recycled row acts on the note it currently shows.
        final LessonNote info = getItem(position);
        holder.tvUserName.setText(info.getUserName() + " " + info.getCreateTimeStr());
        holder.tvClassName.setText(info.getClassName() + " " + info.getLessonTypeName());

        // The check button is offered only for notes not yet checked.
        if (info.isCheck()) {
            holder.tvCheck.setVisibility(View.GONE);
        } else {
            holder.tvCheck.setVisibility(View.VISIBLE);
        }

        // Exactly one of tvBest and tvShowBest is visible, so a note already marked best shows its
        // label instead of the button.
        if (info.isBest()) {
            holder.tvBest.setVisibility(View.GONE);
            holder.tvShowBest.setVisibility(View.VISIBLE);
        } else {
            holder.tvBest.setVisibility(View.VISIBLE);
            holder.tvShowBest.setVisibility(View.GONE);
        }

        holder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false checks the note without marking it best.
                checkNote(info, false);
            }
        });

        holder.tvBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is sent as best only after the user confirms; choosing no just closes
                // the dialog.
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定设为优秀课堂笔记？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkNote(info, true);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt warns of a score deduction for the student; deleteNote runs only
                // after confirmation.
                DialogLoader.getInstance().showConfirmDialog(mContext, "删除课堂笔记将扣除学生3分，确定删除？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteNote(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // A fresh attachment adapter is built for the note's files each time the row is bound.
        AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, info.getAttachFile(), false);
        adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<FileInfo> fileList, int index) {
                // Converts the tapped row's FileInfo list to paths and hands them with the tapped
                // index to the activity; e.g. three files with the second tapped gives three paths
                // and index 1.
                imgList.clear();
                for (FileInfo file : fileList) {
                    imgList.add(file.getPath());
                }
                ((LessonNoteListActivity) mContext).toEdit(info, imgList, index);
            }
        });

        holder.tflFile.setAdapter(adapter);
        return convertView;
    }

    /**
     * Posts the note id as Ids with the best flag. On success, a note that was already checked
     * only takes the new best flag and stays in the list, while an unchecked note is removed. E.g.
     * an unchecked note marked best is removed; a checked note marked best stays and on refresh
     * shows tvShowBest instead of tvBest.
     */
    private void checkNote(final LessonNote note, final boolean isBest) {
        RequestParams params = new RequestParams();
        params.put("Ids", note.getId());
        params.put("isBest", isBest);
        AppHttpClient.getHttpClient(mContext).post("/classScore/Check", params, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                if (note.isCheck()) {
                    note.setIsBest(isBest);
                } else {
                    mListData.remove(note);
                }
                notifyDataSetChanged();
                // If the removal emptied the list, the activity switches to its empty state.
                if (mListData.size() == 0) {
                    ((LessonNoteListActivity) mContext).showEmpty();
                }
            }
        });
    }

    /**
     * Posts only the note id as Id; on success the note is removed locally and the list refreshed,
     * with the same empty-state check as checkNote.
     */
    private void deleteNote(final LessonNote note) {
        RequestParams params = new RequestParams();
        params.put("Id", note.getId());
        AppHttpClient.getHttpClient(mContext).post("/classScore/Delete", params, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                mListData.remove(note);
                notifyDataSetChanged();
                if (mListData.size() == 0) {
                    ((LessonNoteListActivity) mContext).showEmpty();
                }
            }
        });
    }

    /**
     * Holds the seven row views so getView avoids looking them up again when a row is reused.
     */
    static class ViewHolder {
        @Bind(R.id.tflFile)
        TagFlowLayout tflFile;
        @Bind(R.id.tvShowBest)
        TextView tvShowBest;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvDel)
        TextView tvDel;

        ViewHolder(View view) {
            // Assigns every @Bind field from the row view; this runs once per inflated row, in
            // getView.
            ButterKnife.bind(this, view);
        }
    }
}
