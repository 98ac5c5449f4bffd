/*
 * Shows the detail of one course fetched by id. initView reads the id, getData posts it, and the
 * parsed course is kept in a field before setData fills the views. setData does nothing while the
 * course is null and hides the node row when there is no node name. It also wires the file row so
 * a tap downloads or opens the course file.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class DdCourseDetailActivity extends BaseTitleBarActivity {

    /**
     * The id is the only extra, stored under the plain bundle key.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, DdCourseDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.switchShare)
    Switch switchShare;
    @Bind(R.id.tvDescript)
    TextView tvDescript;
    @Bind(R.id.stvDate)
    SuperTextView stvDate;
    @Bind(R.id.stvLessonType)
    SuperTextView stvLessonType;
    @Bind(R.id.stvType)
    SuperTextView stvType;
    private long id;
    /**
     * Set only by a successful response. The file-row click reads it at tap time.
     */
    private DdCourse course;

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_dd_course_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which is still posted.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/ddCourse/Detail", params, new HttpBaseHandler<DdCourse>(this) {
            @Override
            public BaseResult<DdCourse> getBaseResult(String respone) {
                return JSON.parseObject(respone, new TypeReference<BaseResult<DdCourse>>() {});
            }

            @Override
            public void onSuccess(DdCourse result, Header[] headers) {
                // Stored before setData because setData and the click listener read the field, not
                // the parameter.
                course = result;
                setData();
            }
        });
    }

    private void setData() {
        // A null result leaves every view as it was laid out.
        if(course != null) {
            tvName.setText(course.getName());
            stvSubject.setRightString(course.getSubjectName());
            stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    // The full address is the resource root followed by the stored file path,
                    // joined with no separator added.
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + course.getFilePath());
                }
            });
            tvDescript.setText(course.getDescription());
            // The node row is shown only for a non-empty node name and hidden otherwise.
            if(StringUtil.isNotEmpty(course.getNodeName())) {
                stvNode.setRightString(course.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            } else {
                stvNode.setVisibility(View.GONE);
            }
            switchShare.setChecked(course.isShare());
            // Only the date part is shown, in year-month-day order.
            stvDate.setRightString(StringUtil.dateToString(course.getDate(), "yyyy-MM-dd"));
            stvLessonType.setRightString(course.getLessonTypeName());
            stvType.setRightString(course.getTypeName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dd_course_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume through the inherited helper and removed on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
