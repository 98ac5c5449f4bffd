/*
 * Supplies the rows of a list of answers, each showing a 1-based number, the answer text and any
 * attached result files. getView reuses a row's holder from its tag, then shows or hides the
 * answer line and the file area depending on whether the answer has text or files.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class QuestionAnswerAdapter extends BaseListAdapter<Answer> {

	public QuestionAnswerAdapter(Context context, List<Answer> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.question_answer_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Answer item = mListData.get(position);
		// Position 0 is shown as "1", position 4 as "5".
		holder.tvNumber.setText((position + 1) + "");
		if (StringUtil.isNotEmpty(item.getResult())) {
			if (item.getType() == 4) {
				// For type 4 answers a result of "T" is shown as a tick and any other non-empty
				// result as a cross.
				holder.tvAnswer.setText(item.getResult().equals("T") ? "✔" : "✘");
			} else {
				holder.tvAnswer.setText(item.getResult());
			}
			holder.llAnswer.setVisibility(View.VISIBLE);
		} else {
			holder.llAnswer.setVisibility(View.GONE);
		}

		List<FileInfo> fileList = item.getResultFileList();
		// The file list must not be null; views left in the flow layout from the row's earlier use
		// are cleared before a new adapter is set.
		if (fileList.size() > 0) {
			holder.tfFile.removeAllViews();
			AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, fileList);
			holder.tfFile.setAdapter(adapter);
			holder.llAnswerFile.setVisibility(View.VISIBLE);
		} else {
			holder.llAnswerFile.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.llAnswer)
		LinearLayout llAnswer;
		@Bind(R.id.tvAnswer)
		TextView tvAnswer;
		@Bind(R.id.llAnswerFile)
		LinearLayout llAnswerFile;
		@Bind(R.id.tfFile)
		TagFlowLayout tfFile;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
