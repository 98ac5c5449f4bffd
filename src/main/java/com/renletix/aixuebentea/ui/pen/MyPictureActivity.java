/*
 * Shows images found by ImageScanner in a sectioned grid and lets the user view, delete or share
 * them. When the scan finishes, each item gets a section number keyed by its time string, the list
 * is sorted, and the adapter and click listeners are set. A tap opens the file in an external
 * viewer, and a long press asks before deleting the file and its grid entry. The adapter's send
 * button stores the path, opens ChatShareActivity, and onActivityResult sends that image to every
 * chat chosen there.
 */
package com.renletix.aixuebentea.ui.pen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pen.StickyGridAdapter;
import com.renletix.aixuebentea.model.pen.GridItem;
import com.renletix.aixuebentea.model.pen.ImageScanner;
import com.renletix.aixuebentea.model.pen.YMComparator;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MyPictureActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	public static final int REQ_SEND = 1;

	private ImageScanner mScanner;
	private GridView mGridView;
	private TextView mEmptyView;
	private StickyGridAdapter mStickGridAdapter;

	private List<GridItem> mGirdList = new ArrayList<>();
	/**
	 * Static, so numbering continues across instances while sectionMap starts empty each time: a
	 * first visit with three times uses 1 to 3, and the next visit starts at 4.
	 */
	private static int section = 1;
	private Map<String, Integer> sectionMap = new HashMap<>();
	/**
	 * Holds the path chosen on send until onActivityResult uses it, because the result intent does
	 * not carry it.
	 */
	private String imgPath;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pictures;
	}

	@Override
	protected String getPageTitle() {
		return getString(R.string.title_my_push_picture);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.removeAllActions();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mGridView = (GridView) findViewById(R.id.asset_grid);
		mEmptyView = (TextView) findViewById(R.id.emptyText);
		mGridView.setEmptyView(mEmptyView);
		initList();
	}


	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 初始化图片列表
	 */
	private void initList() {

		// Empties the list so a repeated scan does not append duplicates.
		if (mGirdList != null)
			mGirdList.clear();
		mScanner = new ImageScanner(this);
		mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
			@Override
			public void scanComplete(ArrayList<GridItem> arrayList) {
				if (arrayList != null) {
					mGirdList.addAll(arrayList);
				}
				ListIterator<GridItem> listIterator = mGirdList.listIterator();
				while (listIterator.hasNext()) {
					GridItem gridItem = listIterator.next();
					String time = gridItem.getTime();
					// The first item with a given time gets the next number, and later items with
					// that time reuse it: times A, B, A get sections 1, 2, 1.
					if (!sectionMap.containsKey(time)) {
						gridItem.setSection(section);
						sectionMap.put(time, section);
						section++;
					} else {
						int secValue = sectionMap.get(time);
						gridItem.setSection(secValue);
					}
				}

				// Sorting runs after numbering, so section numbers follow the order in which each
				// time first appears in the scan, not the sorted order.
				Collections.sort(mGirdList, new YMComparator());

				mStickGridAdapter = new StickyGridAdapter(MyPictureActivity.this, mGirdList, mGridView);
				mGridView.setAdapter(mStickGridAdapter);
				mGridView.setOnItemLongClickListener(MyPictureActivity.this);
				mGridView.setOnItemClickListener(MyPictureActivity.this);
				mStickGridAdapter.setOnSendClickListener(new StickyGridAdapter.IOnSendClickListener() {
					@Override
					public void onSend(String imgPath) {
						// The path is saved on the activity so it is still available when the
						// result returns.
						MyPictureActivity.this.imgPath=imgPath;
						Intent intent1 = new Intent(MyPictureActivity.this, ChatShareActivity.class);
						startActivityForResult(intent1, REQ_SEND);
					}
				});
			}
		});
	}

	protected void delImage(int position) {
		if (mGirdList.get(position) != null) {
			File file = new File(mGirdList.get(position).getPath());
			// The file is removed from disk before its item leaves the list.
			file.delete();
			GridItem item = mGirdList.remove(position);
			// The adapter is set again and then notified so the grid redraws from the shortened
			// list.
			mGridView.setAdapter(mStickGridAdapter);
			mStickGridAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * imageIndex is the position when the dialog opened, and the same index is deleted when the
	 * user confirms.
	 */
	protected void delItems(final int imageIndex) {
		DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info),
				mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						delImage(imageIndex);
					}
				},mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mGirdList.get(position) != null) {
			File file = new File(mGirdList.get(position).getPath());
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// NEW_TASK starts the viewer in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri fileUri = Uri.fromFile(file);
			intent.setDataAndType(fileUri, "image/*");
			startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (mGirdList.get(position) != null) {
			delItems(position);
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a successful return from the share picker started with REQ_SEND.
		if (RESULT_OK == resultCode && requestCode == REQ_SEND) {
			// The picker is expected to return the chosen chats as a serializable ChatInfo list
			// under ConstantsUtil.BUNDLE.
			List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
			if (chatInfos != null&&imgPath!=null) {
				// One image message is built and sent to every chosen conversation, so choosing
				// three chats gives three sends, each with its own success or failure toast.
				MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(imgPath)), false);
				for (ChatInfo info : chatInfos) {
					TIMManager.getInstance().getConversation(info.getType(), info.getId()).sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
						@Override
						public void onError(int i, String s) {
							Log.d("error","send message failed. code: " + i + " errmsg: " + s);
							ToastUtil.toastShortMessage("发送失败：" + s);
						}

						@Override
						public void onSuccess(TIMMessage timMessage) {
							ToastUtil.toastShortMessage("发送成功");
						}
					});
				}
			}
		}
	}
}
