/*
 * Feeds an AdapterView with one row per TestQuestion. getView fills a recycled row through a
 * ViewHolder, showing type, difficulty, use count, modify time and answer, and attaches click
 * handlers tied to that row's question. Basket clicks are forwarded to the host, which is cast to
 * UserPaperActivity when isSelf is true and to SchoolPaperActivity otherwise, so context must be
 * that activity. The more menu opens editing, confirms and runs delete, or runs move when isSelf
 * is set; the collect button runs collect. collect and move share one lazily built FolderDialog
 * and differ in the server path posted after a folder is picked and in what they change locally.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.paper.AddTestQuestionActivity;
import com.renletix.aixuebentea.ui.paper.SchoolPaperActivity;
import com.renletix.aixuebentea.ui.paper.UserPaperActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CollectQuestionItemAdapter extends BaseAdapter {

	/**
	 * Holds the caller's own list, not a copy, so removals in delete also change the list the
	 * caller passed in. This empty ArrayList is always replaced by whichever constructor runs.
	 */
	private List<TestQuestion> data = new ArrayList<TestQuestion>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Chooses the activity type context is cast to on basket clicks, whether the collect button
	 * and the more icon are shown, and whether the menu offers moving.
	 */
	private boolean isSelf = false;
	/**
	 * Created on first use by collect or move and reused afterwards. Each of those calls installs
	 * its own folder listener, so the dialog acts for the last question that opened it.
	 */
	private FolderDialog folderDialog;
	/**
	 * Leaves isSelf false, so basket clicks go to SchoolPaperActivity.
	 */
	public CollectQuestionItemAdapter(Context context, List<TestQuestion> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}
	public CollectQuestionItemAdapter(Context context, List<TestQuestion> data, boolean isSelf) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.isSelf = isSelf;
	}
	public int getCount() {
		// An empty list gives 0, just as size() would, so no rows are requested from an empty
		// adapter.
		return data.isEmpty() ? 0 : data.size();
	}

	  
	public Object getItem(int i) {
		// Returns null only for an empty list; otherwise an index outside 0..size-1 throws from
		// List.get.
		return data.isEmpty() ? null : data.get(i);
	}

	  
	public long getItemId(int i) {
		// The row position doubles as the id, so ids shift down by one for every row after a
		// deleted question.
		return i;
	}


	/**
	 * Caches a row's widgets so that recycled rows skip the lookups. The fields are filled by
	 * ButterKnife.bind in the constructor.
	 */
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.ivQuestionFile)
		ImageView ivQuestionFile;
		@Bind(R.id.tvQuestionResult)
		TextView tvQuestionResult;
		@Bind(R.id.ivQuestionResult)
		ImageView ivQuestionResult;
		@Bind(R.id.tvQuestionCart)
		TextView tvQuestionCart;
		@Bind(R.id.ivQuestionCart)
		ImageView ivQuestionCart;
		@Bind(R.id.tvQuestionType)
		TextView tvQuestionType;
		@Bind(R.id.tvCount)
		TextView tvCount;
		@Bind(R.id.tvDiff)
		TextView tvDiff;
		@Bind(R.id.tvContentFile)
		TextView tvContentFile;
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvRightFile)
		TextView tvRightFile;
		@Bind(R.id.tvModifyTime)
		TextView tvModifyTime;
		@Bind(R.id.llQuestionResult)
		LinearLayout llQuestionResult;
		@Bind(R.id.llQuestionResultShow)
		LinearLayout llQuestionResultShow;
		@Bind(R.id.llQuestionCart)
		LinearLayout llQuestionCart;
		@Bind(R.id.llContentFile)
		LinearLayout llContentFile;
		@Bind(R.id.llRightFile)
		LinearLayout llRightFile;
		@Bind(R.id.llCollect)
		LinearLayout llCollect;
		@Bind(R.id.imgCollect)
		ImageView imgCollect;
		@Bind(R.id.ivMore)
		ImageView ivMore;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	  
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// A null view means there is no row to recycle: inflate one and store its holder as the
		// tag, so later calls given this view reuse the holder.
		if(view == null) {
			view = inflater.inflate(R.layout.question_list_item, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// info is taken as non-null because rows are only requested for positions below getCount,
		// which is 0 when the list is empty.
		final TestQuestion info = (TestQuestion) getItem(position);
		// Numbering is one-based: position 0 shows "1.".
		viewHolder.tvNumber.setText((position + 1) + ".");
		// The stored question file path is appended to the resource root URL. The click handlers
		// below repeat the same concatenation for their files.
		String imgSrc = AppHttpClient.getResourceRootUrl() + info.getQuestionFile();
		ImageViewUtil.loadImage(context, imgSrc, viewHolder.ivQuestionFile);
		viewHolder.tvQuestionType.setText(info.getQuestionTypeStr());
		viewHolder.tvDiff.setText(info.getQuestionDifficultyStr());
		viewHolder.tvCount.setText(info.getUseCount() + "");
		viewHolder.tvModifyTime.setText(info.getModifyTimeStr());
		// For question type 4 the answer is a flag: "T" becomes ✔, and any other value, such as
		// "F", becomes ✘. Other types print the answer text unchanged.
		if(info.getQuestionType() == 4) {
			viewHolder.tvRight.setText(info.getRight().equals("T") ? "✔" : "✘");
		} else {
			viewHolder.tvRight.setText(info.getRight());
		}
		// The basket control is hidden on every row. The branch below still sets its icon,
		// background and label to match getIsQuestionCart.
		viewHolder.llQuestionCart.setVisibility(View.GONE);
		if(info.getIsQuestionCart()) {
			viewHolder.ivQuestionCart.setImageResource(R.drawable.newv_cart_remove);
			viewHolder.llQuestionCart.setBackgroundResource(R.drawable.shape_btn_zujuan);
			viewHolder.tvQuestionCart.setText("已加入");
		} else {
			viewHolder.ivQuestionCart.setImageResource(R.drawable.newv_cart_add);
			viewHolder.llQuestionCart.setBackgroundResource(R.drawable.shape_rectcircle_orange);
			viewHolder.tvQuestionCart.setText("试题篮");
		}
		// A null or empty path hides the whole link row, so no link is offered that would point at
		// the bare resource root.
		if(info.getQuestionContentFile() == null || info.getQuestionContentFile().equals("")) {
			viewHolder.llContentFile.setVisibility(View.GONE);
		} else {
			viewHolder.llContentFile.setVisibility(View.VISIBLE);
		}
		if(info.getRightFile() == null || info.getRightFile().equals("")) {
			viewHolder.llRightFile.setVisibility(View.GONE);
		} else {
			viewHolder.llRightFile.setVisibility(View.VISIBLE);
		}
		// Listeners are replaced on every bind because a recycled row must act on the question it
		// now shows, which is captured in info.
		viewHolder.ivQuestionFile.setOnClickListener(new View.OnClickListener() {
				  
				public void onClick(View view) {
					String fileSrc = AppHttpClient.getResourceRootUrl() + info.getQuestionFile();
					DownloadUtil.downloadOrOpen(context, fileSrc);
				}
		});
		
		viewHolder.tvContentFile.setOnClickListener(new View.OnClickListener() {
				  
				public void onClick(View view) {
					String fileSrc = AppHttpClient.getResourceRootUrl() + info.getQuestionContentFile();
					DownloadUtil.downloadOrOpen(context, fileSrc);
				}
			});

			viewHolder.tvRightFile.setOnClickListener(new View.OnClickListener() {
				  
				public void onClick(View view) {
					String fileSrc = AppHttpClient.getResourceRootUrl() + info.getRightFile();
					DownloadUtil.downloadOrOpen(context, fileSrc);
				}
			});

		// Final copy so that the anonymous listener can reach this row's holder.
		final ViewHolder viewHolder1 = viewHolder;
		viewHolder.llQuestionResultShow.setOnClickListener(new View.OnClickListener() {
			  
			public void onClick(View view) {
				// Each tap toggles the answer section between hidden and shown.
				if(viewHolder1.llQuestionResult.getVisibility() == View.GONE)
					viewHolder1.llQuestionResult.setVisibility(View.VISIBLE);
				else
					viewHolder1.llQuestionResult.setVisibility(View.GONE);
			}
		});
		
		
				
		viewHolder.llQuestionCart.setOnClickListener(new View.OnClickListener() {
			  
			public void onClick(View view) {
				// isSelf picks which activity type context is cast to. The question id and this
				// row's position go to removeCount when the question is already in the basket, and
				// to addCount otherwise.
				if(isSelf) {
					if(info.getIsQuestionCart()) {
						((UserPaperActivity)context).removeCount(info.getId(), position);
					} else {
						((UserPaperActivity)context).addCount(info.getId(), position);
					}
				} else {
					if(info.getIsQuestionCart()) {
						((SchoolPaperActivity)context).removeCount(info.getId(), position);
					} else {
						((SchoolPaperActivity)context).addCount(info.getId(), position);
					}
				}
			}
		});
		// Rows in the own list hide collecting and always show the more icon.
		if(isSelf) {
			viewHolder.llCollect.setVisibility(View.GONE);
			viewHolder.ivMore.setVisibility(View.VISIBLE);
		} else {
			// Outside the own list, the more icon shows when both the leader subject and leader
			// grade lists are non-empty, or when the current user wrote the question. For example,
			// an empty grade list and another author hide it.
			if((PreferenceUtil.getLeaderSubject().size() > 0 && PreferenceUtil.getLeaderGrade().size() > 0)
					|| info.getUserid() == PreferenceUtil.getUserId()) {
				viewHolder.ivMore.setVisibility(View.VISIBLE);
			} else {
				viewHolder.ivMore.setVisibility(View.GONE);
			}
			// Collecting is offered only for questions written by someone else.
			if(info.getUserid() == PreferenceUtil.getUserId()) {
				viewHolder.llCollect.setVisibility(View.GONE);
			} else {
				viewHolder.llCollect.setVisibility(View.VISIBLE);
			}
		}
		// The icon is reset from isCollected on every bind, so a recycled row does not keep the
		// previous question's icon.
		if(info.isCollected()) {
			viewHolder.imgCollect.setImageResource(R.drawable.p_18);
		} else {
			viewHolder.imgCollect.setImageResource(R.drawable.tip_3);
		}
		viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
			  
			public void onClick(View view) {
				// Menu titles are rebuilt on each tap. The handler below dispatches on the title
				// text, so these strings and the comparisons must stay identical.
				List<String> items = new ArrayList<String>();
				items.add("编辑");
				items.add("删除");
				if(isSelf)
					items.add("移动");
				new XUISimplePopup<>(context, items.toArray(new String[items.size()]))
		                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
		                    @Override
		                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int index) {
		                    	if(item.getTitle().equals("编辑")) {
		                    		// The edit screen receives the question id together with its
		                    		// folder, including whether that folder is a system category.
		                    		Folder folder = new Folder(info.getFolderId(), info.getFolderName(), info.getFolderPath());
		                    		folder.setIsSystemCategory(info.isSystemCategory());
		                    		AddTestQuestionActivity.actionStart(context, info.getId(), folder);
		                    	} else if(item.getTitle().equals("删除")) {
		                    		DialogLoader.getInstance().showConfirmDialog(
											context,
											context.getString(R.string.delete_tip_info),
											context.getString(R.string.yes),
											new DialogInterface.OnClickListener() {
												  
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													// The index is looked up again at confirm time
													// because position may be out of date after earlier
													// deletions. A question that is already gone gives
													// -1, and nothing is sent.
													int current = data.indexOf(info);
													if (current >= 0) {
														delete(current);
													}
												}
											},
											context.getString(R.string.no),
											new DialogInterface.OnClickListener() {
												  
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											}
									);
		                    	} else if(item.getTitle().equals("移动")) {
									// Only reachable when isSelf is set, since only then is this
									// title added.
									move(info);
								}
		                    }
		                })
		                .setHasDivider(true) 
		                .show(view);
			}
		});
		viewHolder.llCollect.setOnClickListener(new View.OnClickListener() {
			  
			public void onClick(View view) {
				// An already collected question needs a confirmation before collect runs again; an
				// uncollected one goes straight to folder selection.
				if(info.isCollected()) {
					DialogLoader.getInstance().showConfirmDialog(
							context,
							"确定再次收藏该题目吗？",
							context.getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								  
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									collect(info);
								}
							},
							context.getString(R.string.no),
							new DialogInterface.OnClickListener() {
								  
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}
					);
				} else {
					collect(info);
				}
			}
		});
		return view;
	}

	/**
	 * Sends the question id as ids to the delete endpoint. The row is removed locally only in
	 * onSuccess, and by object rather than by index, so the right item is removed even if the list
	 * changed meanwhile.
	 */
	private void delete(final int position) {
		final TestQuestion info = (TestQuestion) getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(context).post("/testquestion/delete", params, new HttpBaseHandler<String>(context) {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String content, Header[] headers) {
				data.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(context.getString(R.string.tip_operation_success));
			}
		});
	}

	/**
	 * Opens the folder picker. After a folder is chosen, it posts the question id as Ids together
	 * with folderId, and on success marks the question collected and redraws so that the icon
	 * switches.
	 */
	private void collect(final TestQuestion info) {
		if (folderDialog == null) {
			folderDialog = new FolderDialog(context, 0);
		}
		// Set on every call, replacing any listener left on the shared dialog by an earlier
		// collect or move.
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
			@Override
			public void onSelectFolder(Folder folder) {
				RequestParams params = new RequestParams();
				params.put("Ids", info.getId());
				params.put("folderId", folder.getId());
				AppHttpClient.getHttpClient(context).post("/testquestion/Collect", params, new HttpBaseHandler<String>(context) {

					@Override
					public BaseResult<String> getBaseResult(String content) {
						return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
						});
					}

					@Override
					public void onSuccess(String content, Header[] headers) {
						info.setIsCollected(true);
						notifyDataSetChanged();
						CommonUtils.showToast("收藏成功");
					}
				});
			}
		});
		folderDialog.show();
	}

	/**
	 * Same folder pick and post as collect, but to the move path. Success only shows a toast, so
	 * no row state or list entry changes here.
	 */
	private void move(final TestQuestion info) {
		if (folderDialog == null) {
			folderDialog = new FolderDialog(context, 0);
		}
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
			@Override
			public void onSelectFolder(Folder folder) {
				RequestParams params = new RequestParams();
				params.put("Ids", info.getId());
				params.put("folderId", folder.getId());
				AppHttpClient.getHttpClient(context).post("/testquestion/MoveFolder", params, new HttpBaseHandler<String>(context) {

					@Override
					public BaseResult<String> getBaseResult(String content) {
						return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
						});
					}

					@Override
					public void onSuccess(String content, Header[] headers) {
						CommonUtils.showToast(context.getString(R.string.tip_operation_success));
					}
				});
			}
		});
		folderDialog.show();
	}
}
