/*
 * Runs a paged handwriting editor in which each page is stored as an image file named <photo save
 * dir><currentNoteName>_<page>.jj, and the NoteView canvas shows that file as its background with
 * new strokes drawn over it. Page moves, page inserts, the page picker and leaving all write the
 * canvas back to the current page's file through saveBitmap first. Only in its success callback do
 * they change page and totalPage and load the next file, which keeps the counters and the files in
 * step. A note starts empty, from a stored NotesEntity whose page 1 is reloaded, or from a PDF
 * rendered page by page into files. Undo and redo availability arrives through BackPathReceiver
 * broadcasts, and a double back press saves the page and then creates or updates the note on the
 * server.
 */
package com.renletix.aixuebentea.ui.pen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.renrador.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.SelectNoteDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.pen.NotesEntity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.pen.receiver.BackPathReceiver;
import com.renletix.aixuebentea.ui.pen.receiver.NoteRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.NoteView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the eraser seek bar's listener, registered in initUI. The view fields below are set by
 * the Butter Knife binder.
 */
public class NotesActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * These request codes are matched in onActivityResult. A picked image becomes the current
     * page's background, and a picked PDF is rendered into page files.
     */
    private static final int SELECT_PICTURE = 1001;
    private static final int SELECT_PDF = 1002;

    @Bind(R.id.lcqDesignView)
    NoteView mPenCanvasView;
    @Bind(R.id.imgPen)
    ImageView imgPen;
    @Bind(R.id.imgRubber)
    ImageView imgRubber;
    @Bind(R.id.imgPenWeight)
    ImageView imgPenWeight;
    @Bind(R.id.llPenWeight)
    LinearLayout llPenWeight;
    @Bind(R.id.imgPenColor)
    ImageView imgPenColor;
    @Bind(R.id.llPenColor)
    LinearLayout llPenColor;
    @Bind(R.id.llPenRubber)
    LinearLayout llPenRubber;
    @Bind(R.id.rubberSize)
    TextView rubberSize;
    @Bind(R.id.rubberSeekBar)
    SeekBar rubberSeekBar;
    @Bind(R.id.photoMore)
    LinearLayout photoMore;
    @Bind(R.id.tvPage)
    TextView tvPage;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.imgUndo)
    ImageView imgUndo;
    @Bind(R.id.imgRedo)
    ImageView imgRedo;

    /**
     * Passed unchanged to the canvas's setMaxXY. Their 1000:1414 ratio is close to the 100:141
     * height factor initUI gives the canvas view.
     */
    private static int dMaxX = 1000;
    private static int dMaxY = 1414;
    private static int dMaxPressure = 2047;
    /**
     * Kept so onDestroy can unregister the receiver that initView registered.
     */
    BackPathReceiver backPathReceiver;
    /**
     * These mirror the last BackPathReceiver broadcast. The undo and redo buttons do nothing while
     * their flag is false.
     */
    boolean undo = false;
    boolean redo = false;
    /**
     * False while loadPage(boolean) waits for its save callback. This stops a second next or
     * previous tap from moving page before the first move has finished.
     */
    boolean isPage = true;
    /**
     * Null for a new note. It decides whether leaving calls saveNote or modifyNote, and supplies
     * the stored note's id, names and page count.
     */
    private NotesEntity notesEntity;
    /**
     * Prefix shared by every page file of this note. It is set in initView and handed to the page
     * picker dialog.
     */
    private String currentNoteName;
    private List<UploadResult> results = new ArrayList<>();
    /**
     * Each map is keyed by the view id of a width or color swatch. The first map of each pair
     * holds the value given to the canvas, and the second holds the icon shown on the toolbar
     * button.
     */
    private HashMap<Integer, Integer> penWeightMap=new HashMap<>();
    private HashMap<Integer, Integer> penWeightImgMap=new HashMap<>();
    private HashMap<Integer, Integer> penColorMap=new HashMap<>();
    private HashMap<Integer, Integer> penColorImgMap=new HashMap<>();
    /**
     * Equals seek bar progress plus 10 once the bar has moved, and 20 until then.
     */
    private int eraserSize = 20;
    /**
     * page is 1-based and names page files directly. totalPage is the highest page number the note
     * currently has.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Time of the last back press that showed the exit hint. Its start value of 0 makes the first
     * press always show the hint.
     */
    private long exitTime = 0;
    /**
     * Holds only the dialog from the latest setDialogInitShow call; dismiss closes that one.
     */
    private ProgressDialog progressDialog;

    /**
     * Opens an empty note under a newly generated name.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotesActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a new note whose pages initView renders from the PDF at pdfPath.
     */
    public static void actionStart(Context context, String pdfPath) {
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra("pdfPath", pdfPath);
        context.startActivity(intent);
    }

    /**
     * Reopens a stored note. initView reads it back with getSerializableExtra, so the entity must
     * travel as a Serializable.
     */
    public static void actionStart(Context context, NotesEntity notesEntity) {
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra("note", notesEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because a window feature can only be
        // requested before content is added to the window. The keep-screen-on flag keeps the
        // display lit while the user writes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData must run before initUI, because initUI unboxes the default color and width from
        // the maps initData fills. A missing key there would throw a NullPointerException.
        initData();
        initUI();
        page = 1;
        // Default name for a new note: the user id, an underscore and a timestamp to the
        // millisecond. Two new notes get different file prefixes unless created in the same
        // millisecond.
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");
        notesEntity = (NotesEntity) getIntent().getSerializableExtra("note");
        if (notesEntity != null) {
            currentNoteName = notesEntity.getNoteName();
            etName.setText(notesEntity.getName());
            totalPage = notesEntity.getPageCount();
            // Reloads page 1 of the stored note through insertImg with the image-type check off,
            // which also writes it back to the same file. totalPage comes from the entity, and
            // other pages are read only when visited.
            String path = ResUtils.getSavePath("photo") + currentNoteName + "_" + 1 + ".jj";
            insertImg(path, false);
        } else {
            etName.setText("未命名文档");
        }
        // The PDF branch runs after the note branch. Its pages are written from the current page
        // (1) onward, and loadPdf then resets totalPage.
        String path = getIntent().getStringExtra("pdfPath");
        if (StringUtil.isNotEmpty(path)) {
            loadPdf(path);
        }
        tvPage.setText(page + "/" + totalPage);
        // Clears the placeholder title when the field gains focus, so typing starts from empty;
        // any other title is left as it is.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && NotesActivity.this.etName.getText().toString().equals("未命名文档")) {
                    NotesActivity.this.etName.setText("");
                }
            }
        });
        // Each broadcast sets both flags and swaps both icons, so the buttons follow the canvas's
        // latest undo and redo availability.
        backPathReceiver = BackPathReceiver.register(this, new BackPathReceiver.IOnUpdatePathListener() {
            @Override
            public void onUpdate(boolean undo, boolean redo) {
                NotesActivity.this.undo = undo;
                NotesActivity.this.redo = redo;
                if (undo) {
                    imgUndo.setImageResource(R.drawable.ic_undo_enable);
                } else {
                    imgUndo.setImageResource(R.drawable.ic_undo_disable);
                }
                if (redo) {
                    imgRedo.setImageResource(R.drawable.ic_redo_enable);
                } else {
                    imgRedo.setImageResource(R.drawable.ic_redo_disable);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView registered the receiver.
        if (backPathReceiver != null) {
            BackPathReceiver.unregister(this, backPathReceiver);
        }
    }

    /**
     * Fills the lookup tables used by initUI and onClick. For example, tapping imgPenWeight2 sets
     * a paint width of 4 and shows ic_weight_4 on the width button. Colors are ARGB ints with full
     * alpha.
     */
    void initData() {
        penWeightMap.put(R.id.imgPenWeight0, 1);
        penWeightMap.put(R.id.imgPenWeight1, 2);
        penWeightMap.put(R.id.imgPenWeight2, 4);
        penWeightMap.put(R.id.imgPenWeight3, 6);
        penWeightImgMap.put(R.id.imgPenWeight0, R.drawable.ic_weight_1);
        penWeightImgMap.put(R.id.imgPenWeight1, R.drawable.ic_weight_2);
        penWeightImgMap.put(R.id.imgPenWeight2, R.drawable.ic_weight_4);
        penWeightImgMap.put(R.id.imgPenWeight3, R.drawable.ic_weight_6);

        penColorMap.put(R.id.imgPenColorBlack,0xff434343);
        penColorMap.put(R.id.imgPenColorRed, 0xffff5400);
        penColorMap.put(R.id.imgPenColorYellow, 0xffffdc4b);
        penColorMap.put(R.id.imgPenColorBlue, 0xff4bb9ff);
        penColorMap.put(R.id.imgPenColorGreen,0xff71eb17);
        penColorImgMap.put(R.id.imgPenColorBlack, R.drawable.ic_pen_color_black);
        penColorImgMap.put(R.id.imgPenColorRed, R.drawable.ic_pen_color_red);
        penColorImgMap.put(R.id.imgPenColorYellow, R.drawable.ic_pen_color_yellow);
        penColorImgMap.put(R.id.imgPenColorBlue, R.drawable.ic_pen_color_blue);
        penColorImgMap.put(R.id.imgPenColorGreen, R.drawable.ic_pen_color_green);
    }

    void initUI() {
        imgPen.setImageResource(R.drawable.ic_pen_select);

        // The paint starts with the black swatch's color and the imgPenWeight1 width of 2.
        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorBlack));
        mPenCanvasView.setPaintWidth(penWeightMap.get(R.id.imgPenWeight1));
        rubberSeekBar.setOnSeekBarChangeListener(this);
        // The canvas takes the display width, and its height comes from integer division. A width
        // of 1080 gives 1080 / 100 = 10, then 10 × 141 = 1410, so the last two digits of the width
        // are dropped before scaling.
        ViewGroup.LayoutParams params = mPenCanvasView.getLayoutParams();
        params.width = getWindowManager().getDefaultDisplay().getWidth();
        params.height = params.width / 100 * 141;
        mPenCanvasView.setLayoutParams(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the page unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    if (data != null) {
                        // Only the first selected item is used, since the picker is opened for
                        // one. checkImg is true, so a file that is not an image is rejected.
                        insertImg(PictureSelector.obtainMultipleResult(data).get(0).getPath(), true);
                    }
                    break;
                case SELECT_PDF:
                    if (data != null) {
                        // Renders the chosen PDF from the current page on, overwriting any page
                        // files already at those numbers.
                        String path = DocumentFileActivity.getPath(data);
                        loadPdf(path);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.imgPen, R.id.imgRubber, R.id.imgPenWeight, R.id.addPage, R.id.deletePage, R.id.imgClean, R.id.imgPhoto,
            R.id.imgPenWeight0, R.id.imgPenWeight1, R.id.imgPenWeight2, R.id.imgPenWeight3,
            R.id.imgUndo, R.id.imgRedo,
            R.id.imgPenColor, R.id.imgPenColorBlack, R.id.imgPenColorRed, R.id.imgPenColorYellow, R.id.imgPenColorBlue, R.id.imgPenColorGreen, R.id.nextBut, R.id.preBut, R.id.imgGrid, R.id.tvPage})
    public void onClick(View view) {
        // Every bound click arrives here and is told apart by view id. Most tool buttons also
        // close the other pop-up panels and leave eraser mode.
        switch (view.getId()) {
            case R.id.imgPen://钢笔
                setRubberModel(false);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgRubber://橡皮
                setRubberModel(true);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgUndo://撤销
                // Redraws the page's saved file as the background without clearing the path
                // history. The canvas then removes or restores a stroke on top of it.
                if (undo) {
                    loadPage(page, false);
                    mPenCanvasView.undoPath();
                }
                break;
            case R.id.imgRedo://恢复
                if (redo) {
                    loadPage(page, false);
                    mPenCanvasView.redoPath();
                }
                break;
            case R.id.imgPenWeight://笔宽度
                // Toggles the width panel, hides the others and switches back to the pen, so a
                // chosen width applies to the pen and not the eraser.
                if (llPenWeight.getVisibility() == View.VISIBLE) {
                    llPenWeight.setVisibility(View.GONE);
                } else {
                    llPenWeight.setVisibility(View.VISIBLE);
                }
                llPenColor.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenColor://笔颜色
                if (llPenColor.getVisibility() == View.VISIBLE) {
                    llPenColor.setVisibility(View.GONE);
                } else {
                    llPenColor.setVisibility(View.VISIBLE);
                }
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPhoto:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                // 单选图片
                List<LocalMedia> selectList = new ArrayList<>();
                // Opens a single-image picker that also offers the camera. The result returns to
                // onActivityResult under SELECT_PICTURE.
                ImageSelectorUtil.getPictureSelector(this)
                            .selectionMedia(selectList)
                            .previewImage(true)
                            .isCamera(true)
                            .maxSelectNum(1)
                            .forResult(SELECT_PICTURE);
                break;
            case R.id.imgPenWeight0:
            case R.id.imgPenWeight1:
            case R.id.imgPenWeight2:
            case R.id.imgPenWeight3:
                // The lookups use the tapped view's id, and every id in these cases has an entry
                // in both maps.
                mPenCanvasView.setPaintWidth(penWeightMap.get(view.getId()));
                llPenWeight.setVisibility(View.GONE);
                imgPenWeight.setImageResource(penWeightImgMap.get(view.getId()));
                break;
            case R.id.imgPenColorBlack:
            case R.id.imgPenColorRed:
            case R.id.imgPenColorYellow:
            case R.id.imgPenColorBlue:
            case R.id.imgPenColorGreen:
                mPenCanvasView.setPaintColor(penColorMap.get(view.getId()));
                llPenColor.setVisibility(View.GONE);
                imgPenColor.setImageResource(penColorImgMap.get(view.getId()));
                break;
            case R.id.imgClean://清屏
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                // Clearing happens only after confirmation. It also deletes the page file, so
                // reloading the page does not bring the drawing back.
                AlertDialog.Builder builderSure = new AlertDialog.Builder(this);
                builderSure.setMessage("确定要清屏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                cleanScreen();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                builderSure.create().show();
                break;
            case R.id.addPage://添加空白页
                addNewPage();
                break;
            case R.id.deletePage://删除页
                // deletePage runs only after the user confirms, and it refuses to remove the last
                // remaining page.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.delete_tip_info),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deletePage();
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.nextBut:
                // Ignored while a previous page move is still saving.
                if (isPage) {
                    loadPage(true);
                }
                break;
            case R.id.preBut:
                if (isPage) {
                    loadPage(false);
                }
                break;
            case R.id.imgGrid:
            case R.id.tvPage:
                // Saves the current page first and clears the path history once the save succeeds.
                // The dialog is built once with this note's name, and later openings only pass it
                // the new totalPage.
                String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jj";
                mPenCanvasView.saveBitmap(fileName, new NoteView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        mPenCanvasView.clearPath();
                        if (selectNoteDialog == null) {
                            selectNoteDialog = new SelectNoteDialog(mContext, currentNoteName, totalPage
                                    , new SelectNoteDialog.IOnSelectListener() {
                                @Override
                                public void selectPage(int pageNo) {
                                    page = pageNo;
                                    loadPage(page, true);
                                }
                            });
                            selectNoteDialog.show();
                        } else {
                            selectNoteDialog.setData(totalPage);
                            selectNoteDialog.show();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
                break;
        }
    }

    SelectNoteDialog selectNoteDialog;

    /**
     * Moves one page forward or back, and going back from page 1 returns at once. The canvas is
     * saved to the current page's file first, and page changes only in the success callback.
     * Forward from the last page creates a new page: at page 3 of 3, next gives page 4 of 4 with a
     * blank canvas, since no _4 file exists yet. Going back never lowers totalPage.
     */
    private void loadPage(final boolean isAdd) {
        if (!isAdd && page <= 1) {
            return;
        }
        isPage = false;
        String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jj";
        mPenCanvasView.saveBitmap(fileName, new NoteView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                if (isAdd) {
                    page++;
                    if (page > totalPage) {
                        totalPage = page;
                    }
                } else {
                    page--;
                }
                tvPage.setText(page + "/" + totalPage);
                mPenCanvasView.clearCanvas();
                mPenCanvasView.clearPath();
                // When the target page has no file, the cleared canvas stays blank.
                String path = getSnapshot(currentNoteName + "_" + page);
                if (path != null) {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, option);
                    mPenCanvasView.setBackgroundBitmap(bitmap);
                }
                isPage = true;
            }

            @Override
            public void onError() {
                // isPage is reset on failure too; otherwise next and previous would stay blocked.
                Log.i("UgeeNoteFragment", "onError");
                isPage = true;
            }
        });
    }

    /**
     * Shows a page whose file is already saved, without saving first. The parameter hides the
     * field, so the field page is not changed here and callers set it beforehand. checked drops
     * the path history; undo and redo pass false so the canvas keeps the history they work on.
     */
    private void loadPage(int page, boolean checked) {
        tvPage.setText(page + "/" + totalPage);
        String path = getSnapshot(currentNoteName + "_" + page);
        mPenCanvasView.clearCanvas();
        if (checked) {
            mPenCanvasView.clearPath();
        }
        if (path != null) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, option);
            mPenCanvasView.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * Returns the page file's path if it exists, else null, which callers treat as a blank page.
     */
    public String getSnapshot(String name) {
        String path = ResUtils.getSavePath("photo") + name + ".jj";
        if (new File(path).exists()) {
            return path;
        }
        return null;
    }

    /**
     * 添加新页
     */
    private void addNewPage() {
        final String saveDir = ResUtils.getSavePath("photo");
        mPenCanvasView.saveBitmap(saveDir + currentNoteName + "_" + page + ".jj", new NoteView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                // Later page files move up one number, working from the highest down so that no
                // rename lands on a file not yet moved. With page 2 of 4, _4 becomes _5 and _3
                // becomes _4, then page 3 of 5 is shown blank.
                for (int i = totalPage; i > page; i--) {
                    com.renletix.aixuebentea.utils.FileUtils.rename(saveDir + currentNoteName + "_" + i + ".jj", saveDir +
                            currentNoteName + "_" + (i + 1) + ".jj");
                }
                page++;
                totalPage++;
                loadPage(page, true);
            }

            @Override
            public void onError() {
                Log.i("UgeeNoteFragment", "onError");
            }
        });
    }

    /**
     * 删除页
     */
    private void deletePage() {
        // A note needs at least two pages for a deletion. The current page's file is removed
        // first.
        if (totalPage > 1) {
            String saveDir = ResUtils.getSavePath("photo");
            File file = new File(saveDir + currentNoteName + "_" + page + ".jj");
            if (file.exists()) {
                file.delete();
            }
            // When the deleted page was the last one, the view steps back a page. Otherwise the
            // later files move down one number: with page 2 of 4, _3 becomes _2 and _4 becomes _3,
            // totalPage drops to 3, and page 2 now shows what was page 3.
            if (page == totalPage) {
                page--;
            } else {
                for (int i = page; i <= totalPage; i++) {
                    com.renletix.aixuebentea.utils.FileUtils.rename(saveDir + currentNoteName + "_" + (i) +
                                    ".jj",
                            saveDir + currentNoteName + "_" + (i - 1) + ".jj");
                }
            }
            totalPage--;
            loadPage(page, true);
        } else {
            CommonUtils.showToast("最后一页不能删除");
        }
    }


    /**
     * 设置是否橡皮模式
     */
    private void setRubberModel(boolean isRubberModel) {
        // In eraser mode the rubber button's tag alternates with each tap. The first tap enters
        // eraser mode with the size panel hidden and sets the tag to true, the next tap shows the
        // panel and sets it to false, and so on. Leaving eraser mode resets the tag to false and
        // hides the panel.
        if (isRubberModel) {
            imgPen.setImageResource(R.drawable.ic_pen);
            imgRubber.setImageResource(R.drawable.ic_rubber_select);
            if (imgRubber.getTag() != null && (boolean) imgRubber.getTag()) {
                imgRubber.setTag(false);
                llPenRubber.setVisibility(View.VISIBLE);
            } else {
                imgRubber.setTag(true);
                llPenRubber.setVisibility(View.GONE);
            }
            // The eraser width is read from eraserSize each time eraser mode is set.
            mPenCanvasView.setPaintEraser(true, eraserSize);
        } else {
            imgRubber.setTag(false);
            llPenRubber.setVisibility(View.GONE);
            imgPen.setImageResource(R.drawable.ic_pen_select);
            imgRubber.setImageResource(R.drawable.ic_rubber);
            mPenCanvasView.setPaintEraser(false);
        }
    }


    /**
     * 将图片设为画布背景并保存为当前页
     */
    private void insertImg(String currentPhotoPath, boolean checkImg) {
        // The progress dialog is dismissed on every return path below. checkImg turns on the image type
        // check for user-picked files.
        setDialogInitShow();
        if (checkImg) {
            if (!CommonUtils.isImg(currentPhotoPath)) {
                dismiss();
                return;
            }
        }
        if (new File(currentPhotoPath).exists()) {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // The first decode reads only the image bounds, so no pixels are loaded for the
            // measuring pass.
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions);
            float x = bmpFactoryOptions.outWidth * 1.0f / mPenCanvasView.canvasWidth;
            float y = bmpFactoryOptions.outHeight * 1.0f / mPenCanvasView.canvasHeight;
            // The shrink factor is the larger of the width and height ratios of image to canvas,
            // with a floor of 1. A 3000 × 2000 image on a 1080 × 1410 canvas gives 2.78 and 1.42,
            // so 2.78, which is truncated to an inSampleSize of 2.
            float rez = x > y ? x : y;
            if (rez < 1) {
                rez = 1f;
            }
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = (int) rez;
            Bitmap bm = BitmapFactory.decodeFile(currentPhotoPath, bmpFactoryOptions);
            mPenCanvasView.setBackgroundBitmap(bm);
            String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jj";
            // The page file is rewritten from the canvas right away, and the path history is
            // cleared once that write succeeds.
            mPenCanvasView.saveBitmap(fileName, new NoteView.ISaveBitmapListener() {
                @Override
                public void onSuccess() {
                    mPenCanvasView.clearPath();
                }

                @Override
                public void onError() {
                }
            });
        }
        dismiss();
    }

    /**
     * 全局清屏
     */

    public void cleanScreen() {
        // Leaves eraser mode, empties the canvas and its history, and deletes this page's file so
        // a later load of the page finds no file and shows it blank.
        setRubberModel(false);
        mPenCanvasView.clearCanvas();
        mPenCanvasView.clearPath();

        String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jj";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Uses the same down-sampling as insertImg but reads from a content Uri and does not save the
     * page. The finally block closes the descriptor and dismisses the progress dialog on every
     * path, including the early return for a null descriptor, which skips setting the background.
     * After a FileNotFoundException, bm is still null and null is passed as the background.
     */
    public void setInsertPhotoUri(Uri uri) {
        setDialogInitShow();
        AssetFileDescriptor fileDescriptor = null;
        Bitmap bm = null;
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        try {
            fileDescriptor = getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                return;
            }
            BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, bmpFactoryOptions);
            float x = bmpFactoryOptions.outWidth * 1.0f / mPenCanvasView.canvasWidth;
            float y = bmpFactoryOptions.outHeight * 1.0f / mPenCanvasView.canvasHeight;
            float rez = x > y ? x : y;
            if (rez < 1) {
                rez = 1f;
            }
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmpFactoryOptions.inSampleSize = (int) rez;
            bm = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, bmpFactoryOptions);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            dismiss();
        }
        mPenCanvasView.setBackgroundBitmap(bm);
    }

    private void loadPdf(String path) {
        // PdfRenderer exists from API 21 on; on older devices this method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setDialogInitShow();
            ParcelFileDescriptor parcelFileDescriptor = null;
            PdfRenderer pdfRenderer = null;
            try {
                File file = new File(path);
                parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor
                        .MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                int pageCount = pdfRenderer.getPageCount();
                // Each PDF page is rendered into a canvas-sized bitmap and written to page file
                // page + i, overwriting any file already there.
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page pdfPage = pdfRenderer.openPage(i);
                    final Bitmap bitmap = Bitmap.createBitmap(mPenCanvasView.canvasWidth, mPenCanvasView.canvasHeight,
                            Bitmap.Config.ARGB_8888);
                    // A null clip and a null transform make the renderer scale the page to the
                    // whole bitmap, so the PDF page is stretched to the canvas's aspect ratio.
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    pdfPage.close();
                    saveImage(bitmap, page + i);
                }
                // With page 1 and a 5-page PDF, files _1 to _5 are written and totalPage becomes
                // 5.
                totalPage = page + pageCount - 1;
                parcelFileDescriptor.close();
                loadPage(page, true);
            } catch (Exception ex) {
                ex.printStackTrace();
                CommonUtils.showToast("PDF加载失败");
            } finally {
                // The renderer is closed before the descriptor it reads from.
                if (pdfRenderer != null) {
                    try {
                        pdfRenderer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        }
    }

    /**
     * Stores one page as PNG under the .jj name. PNG is lossless, so the quality argument of 50
     * has no effect.
     */
    public void saveImage(Bitmap bitmap, int i) {
        String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + i + ".jj";
        File file = new File(fileName);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outStream.close();
            } catch (IOException i1) {
            }
        }
    }

    /**
     * Exports with the toast shown.
     */
    public static String exportPdf(NotesEntity notesEntity) {
        return exportPdf(notesEntity, true);
    }

    /**
     * Static, so a note can be exported without opening it. Writes <external sd
     * path>/Document/<title>.pdf with one image per existing page file, in page order; pages
     * without a file are skipped. Errors are printed and an empty path is returned.
     */
    public static String exportPdf(NotesEntity notesEntity, boolean toast) {
        Document document = new Document();
        String path = "";
        try {
            String saveDir = FileUtils.getExternalSdCardPath() + "/Document/";
            new File(saveDir).mkdirs();
            path = saveDir + notesEntity.getName() + ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(path));//创建pdf文档
            document.open();
            String photoDir = ResUtils.getSavePath("photo");
            // Page numbers run from 1 to the entity's page count, matching the file names the
            // editor writes.
            for (int i = 1; i <= notesEntity.getPageCount(); i++) {
                String fileName = photoDir + notesEntity.getNoteName() + "_" + i + ".jj";
                if (new File(fileName).exists()) {
                    Image image = Image.getInstance(fileName);
                    // Each image is scaled to a width of about 530 points. A width of 1080 gives
                    // round(530 / 1080 × 100) = 49 percent, or about 529 points.
                    int widthPercent = getWidthPercent(image.getHeight(), image.getWidth());
                    image.setAlignment(Image.MIDDLE);
                    image.scalePercent(widthPercent);
                    document.add(image);
                }
            }
            document.close();
            if (toast) {
                CommonUtils.showToast("导出到/Document/" + notesEntity.getName() + ".pdf");
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        } finally {
            // Closes the document if an exception left it open.
            if (document.isOpen()) {
                try {
                    document.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }


    /**
     * Uses only the width: the result is the rounded percentage that scales w to 530. For example,
     * w = 265 gives 200.
     */
    public static int getWidthPercent(float h, float w) {
        int p = 0;
        p = Math.round((float) 530 / w * 100);
        return p;
    }


    /**
     * Shows an indeterminate dialog with an empty title and overwrites the stored reference on
     * each call.
     */
    private void setDialogInitShow() {
        progressDialog = ProgressDialog.show(this, "", "加载中...", true);
    }

    private void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The size shown and stored is progress plus 10, so a progress of 0 means 10. The canvas
        // receives the size only when the user releases the thumb.
        rubberSize.setText((progress + 10) + "");
        eraserSize = progress + 10;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, turns eraser mode on with the new size.
        mPenCanvasView.setPaintEraser(true, eraserSize);
    }

    /**
     * Creates the note on the server from its title, file prefix and page count. On success it
     * broadcasts a NoteRefreshReceiver refresh and closes the editor; otherwise the activity stays
     * open.
     */
    private void saveNote() {
        RequestParams params = new RequestParams();
        params.put("name", etName.getText().toString());
        params.put("notename", currentNoteName);
        params.put("pageCount", totalPage);
        httpClient.post("/oa/SaveNotes", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                NoteRefreshReceiver.sendBroadcast(mContext);
                NotesActivity.this.finish();
            }
        });
    }

    /**
     * Updates an existing note by id. The file prefix is not sent; for a stored note it is the
     * entity's own note name.
     */
    private void modifyNote() {
        RequestParams params = new RequestParams();
        params.put("id", notesEntity.getId());
        params.put("name", etName.getText().toString());
        params.put("pageCount", totalPage);
        httpClient.post("/oa/ModifyName", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                NoteRefreshReceiver.sendBroadcast(mContext);
                NotesActivity.this.finish();
            }
        });
    }

    /**
     * Back must be pressed twice within 2000 ms to leave. The second press saves the current page,
     * then creates or updates the note if the title is not empty, or else asks whether to leave
     * without saving. Back is always consumed here; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With exitTime at 0 the first press always takes this branch. A second press within
            // 2000 ms, say at 1500 ms, goes on to the save branch.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CommonUtils.showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                String fileName = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jj";
                // The current page is saved before any server call, so its file exists before the
                // note's page count is sent.
                mPenCanvasView.saveBitmap(fileName, new NoteView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        // With an empty title nothing is sent, and the user chooses between
                        // leaving without saving and staying.
                        if (StringUtil.isNotEmpty(etName.getText().toString())) {

                            if(notesEntity==null){
                                saveNote();
                            }else{
                                modifyNote();
                            }
                        } else {
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    "文档名称无效，将不对文档进行保存，是否退出？",
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError() {
                        Log.i("UgeeNoteFragment", "onError");
                    }
                });
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
