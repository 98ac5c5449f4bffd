/*
 * Renders news items as editable list rows, reusing one ViewHolder per row view through the view
 * tag. Each row shows the avatar, author, title, HTML-stripped body, thumbnail and published/top
 * badges. The "more" icon opens a popup whose entries depend on the user's roles from
 * PreferenceUtil and on the item's edit type, top flag and author. A chosen entry is dispatched by
 * its title text to edit, delete after confirmation, toggle top, or preview. Edit, delete and top
 * cast the adapter's context to NewsListActivity, so the adapter must be built with that activity
 * as its context.
 */
package com.renletix.aixuebentea.adapter.news;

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
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.news.NewsListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class NewsEditAdapter extends BaseListAdapter<News> {

	public NewsEditAdapter(Context context, List<News> listData) {
		super(context, listData);
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row view gets inflated and bound once, with its holder stored in the tag; a
		// recycled view reuses that holder, so the setters below must reset every widget for the
		// new item.
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_edit_list_item, null); 
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Final so the listeners created below capture this row's item and position; they are
		// replaced on every call, so a recycled row always acts on its current item.
		final News info = getItem(position);
		
		//用户头像
		if (StringUtil.isNotEmpty(info.getUserPhoto())) {
			// The photo path is always joined onto the resource root URL; the thumbnail below is
			// only prefixed when it starts with a slash.
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		holder.tvUserName.setText(info.getUserName());
		if(info.getModifyTime() ==null) {
			StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm");
		}else {
			StringUtil.dateToString(info.getModifyTime(), "yyyy-MM-dd HH:mm");
		}
		holder.tvTitle.setText(info.getTitle());
		// Markup is stripped so the summary line shows plain text instead of raw tags.
		holder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
		
		holder.ivMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu is rebuilt on each tap, so it reflects the current roles and the item's
				// top state at that moment.
				List<String> itemTitles = new ArrayList<>();
				// Edit needs editType 0 and either the news-admin role or authorship; for example,
				// a publisher who did not write an editType 0 item sees no Edit entry.
				if(info.getEditType() ==0 && (PreferenceUtil.isNewsAdmin() || PreferenceUtil.getUserId() == info.getUserId())) {
					itemTitles.add(mContext.getString(R.string.edit));
				}
				// Delete depends only on role, not authorship, so an author without the admin or
				// publisher role gets no Delete.
				if(PreferenceUtil.isNewsAdmin() || PreferenceUtil.isNewsPublisher()) {
					itemTitles.add(mContext.getString(R.string.delete));
				}
				// Preview is added unconditionally, so the popup always has at least one entry.
				itemTitles.add(mContext.getString(R.string.news_preview));
				// The top entry's label flips with isTop: a pinned item offers cancel-top, any
				// other item offers to-top.
				if(PreferenceUtil.isNewsAdmin() || PreferenceUtil.isNewsPublisher() || PreferenceUtil.getUserId() == info.getUserId()) {
					if(info.isTop()) {
						itemTitles.add(mContext.getString(R.string.news_cancel_top));
					}else {
						itemTitles.add(mContext.getString(R.string.news_to_top));
					}
				}
				
				// The entry list varies per item, so the click handler matches entries by title
				// text rather than by index.
				XUISimplePopup popup = new XUISimplePopup<>(mContext, itemTitles.toArray(new String[itemTitles.size()])).
						create(0,
				                        new XUISimplePopup.OnPopupItemClickListener() {
				                            @Override
				                            public void onItemClick(XUISimpleAdapter adapter,AdapterItem item, int index) {
				                            	if(item.getTitle().equals(mContext.getString(R.string.edit))) {
				                            		NewsListActivity activity = (NewsListActivity) mContext;
				                            		activity.toEdit(info,position);
				                            	}else if(item.getTitle().equals(mContext.getString(R.string.delete))) {
				                            		// Deletion happens only from the confirmation's yes
				                            		// button, which dismisses the dialog first and then
				                            		// asks the activity to delete the item at this
				                            		// position.
				                            		DialogLoader.getInstance().showConfirmDialog(
						                                    mContext,
						                                    mContext.getString(R.string.tip_delete_news),
						                                    mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
						                                        @Override
						                                        public void onClick(DialogInterface dialog, int which) {
						                                            dialog.dismiss();
						                                            NewsListActivity activity = (NewsListActivity) mContext;
						                                    		activity.delete(info,position);
						                                        }
						                                    },
						                                    mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
						                                        @Override
						                                        public void onClick(DialogInterface dialog, int which) {
						                                            dialog.dismiss();
						                                        }
						                                    }
						                        );
				                            	}else if(item.getTitle().equals(mContext.getString(R.string.news_cancel_top))) {
				                            		// Both top entries call the same toTop with the item
				                            		// and position; no direction is passed from here.
				                            		NewsListActivity activity = (NewsListActivity) mContext;
				                            		activity.toTop(info,position);
				                            	}else if(item.getTitle().equals(mContext.getString(R.string.news_to_top))) {
				                            		NewsListActivity activity = (NewsListActivity) mContext;
				                            		activity.toTop(info,position);
				                            	}else if(item.getTitle().equals(mContext.getString(R.string.news_preview))) {
				                            		// For id 42 this builds <resource
				                            		// root>/home/shownews/42, the same page the content
				                            		// tap opens.
				                            		String url = AppHttpClient.getResourceRootUrl()+"/home/shownews/"+info.getId();
				                            		WebViewActivity.actionStart(mContext, url, info.getTitle());
				                            	}
				                            }
				                        });
				popup.setHasDivider(true).show(v);
			}
		});
		
		if(StringUtil.isNotEmpty(info.getThumbnail())) {
			String thumbnail = info.getThumbnail();
			// A leading slash marks a server-relative path, so "/upload/a.jpg" becomes root +
			// "/upload/a.jpg"; any other value is loaded unchanged.
			if(thumbnail.startsWith("/")) {
				thumbnail = AppHttpClient.getResourceRootUrl()+ thumbnail;
			}
			//新闻缩略图
			ImageViewUtil.loadImage(mContext, thumbnail, holder.imgNews);
		}else {
			// Resetting to the default picture keeps a recycled row from showing the previous
			// item's thumbnail.
			holder.imgNews.setImageResource(R.drawable.default_picture);
		}
		
		// Both badges set visibility in both branches so a recycled row never keeps the previous
		// item's badge.
		if(info.isPublish()) {
			holder.tvPublish.setVisibility(View.VISIBLE);
		}else {
			holder.tvPublish.setVisibility(View.GONE);
		}
		
		if(info.isTop()) {
			holder.tvTop.setVisibility(View.VISIBLE);
		}else {
			holder.tvTop.setVisibility(View.GONE);
		}
		
		holder.llContent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = AppHttpClient.getResourceRootUrl()+"/home/shownews/"+info.getId();
				WebViewActivity.actionStart(mContext, url, info.getTitle());
			}
		});
		
		return convertView;
	}
	
	/**
	 * Its package-visible fields are filled by ButterKnife.bind through the matching ViewBinder
	 * class, which assigns them directly by name.
	 */
	static class ViewHolder {
		@Bind(R.id.imgPhoto)RadiusImageView imgPhoto;
		@Bind(R.id.tvUserName)TextView tvUserName;
		@Bind(R.id.llContent)LinearLayout llContent;
		@Bind(R.id.tvTitle)TextView tvTitle;
		@Bind(R.id.tvContent)TextView tvContent;
		@Bind(R.id.tvPublish)TextView tvPublish;
		@Bind(R.id.tvTop)TextView tvTop;
		@Bind(R.id.ivMore)ImageView ivMore;
		@Bind(R.id.imgNews)ImageView imgNews;
		
		ViewHolder(View view)  { 
			ButterKnife.bind(this, view);
		}
	}
}
