/*
 * Shows one lesson's progress, description and item tree, and opens the detail screen for an item.
 * initView only reads the lesson and an optional item id from the intent. Every onResume calls
 * getDetail, which refreshes the lesson from the server, fills the header, places the description
 * and then calls getData. getData reloads the item list, rebuilds the tree in flItem and, when an
 * item id was passed, opens that item once. Tree node clicks arrive through
 * LessonItemHolderOnClickListener and open an item only when it is unlocked.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.teachlesson.receiver.TeachLessonRefreshReceiver;
import com.renletix.aixuebentea.ui.teachlesson.treeholder.LessonItemHolderOnClickListener;
import com.renletix.aixuebentea.ui.teachlesson.treeholder.LessonItemNodeHolder;
import com.renletix.aixuebentea.ui.teachlesson.treeholder.LessonItemNodeLeafHolder;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 小节列表界面
 */
public class TeachLessonItemListActivity extends BaseTitleBarActivity implements LessonItemHolderOnClickListener {
    /**
     * Starts as the intent extra and is replaced by the server copy in getDetail, so the title,
     * counts and status come from the latest fetch.
     */
    private Lesson lesson;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.flItem)
    FrameLayout flItem;
    @Bind(R.id.tvGo)
    TextView tvGo;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * Top-level entries of the lesson outline. Each entry is either a single item or a chapter
     * holding its own items.
     */
    private List<LessonDetailItem> lessonItemList = new ArrayList<>();
    private AndroidTreeView tView;
    /**
     * Id of an item to open as soon as the list loads. A value of 0 means none, and the field is
     * reset to 0 once that item has been opened.
     */
    long examItemId = 0;

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, TeachLessonItemListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    /**
     * Variant used to jump straight to one item. The id travels as BUNDLE_FLAG and is read back
     * with a default of 0.
     */
    public static void actionStart(Context context, Lesson lesson, long examItemId) {
        Intent intent = new Intent(context, TeachLessonItemListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, examItemId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lesson.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_item_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the extras are read here. Loading is left to onResume, so it repeats each time the
        // screen comes back to the foreground.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        examItemId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_FLAG, 0);
    }

    /**
     * Called on every detail refresh. replace keeps at most one description fragment in
     * flDescribe, and commitAllowingStateLoss avoids an exception when the network reply arrives
     * after the activity state was saved. With no description, the toggle that would show it is
     * hidden.
     */
    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = fm.beginTransaction();
        if (!StringUtil.isEmpty(lesson.getDescribe())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lesson.getDescribe());
            Fragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.flDescribe, fragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else {
            tvDescribe.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvGo, R.id.tvDescribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDescribe:
                if (llDescribe.getVisibility() == View.GONE) {
                    llDescribe.setVisibility(View.VISIBLE);
                    tvDescribe.setText("隐藏介绍");
                } else {
                    llDescribe.setVisibility(View.GONE);
                    tvDescribe.setText("查看介绍");
                }
                break;
            case R.id.tvGo:
                // Opens the detail screen with a new, empty LessonItem rather than a chosen one. A
                // lesson with 0 items only gets a toast.
                if (lesson.getItemCount() > 0) {
                    TeachLessonDetailActivity.actionStart(this, lesson, new LessonItem());
                } else {
                    CommonUtils.showToast("当前学程暂未添加小节");
                }
                break;
        }
    }

    /**
     * The new intent is not read, so lesson and examItemId keep the values taken in initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 获取学程
     */
    public void getDetail() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lessonTeacher/GetLessonDetail", params, new HttpBaseHandler<Lesson>(this) {
            @Override
            public BaseResult<Lesson> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Lesson>>() {
                });
            }

            @Override
            public void onSuccess(Lesson lesson, Header[] headers) {
                // The server copy replaces the field, so later steps, getData included, use the
                // refreshed lesson.
                TeachLessonItemListActivity.this.lesson = lesson;
                // An unpublished lesson closes the screen: the caller gets RESULT_OK, a refresh
                // broadcast is sent, and neither the header nor the list is filled.
                if (!TeachLessonItemListActivity.this.lesson.isPublished()) {
                    CommonUtils.showToast("学程已撤销");
                    setResult(RESULT_OK);
                    TeachLessonRefreshReceiver.sendBroadcast(TeachLessonItemListActivity.this);
                    finish();
                    return;
                }
                // The bar's maximum is the item count and its progress is the finished count, so
                // 10 items with 4 finished fill 4 of 10. The percentage text comes from
                // getFinishRate.
                progressBar.setMax(TeachLessonItemListActivity.this.lesson.getItemCount());
                progressBar.setProgress(TeachLessonItemListActivity.this.lesson.getFinishItemCount());
                tvFinishRate.setText(TeachLessonItemListActivity.this.lesson.getFinishRate() + "%");
                tvCount.setText("目录(" + TeachLessonItemListActivity.this.lesson.getItemCount() + ")");
                if (TeachLessonItemListActivity.this.lesson.getUseTime() > 0) {
                    mTitleBar.setTitle(TeachLessonItemListActivity.this.lesson.getName() + "(使用课时数:" + TeachLessonItemListActivity.this.lesson.getUseTime() + ")");
                }
                if (TeachLessonItemListActivity.this.lesson.getStatus() == 0) {
                    tvGo.setText("开始学习");
                } else if (TeachLessonItemListActivity.this.lesson.getStatus() == 1) {
                    tvGo.setText("继续学习");
                } else {
                    tvGo.setText("学习情况");
                }

                if (TeachLessonItemListActivity.this.lesson.isStageMode()) {
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                }

                setContent();

                // The list request starts only after the detail reply, so getData sees the
                // refreshed lesson id.
                getData();
            }
        });
    }

    /**
     * 获取列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lessonTeacher/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> list, Header[] headers) {
                // Clearing and then calling addAll keeps the same list instance, and the tree is
                // rebuilt from it on each load.
                lessonItemList.clear();
                lessonItemList.addAll(list);
                setTree();

                // Searches the top-level items and the items inside each chapter. The loop does
                // not stop at a match, so with duplicate ids the last one wins. For example,
                // examItemId 42 with entries [item 7, chapter holding 42 and 43] sets go to item
                // 42.
                if (examItemId != 0) {
                    LessonItem go = null;
                    for (LessonDetailItem lessonDetailItem : lessonItemList) {
                        if (lessonDetailItem.isItem()) {
                            if (lessonDetailItem.getLessonItem().getId() == examItemId) {
                                go = lessonDetailItem.getLessonItem();
                            }
                        } else {
                            for (LessonItem item : lessonDetailItem.getLessonChapter().getLessonItemList()) {
                                if (item.getId() == examItemId) {
                                    go = item;
                                }
                            }
                        }
                    }

                    // Resetting before opening stops the next onResume reload from opening the
                    // same item again. If no item matches, the id is kept and the search repeats
                    // on the next load.
                    if (go != null) {
                        examItemId = 0;
                        TeachLessonDetailActivity.actionStart(TeachLessonItemListActivity.this, lesson, go);
                    }
                }
            }
        });
    }

    private void setTree() {
        // Old tree views are removed first, because this runs on every list load and would
        // otherwise stack trees in flItem.
        flItem.removeAllViews();
        if (lessonItemList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, lessonItemList);
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        // Auto toggle is off, so a tap does not expand or collapse a node by itself. The holders
        // are given this activity as their click listener.
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flItem.addView(tView.getView());
    }

    /**
     * Builds at most two levels. A top-level item becomes a leaf under parent, and a chapter
     * becomes a node under parent with one leaf for each item it holds. An empty chapter gets no
     * children.
     */
    private void setChildTree(TreeNode parent, List<LessonDetailItem> lessonDetailItemList) {
        if (lessonDetailItemList == null) {
            return;
        }
        for (LessonDetailItem lessonDetailItem : lessonDetailItemList) {
            if (lessonDetailItem.isItem) {
                TreeNode treeNode = getTreeNode(lessonDetailItem.lessonItem);
                parent.addChild(treeNode);
            } else {
                // Marking the chapter makes getTreeNode give it the expanded chapter holder
                // instead of the leaf holder.
                lessonDetailItem.lessonChapter.setIsChapter(true);
                TreeNode treeNode = getTreeNode(lessonDetailItem.lessonChapter);
                parent.addChild(treeNode);
                if (lessonDetailItem.lessonChapter.getLessonItemList().size() > 0) {
                    for (LessonItem lessonItem : lessonDetailItem.lessonChapter.getLessonItemList()) {
                        TreeNode childTreeNode = getTreeNode(lessonItem);
                        treeNode.addChild(childTreeNode);
                    }
                }
            }
        }
    }

    private TreeNode getTreeNode(LessonItem lessonItem) {
        TreeNode treeNode;
        // Chapters start expanded, so their items are visible at once. Both holders receive this
        // activity twice, as context and as click listener.
        if (lessonItem.isChapter()) {
            treeNode = new TreeNode(lessonItem).setExpanded(true).setViewHolder(new LessonItemNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(lessonItem).setViewHolder(new LessonItemNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    @Override
    public void onClick(LessonItem lessonItem) {
        // A locked item (isCan false) only shows a toast.
        if (lessonItem.isCan()) {
            TeachLessonDetailActivity.actionStart(this, lesson, lessonItem);
        } else {
            CommonUtils.showToast("必须完成前面小节才能解锁");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Reloads the detail and the list on every resume, so returning to this screen fetches
        // fresh progress and a fresh tree.
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
