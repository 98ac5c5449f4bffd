/*
 * Shows the entries of one directory as a list of rows. The constructor lists the directory once,
 * keeping subdirectories and the files whose extension passes an optional pipe-separated filter,
 * and `getView` reads from that fixed array. Each row shows the name and an icon chosen by
 * extension. Below the name it shows the filtered child count for a directory or a human-readable
 * size for a file. A check mark appears when the row's position is in the static
 * `FileManagerActivity.select` collection, so selection is shared with that activity and is keyed
 * by position in this filtered array.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private File[] files=null;
	private Context context;
	private String exts;
	
	/**
	 * `f` is listed only here, so later changes on disk are not picked up by this adapter
	 * instance.
	 */
	public FileListAdapter(Context context, File f, String exts) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		// Wrapping the list in pipes lets lookups match whole extensions only. For example,
		// "jpg|png" becomes "|jpg|png|", so "a.png" matches "|png|" and "a.pn" (searching "|pn|")
		// does not.
		if(StringUtil.isNotEmpty(exts)) {
			this.exts = "|" + exts + "|";
		}
		
		files = getAllFiles(f);
	}

	/**
	 * Applies the same filter as the rows. It keeps every directory and every file accepted by
	 * `isExtFile`, in the order `listFiles` returns them.
	 */
	private File[] getAllFiles(File f) {
		File[] allFiles = f.listFiles();
		// `listFiles` returns null when `f` is not a directory or cannot be read, so the list is
		// empty rather than failing.
		if(allFiles == null) {
			return new File[0];
		}
		List<File> fileList = new ArrayList<>();
        for(File file : allFiles) {
			if(file.isDirectory() || isExtFile(file)) {
				fileList.add(file);
			}
		}
        File[] results = new File[fileList.size()];
        for(int i = 0; i < fileList.size(); i++) {
        	results[i] = fileList.get(i);
		}
        return results;
	}
	
	@Override
	public int getCount() {
		return files == null ? 0 : files.length;
	}

	@Override
	public Object getItem(int position) {
		return files == null ? null : files[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.file_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		final File file = files[position];
		holder.fileName.setText(file.getName());	
		holder.fileIcon.setBackgroundResource(getImageRes(file));
		if(file.isDirectory()) {
			holder.fileDesc.setText("包含" + getChildCount(file) + "个文件");
		}
		else {
			holder.fileDesc.setText(formatFileSize(file.length()));
		}	
		// The mark is set both ways because a recycled view may still show the previous row's
		// state.
		if(isSelected(position)) {
			holder.isSelected.setVisibility(View.VISIBLE);
		}
		else {
			holder.isSelected.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * The name is lowercased so that ".JPG" and ".jpg" get the same icon. Directories are tested
	 * first. Any name not matching an image, archive or video suffix keeps the default icon.
	 */
	private int getImageRes(File file) {
		int imgRes = R.drawable.file_other;
		String fileName = file.getName().toLowerCase();
		if(file.isDirectory()) {
			imgRes = R.drawable.file_file;
		}
		else if(fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
			imgRes = R.drawable.file_img;
		}
		else if(fileName.endsWith(".rar") || fileName.endsWith(".zip")) {
			imgRes = R.drawable.file_rar;
		}
		else if(fileName.endsWith(".mp4") || fileName.endsWith(".wmv") || fileName.endsWith(".mkv") || fileName.endsWith(".avi")) {
			imgRes = R.drawable.file_video;
		}
		return imgRes;
	}
		
	/**
	 * Divides by the largest power of 1024 that is not above the size and prints two decimals. For
	 * example, 1536 is below 1048576 (1024²), so it becomes 1536 / 1024 = 1.5, shown as "1.50KB".
	 * Zero is handled separately because the "#.00" pattern would print 0 as ".00".
	 */
	public String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSize = "";
        if (size == 0) {
        	fileSize = "0B";
        }
        else if (size < 1024) {
			double tempSize = (double) size;
        	fileSize = df.format(tempSize) + "B";
        } 
        else if (size < 1048576) {
			double tempSize = (double) size;
			tempSize = tempSize / 1024;
			fileSize = df.format(tempSize) + "KB";
		}
        else if (size < 1073741824) {
        	double tempSize = (double) size;
        	tempSize = tempSize / 1048576;
        	fileSize = df.format(tempSize) + "MB";
		}
        else {
        	double tempSize = (double) size;
        	tempSize = tempSize / 1073741824;
        	fileSize = df.format(tempSize) + "GB";
		}
		return fileSize;
    }
	
	private boolean isSelected(int index) {
		// `index` is boxed to an `Integer` for the lookup, so the collection must hold row
		// positions.
		return FileManagerActivity.select.contains(index);
	}
	
	/**
	 * Counts only the direct children that pass the same filter as the list, without recursing. An
	 * unreadable directory counts as 0.
	 */
	private int getChildCount(File f) {
		int result = 0;
		File[] files = f.listFiles();
		if(files == null) {
			return result;
		}
        for(File file : files) {
			if(file.isDirectory() || isExtFile(file)) {
				result++;
			}
		}
		return result;
	}
	
	private boolean isExtFile(File file) {
		boolean result = false;
		// With no extension filter, every file is accepted.
		if(StringUtil.isEmpty(exts)) {
			result = true;
		}
		else {
			String fileName = file.getName().toLowerCase();
			String extName = StringUtil.getExtensionName(fileName).toLowerCase();
			// Both the filter and the extension are lowercased, so matching ignores case.
			if(exts.toLowerCase().contains("|" + extName + "|")) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Holds one row's views, looked up once when the row is inflated and reused on every rebind.
	 */
	static class ViewHolder {
		@Bind(R.id.fileIcon)
		ImageView fileIcon;
		@Bind(R.id.fileName)
		TextView fileName;
		@Bind(R.id.fileDesc)
		TextView fileDesc;
		@Bind(R.id.isSelected)
		ImageView isSelected;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
