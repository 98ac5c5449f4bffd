/*
 * Shows the details of one course fetched by id. actionStart puts the id into the intent under
 * ConstantsUtil.BUNDLE. initView reads the id back and posts it to /course/Detail. On success the
 * parsed Course is stored and setData fills the name, subject, node, share switch and description,
 * and makes the file row download or open the file.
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
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class CourseDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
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
    /**
     * 0 when the intent carries no id extra. It is still sent to the server in that case.
     */
    private long id;
    /**
     * Stays null until the detail request succeeds.
     */
    private Course course;

    /**
     * 开启界面
     *
     * @param context
     * @param id
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_course_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id must be read before getData runs, because the request posts it.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);

        httpClient.post("/course/Detail", params, new HttpBaseHandler<Course>(this) {
            @Override
            public BaseResult<Course> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course data, Header[] headers) {
                course = data;
                // setData does nothing when data is null, so the views keep their layout defaults.
                setData();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        if (course != null) {
            stvName.setRightString(course.getName());
            stvSubject.setRightString(course.getSubjectName());
            // The listener reads course.getFilePath at click time and appends it to the resource
            // root URL.
            stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + course.getFilePath());
                }
            });
            tvDescript.setText(course.getDescription());
            // The node row is shown only when a node name exists, otherwise it is removed from the
            // layout with GONE.
            if (StringUtil.isNotEmpty(course.getNodeName())) {
                stvNode.setRightString(course.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            } else {
                stvNode.setVisibility(View.GONE);
            }
            // Shows the share flag only. No change listener is set in this class, so toggling the
            // switch sends nothing.
            switchShare.setChecked(course.isShare());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }
}
