/*
 * Feeds a list of TestQuestion rows and wires each row's buttons to server actions. getView
 * recycles rows through a ViewHolder kept in the view tag, fills text and images from the
 * question, and attaches click listeners that capture that row's question and position. Cart
 * clicks go to the hosting activity, chosen by isSelf. Delete, collect and move post to
 * /testquestion endpoints, and on success update the shared list or the question's flag. collect
 * and move share one lazily created FolderDialog and replace its listener before showing it.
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

public class QuestionItemAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list itself rather than a copy, so the removal in delete
	 * also changes the caller's list.
	 */
	private List<TestQuestion> data = new ArrayList<TestQuestion>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Created on the first collect or move and reused afterwards. It calls whichever listener was
	 * set last.
	 */
	private FolderDialog folderDialog;
	/**
	 * When true, context is cast to UserPaperActivity, the collect button is hidden and the menu
	 * gets a third entry. When false, context is cast to SchoolPaperActivity.
	 */
	private boolean isSelf = false;

	/**
	 * Leaves isSelf false, so cart clicks treat the context as a SchoolPaperActivity.
	 */
	public QuestionItemAdapter(Context context, List<TestQuestion> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}
	
	public QuestionItemAdapter(Context context, List<TestQuestion> data, boolean isSelf) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.isSelf = isSelf;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise an out-of-range position throws from List.get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift after a delete removes an earlier row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A fresh row inflates the layout and stores its holder in the tag, while a recycled row
		// reuses that holder. Every view state set below must therefore be set in both branches,
		// or values from another question stay visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.question_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TestQuestion info = (TestQuestion) getItem(position);
		// Positions start at zero, so position 0 is shown as "1.".
		holder.tvNumber.setText(position + 1 + ".");
		// The question file is a relative path appended to the resource root URL; the listeners
		// below build the same kind of URL for the other files.
		String imgUrl = AppHttpClient.getResourceRootUrl() + info.getQuestionFile();
		ImageViewUtil.loadImage(context, imgUrl, holder.ivQuestionFile);
		holder.tvQuestionType.setText(info.getQuestionTypeStr());
		holder.tvDiff.setText(info.getQuestionDifficultyStr());
		holder.tvCount.setText(info.getUseCount() + "");
		holder.tvModifyTime.setText(info.getModifyTimeStr());
		// For type 4, the answer "T" shows ✔ and any other value, for example "F", shows ✘. Other
		// types show the answer text unchanged.
		if (info.getQuestionType() == 4) {
			holder.tvRight.setText(info.getRight().equals("T") ? "✔" : "✘");
		} else {
			holder.tvRight.setText(info.getRight());
		}
		// Icon, background and label all follow the cart flag, and both branches set all three so
		// a recycled row never mixes states.
		if (info.getIsQuestionCart()) {
			holder.ivQuestionCart.setImageResource(R.drawable.newv_cart_remove);
			holder.llQuestionCart.setBackgroundResource(R.drawable.shape_btn_zujuan);
			holder.tvQuestionCart.setText("已加入");
		}else {
			holder.ivQuestionCart.setImageResource(R.drawable.newv_cart_add);
			holder.llQuestionCart.setBackgroundResource(R.drawable.shape_rectcircle_orange);
			holder.tvQuestionCart.setText("试题篮");
		}
		
		// The link is shown only for a non-null, non-empty path; an empty string hides it just as
		// null does.
		if (info.getQuestionContentFile() != null && !info.getQuestionContentFile().equals("")) {
			holder.llContentFile.setVisibility(View.VISIBLE);
		} else {
			holder.llContentFile.setVisibility(View.GONE);
		}

		if (info.getRightFile() != null && !info.getRightFile().equals("")) {
			holder.llRightFile.setVisibility(View.VISIBLE);
		} else {
			holder.llRightFile.setVisibility(View.GONE);
		}

		// Each call attaches new listeners that capture this call's info, so a recycled row opens
		// files of its current question, not the previous one.
		holder.ivQuestionFile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getQuestionFile());
			}
		});
		holder.tvContentFile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getQuestionContentFile());
			}
		});
		
		holder.tvRightFile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getRightFile());
			}
		});
		
		// The toggle below may have left a recycled row expanded. The label text serves as the
		// state marker, and this resets the row to collapsed so a new question never opens showing
		// the previous row's analysis.
		if ("隐藏解析".equals(holder.tvQuestionResult.getText().toString())) {
			holder.llQuestionResult.setVisibility(View.GONE);
			holder.tvQuestionResult.setText("查看解析");
			holder.ivQuestionResult.setImageResource(R.drawable.newv_right);
		}
		holder.llQuestionResultShow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The visibility of llQuestionResult is the toggle state; the label and arrow are
				// switched to match it.
				if (holder.llQuestionResult.getVisibility() == View.GONE) {
					holder.llQuestionResult.setVisibility(View.VISIBLE);
					holder.tvQuestionResult.setText("隐藏解析");
					holder.ivQuestionResult.setImageResource(R.drawable.newv_arrow_down);
				} else {
					holder.llQuestionResult.setVisibility(View.GONE);
					holder.tvQuestionResult.setText("查看解析");
					holder.ivQuestionResult.setImageResource(R.drawable.newv_right);
				}
			}
		});
		
		holder.llQuestionCart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity receives the question id and this row's position and performs the
				// cart change. This listener does not flip getIsQuestionCart itself.
				if (isSelf) {
					if (info.getIsQuestionCart()) {
						((UserPaperActivity)context).removeCount(info.getId(), position);
					}else {
						((UserPaperActivity)context).addCount(info.getId(), position);
					}
				}else {
					if (info.getIsQuestionCart()) {
						((SchoolPaperActivity)context).removeCount(info.getId(), position);
					}else {
						((SchoolPaperActivity)context).addCount(info.getId(), position);
					}
				}
			}
		});

		if (isSelf) {
			holder.llCollect.setVisibility(View.GONE);
			holder.ivMore.setVisibility(View.VISIBLE);
		}else {
			// && binds tighter than ||, so the menu shows when the user has at least one leader
			// subject and at least one leader grade, or when the question's user id equals the
			// current user id.
			if (PreferenceUtil.getLeaderSubject().size()>0 && PreferenceUtil.getLeaderGrade().size()>0 || info.getUserid() == PreferenceUtil.getUserId()) {
				holder.ivMore.setVisibility(View.VISIBLE);
			}else {
				holder.ivMore.setVisibility(View.GONE);
			}
			// Questions whose user id matches the current user hide the collect button.
			if(info.getUserid() == PreferenceUtil.getUserId()) {
				holder.llCollect.setVisibility(View.GONE);
			}else {
				holder.llCollect.setVisibility(View.VISIBLE);
			}
		}
		// The collected icon is set in both modes, even when the collect button itself is hidden.
		if (info.isCollected()) {
			holder.imgCollect.setImageResource(R.drawable.p_18);
		} else {
			holder.imgCollect.setImageResource(R.drawable.tip_3);
		}
		holder.ivMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<String> titles = new ArrayList<>();
				titles.add("编辑");
				titles.add("删除");
				// The item handler below picks the action by comparing titles, so these strings
				// must match the ones it checks.
				if (isSelf) {
					titles.add("移动");
				}
				XUISimplePopup popup = new XUISimplePopup(context, titles.toArray(new String[titles.size()]))
						.create(0, new XUISimplePopup.OnPopupItemClickListener() {
							@Override
							public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int index) {
								if (item.getTitle().equals("编辑")) {
									// Opens the editor with a Folder rebuilt from the question's
									// folder id, name and path, plus its system-category flag.
									Folder folder = new Folder(info.getFolderId(), info.getFolderName(), info.getFolderPath());
									folder.setIsSystemCategory(info.isSystemCategory());
									AddTestQuestionActivity.actionStart(context, info.getId(), folder);
								}else if (item.getTitle().equals("删除")) {
									DialogLoader.getInstance().showConfirmDialog(
											context,
											context.getString(R.string.delete_tip_info),
											context.getString(R.string.yes),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													// The position is looked up again when the user
													// confirms, because the list can change while the
													// dialog is open. A result of -1 means the question
													// is already gone, so no request is sent.
													int current = data.indexOf(info);
													if (current >= 0) {
														delete(current);
													}
												}
											},
											context.getString(R.string.no),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});
								}else if (item.getTitle().equals("移动")) {
									move(info);
								}
							}
						});
				popup.setHasDivider(true).show(v);
			}
		});
		
		holder.llCollect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An already-collected question needs a confirmation before it is collected again;
				// otherwise the folder choice opens straight away.
				if (info.isCollected()) {
					DialogLoader.getInstance().showConfirmDialog(
							context,
							"确定再次收藏该题目吗？",
							context.getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									collect(info);
								}
							},
							context.getString(R.string.no),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				}else {
					collect(info);
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Sends the question id as "ids". Only after the server reports success does it remove that
	 * question object, not an index that may have shifted during the request, and refresh the
	 * list.
	 */
	private void delete(final int position) {
		// The caller passes the item's position at the time the confirm button is pressed.
		final TestQuestion info = (TestQuestion) getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(context).post("/testquestion/delete", params, new HttpBaseHandler<String>(context) {

			@Override
			public BaseResult<String> getBaseResult(String jsonString) {
				// The anonymous TypeReference keeps the generic argument, so fastjson builds a
				// BaseResult<String> rather than a raw map.
				return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				data.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(context.getString(R.string.tip_operation_success));
			}
		});
	}
	
	private void collect(final TestQuestion info) {
		if (folderDialog == null) {
			folderDialog = new FolderDialog(context, 2);
		}
		// The listener is replaced on every call, so a folder chosen in the dialog applies to the
		// question of the most recent collect or move.
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {

			@Override
			public void onSelectFolder(Folder folder) {
				RequestParams params = new RequestParams();
				params.put("Ids", info.getId());
				params.put("folderId", folder.getId());
				// Sends the question id, the chosen folder id and whether that folder is a system
				// category.
				params.put("isSystemCategory", Boolean.valueOf(folder.isSystemCategory()));
				AppHttpClient.getHttpClient(context).post("/testquestion/Collect", params,
						new HttpBaseHandler<String>(context) {

							@Override
							public BaseResult<String> getBaseResult(String jsonString) {
								return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
								});
							}

							@Override
							public void onSuccess(String result, Header[] headers) {
								// Only the local flag changes. notifyDataSetChanged makes getView
								// redraw the row with the collected icon without reloading the
								// list.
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
	 * Follows the same folder-picking flow as collect but posts to MoveFolder. On success it only
	 * shows a toast and leaves data and the row unchanged.
	 */
	private void move(final TestQuestion info) {
		if (folderDialog == null) {
			folderDialog = new FolderDialog(context, 2);
		}
		folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {

			@Override
			public void onSelectFolder(Folder folder) {
				RequestParams params = new RequestParams();
				params.put("Ids", info.getId());
				params.put("folderId", folder.getId());
				params.put("isSystemCategory", Boolean.valueOf(folder.isSystemCategory()));
				AppHttpClient.getHttpClient(context).post("/testquestion/MoveFolder", params,
						new HttpBaseHandler<String>(context) {

							@Override
							public BaseResult<String> getBaseResult(String jsonString) {
								return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
								});
							}

							@Override
							public void onSuccess(String result, Header[] headers) {
								CommonUtils.showToast(context.getString(R.string.tip_operation_success));
							}
						});
			}
		});
		folderDialog.show();
	}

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
}
