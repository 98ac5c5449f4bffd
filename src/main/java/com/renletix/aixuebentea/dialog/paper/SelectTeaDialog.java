/*
 * Lets the user pick one user from a list the caller passes in, with a search box that filters it.
 * initView copies allUserList into teacherList, the list the adapter shows, and hands the
 * preselected user to the adapter. The keyboard's search action rebuilds teacherList from
 * allUserList by code or name and toggles the empty text. Save reads the adapter's selection and,
 * when there is one, reports it to the listener and closes. setSelectUser uses mAdapter, so it
 * works only after initView has created the adapter.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.ChooseTeacherAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTeaDialog extends BaseDialog {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * The unfiltered source for every search; this class never modifies it, only teacherList.
     */
    private List<User> allUserList = new ArrayList<>();
    private List<User> teacherList = new ArrayList<>();
    private User selectUser;
    private ChooseTeacherAdapter mAdapter;
    private OnSelectUserListener listener;

    public SelectTeaDialog(Context context, List<User> allUserList, User selectUser, OnSelectUserListener listener) {
        super(context, true);
        this.allUserList = allUserList;
        this.selectUser = selectUser;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_tea;
    }

    @Override
    public void initView() {
        teacherList.clear();
        teacherList.addAll(allUserList);
        mAdapter = new ChooseTeacherAdapter(context, teacherList);
        listView.setAdapter(mAdapter);
        mAdapter.setSelectUser(selectUser);
        initSearchView();
        setEmptyVisibility();
    }

    private void initSearchView() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears focus so that showKeyBoard can request it back and open the soft
                // keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters. Returning true consumes it, and other actions
                // are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索事件
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    public void showKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            view.requestFocus();
            inputManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void loadData() {
        teacherList.clear();
        // Empty text restores the full list. Otherwise matching is a case-sensitive substring test
        // on code or name. Example: keyword 12 keeps a user whose code is A123.
        if (StringUtil.isEmpty(etSearch.getText().toString())) {
            teacherList.addAll(allUserList);
        } else {
            String keyWords = etSearch.getText().toString();
            for (User teacher : allUserList) {
                if (teacher.getCode().contains(keyWords) || teacher.getName().contains(keyWords)) {
                    teacherList.add(teacher);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty text is recomputed after every filter, so a search with no hits shows it.
        setEmptyVisibility();
    }

    private void setEmptyVisibility() {
        if (teacherList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                selectUser = mAdapter.getSelectUser();
                // With nothing selected, save does nothing and the dialog stays open.
                if (selectUser == null) {
                    return;
                }
                listener.onSelectUser(selectUser);
                dismiss();
                break;
        }
    }

    public interface OnSelectUserListener {
        void onSelectUser(User selectUser);
    }

    public void setSelectUser(User selectUser) {
        this.selectUser = selectUser;
        mAdapter.setSelectUser(selectUser);
    }
}
