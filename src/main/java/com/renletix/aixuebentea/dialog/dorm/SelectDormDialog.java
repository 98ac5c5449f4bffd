/*
 * Lets the user pick a dorm from a list fetched from the server, filtered by a keyword, and hands
 * the chosen dorm to a listener. initView attaches the adapter and the item click handler, then
 * loads once with the keyword box's current text. The search image reloads with whatever text the
 * box holds at that moment. Each load replaces the list contents and switches between the list and
 * an empty-state text.
 */
package com.renletix.aixuebentea.dialog.dorm;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dorm.SelectDormAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.dorm.Dorm;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectDormDialog extends BaseDialog {
    @Bind(R.id.tvNoDorm)
    TextView tvNoDorm;
    @Bind(R.id.lvDorm)
    ListView lvDorm;
    @Bind(R.id.etKey)
    EditText etKey;
    private SelectDormAdapter adapter;
    private List<Dorm> dormList = new ArrayList<>();
    /**
     * This is called on an item tap without a null check, so it must be supplied.
     */
    private OnSelectDormListener listener;

    public SelectDormDialog(Context context, OnSelectDormListener listener) {
        super(context, true);
        this.listener = listener;
    }

    @Override
    public void initView() {
        adapter = new SelectDormAdapter(context, dormList);
        lvDorm.setAdapter(adapter);

        lvDorm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes dormList, the list given to the adapter, so the tapped row and the
                // dorm passed on match. The dialog closes after the callback returns.
                listener.onSelectDorm(dormList.get(i));
                dismiss();
            }
        });
        // This runs after the adapter is set, because the success handler notifies that adapter.
        getDorm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_dorm;
    }

    public interface OnSelectDormListener {
        public void onSelectDorm(Dorm dorm);
    }

    @OnClick({R.id.imgSearch})
    public void onViewClick(View view) {
        // Only the search image is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.imgSearch:
                getDorm();
                break;
        }
    }

    public void getDorm() {
        RequestParams params = new RequestParams();
        // The box's text is sent as-is, without trimming, as the name parameter.
        params.put("name", etKey.getText().toString());

        AppHttpClient.getHttpClient(context).post("/dorm/GetAllDormList",
                params, new HttpBaseHandler<List<Dorm>>(context) {
                    @Override
                    public BaseResult<List<Dorm>> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString,
                                new TypeReference<BaseResult<List<Dorm>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(List<Dorm> entity, Header[] headers) {
                        // The list is refilled in place, so the adapter keeps the same list
                        // object. A result of 0 dorms shows the empty text and hides the list; any
                        // other count does the reverse.
                        dormList.clear();
                        dormList.addAll(entity);
                        adapter.notifyDataSetChanged();
                        if (dormList.size() > 0) {
                            tvNoDorm.setVisibility(View.GONE);
                            lvDorm.setVisibility(View.VISIBLE);
                        } else {
                            tvNoDorm.setVisibility(View.VISIBLE);
                            lvDorm.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
