/*
 * Lists YfyItem resources. Folders get a folder icon and a right arrow. Files get an icon chosen
 * from the file name, a download button, and a share button that is shown only for videos. Each
 * row shows the item's modification time, which is read as seconds. Tapping a video opens a
 * WebView page, tapping a PDF opens BrowsePdfActivity, and any other row is handed to the hosting
 * CommonResourceActivity's changeFolder. Download asks the server for an address and passes it to
 * DownloadUtil; share builds a Course for the listener set through setOnSendClickListener.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.YfyFile;
import com.renletix.aixuebentea.model.resource.YfyItem;
import com.renletix.aixuebentea.model.resource.YfyItemType;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.resource.BrowsePdfActivity;
import com.renletix.aixuebentea.ui.resource.CommonResourceActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.List;

public class CommonResourceAdapter extends BaseListAdapter<YfyItem> {
    /**
     * Null until set; while it is null, the share button does nothing.
     */
    private IOnSendClickListener onSendClickListener;

    public CommonResourceAdapter(Context context, List<YfyItem> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.common_resource_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final YfyItem info = getItem(position);
        // The scale type is reset first because the fallback attach icon switches it to CENTER,
        // and a recycled row would otherwise keep that for other icons.
        viewHolder.imgIcon.setScaleType(viewHolder.defaultScaleType);

        if (info.getType() == YfyItemType.folder) {
            viewHolder.imgIcon.setImageResource(R.drawable.file_folder);
            viewHolder.imgDownload.setVisibility(View.GONE);
            viewHolder.imgShare.setVisibility(View.GONE);
            viewHolder.imgRight.setVisibility(View.VISIBLE);
        } else {
            // This cast relies on every non-folder item being a YfyFile.
            YfyFile yfyFile = (YfyFile) info;
            viewHolder.imgDownload.setVisibility(View.VISIBLE);
            viewHolder.imgRight.setVisibility(View.GONE);
            // The checks run in order, so the first matching type wins. A name that matches none
            // gets the attach icon, centered.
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
            // Only video files get a share button; every other file hides it.
            if (CommonUtils.isVedio(yfyFile.getName())) {
                viewHolder.imgShare.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgShare.setVisibility(View.GONE);
            }
        }
        viewHolder.txtName.setText(info.getName());
        // getModifiedAt is taken as seconds since the epoch and scaled to milliseconds for Date.
        // For example, 60 becomes 60000 ms, one minute after the epoch.
        long lt = new Long(info.getModifiedAt()).longValue() * 1000;
        Date date = new Date(lt);
        viewHolder.txtTime.setText(StringUtil.dateToString(date));
        // Listeners are attached again on every getView, so a recycled row acts on the current
        // position and item rather than the ones it was first built for.
        viewHolder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(position);
            }
        });
        viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendClickListener != null) {
                    Course course = new Course();
                    course.setId(info.getId());
                    course.setName(info.getName());
                    // The course type is 2 when the item has a non-empty prefix and 1 otherwise.
                    // download and the video URL use the same rule.
                    course.setCourseType(StringUtil.isNotEmpty(info.getPrefix()) ? 2 : 1);
                    onSendClickListener.onSend(course);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only video and PDF files open a viewer. Folders and all other files go to
                // changeFolder, which needs mContext to be a CommonResourceActivity, or the cast
                // throws.
                if (info.getType() == YfyItemType.file
                        && CommonUtils.isVedio(info.getName())) {
                    // The page address is the resource root plus /home/ShowYfyFile/ followed by
                    // the id and a type query of 1 or 2, with the item's name passed along.
                    WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/home/ShowYfyFile/" + info.getId() + "?type=" + (StringUtil.isNotEmpty(info.getPrefix()) ? 2 : 1), info.getName());
                } else if (info.getType() == YfyItemType.file
                        && CommonUtils.isPdf(info.getName())) {
                    BrowsePdfActivity.actionStart(mContext, info);
                } else {
                    ((CommonResourceActivity) mContext).changeFolder(info);
                }
            }
        });
        return view;
    }


    /**
     * Looks up the item by position when tapped and posts its id and prefix-based type to
     * /task/GetYfyDownLoadUrl. The returned string goes to DownloadUtil.downloadOrOpen.
     */
    private void download(int position) {
        final YfyItem yfyItem = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", yfyItem.getId());
        params.put("type", StringUtil.isNotEmpty(yfyItem.getPrefix()) ? 2 : 1);
        AppHttpClient.getHttpClient(mContext).post("/task/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The TypeReference lets fastjson parse the body as a BaseResult carrying a
                // String, keeping the generic type.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                DownloadUtil.downloadOrOpen(mContext, result);
            }
        });
    }

    public IOnSendClickListener getOnSendClickListener() {
        return onSendClickListener;
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * Receives a Course built from the tapped item's id, name and prefix-based course type.
     */
    public interface IOnSendClickListener {
        void onSend(Course course);
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.imgShare)
        ImageView imgShare;
        @Bind(R.id.imgDownload)
        ImageView imgDownload;
        @Bind(R.id.imgRight)
        ImageView imgRight;
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtTime)
        TextView txtTime;
        /**
         * The icon's scale type from the inflated layout, saved once so getView can restore it on
         * each bind.
         */
        ImageView.ScaleType defaultScaleType;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultScaleType = imgIcon.getScaleType();
        }
    }
}
