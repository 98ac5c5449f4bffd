/*
 * Lists sport clock entries, each with its user, time, class, an optional score badge, its
 * attached files, and buttons to score or delete it. The score buttons call checkSport with fixed
 * amounts and the delete button calls deleteSportClock. Both post the entry id to the server and,
 * on success, change mListData, refresh the list, and ask the hosting SportClockListActivity to
 * show its empty state once no rows remain. Each row's files are shown by a SportFileAdapter
 * without remove buttons, and image clicks open the image viewer.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.SportClock;
import com.renletix.aixuebentea.model.oa.SportClockFile;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.oa.SportClockListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SportClockListAdapter extends BaseListAdapter<SportClock> {
    /**
     * Shared scratch list of file paths, cleared and refilled on each image click before it is
     * handed to IMGEditActivity. Every row's handler uses this same list.
     */
    List<String> imgList = new ArrayList<>();

    public SportClockListAdapter(Context context, List<SportClock> list) {
        super(context, list);
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.sport_clock_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SportClock info = getItem(position);

        holder.tvUserName.setText(info.getUserName() + " " + info.getCreateTimeStr());
        holder.tvClassName.setText(info.getClassName());
        // The badge appears only for a checked entry with a nonzero score. An unchecked or
        // zero-score entry hides it with GONE, so a recycled row never shows a stale badge.
        if (info.isCheck() && info.getScore() != 0) {
            holder.tvShowBest.setVisibility(View.VISIBLE);
            // Positive scores get an explicit plus sign, while negative ones carry their own
            // minus: 5 shows as +5分 on yellow and -10 as -10分 on orange.
            String score_title = info.getScore() > 0 ? "+" : "";
            holder.tvShowBest.setText(score_title + info.getScore() + "分");

            if (info.getScore() > 0) {
                holder.tvShowBest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
            } else {
                holder.tvShowBest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
            }
        } else {
            holder.tvShowBest.setVisibility(View.GONE);
        }

        // The first three buttons award 2, 5 and 10 points at once. Only the 10-point deduction on
        // tvCheck4 asks for confirmation first.
        holder.tvCheck1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSport(info, 2);
            }
        });
        holder.tvCheck2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSport(info, 5);
            }
        });
        holder.tvCheck3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSport(info, 10);
            }
        });
        holder.tvCheck4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "确定扣除分数？",
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                checkSport(info, -10);
                            }
                        },
                        mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        // Deletion also waits for confirmation; the request is sent only from the positive button.
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        "确定删除？",
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                deleteSportClock(info);
                            }
                        },
                        mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        // A new file adapter is built on every bind over the entry's own file list. Passing false
        // hides each file's remove button, so files cannot be dropped from this list.
        final SportFileAdapter adapter = new SportFileAdapter(mContext, info.getFileList(), false);
        adapter.setImageClickListener(new SportFileAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<SportClockFile> fileInfos, int position) {
                // The clicked index is passed on as the start position, so the path list is
                // rebuilt from every file in the same order. For example, a click on the second of
                // three files opens the viewer at index 1 of three paths.
                imgList.clear();
                SportClockFile clockFile = fileInfos.get(position);
                if (CommonUtils.isImg(clockFile.getFilePath())) {
                    for (SportClockFile fileInfo : fileInfos) {
                        imgList.add(fileInfo.getFilePath());
                    }
                    IMGEditActivity.actionStart(mContext, imgList, position, false);
                } else {
                    // For a non-image, the file's full URL is encoded and passed as the videoSrc
                    // parameter of the server's ShowVideo page, which is opened in a web view.
                    String url = AppHttpClient.getResourceRootUrl() + clockFile.getFilePath();
                    url = AppHttpClient.getResourceRootUrl() + "/Home/ShowVideo?videoSrc=" + Uri.encode(url);
                    WebViewActivity.actionStart(mContext, url, "打卡视频");
                }
            }
        });

        holder.tflFile.setAdapter(adapter);
        return view;
    }

    /**
     * Posts the entry id and the score change to /oa/CheckSportClock. Nothing in the list changes
     * until the server reports success.
     */
    private void checkSport(final SportClock note, final int score) {
        RequestParams params = new RequestParams();
        params.put("id", note.getId());
        params.put("score", score);
        AppHttpClient.getHttpClient(mContext).post("/oa/CheckSportClock", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                // Parses the response body as a BaseResult wrapping a String for the shared
                // handler.
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");
                // An entry that is already checked stays in the list and its score is adjusted in
                // place, so +5 followed by -10 leaves -5. An unchecked entry is scored and then
                // leaves the list.
                if (note.isCheck()) {
                    note.setScore(note.getScore() + score);
                } else {
                    mListData.remove(note);
                }

                notifyDataSetChanged();

                // The cast requires the adapter's context to be a SportClockListActivity.
                if (mListData.size() == 0) {
                    ((SportClockListActivity) mContext).showEmpty();
                }
            }
        });
    }

    /**
     * Posts the entry id under the key Id. On success it removes the same object from mListData,
     * so equality on SportClock decides which row goes.
     */
    private void deleteSportClock(final SportClock note) {
        RequestParams params = new RequestParams();
        params.put("Id", note.getId());
        AppHttpClient.getHttpClient(mContext).post("/oa/DeleteSportClock", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("操作成功");

                mListData.remove(note);
                notifyDataSetChanged();
                if (mListData.size() == 0) {
                    ((SportClockListActivity) mContext).showEmpty();
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tflFile)
        TagFlowLayout tflFile;
        @Bind(R.id.tvShowBest)
        TextView tvShowBest;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvCheck1)
        TextView tvCheck1;
        @Bind(R.id.tvCheck2)
        TextView tvCheck2;
        @Bind(R.id.tvCheck3)
        TextView tvCheck3;
        @Bind(R.id.tvCheck4)
        TextView tvCheck4;
        @Bind(R.id.tvDel)
        TextView tvDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
