/*
 * Shows pen notes as list rows, each with a thumbnail read from a local file, a name, a modified
 * time and a page count. Tapping the thumbnail opens the note. The more button offers PDF export,
 * sharing through a listener set by the owner, upload and delete. Upload runs as a chain of
 * callbacks: chooseFolder records the picked folder in selectFolder and isSystemCategory, and
 * uploadFile stores the upload result in results. addResource then posts all three to the server,
 * reading whatever the latest callbacks stored.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.pen.NotesEntity;
import com.renletix.aixuebentea.ui.pen.NotesActivity;
import com.renletix.aixuebentea.ui.pen.NotesListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NotesListAdapter extends BaseListAdapter<NotesEntity> {
    /**
     * Id of the folder picked most recently; 0 until one is picked. It is sent as FolderId and,
     * for system categories, as nodeId too.
     */
    private long selectFolder = 0;
    /**
     * Whether the picked folder is a system category; this decides whether addResource also sends
     * nodeId.
     */
    private boolean isSystemCategory = false;
    /**
     * Holds the last successful upload's result; addResource reads its path as the first file
     * path.
     */
    private UploadResult results = new UploadResult();
    /**
     * Receives the exported PDF path for the share action. It may be null, and then sharing stops
     * after the export.
     */
    private IOnSendClickListener onSendClickListener;
    public NotesListAdapter(Context context, List<NotesEntity> dataSource) {
        super(context, dataSource);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.notes_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NotesEntity info = mListData.get(position);
        // The thumbnail path is the photo save directory plus the note name plus "_1.jj". If that
        // file is missing or unreadable, decodeFile returns null and the image is cleared, which
        // also wipes a recycled row's old picture.
        String jiepath = ResUtils.getSavePath("photo") + info.getNoteName() + "_1.jj";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;//图片宽高都为原来的二分之一，即图片为原来的四分之一
        // Requests 2 bytes per pixel instead of 4. Together with the halved sampling, a 1000x800
        // page decodes to 500x400 and needs about 400,000 bytes instead of 3,200,000.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap mBitmap = BitmapFactory.decodeFile(jiepath, options);
        holder.ivPicture.setImageBitmap(mBitmap);
        holder.tvName.setText(info.getName());
        holder.tvDate.setText(info.getModifyTimeStr());
        // The page count is shown with a P suffix, so 12 becomes "12P".
        holder.tvPageCount.setText(info.getPageCount() + "P");
        holder.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NotesActivity.actionStart(mContext, info);
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handler matches these choices by their title text, so a label changed
                // here must also change in its matching branch.
                List<String> notebookTypeList =  new ArrayList<>();
                notebookTypeList.add("导出PDF");
                notebookTypeList.add("分享");
                notebookTypeList.add("上传资源");
                notebookTypeList.add("删除");
                XUISimplePopup popup = new XUISimplePopup(mContext, notebookTypeList.toArray(new String[notebookTypeList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter parent, AdapterItem item, int position) {
                        if (item.getTitle().equals("导出PDF")) {
                            NotesActivity.exportPdf(info);
                        } else if(item.getTitle().equals("删除")) {
                            // Deletion happens only after the user confirms. The cast assumes this
                            // adapter lives in a NotesListActivity.
                            DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    NotesListActivity activity = (NotesListActivity)mContext;
                                    activity.deleteNotes(info);
                                }
                            }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else if(item.getTitle().equals("分享")) {
                            // The PDF is exported first and its path is handed to the send
                            // listener.
                            String path = NotesActivity.exportPdf(info, false);
                            if (onSendClickListener != null) {
                                onSendClickListener.onSend(path);
                            }
                        } else if(item.getTitle().equals("上传资源")) {
                            // Exports to PDF and then asks for a target folder; the upload starts
                            // only once a folder is picked.
                            String path = NotesActivity.exportPdf(info, false);
                            chooseFolder(path, info.getName());
                        }

                    }
                }).setHasDivider(true);
                popup.show(view);
            }
        });
        return convertView;
    }

    /**
     * Opens a folder picker. The picked folder's id and system flag are saved to the fields before
     * the upload starts, so addResource later sends them.
     */
    public void chooseFolder(final String path, final String fileName) {
        FolderDialog folderDialog = new FolderDialog(mContext, 2);
        folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(Folder folder) {
                selectFolder = folder.getId();
                isSystemCategory = folder.isSystemCategory();
                uploadFile(path, fileName);
            }
        });
        folderDialog.show();
    }

    /**
     * Uploads the file at path through UploadDialog. Only the success callback keeps the result
     * and registers it as a resource under name.
     */
    public void uploadFile(final String path, final String name) {
        UploadDialog.uploadFile(mContext, path, 2, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                results = result;
                addResource(name);
            }
        });
    }

    /**
     * Posts a resource record to /resource/save from the stored folder and upload result, using
     * name as title, file name and description. The reply is parsed as BaseResult<Long>, and
     * success shows a toast.
     */
    private void addResource(String name) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("FolderId", selectFolder);
        // The indexed keys describe a single file at position 0. Its path is the server-side path
        // from the upload result, not the local PDF path.
        params.put("FilePath[0]", results.getPath());
        params.put("FileName[0]", name);
        params.put("Description", name);
        params.put("SubjectCode", PreferenceUtil.getUserSubject());
        params.put("isSystemCategory", isSystemCategory);
        // For a system category the folder id is sent twice, as FolderId and nodeId; otherwise
        // nodeId is left out.
        if (isSystemCategory) {
            params.put("nodeId", selectFolder);
        }
        AppHttpClient.getHttpClient(mContext).post("/resource/save", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                CommonUtils.showToast("上传成功，请到个人资源中查看");
            }
        });
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * Callback for the share action; onSend gets the exported PDF's path.
     */
    public interface IOnSendClickListener{
        public void onSend(String path);
    }

    /**
     * Keeps the row's views so a recycled row skips the lookups; the constructor fills the fields
     * through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.ivPicture)
        ImageView ivPicture;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.tvPageCount)
        TextView tvPageCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
