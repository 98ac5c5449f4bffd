/*
 * A single-choice image picker: it shows the given files in a grid under a title. On Save it reads
 * the selected position from the adapter, checks that it is in range, closes the dialog and passes
 * the chosen file's path to the listener.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ImageGridAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDialog extends BaseDialog
{
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.gridView)
	GridView gridView;
	private String title;
	private List<FileInfo> imageFileList = new ArrayList<>();
	private IOnChooseImageListener listener;
	private ImageGridAdapter adapter;
	
	public ImageDialog(Context context, String title, List<FileInfo> imageFileList, IOnChooseImageListener listener)
	{
		super(context, true);
		this.title = title;
		// A null list gives an empty grid. Otherwise the items are copied into the dialog's own
		// list, so later changes by the caller do not alter the grid.
		if (imageFileList != null) {
			this.imageFileList.addAll(imageFileList);
		}
		this.listener = listener;
	}

	@Override
	public void initView()
	{
		tvTitle.setText(title);
		initAdapter();
	}
	
	private void initAdapter()
	{
		adapter = new ImageGridAdapter(context, imageFileList);
		gridView.setAdapter(adapter);
	}
	
	@OnClick({R.id.tvCancel, R.id.tvSave})
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tvCancel:
			dismiss();
			break;
		case R.id.tvSave:
			int selectPosition = adapter.getSelectPosition();
			// Covers both "nothing picked" and a stale position. A negative position, or one equal
			// to the list size, shows a toast and keeps the dialog open.
			if (selectPosition < 0 || selectPosition >= imageFileList.size()) {
				CommonUtils.showToast("请选择图片");
				return;
			}
			// Without a listener, Save does nothing and the dialog stays open.
			if (listener != null) {
				// The dialog is closed before the callback runs, so the listener acts with the
				// picker already gone.
				dismiss();
				listener.onChooseImage(imageFileList.get(selectPosition).getPath());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.dialog_image;
	}
	
	public interface IOnChooseImageListener
	{
		void onChooseImage(String path);
	}

}
