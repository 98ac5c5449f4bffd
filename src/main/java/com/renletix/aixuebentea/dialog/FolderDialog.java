/*
 * Shows the server's folder hierarchy as a tree inside a dialog and lets the user pick one folder,
 * or add, rename and delete folders. initView fetches the list for showFlag; each successful fetch
 * fills folderList and calls setTree, which walks it through setChildTree to expand the ancestors
 * of selectedFolder and highlight its node. A tap only records selectedFolder, and a long press
 * opens a menu whose actions post to the server. A save then patches folderList in place and
 * redraws, while a delete discards the list and fetches it again. The Save button hands
 * selectedFolder to the listener and closes the dialog.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnLongClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is both click and long-click listener, so every tree node holder calls back into it.
 */
public class FolderDialog extends BaseDialog implements FolderHolderOnClickListener, FolderHolderOnLongClickListener
{

	@Bind(R.id.container)
	FrameLayout flFolder;
	@Bind(R.id.tvSave)
	TextView tvSave;
	/**
	 * Save closes the dialog only when a listener is set.
	 */
	private OnSelectFolderListener listener;
	/**
	 * Holds only the top-level folders; deeper levels hang off each Folder's child list. A
	 * successful delete sets it to null until the next fetch refills it.
	 */
	private List<Folder> folderList = new ArrayList<>();
	private AndroidTreeView tView;
	private int showFlag = 0;
	/**
	 * Current pick, set by the constructor, a tap, or refreshTree, and matched to tree nodes by
	 * id.
	 */
	private Folder selectedFolder;
	/**
	 * Found again on every rebuild during setChildTree; it stays null if the selected folder is
	 * not in the list.
	 */
	private TreeNode selectedTreeNode;
	
	public FolderDialog(Context context, int showFlag)
	{
		super(context, true);
		setTitle(R.string.select_folder);
		this.showFlag = showFlag;
	}
	
	public FolderDialog(Context context, Folder selectedFolder, int showFlag)
	{
		super(context, true);
		setTitle(R.string.select_folder);
		this.selectedFolder = selectedFolder;
		this.showFlag = showFlag;
	}

	@Override
	public void initView()
	{
		getData();
	}
	
	/**
	 * Empties the container first, so a rebuild never stacks a second tree; if folderList is null
	 * the container is left empty.
	 */
	private void setTree()
	{
		flFolder.removeAllViews();
		if (folderList == null) {
			return;
		}
        // Reset before the walk so a node from an older tree is never highlighted.
        selectedTreeNode = null;
        TreeNode root = TreeNode.root();
		setChildTree(root, folderList);
        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());

