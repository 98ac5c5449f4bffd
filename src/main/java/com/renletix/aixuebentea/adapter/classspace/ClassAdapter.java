/*
 * Lists classes, one row per group, each with its name and three actions. getView recycles rows
 * through a holder kept in the view tag, then rebinds each action to the current group. One action
 * opens the group's student list, one opens its class space page in a web view, and one opens the
 * class space management screen.
 */
package com.renletix.aixuebentea.adapter.classspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceStudentListActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;

import java.util.List;

public class ClassAdapter extends BaseListAdapter<Group>
{
	public ClassAdapter(Context context, List<Group> data)
	{
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.class_item_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final Group info = getItem(position);

		holder.tvName.setText(info.getName());
		// Listeners are replaced on every call so a recycled row never acts on the group it showed
		// earlier.
		holder.llPublish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ClassSpaceStudentListActivity.actionStart(mContext, info);
			}
		});
		holder.llView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// For a group with id 12, the page URL is the resource root followed by
				// /ClassSpace/showMobile/12. The title is the group name, a dash, then the
				// class_space string resource.
				String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/showMobile/" + info.getId();
				WebViewActivity.actionStart(mContext, url, info.getName() + "-" + mContext.getString(R.string.class_space));
			}
		});
		holder.llManage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ClassSpaceManageActivity.actionStart(mContext, info);
			}
		});
		return convertView;
	}

	static class ViewHolder
	{
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.llPublish)
		LinearLayout llPublish;
		@Bind(R.id.llView)
		LinearLayout llView;
		@Bind(R.id.llManage)
		LinearLayout llManage;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}
}
