/*
 * Renders each evaluation as a list row. It picks an avatar and builds a header naming the time,
 * the evaluator and the student. It then shows either a text comment or a scored item, plus
 * optional attachments, an optional related-object label and a delete button. Rows are recycled
 * through a ViewHolder kept in the view tag, so the attachment, delete and relative-label sections
 * set visibility in both branches to avoid showing an earlier item's state. Deletion goes through
 * a popup and then a confirm dialog before the item is handed to the IOnDeleteListener given to
 * the constructor.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateRelativeType;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.List;

public class StudentEvaluateAdapter extends BaseListAdapter<Evaluate> {
    /**
     * Called with the item once the user confirms deletion in the dialog.
     */
    private IOnDeleteListener listener;
    public StudentEvaluateAdapter(Context context, List<Evaluate> list, IOnDeleteListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // holder is stored in the tag. Otherwise the tag already holds the holder created for that
        // row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_evaluate_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the delete click listener below can capture this position's item.
        final Evaluate info = getItem(position);

        // Avatar order is the item icon first, then the teacher photo, then the default drawable
        // evaluate15.
        if(StringUtil.isNotEmpty(info.getIcon())){
            // A leading slash marks a server path, which is appended to the resource root URL. For
            // example, "/a.png" becomes root + "/a.png".
            if(info.getIcon().startsWith("/")){
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getIcon(), holder.imgIcon);
            }else {
                // Any other icon is taken as the name of a drawable field. getResId returns -1
                // when no such field exists, and the row then falls back to evaluate15.
                int resId = getResId(info.getIcon(), R.drawable.class);
                holder.imgIcon.setImageResource(resId != -1 ? resId : R.drawable.evaluate15);
            }
        }else if(StringUtil.isNotEmpty(info.getTeacherPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getTeacherPhoto(), holder.imgIcon);
        } else{
            holder.imgIcon.setImageResource(R.drawable.evaluate15);
        }

        // Header order is time, then 由 and the teacher name, then a suffix, then the student name.
        // The suffix is 老师点评 when teacherId equals groupTeacherId and 课代表点评 otherwise.
        holder.tvTime.setText(new StringBuilder().append(info.getTimeStr()).append("  由")
                .append(info.getTeacherName()).append(info.getTeacherId() == info.getGroupTeacherId()?"老师点评":"课代表点评").append(info.getStudentName()).toString());
        // Both text types show the comment block with the evaluator's name and hide the score.
        // Every other type shows the item name and its score.
        if(info.getType() == EvaluateType.TEXT || info.getType() == EvaluateType.SCHOOL_CLASS_TEXT){
            holder.llText.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.GONE);
            holder.tvName.setText(new StringBuilder().append(info.getTeacherName()).append(info.getTeacherId() == info.getGroupTeacherId()?"老师":"课代表").toString());
            holder.tvComment.setText(info.getContent());
        }else{
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvName.setText(info.getContent());
            // Appending an empty string turns the numeric score into text, because setText given a
            // bare int would treat it as a resource id.
            holder.tvScore.setText(info.getScore() + "");
            // Negative scores use tab_text_selector; zero and positive scores use blue_light.
            if(info.getScore() < 0){
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.tab_text_selector));
            }else{
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            }
            holder.llText.setVisibility(View.GONE);
            holder.llNotText.setVisibility(View.VISIBLE);
        }

        // Attachments appear only for a non-null, non-empty file list. A new AttachFlowAdapter is
        // built on every bind, with false as its third argument.
        if(info.getFileList() != null && info.getFileList().size() > 0){
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(mContext, info.getFileList(), false);
            holder.tfFile.setAdapter(attachFlowAdapter);
            holder.llFile.setVisibility(View.VISIBLE);
        }else{
            holder.llFile.setVisibility(View.GONE);
        }

        // Delete is offered only when the logged-in user id equals the item's teacher id or group
        // teacher id.
        if(PreferenceUtil.getUserId() == info.getTeacherId() || PreferenceUtil.getUserId() == info.getGroupTeacherId()){
            holder.imgDelete.setVisibility(View.VISIBLE);
        }else{
            holder.imgDelete.setVisibility(View.GONE);
        }

        // The label needs a non-zero relative id and type and a non-empty name. The type code is
        // mapped to its display name, giving text like "[typeName]relativeName".
        if(info.getRelativeId() != 0 && info.getRelativeType() != 0 && StringUtil.isNotEmpty(info.getRelativeName())){
            String strRelativeType = EvaluateRelativeType.getName(info.getRelativeType());
            holder.tvRelative.setText("[" + strRelativeType + "]" + info.getRelativeName());
            holder.tvRelative.setVisibility(View.VISIBLE);
        }else{
            holder.tvRelative.setVisibility(View.GONE);
        }

        // The listener is set on every bind, replacing the one from the row's earlier item so that
        // a click acts on the current info.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XUISimplePopup<>(mContext, new String[]{mContext.getString(R.string.delete_evaluate)}).create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // The popup has a single entry, so this title check only passes for the
                        // delete item.
                        if(item.getTitle().equals(mContext.getString(R.string.delete_evaluate))){
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_evaluate), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Dismisses the dialog first, then passes the item captured
                                    // for this row to the listener.
                                    listener.onDelete(info);
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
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
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        RadiusImageView imgIcon;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llNotText)
        LinearLayout llNotText;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvRelative)
        TextView tvRelative;
        @Bind(R.id.llText)
        LinearLayout llText;
        @Bind(R.id.tvComment)
        TextView tvComment;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;
        @Bind(R.id.imgDelete)
        ImageView imgDelete;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Resolves a resource id from the field of the given R class by name; -1 if not found
    public static int getResId(String name, Class<?> c) {
        try {
            // Looks up a declared field by name in c, for example R.drawable.class. Any exception,
            // such as no field with that name or a non-int field, prints a trace and returns -1.
            Field idField = c.getDeclaredField(name);
            // idField is passed as the receiver, which getInt ignores for a static field, and the
            // field's int value is returned as the id.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Implemented by the list's owner to act on a delete the user has confirmed.
     */
    public interface IOnDeleteListener{
        void onDelete(Evaluate info);
    }
}
