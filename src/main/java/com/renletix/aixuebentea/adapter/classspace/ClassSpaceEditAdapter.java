/*
 * Lists class space posts for editing. Each row shows the title, the content with HTML tags
 * stripped and a thumbnail, plus a preview area and a more menu with preview, edit and delete.
 * getView recycles rows through a holder in the view tag. Edit and delete are passed back to the
 * hosting ClassSpaceManageActivity together with the row position, and delete happens only after
 * the user confirms in a dialog. Both preview paths open the same detail URL in a web view.
 */
package com.renletix.aixuebentea.adapter.classspace;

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
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceEditAdapter extends BaseListAdapter<ClassSpace>
{
	private boolean isTeacherLeader = false;

	public ClassSpaceEditAdapter(Context context, List<ClassSpace> data)
	{
		super(context, data);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.class_space_edit_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final ClassSpace info = getItem(position);
		if (info.getModifyTime() == null)
		{
			StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm");
		}
		else
		{
			StringUtil.dateToString(info.getModifyTime(), "yyyy-MM-dd HH:mm");
		}
		
		holder.tvTitle.setText(info.getTitle());
		holder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
		// A thumbnail starting with a slash is treated as relative to the resource root, and any
		// other value is loaded as given. For example, "/upload/a.jpg" becomes the root URL
		// followed by "/upload/a.jpg". An empty thumbnail shows the default picture, which also
		// replaces an image left over in a recycled row.
		if (StringUtil.isNotEmpty(info.getThumbnail()))
		{
			String thumbnail = info.getThumbnail();
			if (thumbnail.startsWith("/"))
			{
				thumbnail = AppHttpClient.getResourceRootUrl() + thumbnail;
			}
			ImageViewUtil.loadImage(mContext, thumbnail, holder.imgNews);
		}
		else
		{
			holder.imgNews.setImageResource(R.drawable.default_picture);
		}
		holder.ivMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Menu entries are built from string resources, and the click handler below picks
				// the action by comparing the tapped item's title with those same strings. The
				// three titles must therefore stay distinct.
				List<String> lstMore = new ArrayList<>();
				lstMore.add(mContext.getString(R.string.news_preview));
				lstMore.add(mContext.getString(R.string.edit));
				lstMore.add(mContext.getString(R.string.delete));
				new XUISimplePopup(mContext, lstMore.toArray(new String[lstMore.size()]))
						.create(0, new XUISimplePopup.OnPopupItemClickListener()
						{
							@Override
							public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int i)
							{
								if (item.getTitle().equals(mContext.getString(R.string.delete)))
								{
									// Delete requires the host context to be a
									// ClassSpaceManageActivity. The yes button dismisses the
									// dialog and then passes the item and the position captured
									// when the row was bound; the no button only dismisses.
									DialogLoader.getInstance().showConfirmDialog(
											mContext,
											mContext.getString(R.string.tip_delete_student_space),
											mContext.getString(R.string.yes),
											new DialogInterface.OnClickListener() {
									            @Override
									            public void onClick(DialogInterface dialog, int which) {
									                dialog.dismiss();

									                ((ClassSpaceManageActivity) mContext).delete(info, position);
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
								else if (item.getTitle().equals(mContext.getString(R.string.edit)))
								{
									((ClassSpaceManageActivity) mContext).toEdit(info, position);
								}
								else if (item.getTitle().equals(mContext.getString(R.string.news_preview)))
								{
									// For an item with id 7, this opens the resource root followed
									// by /ClassSpace/showDetail/7, titled with the post title. It
									// is the same page the preview area opens.
									String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/showDetail/" + info.getId();
									WebViewActivity.actionStart(mContext, url, info.getTitle());
								}
							}
						}).setHasDivider(true).show(v);
			}
		});
		holder.llPreview.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/showDetail/" + info.getId();
				WebViewActivity.actionStart(mContext, url, info.getTitle());
			}
		});
		return convertView;
	}
	
	static class ViewHolder
	{
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.imgNews)
		ImageView imgNews;
		@Bind(R.id.ivMore)
		ImageView ivMore;
		@Bind(R.id.llPreview)
		LinearLayout llPreview;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
