/*
 * A bottom-anchored dialog that lists award-winning users and reports the name of the one tapped.
 * The constructor configures the window before any content exists. onCreate inflates the layout,
 * binds the views and sizes the window to full width and two-thirds of the screen height, then
 * initView fills in the title and the list. Picking a row or pressing cancel closes it.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.adapter.CertificateOfMeritStudentListAdapter;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritUser;

import java.util.List;

public class CertificateOfMeritStudentDialog extends Dialog {
	@Bind(R.id.lvStudent)
	ListView lvStudent;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	protected View root;
	protected Window dialogWindow;
	protected Context context;
	private IOnSelectListener listener;

	CertificateOfMeritStudentListAdapter adapter;
	List<CertificateOfMeritUser> userList;

	public CertificateOfMeritStudentDialog(Context context, List<CertificateOfMeritUser> userList,
										   IOnSelectListener listener) {
		super(context);
		// Window features must be requested before content is set, which is why this happens here
		// rather than in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);
		dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);

		// Kept for the winner count in the title and for mapping a tapped position back to a user.
		this.userList = userList;

		this.listener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = LayoutInflater.from(context).inflate(
				R.layout.dialog_certificate_of_merit_student, null);
		setContentView(root);
		ButterKnife.bind(this, root);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		Display display = dialogWindow.getWindowManager().getDefaultDisplay();
		// Example: on a 1920-pixel-high display the window is 1280 pixels tall; integer division
		// drops any remainder.
		params.height = display.getHeight() * 2 / 3; // 高度设置为屏幕的三分之二
		params.width = display.getWidth(); // 宽度设置为屏幕
		dialogWindow.setAttributes(params);
		ButterKnife.bind(this);
		initView();

	}

	public void initView() {
		   // The title reports how many users are in the list.
		   tvTitle.setText("本班共"+userList.size()+"人获奖");
		adapter = new CertificateOfMeritStudentListAdapter(context,userList);
		lvStudent.setAdapter(adapter);
		lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Without a listener, a tap does nothing and the dialog stays open.
				if(listener != null){
					// The position indexes userList directly, which lines up because the adapter
					// was built from the same list.
					listener.selectUser(userList.get(position).getUserName());
					dismiss();
				}

			}
		});

	}

	@OnClick(R.id.tvCancel)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				dismiss();
				break;

		}
	}

	public interface IOnSelectListener {
		void selectUser(String userName);
	}
}
