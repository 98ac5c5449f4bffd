/*
 * Shows a textbook's chapter tree for the current phase and subject, and opens a question list for
 * a tapped node. initView reads phase and subject from the arguments and calls getData, which
 * posts them (plus grade and edition once both are known) and hands the returned TiKuBook to
 * setView. setView adopts the book's grade and edition, redraws the edition label and rebuilds the
 * tree. Tapping the label starts TiKuEditionActivity, whose result reloads the tree with the
 * chosen grade and edition; refresh reloads after clearing them. Node taps arrive through onClick,
 * which combines grade, edition, the node's levels and any filters from setCondition into one
 * search.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.ITiKuNode;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.model.tiku.TiKuBook;
import com.renletix.aixuebentea.model.tiku.TiKuChapter;
import com.renletix.aixuebentea.model.tiku.TiKuEdition;
import com.renletix.aixuebentea.model.tiku.TiKuGrade;
import com.renletix.aixuebentea.model.tiku.TiKuSearchCondition;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebentea.ui.widget.tree.TreeNode;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuHolderOnClickListener;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuNodeHolder;
import com.renletix.aixuebentea.ui.widget.tree.holder.TiKuNodeLeafHolder;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TiKuChapterFragment extends BaseFragment implements TiKuHolderOnClickListener {
    /**
     * Request code passed to startActivityForResult for the edition picker and matched again in
     * onActivityResult; both uses must stay equal or the picked edition is ignored.
     */
    private static final int REQ_EDITON = 25;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tvEdition)
    TextView tvEdition;
    private TiKuBook book;
    private Pharse pharse;
    private Subject subject;
    /**
     * Filters handed in through setCondition; onClick copies its question type, difficulty, paper
     * type and time into each new search, and it stays null until setCondition is called.
     */
    private TiKuSearchCondition condition;
    /**
     * Current grade and edition, set from the picker's result or from the server's book, and
     * cleared by refresh so the next request omits them.
     */
    private TiKuGrade chooseGrade;
    private TiKuEdition chooseEdition;
    private AndroidTreeView tView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiku_chapter;
    }

    @Override
    protected void initView(Bundle state) {
        // Both arguments are needed, since getData dereferences pharse and subject without a null
        // check.
        pharse = (Pharse) getArguments().getSerializable(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        getData();
    }

    @OnClick({R.id.tvEdition})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tvEdition) {
            Intent intent = new Intent(getContext(), TiKuEditionActivity.class);
            intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
            intent.putExtra(ConstantsUtil.BUNDLE, subject);
            startActivityForResult(intent, REQ_EDITON);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, leaves the current grade,
        // edition and tree untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_EDITON) {
                chooseGrade = (TiKuGrade) data.getSerializableExtra(ConstantsUtil.BUNDLE_GRADE);
                chooseEdition = (TiKuEdition) data.getSerializableExtra(ConstantsUtil.BUNDLE_EDITION);
                getData();
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        // Grade and edition are sent only as a pair; if either is missing, neither id is posted.
        if (chooseGrade != null && chooseEdition != null) {
            params.put("gradeId", chooseGrade.getId());
            params.put("editionId", chooseEdition.getId());
        }
        AppHttpClient.getHttpClient(getActivity()).post("/TiKu/Chapter", params, new HttpBaseHandler<TiKuBook>(getActivity()) {
            @Override
            public BaseResult<TiKuBook> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TiKuBook>>() {
                });
            }

            @Override
            public void onSuccess(TiKuBook result, Header[] headers) {
                // The book is stored in the field before setView, because setView and setTree read
                // it from there.
                book = result;
                setView();
            }
        });
    }

    private void setView() {
        if (book == null) {
            return;
        }
        // A grade or edition present in the response overrides the current choice, and an absent
        // one keeps the previous value. For example, if the picker chose grade A and the book
        // reports grade B, B is shown and used on later node taps.
        if (book.getGrade() != null) {
            chooseGrade = book.getGrade();
        }

        if (book.getEdition() != null) {
            chooseEdition = book.getEdition();
        }

        setEdition();
        setTree();
    }

    private void setEdition() {
        // The label keeps its old text until both grade and edition are known, so it never shows a
        // half-filled "grade:" value.
        if (chooseGrade == null || chooseEdition == null) {
            return;
        }
        SpannableStringBuilder editionName = new SpannableStringBuilder();
        editionName.append(chooseGrade.getName()).append(":").append(chooseEdition.getName());
        // The bracketed hint is coloured blue_light over its whole length and appended after
        // "grade:edition", so a grade G and edition E give "G:E" followed by the coloured hint.
        SpannableString clickHere = new SpannableString("(\u70b9\u6b64\u8bbe\u7f6e)");
        clickHere.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), 0, clickHere.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editionName.append(clickHere);
        tvEdition.setText(editionName);
    }

    private void setTree() {
        // Old tree views are removed first, so a reload with no chapter list leaves the container
        // empty instead of showing the previous book.
        container.removeAllViews();
        List<TiKuChapter> chapterList = book.getChapterList();
        if (chapterList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, chapterList);
        // A new AndroidTreeView is built on every successful load, and the previous instance is
        // simply replaced in tView.
        tView = new AndroidTreeView(getActivity(), root);
        tView.setDefaultAnimation(true);
        container.addView(tView.getView());
    }

    private void setChildTree(TreeNode parent, List<TiKuChapter> chapterList) {
        // Depth-first: each chapter is attached to parent before its own children are built under
        // it, so sibling order follows list order at every level.
        for (TiKuChapter node : chapterList) {
            TreeNode treeNode = getTreeNode(node);
            parent.addChild(treeNode);
            if (node.getChildList() != null) {
                setChildTree(treeNode, node.getChildList());
            }
        }
    }

    @NonNull
    private TreeNode getTreeNode(TiKuChapter node) {
        // A node with a null or empty child list gets the leaf holder, and any other node gets the
        // expandable holder. Both holders report taps back to this fragment's onClick. An empty
        // list is also harmless in setChildTree, whose loop then does nothing.
        return node.getChildList() == null || node.getChildList().size() <= 0 ? new TreeNode(node).setViewHolder(new TiKuNodeLeafHolder(getActivity(), this)) : new TreeNode(node).setViewHolder(new TiKuNodeHolder(getActivity(), this));
    }

    @Override
    public void onClick(ITiKuNode node) {
        // This local condition shadows the field; this.condition is only read to copy its filters.
        TiKuSearchCondition condition = new TiKuSearchCondition();
        condition.setPharse(pharse);
        condition.setSubject(subject);
        if (chooseGrade != null) {
            condition.setGradeId(chooseGrade.getId());
        }
        if (chooseEdition != null) {
            condition.setEditionId(chooseEdition.getId());
        }
        // The node's three levels map in order to chapter, unit and section order.
        condition.setChapterOrder(node.getLevel1());
        condition.setUnitOrder(node.getLevel2());
        condition.setSectionOrder(node.getLevel3());
        condition.setKnowledgeId(node.getKnowledgeId());
        // Without an earlier setCondition, only phase, subject, grade, edition, node position and
        // knowledge id are set on the search.
        if (this.condition != null) {
            condition.setQuestionType(this.condition.getQuestionType());
            condition.setDiff(this.condition.getDiff());
            condition.setPaperType(this.condition.getPaperType());
            condition.setTime(this.condition.getTime());
        }
        TiKuQuestionActivity.actionStart(getActivity(), condition);
    }

    public void refresh(Pharse pharse, Subject subject) {
        this.pharse = pharse;
        this.subject = subject;
        // Clearing them makes getData omit gradeId and editionId, and setView then adopts whatever
        // grade and edition the new book reports.
        chooseGrade = null;
        chooseEdition = null;
        getData();
    }

    public void setCondition(TiKuSearchCondition condition) {
        // The condition is only stored here; it affects the next node tap, not the tree already
        // shown.
        this.condition = condition;
    }
}
