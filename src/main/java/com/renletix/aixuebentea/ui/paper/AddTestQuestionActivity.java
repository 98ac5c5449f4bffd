/*
 * Screen for adding or editing a test question: the user picks folder, knowledge node, type,
 * difficulty, class and source, builds the question body in a type-specific editor view, and posts
 * it to the server. On start it requests the four option lists one after another (type,
 * difficulty, class, source), and only after the last one arrives does it fetch the existing
 * question when an id was passed, so setData runs only once every list is loaded. The field v
 * holds the current editor view; setQuestion replaces it when the type changes, and save reads the
 * content, answer, files and score from it. Picker and file-browser results arrive in
 * onActivityResult and are uploaded, then routed by clickedFlag and isCombineUpload into the
 * content, content-file or result-file slot of v. Folder and node choices are kept in step: a
 * system-category choice on one side is mirrored onto the other, and a non-system choice clears a
 * mirrored counterpart.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingAddView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionAddView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemAddListener;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemAddView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AddTestQuestionActivity extends BaseTitleBarActivity implements IQuestionItemAddListener {
    /**
     * These view fields are filled by the generated binder's bind and nulled by its unbind, so
     * they are valid only between those two calls.
     */
    @Bind(R.id.stvType)
    SuperTextView stvType;
    @Bind(R.id.stvDiff)
    SuperTextView stvDiff;
    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.stvSource)
    SuperTextView stvSource;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;

    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    /**
     * Both dialogs are created on the first click of their row and then reused, with refreshTree
     * showing the current selection on later opens.
     */
    private NodeDialog nodeDialog;
    private FolderDialog folderDialog;
    /**
     * The current node and folder; when one of them is a system category, the other is built from
     * the same id, name and path.
     */
    private TreeData selectNode;
    private Folder selectFolder;
    /**
     * selectType is an index into typeList and selectTypeList. It starts at 0, so a type is always
     * selected and save never checks it. Difficulty, class and source start at -1 for "not
     * chosen", which save rejects.
     */
    private int selectType = 0;
    private int selectDiff = -1;
    private int selectClass = -1;
    private int selectSource = -1;
    /**
     * Each option kind keeps the server items (value and text) and a parallel list of their texts
     * for the choice dialog. Both lists are filled in the same order, so one index addresses both.
     */
    private List<SelectListItem> typeList = new ArrayList<SelectListItem>();
    private List<String> selectTypeList = new ArrayList<String>();
    private List<SelectListItem> diffList = new ArrayList<SelectListItem>();
    private List<String> selectDiffList = new ArrayList<String>();
    private List<SelectListItem> classList = new ArrayList<SelectListItem>();
    private List<String> selectClassList = new ArrayList<String>();
    private List<SelectListItem> sourceList = new ArrayList<SelectListItem>();
    private List<String> selectSourceList = new ArrayList<String>();
    /**
     * 0 means the screen adds a new question; any other value is the id of the question being
     * edited, sent back with save.
     */
    private long questionId;
    /**
     * Slot codes for clickedFlag, telling uploadFile where an uploaded path is written.
     */
    public static final int CONTENT_FLAG = 1;
    public static final int CONTENTFILE_FLAG = 2;
    public static final int RESULTFILE_FLAG = 3;
    /**
     * Set by the click callbacks before a picker opens and read again when the upload finishes, so
     * the picker's result lands in the slot that was clicked.
     */
    private int clickedFlag = 0;
    /**
     * The editor view currently shown in llQuestion; null until the first setQuestion call.
     */
    QuestionItemAddView v = null;
    /**
     * True when the picker was opened from a combine button, so uploadFile sends the slot's
     * existing path along to be combined with the new file.
     */
    private boolean isCombineUpload = false;
    /**
     * Passed to NodeDialog and FolderDialog. It starts at 2 and is set to 1 once the folder or
     * node is a system category.
     */
    private int showFlag = 2;
    /**
     * The server copy of the question, loaded only in edit mode by getData.
     */
    private TestQuestion testQuestion;
    /**
     * Question passed in by the second actionStart; its type and content prefill a new question.
     */
    private QuestionItem questionItem;

    /**
     * getLongExtra defaults to 0, so a start without an id gets the add title and any non-zero id
     * gets the edit title.
     */
    @Override
    protected String getPageTitle() {
        if (getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0) == 0)
            return getString(R.string.user_paper_add);
        else
            return getString(R.string.user_paper_edit);
    }

    /**
     * Starts the screen for the question with this id; an id of 0 opens it in add mode. The folder
     * is preselected.
     */
    public static void actionStart(Context context, long id, Folder folder) {
        Intent starter = new Intent(context, AddTestQuestionActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, id);
        starter.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(starter);
    }

    /**
     * Starts the screen in add mode prefilled from item: no id extra is put, so questionId reads
     * as 0.
     */
    public static void actionStart(Context context, QuestionItem item, Folder folder) {
        Intent starter = new Intent(context, AddTestQuestionActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE_TEST_QUESTION, item);
        starter.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        questionItem = (QuestionItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TEST_QUESTION);
        // The folder name is shown here only when adding; in edit mode setData shows the folder
        // returned by the server.
        if (questionId == 0 && selectFolder != null && StringUtil.isNotEmpty(selectFolder.getName())) {
            stvFolder.setRightString(selectFolder.getName());
        }
        if (questionItem != null) {
            // The item's type value, less one, is used as the initial index into the type list.
            // getDataQuestionType reads selectTypeList at this index.
            selectType = questionItem.getType() - 1;
        }
        // Starts the chain of four list requests, which ends in getData when editing.
        getDataQuestionType();
        // Tapping the node row's right icon clears the node and turns the icon back to "add", the
        // reverse of onSelectNode setting the clear icon.
        stvNode.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectNode != null) {
                    selectNode = null;
                    stvNode.setRightString(getString(R.string.not_set));
                    stvNode.setRightIcon(R.drawable.add);
                }
            }
        });
        // Mirrors a passed-in system-category folder onto the node before any editor is built.
        setNodeAndFolder();
        if (questionId == 0) {//编辑时不执行
            if (questionItem != null) {
                // A prefilled item gets an editor of its own type, filled with its data.
                setQuestion(questionItem.getType(), questionItem);
            } else {
                // With no item, a blank single-choice editor (type 1) is shown.
                setQuestion(1);
            }
        }
    }

    /**
     * Shows the folder and node names and, if either is a system category, builds the other from
     * its id, name and path and sets showFlag to 1. The folder is checked first, so when both are
     * system categories the node is rebuilt from the folder. An existing node also turns the share
     * switch on.
     */
    private void setNodeAndFolder() {
        if (selectFolder != null) {
            stvFolder.setRightString(selectFolder.getName());
        }
        if (selectNode != null) {
            stvNode.setRightString(selectNode.getTitle());
            stvShare.setSwitchIsChecked(true);
        }
        if (selectFolder != null && selectFolder.isSystemCategory()) {
            selectNode = new TreeData();
            selectNode.setId(selectFolder.getId());
            selectNode.setTitle(selectFolder.getName());
            selectNode.setPath(selectFolder.getPath());
            selectNode.setIsSystemCategory(true);
            showFlag = 1;
            stvNode.setRightString(selectFolder.getName());
        } else if (selectNode != null && selectNode.isSystemCategory()) {
            selectFolder = new Folder();
            selectFolder.setId(selectNode.getId());
            selectFolder.setName(selectNode.getTitle());
            selectFolder.setPath(selectNode.getPath());
            selectFolder.setIsSystemCategory(true);
            showFlag = 1;
            stvFolder.setRightString(selectNode.getTitle());
        }
    }

    /**
     * 显示问题
     *
     * @param type
     */
    public void setQuestion(int type) {
        // Builds a blank editor with a default option count per type: type 1 gets 4 options, types
        // 2 and 3 one each, type 4 two. The content and result file of questionItem, if present,
        // are carried into the new item.
        llQuestion.removeAllViews();
        QuestionItem item = new QuestionItem();
        if (questionItem != null) {
            item.setQuestionContent(questionItem.getQuestionContent());
            item.setResultFile(questionItem.getResultFile());
        }
        switch (type) {
            case 1:
                item.setItemCount(4);
                v = new ChoiceQuestionAddView(mContext, false);
                break;
            case 2:
                item.setItemCount(1);
                v = new BlankFillingAddView(mContext);
                break;
            case 3:
                item.setItemCount(1);
                v = new BlankFillingAddView(mContext);
                break;
            case 4:
                item.setItemCount(2);
                v = new TrueFalseAddView(mContext);
                break;
        }
        if (v != null) {
            v.setData(item, "");//设置默认值
            v.setListener(this);
            llQuestion.addView(v);
        }
    }

    /**
     * 根据传入的问题项显示问题
     *
     * @param type
     * @param item
     */
    public void setQuestion(int type, QuestionItem item) {
        // Unlike the one-argument overload, the option count comes from item itself. Type 2 also
        // shows the multiple-answer check box, which type 3 does not, although both use
        // BlankFillingAddView.
        llQuestion.removeAllViews();
        switch (type) {
            case 1:
                v = new ChoiceQuestionAddView(mContext, false);
                break;
            case 2:
                v = new BlankFillingAddView(mContext);
                ((BlankFillingAddView) v).showMultipleAnswerCheckBox();
                break;
            case 3:
                v = new BlankFillingAddView(mContext);
                break;
            case 4:
                v = new TrueFalseAddView(mContext);
                break;
        }
        if (v != null) {
            v.setData(item, "");
            v.setListener(this);
            llQuestion.addView(v);
        }
    }

    /**
     * Request code 6 is matched in onActivityResult, which reads the comma-separated "path" extra.
     */
    private void browserClicked() {
        FileBrowserActivity.actionStartForResult(this, 6, false);
    }

    /**
     * Request code 3 is matched in onActivityResult, which reads the path with
     * PictureActivity.getPath.
     */
    private void pictureClicked() {
        PictureActivity.ActionStartForResult(mContext, 3);
    }

    /**
     * Each direct content or result callback first clears isCombineUpload and sets clickedFlag,
     * because uploadFile reads both only when the picker's result comes back.
     */
    @Override
    public void onContentBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG; //为1时表示是题目内容
        browserImage();
    }

    /**
     * Opens the image selector for at most one image, without camera or preview and with nothing
     * preselected; the result comes back under request code 1.
     */
    public void browserImage() {
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(1)
                .forResult(1);
    }

    @Override
    public void onContentPictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG; //为1时表示是题目内容
        pictureClicked();
    }

    @Override
    public void onContentFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG; //为2时表示是题目内容文件
        browserClicked();
    }

    /**
     * The button id picks the target slot, then a context menu is opened on that button. The menu
     * choice opens a picker without touching either flag, so the values set here apply to the
     * upload.
     */
    @Override
    public void onCombineUploadClicked(View v) {
        isCombineUpload = true;
        switch (v.getId()) {
            case R.id.btnCombineContentFile:
                clickedFlag = CONTENTFILE_FLAG;
                break;
            case R.id.btnCombineResultFile:
                clickedFlag = RESULTFILE_FLAG;
                break;
            case R.id.btnCombineUpload:
                clickedFlag = CONTENT_FLAG;
                break;
        }
        registerForContextMenu(v);
        openContextMenu(v);
    }

    /**
     * The item ids 0 (take photo) and 1 (browse) are the ids matched in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 0, 0, "拍照");
        menu.add(0, 1, 0, "浏览");

    }

    /**
     * Id 0 opens the camera screen and id 1 the image selector; true is returned for every item,
     * so the selection counts as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                pictureClicked();
                break;
            case 1:
                browserImage();
                break;
        }
        return true;
    }

    @Override
    public void onContentFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG; //为2时表示是题目内容文件
        pictureClicked();
    }

    @Override
    public void onResultFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG; //为3时表示是答案文件
        browserClicked();
    }

    @Override
    public void onResultFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG; //为3时表示是答案文件
        pictureClicked();
    }

    /**
     * Each row opens its own chooser; llSave validates and posts the question.
     */
    @OnClick({R.id.stvType, R.id.stvDiff, R.id.stvClass, R.id.stvSource, R.id.stvNode, R.id.llSave, R.id.stvFolder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvType:
                // The type dialog opens with selectType checked. On a pick, a new item takes over
                // content, content file and result file from the current editor so they survive
                // the switch, while answer and score are not copied. The item's value is parsed as
                // the type number; for example a value of "4" creates a TrueFalseAddView.
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.testquestion_add_selecttype),
                        selectTypeList.toArray(new String[selectTypeList.size()]),
                        selectType, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Ignores an index past the list, leaving the current type and
                                // editor unchanged.
                                if (i >= selectTypeList.size()) return;
                                selectType = i;
                                stvType.setRightString(selectTypeList.get(i));
                                QuestionItem item = new QuestionItem();
                                item.setType(Integer.parseInt(typeList.get(i).getValue()));
                                if (v != null) {
                                    item.setQuestionContentFile(v.getContentFile());
                                    item.setQuestionContent(v.getContent());
                                    item.setResultFile(v.getResultFile());
                                }
                                setQuestion(Integer.parseInt(typeList.get(i).getValue()), item);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvDiff:
                // Only an index inside the list is stored; a negative or too large index leaves
                // the previous choice in place. The class and source dialogs follow the same rule.
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.testquestion_add_selectdiff),
                        selectDiffList.toArray(new String[selectDiffList.size()]),
                        selectDiff, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= selectDiffList.size()) return;
                                if (i >= 0) {
                                    selectDiff = i;
                                    stvDiff.setRightString(selectDiffList.get(i));
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvClass:
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.testquestion_add_selectclass),
                        selectClassList.toArray(new String[selectClassList.size()]),
                        selectClass, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= selectClassList.size()) return;
                                if (i >= 0) {
                                    selectClass = i;
                                    stvClass.setRightString(selectClassList.get(i));
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvNode:
                // The dialog is built once with the grade and subject from preferences; later
                // opens refresh it to the current node. The listener is set again on each open.
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), PreferenceUtil.getUserSubject(), true,
                            selectNode, showFlag, true, false, false);
                } else
                    nodeDialog.refreshTree(selectNode);
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData treeData) {
                        // A system-category node is mirrored into the folder. Choosing a
                        // non-system node while the folder was a system mirror clears the folder,
                        // so save then asks for a folder again.
                        selectNode = treeData;
                        stvNode.setRightString(selectNode.getTitle());
                        stvNode.setRightIcon(R.drawable.icon_clear);
                        if (selectNode.isSystemCategory()) {
                            selectFolder = new Folder();
                            selectFolder.setId(selectNode.getId());
                            selectFolder.setName(selectNode.getTitle());
                            selectFolder.setPath(selectNode.getPath());
                            selectFolder.setIsSystemCategory(selectNode.isSystemCategory());
                            stvFolder.setRightString(selectNode.getTitle());
                        } else if (selectFolder != null && selectFolder.isSystemCategory()) {
                            selectFolder = null;
                            stvFolder.setRightString("");
                        }
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvSource:
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.testquestion_add_selectsource),
                        selectSourceList.toArray(new String[selectSourceList.size()]),
                        selectSource, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (i >= selectSourceList.size()) return;
                                if (i >= 0) {
                                    selectSource = i;
                                    stvSource.setRightString(selectSourceList.get(i));
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvFolder:
                // The reverse of the node case: a system-category folder is mirrored into the
                // node, and a non-system folder clears a node that was a system mirror.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                        if (selectFolder.isSystemCategory()) {
                            selectNode = new TreeData();
                            selectNode.setId(selectFolder.getId());
                            selectNode.setTitle(selectFolder.getName());
                            selectNode.setPath(selectFolder.getPath());
                            selectNode.setIsSystemCategory(selectFolder.isSystemCategory());
                            stvNode.setRightString(selectFolder.getName());
                        } else if (selectNode != null && selectNode.isSystemCategory()) {
                            selectNode = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
        }
    }

    /**
     * Loads the saved question by id. It is called only from getDataQuestionSource, after all four
     * option lists are loaded, because setData looks up values in them.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        httpClient.post("/TestQuestion/GetTestQuestion", params, new HttpBaseHandler<TestQuestion>(this) {
            @Override
            public BaseResult<TestQuestion> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<TestQuestion>>() {
                });
            }

            @Override
            public void onSuccess(TestQuestion data, Header[] headers) {
                testQuestion = data;
                setData();
            }
        });
    }

    /**
     * Turns the server record into selections and an editor item. For example, a type 2 question
     * with isMultAnswer true stores that flag through setIsScore; for other types it is left
     * unset. setNodeAndFolder then mirrors any system category, and setQuestion builds the editor
     * for the server's type.
     */
    private void setData() {
        selectFolder = new Folder(testQuestion.getFolderId(), testQuestion.getFolderName(), testQuestion.getFolderPath());
        selectFolder.setIsSystemCategory(testQuestion.isSystemCategory());
        stvFolder.setRightString(testQuestion.getFolderName());
        selectByValue(typeList, testQuestion.getQuestionType(), 1);
        selectByValue(diffList, testQuestion.getQuestionDifficulty(), 2);
        selectByValue(classList, testQuestion.getQuestionClass(), 3);
        selectByValue(sourceList, testQuestion.getQuestionSource(), 4);
        if (testQuestion.getNodeId() != 0) {
            selectNode = new TreeData(testQuestion.getNodeId(), testQuestion.getNodeName(), testQuestion.getNodePath());
            selectNode.setIsSystemCategory(testQuestion.isSystemCategory());
            stvNode.setRightString(testQuestion.getNodeName());
        }
        stvShare.setCheckBoxChecked(testQuestion.isShare());
        QuestionItem item = new QuestionItem();
        item.setItemCount(testQuestion.getItemCount());
        item.setResult(testQuestion.getRight());
        item.setResultFile(testQuestion.getRightFile());
        item.setQuestionContent(testQuestion.getQuestionFile());
        item.setQuestionContentFile(testQuestion.getQuestionContentFile());
        item.setScore(testQuestion.getScore());
        if (testQuestion.getQuestionType() == 2 && testQuestion.isMultAnswer()) {
            item.setIsScore(testQuestion.isMultAnswer());
        }
        setNodeAndFolder();
        setQuestion(testQuestion.getQuestionType(), item);
    }


    /**
     * Matches val against each item's string value, so 3 matches "3". The type code picks which
     * index and row are set: 1 type, 2 difficulty, 3 class, 4 source. With no match the index
     * keeps its earlier value (-1 for difficulty, class and source, which save then rejects). The
     * loop does not stop at a match, so with duplicate values the last one wins.
     */
    private void selectByValue(List<SelectListItem> list, int val, int type) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(val + "")) {
                switch (type) {
                    case 1:
                        selectType = i;
                        stvType.setRightString(list.get(i).getText());
                        break;
                    case 2:
                        selectDiff = i;
                        stvDiff.setRightString(list.get(i).getText());
                        break;
                    case 3:
                        selectClass = i;
                        stvClass.setRightString(list.get(i).getText());
                        break;
                    case 4:
                        selectSource = i;
                        stvSource.setRightString(list.get(i).getText());
                        break;
                }
            }
        }
    }


    /**
     * Checks folder, difficulty, class and source in that order and stops at the first missing one
     * with a toast. Type is not checked because selectType always holds an index. All question
     * content is read from v, so an editor must have been built.
     */
    private void save() {
        if (selectFolder == null) {
            CommonUtils.showToast("请选择文件夹");
            return;
        }
        if (selectDiff == -1) {
            CommonUtils.showToast("请选择难度");
            return;
        }
        if (selectClass == -1) {
            CommonUtils.showToast("请选择题类");
            return;
        }
        if (selectSource == -1) {
            CommonUtils.showToast("请选择来源");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", questionId);
        params.put("folderId", selectFolder.getId());
        params.put("questionType", typeList.get(selectType).getValue());
        params.put("QuestionFile", v.getContent());
        params.put("QuestionContentFile", v.getContentFile());
        params.put("Right", v.getResult());
        params.put("IsMultAnswer", v.getIsScore());
        params.put("RightFile", v.getResultFile());
        params.put("ItemCount", v.getQuestionItem().itemCount);
        params.put("Score", v.getScore());
        params.put("QuestionDifficulty", diffList.get(selectDiff).getValue());
        params.put("QuestionClass", classList.get(selectClass).getValue());
        params.put("QuestionSource", sourceList.get(selectSource).getValue());
        // nodeId is sent only when a node is chosen.
        if (selectNode != null) {
            params.put("nodeId", selectNode.getId());
        }
        params.put("IsShare", stvShare.getCheckBoxIsChecked());
        // selectFolder is non-null here because of the first check, so this sends the folder's
        // flag.
        params.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());
        httpClient.post("/TestQuestion/Save", params, new HttpBaseHandler<TestQuestion>(this) {
            @Override
            public BaseResult<TestQuestion> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<TestQuestion>>() {
                });
            }

            @Override
            public void onSuccess(TestQuestion data, Header[] headers) {
                // An edit closes the screen. An add shows a fresh editor of the same type for the
                // next question, and closes only when the screen was started from a passed-in
                // item.
                if (questionId != 0) {
                    CommonUtils.showToast("编辑成功");
                    finish();
                } else {
                    setQuestion(Integer.parseInt(typeList.get(selectType).getValue()));
                    CommonUtils.showToast("添加成功");
                    if (questionItem != null) {
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving clickedFlag and isCombineUpload as they
        // were.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1:
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia imageInfo : images) {
                    uploadFile(imageInfo.getPath());
                }
                break;
            case 6:
                // The browser returns comma-separated paths, but only the first one is uploaded,
                // and only if its extension passes FileUtils.checkFileExtension.
                if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                    String[] fileArr = data.getStringExtra("path").split(",");
                    if (fileArr.length > 0) {
                        if (FileUtils.checkFileExtension(fileArr[0])) {
                            uploadFile(fileArr[0]);
                        } else {
                            Toast.makeText(this, getString(R.string.file_check_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case 3:
                String path = PictureActivity.getPath(data);
                uploadFile(path);
                break;
        }
    }

    //上传方法
    private void uploadFile(String path) {
        // v is captured now, so the result goes into the editor that was current when the upload
        // started even if the type changes meanwhile. clickedFlag, by contrast, is read when the
        // callback runs. For a combine upload the slot's existing path is sent as oldPath; it
        // stays empty if no slot flag is set. The literals 1, 2 and 3 below equal CONTENT_FLAG,
        // CONTENTFILE_FLAG and RESULTFILE_FLAG.
        final QuestionItemAddView currentView = v;
        if (isCombineUpload) {
            String oldPath = "";
            if (clickedFlag == CONTENT_FLAG) {
                oldPath = currentView.getContent();
            } else if (clickedFlag == CONTENTFILE_FLAG) {
                oldPath = currentView.getContentFile();
            } else if (clickedFlag == RESULTFILE_FLAG) {
                oldPath = currentView.getResultFile();
            }
            UploadDialog.combineUpload(mContext, path, oldPath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    if (clickedFlag == CONTENT_FLAG) {
                        currentView.setContent(uploadResult.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        currentView.setContentFile(uploadResult.getPath());
                    } else if (clickedFlag == RESULTFILE_FLAG) {
                        currentView.setResultFile(uploadResult.getPath());
                    }
                }
            });
        } else {
            UploadDialog.uploadFile(mContext, path, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    if (clickedFlag == 1) {
                        currentView.setContent(uploadResult.getPath());
                    } else if (clickedFlag == 2) {
                        currentView.setContentFile(uploadResult.getPath());
                    } else if (clickedFlag == 3) {
                        currentView.setResultFile(uploadResult.getPath());
                    }
                }
            });
        }

    }

    /**
     * First link of the chain. It stores the items, appends their texts, shows the text at
     * selectType (0, or the passed item's type minus one) and then requests difficulties. Null
     * data ends the chain here, so no later list or question is loaded.
     */
    public void getDataQuestionType() {
        httpClient.post("/testquestion/GetQuestionTypeList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                if (data == null) return;
                typeList = data;
                for (SelectListItem item : data) {
                    selectTypeList.add(item.getText());
                }
                stvType.setRightString(selectTypeList.get(selectType));
                getDataQuestionDifficulty();
            }
        });
    }

    /**
     * Second link. It fills the difficulty lists without showing a default, so difficulty stays
     * unset until chosen or loaded by setData.
     */
    public void getDataQuestionDifficulty() {
        httpClient.post("/testquestion/GetQuestionDifficultyList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                if (data == null) return;
                diffList = data;
                for (SelectListItem item : data) {
                    selectDiffList.add(item.getText());
                }
                getDataQuestionClass();
            }
        });
    }

    /**
     * Third link, filling the class lists the same way before requesting sources.
     */
    public void getDataQuestionClass() {
        httpClient.post("/testquestion/GetQuestionClassList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                if (data == null) return;
                classList = data;
                for (SelectListItem item : data) {
                    selectClassList.add(item.getText());
                }
                getDataQuestionSource();
            }
        });
    }

    /**
     * Last link. Once sources are loaded, all four lists are ready for selectByValue.
     */
    public void getDataQuestionSource() {
        httpClient.post("/testquestion/GetQuestionSourceList", null, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                if (data == null) return;
                sourceList = data;
                for (SelectListItem item : data) {
                    selectSourceList.add(item.getText());
                }
                // Only edit mode loads a saved question; add mode ends the chain here.
                if (questionId != 0) {
                    getData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_testquestion;
    }

    /**
     * ProjectApp.addActivity is called on every resume and ProjectApp.removeActivity once in
     * onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
