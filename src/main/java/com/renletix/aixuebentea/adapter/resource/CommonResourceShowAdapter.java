/*
 * Lists YfyItem resources for picking. Folders show a folder icon and no choose image. Files show
 * a type icon and a choose image that reflects their entry in selectMaps. Tapping the choose image
 * toggles the selection, clearing all others first in single mode, then redraws the list and
 * reports the item as a Course with its new state. Tapping a row opens a video file in a WebView
 * page or reports a folder through onFolderClick; other files ignore row taps. Selections are
 * keyed by id and course type rather than by position.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.YfyFile;
import com.renletix.aixuebentea.model.resource.YfyItem;
import com.renletix.aixuebentea.model.resource.YfyItemType;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonResourceShowAdapter extends BaseListAdapter<YfyItem> {
    private IOnCommonResourceClickListener onCommonResourceClickListener;
    /**
     * Maps getKey(item) to whether that item is chosen. An unchosen key can stay in the map with
     * false, so both presence and value are checked.
     */
    private Map<String, Boolean> selectMaps = new HashMap<>();
    /**
     * When true, choosing a file clears every other selection.
     */
    private boolean isSingleMode;

    public CommonResourceShowAdapter(Context context, List<YfyItem> list, boolean isSingleMode) {
        super(context, list);
        this.isSingleMode = isSingleMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.common_resource_show_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final YfyItem info = getItem(position);
        // The scale type is restored because the fallback attach icon switches it to CENTER, which
        // a recycled row would otherwise keep.
        viewHolder.imgIcon.setScaleType(viewHolder.defaultScaleType);

        if (info.getType() == YfyItemType.folder) {
            viewHolder.imgIcon.setImageResource(R.drawable.file_folder);
            viewHolder.imgChoose.setVisibility(View.GONE);
        } else {
            YfyFile yfyFile = (YfyFile) info;
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
            if (CommonUtils.isVedio(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_brower_video);
            } else if (CommonUtils.isWord(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_word);
            } else if (CommonUtils.isExcel(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_excel);
            } else if (CommonUtils.isPPT(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_ppt);
            } else if (CommonUtils.isPdf(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_pdf);
            } else if (CommonUtils.isAudio(yfyFile.getName())) {
                viewHolder.imgIcon.setImageResource(R.drawable.file_audio);
            } else {
                viewHolder.imgIcon.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.imgIcon.setImageResource(R.drawable.file_attach);
            }
            // A missing key counts as not chosen. Checking containsKey first avoids unboxing a
            // null from get.
            if (selectMaps.containsKey(getKey(info)) && selectMaps.get(getKey(info))) {
                viewHolder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                viewHolder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            }
        }
        viewHolder.txtName.setText(info.getName());
        long lt = new Long(info.getModifiedAt()).longValue() * 1000;
        Date date = new Date(lt);
        viewHolder.txtTime.setText(StringUtil.dateToString(date));
        viewHolder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; without one the tap does not even
                // toggle the image.
                if (onCommonResourceClickListener != null) {
                    if (isSingleMode) {
                        // Because the map is cleared before the lookup, a tap in single mode
                        // always sets the key to true. For example, tapping an already chosen file
                        // finds no key and chooses it again instead of unchoosing it.
                        selectMaps.clear();
                    }
                    String key = getKey(info);
                    // An existing entry is flipped, for example true to false, and the key stays
                    // in the map.
                    if (selectMaps.containsKey(key)) {
                        selectMaps.put(key, !selectMaps.get(key));
                    } else {
                        selectMaps.put(key, true);
                    }
                    // Redraws every row so other rows' choose images match the updated map, which
                    // matters when single mode has just cleared them.
                    notifyDataSetChanged();
                    Course course = new Course();
                    course.setId(info.getId());
                    course.setName(info.getName());
                    course.setCourseType(StringUtil.isNotEmpty(info.getPrefix()) ? 2 : 1);
                    // Reports the value just stored for key, so the listener sees the new state.
                    onCommonResourceClickListener.onCheckChanged(course, selectMaps.get(key));
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getType() == YfyItemType.file
                        && CommonUtils.isVedio(info.getName())) {
                    WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/home/ShowYfyFile/" + info.getId() + "?type=" + (StringUtil.isNotEmpty(info.getPrefix()) ? 2 : 1), info.getName());
                } else if (info.getType() == YfyItemType.folder && onCommonResourceClickListener != null) {
                    onCommonResourceClickListener.onFolderClick(info);
                }
            }
        });
        return view;
    }

    /**
     * Yields, for example, "42_2" for id 42 with a non-empty prefix and "42_1" without one, so the
     * same id under the two types is selected separately.
     */
    private String getKey(YfyItem item) {
        return item.getId() + "_" + (StringUtil.isNotEmpty(item.getPrefix()) ? 2 : 1);
    }

    public IOnCommonResourceClickListener getOnCommonResourceClickListener() {
        return onCommonResourceClickListener;
    }

    public void setOnCommonResourceClickListener(IOnCommonResourceClickListener onCommonResourceClickListener) {
        this.onCommonResourceClickListener = onCommonResourceClickListener;
    }

    /**
     * Returns the map itself, so callers see the adapter's selection state live and any change
     * they make affects the next redraw.
     */
    public Map<String, Boolean> getSelectMaps() {
        return selectMaps;
    }

    /**
     * onCheckChanged receives the Course built from the tapped file and its new selection state.
     * onFolderClick receives the tapped folder item.
     */
    public interface IOnCommonResourceClickListener {
        void onCheckChanged(Course course, boolean isChecked);

        void onFolderClick(YfyItem yfyItem);
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtTime)
        TextView txtTime;


        /**
         * The icon's scale type from the inflated layout, saved once so getView can restore it for
         * each bind.
         */
        ImageView.ScaleType defaultScaleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultScaleType = imgIcon.getScaleType();
        }
    }
}
