/*
 * Lists teachers with a photo, a name and one upload count. The count shown depends on the type
 * fixed at construction: 1 selects the course count and any other value the resource count.
 * getView reuses rows through a tag-cached ViewHolder, builds the count label with the number in
 * blue_light, loads the photo from the resource root URL or falls back to a built-in drawable, and
 * attaches a click handler to the count. The click calls back into the hosting activity, so the
 * context must be a NodeCourseActivity when type is 1 and a NodeResourceActivity otherwise.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.UserCount;
import com.renletix.aixuebentea.ui.count.NodeCourseActivity;
import com.renletix.aixuebentea.ui.count.NodeResourceActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class NodeTeacherRankAdapter extends BaseAdapter {
    private List<UserCount> data = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Fixed for the adapter's lifetime; it is read both when building the label and inside every
     * click handler.
     */
    private int type = 1;

    public NodeTeacherRankAdapter(Context _context, List<UserCount> _companys,int type) {

        this.context = _context;

        this.inflater = LayoutInflater.from(context);

        this.data = _companys;

        this.type = type;

    }

    @Override
    public int getCount() {

        return data.isEmpty() ? 0 : data.size();

    }

    @Override
    public Object getItem(int position) {

        // Returns null for an empty list, while an out-of-range position on a non-empty list still
        // throws.
        return data.isEmpty() ? null : data.get(position);

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.node_teacher_rank_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final UserCount info = data.get(position);
        viewHolder.txtTeacherName.setText(info.getName());

        // The count goes into its own SpannableString colored over its full length, so only the
        // digits take the color and the appended prefix stays plain. A count of 8 gives a
        // one-character span covering just "8".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if(type == 1){
            builder.append("共上传微课：");
            SpannableString spannableString = new SpannableString(info.getCourseCount() + "");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_light)),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }else{
            builder.append("共上传资源：");
            SpannableString spannableString = new SpannableString(info.getResourceCount() + "");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_light)),0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }

        viewHolder.txtCount.setText(builder);

        // Without a photo path the placeholder is set explicitly, which also replaces any image
        // left on a recycled row.
        if (StringUtil.isEmpty(info.getPhoto())) {
            viewHolder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            // The stored photo value is appended unchanged to the resource root URL, as a path
            // relative to it.
            String fileUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
            ImageViewUtil.loadImage(context, fileUrl, viewHolder.photo);
        }

        // A new listener is set on every bind, replacing the one from the row's previous item. It
        // captures the final info, so a click acts on this row's teacher.
        viewHolder.txtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the context is not the activity that
                // matches the type.
                if (type == 1){
                    ((NodeCourseActivity)context).toDetail(info);
                }else{
                    ((NodeResourceActivity)context).toDetail(info);
                }
            }
        });
        return view;
    }

    static class ViewHolder {

        @Bind(R.id.imgPhoto)
        RadiusImageView photo;

        @Bind(R.id.txtTeacherName)
        TextView txtTeacherName;
        @Bind(R.id.txtCount)
        TextView txtCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
