/*
 * Shows the students of one dorm in a list fetched from the server, or a text instead when the
 * dorm has none. initView attaches an adapter over a list field and then sends the request. The
 * success handler refills that same list and switches which of the two views is visible.
 */
package com.renletix.aixuebentea.dialog.dorm;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dorm.DormStudentAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dorm.Dorm;
import com.renletix.aixuebentea.model.dorm.DormUser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DormStudentDialog extends BaseDialog {
    @Bind(R.id.tvNoStudent)
    TextView tvNoStudent;
    @Bind(R.id.lvStudent)
    ListView lvStudent;
    private DormStudentAdapter adapter;
    private List<DormUser> studentList = new ArrayList<>();
    /**
     * This supplies the dormId sent with the request. It must be non-null because getData reads it
     * directly.
     */
    private Dorm dorm;

    public DormStudentDialog(Context context, Dorm dorm) {
        super(context, true);
        this.dorm = dorm;
    }

    @Override
    public void initView() {
        adapter = new DormStudentAdapter(context, studentList);
        lvStudent.setAdapter(adapter);

        // The adapter has to exist before the request is sent, because the success handler calls
        // notifyDataSetChanged on it.
        getData();
    }

    public void getData() {
        final RequestParams params = new RequestParams();
        params.put("dormId", dorm.getId());

        AppHttpClient.getHttpClient(context).post("/dorm/GetDormUserList",
                params, new HttpBaseHandler<List<DormUser>>(context) {
                    @Override
                    public BaseResult<List<DormUser>> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString,
                                new TypeReference<BaseResult<List<DormUser>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(List<DormUser> entity, Header[] headers) {
                        // The list is cleared and refilled in place rather than reassigned, so it
                        // stays the object that was handed to the adapter. A null entity would
                        // make addAll throw.
                        studentList.clear();
                        studentList.addAll(entity);
                        adapter.notifyDataSetChanged();
                        // Exactly one of the two views ends up visible. For example, 3 users show
                        // the list and hide the text, while 0 users do the reverse.
                        if (studentList.size() > 0) {
                            tvNoStudent.setVisibility(View.GONE);
                            lvStudent.setVisibility(View.VISIBLE);
                        } else {
                            tvNoStudent.setVisibility(View.VISIBLE);
                            lvStudent.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dorm_student;
    }
}
