/*
 * Supplies rows for an AdapterView from a list of UserShow entries. Type 1 entries show only a
 * group heading. Every other entry shows the student's name with their code, plus a flow layout of
 * image attachments. getView reuses rows through a ViewHolder kept in the view tag, and builds a
 * fresh AttachFlowAdapter for each student row. Tapping an image copies that row's paths into the
 * shared imgList and opens IMGEditActivity at the tapped index.
 */
package com.renletix.aixuebentea.adapter.qiangda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.qiangda.UserShow;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StuShowListAdapter extends BaseAdapter {
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * The constructor replaces this list with the caller's reference, so the adapter shows
     * whatever that list holds when it is next redrawn.
     */
    private List<UserShow> data = new ArrayList<>();
    /**
     * Shared by all rows: getView reassigns it for each student row, and imgList is cleared and
     * refilled on each image tap.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;

    public StuShowListAdapter(Context context, List<UserShow> data) {
        this.context = context;
        this.data = data;

        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }


    @Override
    public Object getItem(int i) {
        // Returns null only for an empty list. Otherwise an out-of-range index throws from
        // List.get.
        return data.isEmpty() ? null : data.get(i);
    }


    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.stu_show_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        UserShow userShow = data.get(position);
        // Each branch sets all three visibilities because a recycled row may still carry the other
        // branch's state. For example, a row last used for a student would keep llFile visible
        // under a group heading.
        if (userShow.getType() == 1) {
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.tvGroupName.setVisibility(View.VISIBLE);
            viewHolder.llFile.setVisibility(View.GONE);
            viewHolder.tvGroupName.setText(userShow.getUserName());
        } else {
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.tvGroupName.setVisibility(View.GONE);
            viewHolder.llFile.setVisibility(View.VISIBLE);
            viewHolder.text.setText(userShow.getUserName() + "（" + userShow.getUserCode() + "）");
            // A new list for each row, so the AttachFlowAdapter built below keeps its own paths.
            // Each image path is passed as both FileInfo arguments.
            fileInfoList = new ArrayList<>();
            for (String image : userShow.getImageList()) {
                FileInfo f = new FileInfo(image, image);
                fileInfoList.add(f);
            }
            attachFlowAdapter = new AttachFlowAdapter(context, fileInfoList, false);
            attachFlowAdapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
                @Override
                public void onClick(List<FileInfo> list, int position) {
                    imgList.clear();
                    for (FileInfo fileInfo : list) {
                        imgList.add(fileInfo.getPath());
                    }
                    IMGEditActivity.actionStart(context, imgList, position, false, false);
                }
            });
            viewHolder.tfFile.setAdapter(attachFlowAdapter);
        }

        return view;
    }


    static class ViewHolder {
        @Bind(R.id.tvGroupName)
        TextView tvGroupName;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
