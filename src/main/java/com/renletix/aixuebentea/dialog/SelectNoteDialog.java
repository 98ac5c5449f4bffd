/*
 * Bottom-anchored dialog that lists the page files of one note in a grid and reports the page the
 * user taps. The constructor sets up the window and keeps the note name, page count and callback.
 * onCreate inflates and binds the layout and sizes the window, then initView builds one path per
 * page and hands the list to the adapter. A tap reports a one-based page number and closes the
 * dialog. setData can later refill the same list for a new count.
 */
package com.renletix.aixuebentea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pen.SelectNoteListAdapter;
import com.renletix.aixuebentea.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectNoteDialog extends Dialog {

    protected Context context;
    protected Window dialogWindow;
    protected View root;
    @Bind(R.id.gvNote)
    GridView gvNote;

    String noteName = "";
    int pageCount;
    SelectNoteListAdapter adapter;
    List<String> notePageList= new ArrayList<String>();

    private IOnSelectListener listener;

    public SelectNoteDialog(Context context,String noteName,int pageCount,IOnSelectListener listener) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow =getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        this.noteName = noteName;
        this.pageCount = pageCount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(R.layout.dialog_select_note, null);
        this.setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // Integer maths: on a display 1920 pixels high, the height is 1920*4/5 = 1536, and the
        // width fills the screen.
        lp.height = display.getHeight()*4/5;
        lp.width =  display.getWidth();
        dialogWindow.setAttributes(lp);
        // Binds again with the dialog itself as the source; because root is the content view, both
        // calls resolve the same views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        String dataDir = ResUtils.getSavePath("photo");
        for(int i = 1;i<=pageCount;i++){
            // The directory is joined with no separator added: for noteName "n" and page 3 the
            // entry is that directory followed by "n_3.jj". A pageCount of zero or less leaves the
            // list empty.
            String path = dataDir + noteName +"_"+i  + ".jj";
            notePageList.add(path);
        }
        adapter = new SelectNoteListAdapter(context,notePageList);
        gvNote.setAdapter(adapter);
        gvNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(listener != null){
                    // Grid positions are zero-based, so the first cell reports page 1. With no
                    // listener, a tap neither reports a page nor closes the dialog.
                    listener.selectPage(i+1);
                    SelectNoteDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * Clears and refills the list object that was handed to the adapter, then notifies the
     * adapter. The adapter is only created in initView, so this must run after onCreate. The new
     * count is not written back to pageCount.
     */
    public void setData(int pageCount){
        notePageList.clear();
        String dataDir = ResUtils.getSavePath("photo");
        for(int i = 1;i<=pageCount;i++){
            String path = dataDir + noteName +"_"+i  + ".jj";
            notePageList.add(path);
        }
        adapter.notifyDataSetChanged();;
    }

    @OnClick({R.id.tvCancel})
    public void onClick(View view) {
        if(view.getId() == R.id.tvCancel){
            this.dismiss();
        }
    }

    public interface IOnSelectListener{
        void selectPage(int page);
    }
}
