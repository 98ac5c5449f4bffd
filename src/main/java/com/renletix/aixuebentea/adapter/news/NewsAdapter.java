/*
 * Fills news list rows from News items with an avatar, author name, time, title, plain-text
 * summary, read and like counts, a today badge and a thumbnail, and opens the article page on tap.
 * getView reuses a row when the list passes one in. The row's ViewHolder is kept in the view tag,
 * so the ButterKnife lookups run only once per inflated row. Image paths are joined onto
 * AppHttpClient's resource root URL and loaded through ImageViewUtil.
 */
package com.renletix.aixuebentea.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.ui.news.NewsWebViewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class NewsAdapter extends BaseListAdapter<News> {

    public NewsAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and bound. A recycled row already carries its holder in its
        // tag, which is set just below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every view is rewritten on each call, including the fallback images and the badge
        // visibility, because a recycled row still shows the previous item's values.
        final News info = this.getItem(position);
        //用户头像
        if(StringUtil.isNotEmpty(info.getUserPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl()+ info.getUserPhoto(),viewHolder.imgPhoto);
        }
        else {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        //用户名
        viewHolder.tvUserName.setText(info.getUserName());
        //时间
        String time = (info.getModifyTime() == null ?
                StringUtil.dateToString(info.getCreateTime(),"yyyy-MM-dd HH:mm") :
                StringUtil.dateToString(info.getModifyTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvTime.setText(time);

        //标题
        viewHolder.tvTitle.setText(info.getTitle());
        //内容摘要
        viewHolder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
        //阅读数量
        viewHolder.tvWatchCount.setText(info.getWatchCount() + "");
        //赞数量
        viewHolder.tvUpCount.setText(info.getUpCount() + "");
        //是否今日资讯
        if (info.isToday()) {
            viewHolder.tvTodayNews.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTodayNews.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getThumbnail())) {
            String imgUrl = info.getThumbnail();
            // A path such as "/upload/a.jpg" becomes the root URL plus "/upload/a.jpg". Anything
            // else, such as a full URL, is loaded as it is.
            if(imgUrl.startsWith("/"))
            {
                imgUrl = AppHttpClient.getResourceRootUrl() + imgUrl;
            }
            ImageViewUtil.loadImage(mContext, imgUrl, viewHolder.imgNews);
        }
        else
        {
            viewHolder.imgNews.setImageResource(R.drawable.default_picture);
        }
        // The listener is replaced on every bind, so a recycled row opens the item it now shows,
        // which is captured as final info.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebViewActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvWatchCount)
        TextView tvWatchCount;
        @Bind(R.id.tvTodayNews)
        TextView tvTodayNews;
        @Bind(R.id.tvUpCount)
        TextView tvUpCount;
        @Bind(R.id.imgNews)
        RadiusImageView imgNews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
