/*
 * Shows the user's folders as a tree and lets them add, rename and delete folders on the server.
 * The list is fetched once and cached in folderList. The tree is rebuilt from that cache each time
 * it changes: saves patch the cached objects in place before rebuilding, while a delete drops the
 * cache and fetches it again. Taps on tree nodes come back through onClick, which offers the
 * allowed actions for that folder.
 */
package com.renletix.aixuebentea.ui.folder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.FolderNodeLeafHolder;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//我的资源目录
public class FolderActivity extends BaseTitleBarActivity  implements FolderHolderOnClickListener{

    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.flTree)
    FrameLayout flTree;
    /**
     * Top-level folders; null means not loaded yet, which is the only case in which getData goes
     * to the server. Subfolders hang off each Folder's child list.
     */
    private List<Folder> folderList;
    /**
     * Replaced on every rebuild.
     */
    private AndroidTreeView tView;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FolderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle()
    {
        return getString(R.string.my_folder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears any actions the base title bar added, leaving only the add-root action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_root_folder)) {
            @Override
            public void performAction(View view) {
                new InputDialog(FolderActivity.this, getString(R.string.add_new_root_folder), "", new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(String value) {
                        // A null old folder means "create at top level", with id 0 for a new
                        // record and parent id 0.
                        saveFolder(null,0, 0, value);
                    }
                }).show();
            }
        });
    }

    /**
     * Called from initView and after a delete; with a cache present it only redraws.
     */
    private void getData() {
        if(folderList == null) {
            httpClient.get("/folder/GetFolderList", null, new HttpBaseHandler<List<Folder>>(FolderActivity.this) {
                @Override
                public BaseResult<List<Folder>> getBaseResult(String baseResult) {
                    return JSON.parseObject(baseResult, new TypeReference<BaseResult<List<Folder>>>() {
                    });
                }

                @Override
                public void onSuccess(List<Folder> result, Header[] headers) {
                    // Copies the result into a fresh list so later adds go into a list owned here.
                    folderList = new ArrayList<>();
                    folderList.addAll(result);
                    setFolderTree();
                }
            });
        } else {
            setFolderTree();
        }
    }
    private void setFolderTree() {
        // Cleared first so repeated rebuilds don't stack trees in the container.
        flTree.removeAllViews();
        if (folderList == null || folderList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this,R.string.empty_data));
            return;
        }
        sflAll.showContent();
        TreeNode root = TreeNode.root();
        setChildFolderTree(root, folderList);
        tView = new AndroidTreeView(FolderActivity.this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flTree.addView(tView.getView());
    }

    /**
     * Depth-first: each folder's subtree is built fully before its next sibling, and a null child
     * list ends that branch.
     */
    private void setChildFolderTree(TreeNode parentNode, List<Folder> folderList) {
        if(folderList == null) {
            return;
        }
        for(Folder folder : folderList) {
            TreeNode node = getFolderTreeNode(folder);
            parentNode.addChild(node);
            setChildFolderTree(node, folder.getChildList());
        }
    }

    private TreeNode getFolderTreeNode(Folder folder) {
        // Only a folder with at least one child gets the branch holder; null or empty child lists
        // get the leaf holder. Both report taps to this activity.
        if(folder.getChildList() != null && folder.getChildList().size() > 0) {
            return new TreeNode(folder).setViewHolder(new FolderNodeHolder(this, this));
        }
        return new TreeNode(folder).setViewHolder(new FolderNodeLeafHolder(this, this));
    }

    @Override
    public void onClick(View view, final Folder folder) {
        // A folder at depth 0 or 1 gets three items; one at depth 2 or deeper gets only edit and
        // delete.
        List<String> popList = new ArrayList<>();
        //层级小于2时可新增子目录
        if(folder.getDepth() < 2) {
            popList.add(mContext.getString(R.string.add_new_child_folder));
        }
        popList.add(mContext.getString(R.string.edit_folder));
        popList.add(mContext.getString(R.string.delete_folder));
        final XUISimplePopup mSimplePopup = new XUISimplePopup(mContext, popList.toArray(new String[popList.size()])).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter parent, AdapterItem item, int position) {
                // Items are matched by title, not position, because the list has no add item at
                // depth 2 and above, which shifts the positions.
                if(item.getTitle().equals(mContext.getString(R.string.add_new_child_folder))) {
                    new InputDialog(FolderActivity.this, getString(R.string.add_new_child_folder) + "文件夹", "", new InputDialog.IOnSaveListener() {
                        @Override
                        public void save(String value) {
                            // id 0 marks a new folder, created under the tapped folder.
                            saveFolder(folder,0, folder.getId(), value);
                        }
                    }).show();
                } else if(item.getTitle().equals(mContext.getString(R.string.edit_folder))) {
                    new InputDialog(FolderActivity.this, getString(R.string.edit_folder) + "文件夹", folder.getName(), new InputDialog.IOnSaveListener() {
                        @Override
                        public void save(String value) {
                            // Keeps the folder's own id and parent, so only the name changes.
                            saveFolder(folder,folder.getId(), folder.getParentId(), value);
                        }
                    }).show();
                } else if(item.getTitle().equals(mContext.getString(R.string.delete_folder))) {
                    DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_folder),
                            mContext.getString(R.string.yes),
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    deleteFolder(folder);
                                }
                            },
                            mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
        mSimplePopup.setHasDivider(true);
        mSimplePopup.show(view);
    }

    /**
     * oldFolder and id choose the case handled after a successful save: null oldFolder creates at
     * top level, oldFolder with id 0 adds a child to it, and oldFolder with a non-zero id renames
     * it.
     */
    private void saveFolder(final Folder oldFolder, final long id,  long parentId, final String name) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("ParentId", parentId);
        params.put("Name", name);
        httpClient.post("/folder/saveFolder", params, new HttpBaseHandler<Folder>(FolderActivity.this) {
            @Override
            public BaseResult<Folder> getBaseResult(String baseResult) {
                return JSON.parseObject(baseResult, new TypeReference<BaseResult<Folder>>() {
                });
            }

            @Override
            public void onSuccess(Folder folder, Header[] headers) {
                // Runs the base handler's success step before the cache is updated.
                super.onSuccess(folder, headers);

                //根目录新增
                if (oldFolder == null) {
                    // Root creates go straight into the cached top-level list; without a cache the
                    // list is fetched again.
                    if (folderList == null) {
                        getData();
                        return;
                    }
                    folderList.add(folder);
                }else if(oldFolder != null && id == 0) { //子目录新增
                    // The child list is created on first use, since folders without children may
                    // hold null.
                    if(oldFolder.getChildList() == null) {
                        oldFolder.setChildList(new ArrayList<Folder>());
                    }
                    oldFolder.getChildList().add(folder);
                } else if (oldFolder != null && id != 0) {
                    // Only the name is copied from the response into the cached object; the tree
                    // node still points at that same object.
                    oldFolder.setName(folder.getName());
                }
                // A folder that just gained its first child switches from the leaf holder to the
                // branch holder on this rebuild.
                setFolderTree();
            }

        });
    }

    /**
     * After a delete the node is not removed locally; the cache is dropped and the whole list is
     * fetched again, which also removes any subfolders.
     */
    private void deleteFolder(Folder folder) {
        RequestParams params = new RequestParams();
        params.put("id", folder.getId());
        httpClient.post("/folder/Delete", params, new HttpBaseHandler<String>(FolderActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String baseResult) {
                return JSON.parseObject(baseResult, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                folderList = null;
                getData();
            }

        });
    }

}
