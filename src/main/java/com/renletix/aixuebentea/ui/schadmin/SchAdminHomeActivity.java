/*
 * Shows a school-admin home screen as a grid of function tiles and routes each tapped tile to
 * FuncItem.toActivity. initView fills funcItemList, wraps it in a FuncItemListAdapter and installs
 * the click listener. gridView must already be bound when initView runs, since setAdapter is
 * called on it directly. initTitleBar replaces the base title bar's actions and left view with a
 * single text action that opens MyActivity.
 */
package com.renletix.aixuebentea.ui.schadmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.FuncItemListAdapter;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.user.MyActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SchAdminHomeActivity extends BaseTitleBarActivity {
	@Bind(R.id.gridView)
	GridView gridView;

	private FuncItemListAdapter adapter;
	/**
	 * Starts empty, and initView then appends ten tiles to it. The adapter is given this same
	 * list, so running initView again would add every tile a second time.
	 */
	private List<FuncItem> funcItemList = new ArrayList<>();

	/**
	 * 启动当前Activity
	 * 
	 * @param context
	 */
	public static void actionStart(Context context) {
		Intent intent = new Intent(context, SchAdminHomeActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 启动当前Activity
	 *
	 * @param context
	 * @param message
	 */
	public static void actionStart(Context context, String message) {
		Intent intent = new Intent(context, SchAdminHomeActivity.class);
		// The message is stored under the ConstantsUtil.BUNDLE key, and nothing in this class
		// reads it back.
		intent.putExtra(ConstantsUtil.BUNDLE, message);
		context.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_schadmin_home;
	}
	
	@Override
	protected String getPageTitle() {
		return getString(R.string.home_title);
	}
	
	@Override
	protected void initView(final Bundle savedInstanceState) {
		// Tiles appear in the grid in the order they are added here. Each item's function code stays
		// with it when FuncItem.toActivity receives it on a tap.
		addFunItemList(funcItemList, new FuncItem(getString(R.string.user_manage), R.drawable.shape_circle_home_9,
				R.drawable.newv_all_57, FuncItem.USER_MANAGE));
		addFunItemList(funcItemList, new FuncItem(getString(R.string.im_manage), R.drawable.shape_circle_home_10,
				R.drawable.newv_all_40, FuncItem.IM_MANAGE));
		addFunItemList(funcItemList, new FuncItem(getString(R.string.count_teacher), R.drawable.shape_circle_home_10,
				R.drawable.newv_all_65, FuncItem.SCHOOL_MASTER_COUNT_TEACHER));
		addFunItemList(funcItemList, new FuncItem(getString(R.string.count_subject), R.drawable.shape_circle_home_11,
				R.drawable.newv_all_70, FuncItem.SCHOOL_MASTER_COUNT_SUBJECT));
		addFunItemList(funcItemList, new FuncItem(getString(R.string.count_node), R.drawable.shape_circle_home_9,
				R.drawable.newv_all_75, FuncItem.SCHOOL_MASTER_COUNT_NODE));
		addFunItemList(funcItemList, new FuncItem(getString(R.string.develop_sch_name), R.drawable.shape_circle_home_6,
            R.drawable.newv_all_71, FuncItem.DEVELOP_SCH_NAME));
        addFunItemList(funcItemList, new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_circle_home_1,
            R.drawable.newv_all_66, FuncItem.SCHOOL_MASTER_GROUP_EVALUATE_COUNT));
        addFunItemList(funcItemList, new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_circle_home_2,
            R.drawable.newv_all_72, FuncItem.SCHOOL_MASTER_SCHOOL_CLASS_EVALUATE_COUNT));
        addFunItemList(funcItemList, new FuncItem(getString(R.string.student_data_count), R.drawable.shape_circle_home_12,
            R.drawable.newv_all_73, FuncItem.STUDENT_DATA_COUNT_SCHOOL_LEADER));
        addFunItemList(funcItemList, new FuncItem(getString(R.string.add_paper_schedule), R.drawable.shape_circle_home_5,
            R.drawable.newv_all_26, FuncItem.SCHEDULE_SCHOOL_MASTER));
        // The adapter is created only after all ten items are added, so the grid has the full list
        // from its first layout.
        adapter = new FuncItemListAdapter(this, funcItemList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the tile back through the grid's own adapter by the tapped position
				// instead of indexing funcItemList directly.
				FuncItem funcItem = (FuncItem) parent.getAdapter().getItem(position);
				FuncItem.toActivity(mContext, funcItem);
			}
		});
	}
	
	/**
	 * Appends to whichever list is passed in, which is the funcItemList field at each call here.
	 * It does not check for null or duplicate items.
	 */
	private void addFunItemList(List<FuncItem> funcItemList, FuncItem funcItem) {
		funcItemList.add(funcItem);
	}
	
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Runs after super.initTitleBar so the base setup happens first. Any actions it added are
		// then cleared, leaving "my" as the only action.
		mTitleBar.removeAllActions();
		mTitleBar.disableLeftView();
		TitleBar.TextAction myAction = new TitleBar.TextAction(getString(R.string.my)) {
			@Override
			public void performAction(View view) {
				// Uses the outer activity as the Context, because inside the anonymous TextAction
				// "this" is the action itself.
				MyActivity.actionStart(SchAdminHomeActivity.this);
			}
		};
		mTitleBar.addAction(myAction);
	}
	
	@Override
	protected void onResume() {
		// Only defers to the base class and adds no work when the screen resumes.
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Only defers to the base class and releases nothing of its own.
		super.onDestroy();
	}
}