        // The node can only be highlighted once the walk has run and the tree view has been built
        // and added.
        if (selectedTreeNode != null) {
            selectedTreeNode.getViewHolder().setSelected();
        }
	}
	
	/**
	 * Depth-first recursion that adds each folder's node and then its children under it. A folder
	 * is expanded when the selected folder's path holds its id between '>' marks. For a path
	 * ">3>7>", folders 3 and 7 open, but folder 37 does not, because both delimiters must match.
	 */
	private void setChildTree(TreeNode root, List<Folder> childList)
	{
		if (childList == null) {
			return;
		}
		for (Folder folder : childList)
		{
			TreeNode treeNode = getTreeNode(folder);
			if (selectedFolder != null && StringUtil.isNotEmpty(selectedFolder.getPath()) && selectedFolder.getPath().contains(">" + folder.getId() + ">")) {
				treeNode.setExpanded(true);
			}
			if (selectedFolder != null && selectedFolder.getId() == folder.getId()) {
				selectedTreeNode = treeNode;
			}
			root.addChild(treeNode);
			setChildTree(treeNode, folder.getChildList());
		}
	}
	
	/**
	 * A folder whose child list is null or empty gets the leaf holder; any other folder gets the
	 * expandable holder.
	 */
	private TreeNode getTreeNode(Folder folder)
    {
		TreeNode treeNode;
    	if (folder.getChildList() == null || folder.getChildList().size() <= 0) {
			treeNode = new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(context, this, this));
    	} else {
    		treeNode = new TreeNode(folder).setViewHolder(new FolderNodeHolder(context, this, this));
    	}
		return treeNode;
    }

	/**
	 * Only records the choice; nothing is sent until Save is pressed.
	 */
	@Override
	public void onClick(View v, Folder folder)
	{
		selectedFolder = folder;
	}
    
	/**
	 * System category folders get no menu. "Add child" is offered only below depth 2, so a folder
	 * at depth 0 or 1 can take children and one at depth 2 cannot.
	 */
	@Override
	public void onLongClick(View v, final Folder folder)
	{
		if (folder.isSystemCategory()) {
			return ;
		}
		List<String> buttonList = new ArrayList<>();
		if (folder.getDepth() < 2) {
			buttonList.add(context.getString(R.string.add_new_child_folder));
		}
		buttonList.add(context.getString(R.string.edit_folder));
		buttonList.add(context.getString(R.string.delete_folder));

        new XUISimplePopup<>(context, buttonList.toArray(new String[buttonList.size()])).create(new XUISimplePopup.OnPopupItemClickListener()
		{

			@Override
			public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position)
			{
				// The chosen item is matched by its title against the same strings that built the
				// menu, so the three labels must stay distinct.
				if (item.getTitle().equals(context.getString(R.string.add_new_child_folder))) {
					InputDialog dialog = new InputDialog(context, context.getString(R.string.add_new_child_folder) + "文件夹", "", new InputDialog.IOnSaveListener()
					{
						
						@Override
						public void save(String name)
						{
							// An id of 0 asks the server to create a folder, here with the
							// long-pressed folder as its parent.
							saveFolder(folder, 0, folder.getId(), name);
						}
					});
					dialog.show();
				} else if (item.getTitle().equals(context.getString(R.string.edit_folder))) {
					InputDialog dialog = new InputDialog(context, context.getString(R.string.edit_folder) + "文件夹", folder.getName(), new InputDialog.IOnSaveListener()
					{
						
						@Override
						public void save(String name)
						{
							// A rename keeps the folder's own id and its current parent.
							saveFolder(folder, folder.getId(), folder.getParentId(), name);
						}
					});
					dialog.show();
				} else if (item.getTitle().equals(context.getString(R.string.delete_folder))) {
					DialogLoader.getInstance().showConfirmDialog(context,
	        				context.getString(R.string.tip_delete_folder),
	        				context.getString(R.string.yes),
	        				new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									deleteFolder(folder);
								}
							},
	        				context.getString(R.string.no),
	        				new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				}
			}
		}).setHasDivider(true).show(v);
	}
	
	/**
	 * An id of 0 creates a folder and any other id renames that folder; a null folder means a new
	 * root. On success the local model is patched and the tree is redrawn without a refetch. For
	 * example, adding "A" under folder 5 posts id 0 and ParentId 5, and the result is appended to
	 * folder 5's child list, which is created if it is null. On the next rebuild folder 5
	 * therefore gets the expandable holder.
	 */
	private void saveFolder(final Folder folder, final long id, long parentId, String name)
	{
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("ParentId", parentId);
		params.put("Name", name);
		AppHttpClient.getHttpClient(context).post("/folder/saveFolder", params, new HttpBaseHandler<Folder>(context){

			@Override
			public BaseResult<Folder> getBaseResult(String response)
			{
				return JSON.parseObject(response, new TypeReference<BaseResult<Folder>>(){});
			}

			@Override
			public void onSuccess(Folder result, Header[] headers)
			{
				super.onSuccess(result, headers);
				// A null folder only comes from the root "add" button, so the new folder joins the
				// top level.
				if (folder == null) {
					folderList.add(result);
				} else {
					if (folder != null && id == 0) {// 新建子文件夹
						if (folder.getChildList() == null) {
							folder.setChildList(new ArrayList<Folder>());
						}
						folder.getChildList().add(result);
					} else if (folder != null && id != 0) {// 编辑文件夹
						// A rename copies only the returned name onto the existing object, so its
						// place in the tree stays the same.
						folder.setName(result.getName());
					}
				}
				setTree();
			}
		});
	}
	
	/**
	 * After a delete the local list is not patched; it is dropped and fetched again. The selection
	 * is cleared if the deleted folder was the selected one, so Save can no longer return it.
	 */
	private void deleteFolder(final Folder folder)
	{
		RequestParams params = new RequestParams();
		params.put("id", folder.getId());
		AppHttpClient.getHttpClient(context).post("/folder/Delete", params, new HttpBaseHandler<String>(context){

			@Override
			public BaseResult<String> getBaseResult(String response)
			{
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String result, Header[] headers)
			{
				super.onSuccess(result, headers);
				folderList = null;
				if (selectedFolder != null && selectedFolder.getId() == folder.getId()) {
					selectedFolder = null;
				}
				getData();
			}
		});
	}
	
	/**
	 * Cancel closes the dialog, add asks for a root folder name, and Save returns the selection.
	 */
	@OnClick({R.id.tvCancel, R.id.tvAdd, R.id.tvSave})
	public void onViewClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.tvCancel:
			dismiss();
			break;
		case R.id.tvAdd:
			InputDialog dialog = new InputDialog(context, context.getString(R.string.add_new_root_folder), "", new InputDialog.IOnSaveListener()
			{
				
				@Override
				public void save(String name)
				{
					// A parent of 0 and a null folder make saveFolder append the result to the top
					// level.
					saveFolder(null, 0, 0, name);
				}
			});
			dialog.show();
			break;
		case R.id.tvSave:
			// With nothing selected, a toast is shown and the dialog stays open.
			if (selectedFolder == null) {
				CommonUtils.showToast(R.string.please_select_folder);
				return ;
			}
			if (listener != null) {
				listener.onSelectFolder(selectedFolder);
				dismiss();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends a GET with showFlag. On success the returned list replaces the contents of folderList
	 * and the tree is rebuilt.
	 */
	private void getData()
    {
		RequestParams params = new RequestParams();
		params.put("showFlag", showFlag);
		AppHttpClient.getHttpClient(context).get("/folder/GetFolderList", params, new HttpBaseHandler<List<Folder>>(context){

			@Override
			public BaseResult<List<Folder>> getBaseResult(String response)
			{
				return JSON.parseObject(response, new TypeReference<BaseResult<List<Folder>>>(){});
			}

			@Override
			public void onSuccess(List<Folder> result, Header[] headers)
			{
				// the list is reset to null after a delete
				if (folderList == null) {
					folderList = new ArrayList<>();
				}
				// The list is cleared and refilled in place, so the same list instance is kept.
				folderList.clear();
				folderList.addAll(result);
				setTree();
			}
			
		});
    }
	
	public void setOnSelectFolderListener(OnSelectFolderListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Redraws from the current list with no network call; passing null removes the highlight.
	 */
	public void refreshTree(Folder folder)
	{
		this.selectedFolder = folder;
		setTree();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.dialog_folder;
	}
	
	public int getShowFlag() {
		return showFlag;
	}

	/**
	 * Changing the flag reloads the folder list at once.
	 */
	public void setShowFlag(int showFlag) {
		this.showFlag = showFlag;
		getData();
	}

	public interface OnSelectFolderListener
	{
		void onSelectFolder(Folder folder);
	}

}
