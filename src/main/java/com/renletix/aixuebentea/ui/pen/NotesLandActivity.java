/*
 * Runs a paginated handwriting note editor on a NoteView canvas, where each page is an image file
 * named from the note name and a 1-based page number under the photo save directory. Moving to
 * another page or adding one first saves the current canvas to its page file, then adjusts page
 * and totalPage, renames files where needed to keep the numbering contiguous, and reloads the
 * canvas from the new page's file. Picked images and PDF pages become page backgrounds. On a
 * double back press the current page is saved and the note's name and page count are posted to the
 * server as a new or modified note. Static helpers export a note's page files into one PDF.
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

public class NotesLandActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Request codes that onActivityResult uses to tell a picked image apart from a picked PDF.
     */
    private static final int SELECT_PICTURE = 1001;
    private static final int SELECT_PDF = 1002;
    /**
     * Passed unchanged to NoteView.setMaxXY in initUI; they are static and not final, but nothing
     * in this class changes them.
     */
    private static int dMaxX = 1000;
    private static int dMaxY = 1414;
    private static int dMaxPressure = 2047;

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
     * Mirror the state last reported through BackPathReceiver; the undo and redo buttons do
     * nothing while their flag is false.
     */
    boolean undo = false;
    boolean redo = false;
    /**
     * Cleared while loadPage(boolean) waits for its save callback, so further next and previous
     * taps are ignored until that switch finishes.
     */
    boolean isPage = true;

    private List<UploadResult> results = new ArrayList<>();
    /**
     * Keyed by view id. The weight maps give the stroke width and toolbar icon for each weight
     * button, and the colour maps give the ARGB paint colour and icon for each colour button.
     * initData fills them and onClick looks them up with the clicked id, so every id routed to
     * those cases needs an entry.
     */
    private HashMap<Integer, Integer> penWeightMap = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> penWeightImgMap = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> penColorMap = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> penColorImgMap = new HashMap<Integer, Integer>();
    /**
     * Eraser width last chosen on the seek bar, stored as progress plus 10; it starts at 20 until
     * the bar is moved.
     */
    private int eraserSize = 20;
    /**
     * page is the 1-based page on screen and totalPage the number of page slots shown as
     * page/totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares it with the next
     * press.
     */
    private long exitTime = 0;

    /**
     * Stem of every page file name: pages are stored as savePath + currentNoteName + "_" + n +
     * ".jj".
     */
    private String currentNoteName;
    /**
     * Set only when an existing note was passed in; on exit it decides between saveNote and
     * modifyNote.
     */
    private NotesEntity notesEntity;
    /**
     * Shared by setDialogInitShow and dismiss; only the most recently shown dialog is kept, so
     * each show needs its own dismiss before the next show.
     */
    private ProgressDialog progressDialog;

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    BackPathReceiver backPathReceiver;

    /**
     * Three entry points: a blank note, a blank note filled from a PDF path, or an existing note
     * passed as a serializable extra; initView reads the same "pdfPath" and "note" keys.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NotesLandActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String pdfPath) {
        Intent intent = new Intent(context, NotesLandActivity.class);
        intent.putExtra("pdfPath", pdfPath);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, NotesEntity notesEntity) {
        Intent intent = new Intent(context, NotesLandActivity.class);
        intent.putExtra("note", notesEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window changes
        // come ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initData must run first because initUI reads the colour and weight maps it fills.
        initData();
        initUI();
        page = 1;
        // A new note's file stem is the user id, an underscore and a timestamp down to
        // milliseconds; an existing note replaces it with its stored name below.
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");
        notesEntity = (NotesEntity) getIntent().getSerializableExtra("note");
        if (notesEntity != null) {
            currentNoteName = notesEntity.getNoteName();
            etName.setText(notesEntity.getName());
            totalPage = notesEntity.getPageCount();
            // Shows page 1's saved file as the background; checkImg is false, so no image-type
            // check is made, and nothing is drawn when the file is missing.
            insertImg(ResUtils.getSavePath("photo") + currentNoteName + "_1.jj", false);
        } else {
            etName.setText("未命名文档");
        }
        String pdfPath = getIntent().getStringExtra("pdfPath");
        if (StringUtil.isNotEmpty(pdfPath)) {
            // A PDF is rendered into page files starting at page 1, so it replaces any files
            // already at those numbers.
            loadPdf(pdfPath);
        }
        tvPage.setText(page + "/" + totalPage);

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Clears the placeholder name on focus only while it is still unchanged, so a name
                // the user typed is kept.
                if (b && etName.getText().toString().equals("未命名文档")) {
                    etName.setText("");
                }
            }
        });
        // The receiver reports whether the canvas has paths to undo or redo; the flags gate the
        // buttons in onClick and the icons show the state.
        backPathReceiver = BackPathReceiver.register(this, new BackPathReceiver.IOnUpdatePathListener() {
            @Override
            public void onUpdate(boolean undoFlag, boolean redoFlag) {
                undo = undoFlag;
                redo = redoFlag;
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
    protected void setScreenOrientation() {

    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView registered the receiver.
        if (backPathReceiver != null) {
            BackPathReceiver.unregister(this, backPathReceiver);
        }
    }

    void initData() {
        // Weight buttons 0 to 3 give stroke widths 1, 2, 4 and 6.
        penWeightMap.put(R.id.imgPenWeight0, 1);
        penWeightMap.put(R.id.imgPenWeight1, 2);
        penWeightMap.put(R.id.imgPenWeight2, 4);
        penWeightMap.put(R.id.imgPenWeight3, 6);

        penWeightImgMap.put(R.id.imgPenWeight0, R.drawable.ic_weight_1);
        penWeightImgMap.put(R.id.imgPenWeight1, R.drawable.ic_weight_2);
        penWeightImgMap.put(R.id.imgPenWeight2, R.drawable.ic_weight_4);
        penWeightImgMap.put(R.id.imgPenWeight3, R.drawable.ic_weight_6);

        penColorMap.put(R.id.imgPenColorBlack, 0xff434343);
        penColorMap.put(R.id.imgPenColorRed, 0xffff5400);
        penColorMap.put(R.id.imgPenColorYellow, 0xffffdc4b);
        penColorMap.put(R.id.imgPenColorBlue, 0xff4bb9ff);
        penColorMap.put(R.id.imgPenColorGreen, 0xff71eb17);

        penColorImgMap.put(R.id.imgPenColorBlack, R.drawable.ic_pen_color_black);
        penColorImgMap.put(R.id.imgPenColorRed, R.drawable.ic_pen_color_red);
        penColorImgMap.put(R.id.imgPenColorYellow, R.drawable.ic_pen_color_yellow);
        penColorImgMap.put(R.id.imgPenColorBlue, R.drawable.ic_pen_color_blue);
        penColorImgMap.put(R.id.imgPenColorGreen, R.drawable.ic_pen_color_green);
    }

    void initUI() {
        imgPen.setImageResource(R.drawable.ic_pen_select);
        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorBlack));
        // Default paint is the black colour entry with the imgPenWeight1 width of 2.
        mPenCanvasView.setPaintWidth(penWeightMap.get(R.id.imgPenWeight1));
        rubberSeekBar.setOnSeekBarChangeListener(this);
        ViewGroup.LayoutParams param = mPenCanvasView.getLayoutParams();
        param.width = getWindowManager().getDefaultDisplay().getWidth();
        // Height is width / 100 * 141 in integer arithmetic, so the division truncates first: a
        // 1080-pixel-wide display gives 1080 / 100 = 10, then 10 * 141 = 1410.
        param.height = param.width / 100 * 141;
        mPenCanvasView.setLayoutParams(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves the canvas as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    if (data != null) {
                        List<LocalMedia> mediaPhoto = PictureSelector.obtainMultipleResult(data);
                        // Only the first selection is used; the picker is opened with
                        // maxSelectNum(1).
                        insertImg(mediaPhoto.get(0).getPath(), true);
                    }
                    break;
                case SELECT_PDF:
                    if (data != null) {
                        // A picked PDF is rendered into page files from the current page onward,
                        // not from page 1.
                        String path = DocumentFileActivity.getPath(data);
                        loadPdf(path);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.imgPen, R.id.imgRubber, R.id.imgPenWeight, R.id.imgPenWeight0, R.id.imgPenWeight1, R.id.imgPenWeight2,
            R.id.imgPenColor, R.id.imgPenColorBlack, R.id.imgPenColorRed, R.id.imgPenColorYellow, R.id.imgPenColorBlue, R
            .id.imgPenColorGreen,
            R.id.imgPenWeight3, R.id.imgClean, R.id.imgUndo, R.id.imgRedo, R.id.imgPhoto, R.id.addPage, R.id.deletePage,
            R.id.nextBut, R.id.preBut, R.id.imgGrid, R.id.tvPage})

    public void onClick(View view) {
        // Every toolbar click arrives here and is told apart by id. Opening one popup panel closes
        // the others and returns to pen mode; choosing a weight or colour entry applies it to the
        // canvas, closes its panel and updates the toolbar icon.
        switch (view.getId()) {
            case R.id.imgPen:
                setRubberModel(false);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgRubber:
                setRubberModel(true);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgPenWeight:
                // Toggles the weight panel, while the colour and photo panels are closed so at
                // most one of them stays open.
                if (llPenWeight.getVisibility() == View.VISIBLE) {
                    llPenWeight.setVisibility(View.GONE);
                } else {
                    llPenWeight.setVisibility(View.VISIBLE);
                }
                llPenColor.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenWeight0:
            case R.id.imgPenWeight1:
            case R.id.imgPenWeight2:
            case R.id.imgPenWeight3:
                mPenCanvasView.setPaintWidth(penWeightMap.get(view.getId()));
                llPenWeight.setVisibility(View.GONE);
                imgPenWeight.setImageResource(penWeightImgMap.get(view.getId()));
                break;
            case R.id.imgPenColor:
                if (llPenColor.getVisibility() == View.VISIBLE) {
                    llPenColor.setVisibility(View.GONE);
                } else {
                    llPenColor.setVisibility(View.VISIBLE);
                }
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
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
            case R.id.imgClean:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                // Asks before clearing, because cleanScreen also deletes this page's saved file
                // and the strokes cannot be reloaded afterwards.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要清屏吗？")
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
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.imgPhoto:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                List<LocalMedia> selectList = new ArrayList<>();
                // An empty preselection list and maxSelectNum(1) allow one photo or camera shot;
                // the result returns through onActivityResult with SELECT_PICTURE.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(SELECT_PICTURE);
                break;
            case R.id.addPage:
                addNewPage();
                break;
            case R.id.deletePage:
                // deletePage runs only after the user confirms.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.delete_tip_info), mContext.getString(R
                                .string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                deletePage();
                            }
                        }, mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                break;
            case R.id.nextBut:
                // isPage is false while an earlier switch is still saving, which drops extra taps.
                if (isPage) {
                    loadPage(true);
                }
                break;
            case R.id.preBut:
                if (isPage) {
                    loadPage(false);
                }
                break;
            case R.id.imgRedo:
                if (redo) {
                    // Redraws the canvas from this page's saved file while keeping the path
                    // history, because clearPath is false, and then lets NoteView step its paths
                    // forward.
                    loadPage(page, false);
                    mPenCanvasView.redoPath();
                }
                break;
            case R.id.imgUndo:
                if (undo) {
                    loadPage(page, false);
                    mPenCanvasView.undoPath();
                }
                break;
            case R.id.imgGrid:
            case R.id.tvPage:
                String savePath = ResUtils.getSavePath("photo");
                String pathTemp = savePath + currentNoteName + "_" + page + ".jj";
                // The current page is saved first so the page picker sees its latest strokes; a
                // picked page is then loaded with its path history cleared. If saving fails,
                // onError does nothing and no picker opens.
                mPenCanvasView.saveBitmap(pathTemp, new NoteView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        SelectNoteDialog dialog = new SelectNoteDialog(mContext, currentNoteName,
                                totalPage, new SelectNoteDialog.IOnSelectListener() {
                            @Override
                            public void selectPage(int selectPage) {
                                page = selectPage;
                                loadPage(page, true);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onError() {

                    }
                });

                break;
        }
    }

    /**
     * Moves one page forward or back. Going back from page 1 returns at once; going forward from
     * the last page creates a new slot, e.g. page 3 of 3 becomes 4/4 with a blank canvas because
     * no _4 file exists yet. page changes only inside the save callback, so the file written is
     * the one for the page being left.
     */
    private void loadPage(final boolean isNext) {
        if (!(isNext || page > 1))
            return;
        isPage = false;
        String savePath = ResUtils.getSavePath("photo");
        String path = savePath + currentNoteName + "_" + page + ".jj";
        mPenCanvasView.saveBitmap(path, new NoteView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                if (isNext) {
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
                //插入
                String imgStr = getSnapshot(currentNoteName + "_" + page);
                if (imgStr != null) {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgStr, opt);
                    mPenCanvasView.setBackgroundBitmap(bitmap);
                }
                isPage = true;
            }

            @Override
            public void onError() {
                Log.i("UgeeNoteFragment", "onError");
                // Re-enabled on failure too, otherwise next and previous would stay blocked.
                isPage = true;
            }
        });
    }

    /**
     * Shows a page without saving the one on screen, so callers save beforehand when the canvas
     * must be kept. Undo and redo pass clearPath false so the path history survives the redraw.
     */
    private void loadPage(int page, boolean clearPath) {
        tvPage.setText(page + "/" + totalPage);
        String imgStr = getSnapshot(currentNoteName + "_" + page);
        mPenCanvasView.clearCanvas();
        if (clearPath) {
            mPenCanvasView.clearPath();
        }
        if (imgStr != null) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imgStr, opt);
            mPenCanvasView.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * Returns the full path of the page file for noteId (note name plus _n), or null when no such
     * file exists, so callers skip setting a background.
     */
    public String getSnapshot(String noteId) {
        String savePath = ResUtils.getSavePath("photo");
        String path = savePath + noteId + ".jj";
        File file = new File(path);
        if (file.exists()) {
            return path;
        } else
            return null;

    }

    private void addNewPage() {
        final String savePath = ResUtils.getSavePath("photo");
        // The current page is saved first, so its strokes survive the switch to the new page.
        mPenCanvasView.saveBitmap(savePath + currentNoteName + "_" + page + ".jj", new NoteView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                // Shifts the pages after the current one up by one, starting from the highest so
                // no rename overwrites a file not yet moved: on page 2 of 4, _4 becomes _5 and
                // then _3 becomes _4, leaving slot 3 free for the new page.
                for (int i = totalPage; i > page; i--) {
                    String beforePath = savePath + currentNoteName + "_" + i + ".jj";
                    String afterPath = savePath + currentNoteName + "_" + (i + 1) + ".jj";
                    com.renletix.aixuebentea.utils.FileUtils.rename(beforePath, afterPath);
                }
                page++;
                totalPage++;
                // Opens the new page with cleared paths; with no file at its number it shows an
                // empty canvas.
                loadPage(page, true);
            }

            @Override
            public void onError() {
                Log.i("UgeeNoteFragment", "onError");
            }
        });
    }

    /**
     * Refuses when only one page is left. Deletes this page's file, adjusts the numbering, drops
     * totalPage by one and shows the resulting page with cleared paths; unlike the other switches
     * the canvas is not saved first.
     */
    private void deletePage() {
        if (totalPage > 1) {
            String savePath = ResUtils.getSavePath("photo");
            String pathTemp = savePath + currentNoteName + "_" + page + ".jj";
            File file = new File(pathTemp);
            if (file.exists()) {
                file.delete();
            }
            // Deleting the last page, e.g. page 3 of 3, moves to page 2 and shows 2/2.
            if (page == totalPage) {
                page--;
            } else {
                for (int i = page; i <= totalPage; i++) {
                    String beforePath = savePath + currentNoteName + "_" + i + ".jj";
                    String afterPath = savePath + currentNoteName + "_" + (i - 1) + ".jj";
                    com.renletix.aixuebentea.utils.FileUtils.rename(beforePath, afterPath);
                }
            }
            totalPage--;
            loadPage(page, true);
        } else {
            CommonUtils.showToast("最后一页不能删除");
        }

    }

    /**
     * Switches the canvas between eraser and pen and keeps the toolbar icons in step. imgRubber's
     * tag tracks whether the next eraser tap should open the size panel: coming from pen mode the
     * tag is false, so the first tap sets it true and keeps the panel hidden, the second sets it
     * false and shows it, and further taps alternate. Going back to the pen resets the tag to
     * false.
     */
    private void setRubberModel(boolean flag) {
        if (flag) {
            imgPen.setImageResource(R.drawable.ic_pen);
            imgRubber.setImageResource(R.drawable.ic_rubber_select);
            if (imgRubber.getTag() != null && (boolean) imgRubber.getTag()) {
                imgRubber.setTag(false);
                llPenRubber.setVisibility(View.VISIBLE);
            } else {
                imgRubber.setTag(true);
                llPenRubber.setVisibility(View.GONE);
            }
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
     * Decodes an image file to fit the canvas and sets it as the background. A first pass with
     * inJustDecodeBounds reads only the size; the sample size is the larger of the width and
     * height ratios to the canvas, at least 1 and truncated to an int. A 4000x3000 image on a
     * 1000x1410 canvas gives ratios 4 and about 2.13, so inSampleSize is 4. The progress dialog
     * opened at the start is dismissed on both return paths.
     */
    private void insertImg(String imgPath, boolean checkImg) {
        setDialogInitShow();
        // With checkImg set, a path that fails the image check is dropped without touching the
        // canvas.
        if (checkImg && !CommonUtils.isImg(imgPath)) {
            dismiss();
            return;
        }
        File file = new File(imgPath);
        if (file.exists()) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opt);
            float bitmapWidth = opt.outWidth;
            float bitmapHeight = opt.outHeight;
            float rateWidth = bitmapWidth * 1.0f / mPenCanvasView.canvasWidth;
            float rateHeight = bitmapHeight * 1.0f / mPenCanvasView.canvasHeight;
            float rate = rateWidth > rateHeight ? rateWidth : rateHeight;
            if (rate < 1) {
                rate = 1;
            }
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = (int) rate;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opt);
            mPenCanvasView.setBackgroundBitmap(bitmap);
        }
        dismiss();
    }

    /**
     * Clears strokes and path history and deletes the page file, so coming back to this page later
     * shows it blank.
     */
    public void cleanScreen() {
        setRubberModel(false);
        mPenCanvasView.clearCanvas();
        mPenCanvasView.clearPath();
        String savePath = ResUtils.getSavePath("photo");
        String path = savePath + currentNoteName + "_" + page + ".jj";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Same two-pass, fit-to-canvas decode as insertImg, but reading from a content Uri through a
     * file descriptor that is closed in finally. If the Uri cannot be opened, bitmap stays null
     * and null is passed to setBackgroundBitmap.
     */
    public void setInsertPhotoUri(Uri uri) {
        Bitmap bitmap = null;
        AssetFileDescriptor afd = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        try {
            //加载图片对象
            afd = getContentResolver().openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                afd = null;
            } else {
                bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, opt);
                float bitmapWidth = opt.outWidth;
                float bitmapHeight = opt.outHeight;
                float rateWidth = bitmapWidth * 1.0f / mPenCanvasView.canvasWidth;
                float rateHeight = bitmapHeight * 1.0f / mPenCanvasView.canvasHeight;
                float rate = rateWidth > rateHeight ? rateWidth : rateHeight;
                if (rate < 1) {
                    rate = 1;
                }
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = (int) rate;
                bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, opt);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (afd != null)
                    afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mPenCanvasView.setBackgroundBitmap(bitmap);
        dismiss();
    }

    /**
     * Renders every PDF page into a canvas-sized ARGB bitmap, saves each as a page file and then
     * shows the current page. PdfRenderer exists only from API 21, so on older devices nothing
     * happens, not even the progress dialog. Any failure shows a toast and still dismisses the
     * dialog.
     */
    private void loadPdf(String path) {
        if (Build.VERSION.SDK_INT >= 21) {
            setDialogInitShow();
            ParcelFileDescriptor fileDescriptor = null;
            PdfRenderer pdfRenderer = null;
            try {
                File file = new File(path);
                fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                pdfRenderer = new PdfRenderer(fileDescriptor);
                final int pageCount = pdfRenderer.getPageCount();
                // PDF pages are written from the current page onwards, overwriting any files
                // already at those numbers. With page 2 and a 3-page PDF, files _2 to _4 are
                // written and totalPage becomes 4.
                //渲染每一页并加载图片到指定的位置
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page currentPage = pdfRenderer.openPage(i);
                    try {
                        Bitmap bitmap = Bitmap.createBitmap(mPenCanvasView.canvasWidth, mPenCanvasView.canvasHeight,
                                Bitmap.Config.ARGB_8888);
                        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        saveImage(bitmap, page + i);
                    } finally {
                        currentPage.close();
                    }
                }
                totalPage = page + pageCount - 1;
                loadPage(page, true);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast("PDF加载失败");
            } finally {
                // PdfRenderer takes ownership of the descriptor and closes it in its own close, so
                // the descriptor is closed directly only when the renderer was never created.
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                } else if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) {
                    }
                }
                dismiss();
            }
        }
    }

    /**
     * Writes the bitmap as PNG to the page file for the given number, replacing any file already
     * there; PNG is lossless, so the quality value of 50 has no effect. Failures are only printed,
     * so a page whose write failed later shows as blank.
     */
    public void saveImage(Bitmap bitmap, int page) {
        FileOutputStream out = null;
        String savePath = ResUtils.getSavePath("photo");
        String path = savePath + currentNoteName + "_" + page + ".jj";
        File imageFile = new File(path);
        try {
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Same export with the completion toast shown.
     */
    public static String exportPdf(NotesEntity notesEntity) {
        return exportPdf(notesEntity, true);
    }

    /**
     * Adds each existing page file to the document in page order, skipping numbers that have no
     * file, and writes it to /Document/ under external storage with the note's display name as
     * file name; an existing file of that name is overwritten. Each image is scaled by
     * getWidthPercent.
     */
    public static String exportPdf(NotesEntity notesEntity, boolean showToast) {
        Document document = new Document();
        // If an exception occurs, an empty path is returned.
        String pdfPath = "";
        FileOutputStream out = null;
        try {
            String dir = FileUtils.getExternalSdCardPath() + "/Document/";
            File file = new File(dir);
            file.mkdirs();
            // 创建PDF文档，文件名为笔记名称
            pdfPath = dir + notesEntity.getName() + ".pdf";
            out = new FileOutputStream(pdfPath);
            PdfWriter.getInstance(document, out);
            document.open();
            String savePath = ResUtils.getSavePath("photo");
            for (int i = 1; i <= notesEntity.getPageCount(); i++) {
                String path = savePath + notesEntity.getNoteName() + "_" + i + ".jj";
                File f = new File(path);
                if (!f.exists()) {
                    continue;
                }
                Image image;
                image = Image.getInstance(path);
                int percent = getWidthPercent(image.getHeight(), image.getWidth());
                image.setAlignment(Image.MIDDLE);
                image.scalePercent(percent);
                document.add(image);
            }
            document.close();
            if (showToast) {
                CommonUtils.showToast("导出到/Document/" + notesEntity.getName() + ".pdf");
            }
        } catch (Exception e) {
            e.printStackTrace();
            pdfPath = "";
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
        return pdfPath;
    }

    /**
     * Returns the scale percentage that brings width w to 530 units: 530 / w * 100, rounded. A
     * 1060-wide image gives 50 and a 1000-wide one gives 53.
     */
    public static int getWidthPercent(float h, float w) {
        int p = 0;
        float p2 = 0.0f;
        p2 = 530 / w * 100;
        p = Math.round(p2);
        return p;
    }

    private void setDialogInitShow() {
        // Non-cancelable indeterminate dialog; the reference is kept so dismiss can close it
        // later.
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
        // Eraser size is progress + 10, so progress 0 means 10; the label updates while dragging,
        // but the canvas only gets the new size when the drag ends.
        rubberSize.setText("" + (progress + 10));
        eraserSize = progress + 10;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPenCanvasView.setPaintEraser(true, eraserSize);
    }

    private void saveNote() {
        // Posts a new note's display name, file-name stem and page count; on success it broadcasts
        // a refresh and closes the activity, and on failure the activity stays open.
        RequestParams params = new RequestParams();
        params.put("name", etName.getText().toString());
        params.put("notename", currentNoteName);
        params.put("pageCount", totalPage);
        httpClient.post("/oa/SaveNotes", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                NoteRefreshReceiver.sendBroadcast(NotesLandActivity.this.mContext);
                NotesLandActivity.this.finish();
            }
        });
    }

    private void modifyNote() {
        // Used for a note opened from an existing entry: sends its id with the current display
        // name and page count, then refreshes and closes like saveNote.
        RequestParams params = new RequestParams();
        params.put("id", notesEntity.getId());
        params.put("name", etName.getText().toString());
        params.put("pageCount", totalPage);
        httpClient.post("/oa/ModifyName", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                NoteRefreshReceiver.sendBroadcast(NotesLandActivity.this.mContext);
                NotesLandActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms are needed to leave. Back is always consumed here;
            // other keys go to the default handling.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CommonUtils.showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                String savePath = ResUtils.getSavePath("photo");
                String pathTemp = savePath + currentNoteName + "_" + page + ".jj";
                // The page on screen is saved first so its file is up to date; a non-empty name
                // then creates or updates the note, while an empty name asks whether to leave
                // without saving. If the save fails, only a log line is written and the activity
                // stays open.
                mPenCanvasView.saveBitmap(pathTemp, new NoteView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        if (StringUtil.isNotEmpty(etName.getText().toString())) {
                            if (notesEntity == null) {
                                saveNote();
                            } else {
                                modifyNote();
                            }
                        } else {
                            DialogLoader.getInstance().showConfirmDialog(mContext, "文档名称无效，将不对文档进行保存，是否退出？", mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.dismiss();
                                            finish();
                                        }
                                    }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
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
