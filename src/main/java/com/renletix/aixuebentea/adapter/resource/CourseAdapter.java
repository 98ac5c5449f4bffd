/*
 * Renders each Course as a list row and handles the row's actions: like, collect into a folder, an
 * optional selection checkbox, and opening the course page. getView reuses a ViewHolder stored as
 * the row's tag and resets every per-row view from the Course. It then attaches listeners that
 * capture that Course. Like and collect results come back from HTTP posts, are written into the
 * Course objects in the list, and redraw the rows through notifyDataSetChanged. The checkbox
 * writes its state into the Course itself, so the selection lives in the list data and
 * getCheckCount reads it back from there.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * The Course list held by the base adapter is both what is displayed and where the check, like and
 * collect state is kept.
 */
public class CourseAdapter extends BaseListAdapter<Course>{
    /**
     * Whether rows show the selection checkbox; it is set only by the constructor.
     */
    private boolean showCheck = false;
    /**
     * Upper bound on checked courses; the checkbox listener refuses a new check once this many are
     * already checked.
     */
    private int maxCheckCount = 5;
    /**
     * Created on the first collect and reused for every later collect from this adapter.
     */
    private FolderDialog folderDialog;

    /**
     * Builds an adapter whose rows hide the selection checkbox.
     */
    public CourseAdapter(Context context, List<Course> list) {
        this(context, list, false);
    }

    public CourseAdapter(Context context, List<Course> list, boolean showCheck) {
        super(context, list);
        this.showCheck = showCheck;
    }

    /**
     * Rows are recycled, so every view whose content or visibility depends on the Course is set on
     * both branches below. Skipping a branch would leave the previous item's value on screen.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Course info = getItem(position);
        if (showCheck) {
            holder.cbCheck.setVisibility(View.VISIBLE);
        } else {
            holder.cbCheck.setVisibility(View.GONE);
        }
        // Detach the listener of a recycled row so it does not change the previous item
        holder.cbCheck.setOnCheckedChangeListener(null);
        // The state is restored while no listener is attached, so it does not run the limit check
        // or trigger a refresh.
        holder.cbCheck.setChecked(info.isChecked());

        if (StringUtil.isNotEmpty(info.getCoursePic())) {
            // Course picture paths are appended to the resource root URL; a course without a
            // picture shows the bundled default image.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getCoursePic(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_course);
        }
        holder.tvCourseName.setText(info.getName());

        holder.tvSubjectName.setText(info.getSubjectName());
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        holder.tvUserName.setText(info.getUserName());
        if (StringUtil.isNotEmpty(info.getGradeName())) {
            holder.tvGradeName.setText(info.getGradeName());
            holder.tvGradeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvGradeName.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.tvUpCount.setText(info.getUpCount() + "");
        if (info.isUp()) {
            holder.imgUp.setImageResource(R.drawable.p_15);
            holder.tvUpCount.setTextColor(mContext.getResources().getColor(R.color.up_txt));
        } else {
            holder.imgUp.setImageResource(R.drawable.tip_2);
            holder.tvUpCount.setTextColor(mContext.getResources().getColor(R.color.course_name_txt));
        }
        if (info.isCollected()) {
            holder.tvCollect.setText(mContext.getString(R.string.collected));
            holder.imgCollect.setImageResource(R.drawable.p_18);
            holder.tvCollect.setTextColor(mContext.getResources().getColor(R.color.collect_txt));
        } else {
            holder.tvCollect.setText(mContext.getString(R.string.click_collect));
            holder.imgCollect.setImageResource(R.drawable.tip_3);
            holder.tvCollect.setTextColor(mContext.getResources().getColor(R.color.course_name_txt));
        }

        // The collect control is hidden on the current user's own courses. INVISIBLE, unlike GONE,
        // keeps its space so the row layout does not shift.
        if (PreferenceUtil.getUserId() == info.getUserId()) {
            holder.llCollect.setVisibility(View.INVISIBLE);
        } else {
            holder.llCollect.setVisibility(View.VISIBLE);
        }

        // The click listeners are replaced on every bind, so a recycled row acts on the Course it
        // now shows.
        holder.llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up(info);
            }
        });

        holder.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collected course ignores further taps; nothing in this adapter removes a
                // collection.
                if (!info.isCollected()) {
                    collect(info);
                }
            }
        });

        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The count is taken before this Course is marked, so it covers only the other
                // checked courses. With the limit of 5: if four are checked, a new check sees 4
                // and is kept; if five are checked, a sixth sees 5 and is undone.
                if (isChecked && getCheckCount() >= maxCheckCount) {
                    // Unchecking the box calls this listener again with isChecked false, which
                    // writes false into the Course and refreshes the list.
                    buttonView.setChecked(false);
                    return;
                }
                // Storing the flag on the Course lets the box be restored after recycling; the
                // refresh redraws every visible row.
                info.setChecked(isChecked);
                notifyDataSetChanged();
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course page, whose address is the resource root plus "/home/show/"
                // plus the course id, titled with the course name.
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/home/show/" + info.getId(), info.getName());
            }
        });
        return convertView;
    }

    /**
     * Walks the whole list and counts the courses whose checked flag is set; the checkbox limit is
     * its only caller.
     */
    private int getCheckCount() {
        int count = 0;
        for (Course course: mListData) {
            if (course.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Posts the course id to the like endpoint. The liked flag and count are copied from the
     * Course the server returns, so the row changes only after a successful reply, not on the tap
     * itself.
     */
    private void up(final Course info) {
        RequestParams params = new RequestParams();
        params.put("courseId", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/course/upCourse", params, new HttpBaseHandler<Course>(mContext) {
            @Override
            public BaseResult<Course> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Course>>(){});
            }

            @Override
            public void onSuccess(Course course, Header[] headers) {
                info.setIsUp(course.isUp());
                info.setUpCount(course.getUpCount());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the folder picker; the collect request is sent only after the user picks a folder.
     */
    private void collect(final Course info) {
        if (folderDialog == null) {
            folderDialog = new FolderDialog(mContext, 0);
        }
        // The listener is replaced on every call, so the shared dialog always posts for the Course
        // tapped most recently.
        folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(Folder folder) {
                RequestParams params = new RequestParams();
                params.put("Ids", info.getId());
                params.put("folderId", folder.getId());
                AppHttpClient.getHttpClient(mContext).post("/course/collectCourse", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
                    }

                    @Override
                    public void onSuccess(String s, Header[] headers) {
                        // Runs the base handler's success handling first. It then marks the Course
                        // collected, so after the refresh the row shows the collected text, icon
                        // and color.
                        super.onSuccess(s, headers);
                        info.setIsCollected(true);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        folderDialog.show();
    }

    /**
     * Holds one row's views, bound from the inflated layout and kept as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.cbCheck)
        CheckBox cbCheck;
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvUpCount)
        TextView tvUpCount;
        @Bind(R.id.imgUp)
        ImageView imgUp;
        @Bind(R.id.tvCollect)
        TextView tvCollect;
        @Bind(R.id.imgCollect)
        ImageView imgCollect;
        @Bind(R.id.llCollect)
        LinearLayout llCollect;
        @Bind(R.id.llUp)
        LinearLayout llUp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
