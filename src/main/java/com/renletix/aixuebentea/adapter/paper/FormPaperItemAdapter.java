/*
 * Drives the list of questions in a paper form being edited. Each row shows a question's number,
 * image, stored score, an editable score box, the right answer and links to attached files, with
 * controls to move it up or down, remove it, or open its answer panel. The adapter works directly
 * on the list it is given, so reorders and removals change the caller's list before being
 * reported, together with type, to the hosting SchoolPaperFormActivity, which the context must be.
 * Typed scores are kept per question id until the score box loses focus, when a nonzero value is
 * written to the question and sent to the activity.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.paper.SchoolPaperFormActivity;
import com.renletix.aixuebentea.utils.CashierInputFilter;
import com.renletix.aixuebentea.utils.CollectionsUtil;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormPaperItemAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list itself; the swaps and removals below change it in place before the
	 * activity is told.
	 */
	private List<TestQuestion> data = new ArrayList<TestQuestion>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Not used for display; it is only passed back to the activity with every height, order and
	 * removal call.
	 */
	private int type;
	/**
	 * Score text the user has typed, keyed by question id, so a recycled row shows the typed
	 * value rather than the stored score. Keys are question ids, not positions, so an entry follows
	 * its question when items move or are removed.
	 */
	private HashMap<Integer, String> hashMap = new HashMap<>();

	public FormPaperItemAdapter(Context context, List<TestQuestion> data, int type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.type = type;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null on an empty list; getView is not asked then, because getCount is 0.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.form_paper_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TestQuestion info = (TestQuestion) getItem(position);
		holder.tvNumber.setText(info.getNumber() + ".");
		String imageUrl = AppHttpClient.getResourceRootUrl() + info.getQuestionFile();
		ImageViewUtil.loadImage(context, imageUrl, holder.ivQuestionFile);
		holder.tvScore.setText(info.getScore() + "");

		// A recycled row still carries the watcher of its previous position
		if (holder.scoreWatcher != null) {
			// Without this, the setText calls just below would trigger the old watcher and store
			// this question's text under the previous question's id.
			holder.etScore.removeTextChangedListener(holder.scoreWatcher);
		}
		// Text typed earlier for this question takes priority over the stored score, so edits
		// survive scrolling and row reuse.
		if (hashMap.get(info.getId()) != null) {
			holder.etScore.setText(hashMap.get(info.getId()));
		} else {
			holder.etScore.setText(info.getScore() + "");
		}
		// For type 4, "T" shows ✔ and anything else shows ✘. getRight must not be null here, since
		// equals is called on it.
		if (info.getQuestionType() == 4) {
			holder.tvRight.setText((info.getRight().equals("T")) ? "✔" : "✘");
		} else {
			if (info.getQuestionType() == 2 && info.isMultAnswer()) {
				// For type 2 with several answers, the '|'-separated list is numbered, so "x|y"
				// becomes "(1).  x\n\n(2).  y\n\n".
				String[] rights = info.getRight().split("\\|");
				StringBuilder rights1 = new StringBuilder();
				for (int i = 0; i < rights.length; i++) {


					rights1.append("(" + (i + 1) + ").  " + rights[i] + "\n\n");

				}

				holder.tvRight.setText(rights1.toString());
			} else {
				holder.tvRight.setText(info.getRight());
			}
		}

		holder.tvRight.setEllipsize(TextUtils.TruncateAt.MARQUEE); //设置跑马灯效果
		holder.tvRight.setSingleLine(true);
		// The marquee scrolls only while the view is selected, which is why selection and
		// focusability are set along with single line.
		holder.tvRight.setSelected(true);
		holder.tvRight.setFocusable(true);
		holder.tvRight.setFocusableInTouchMode(true);

		// A new watcher is created on every bind so it records under this call's question id.
		holder.scoreWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Records every change, including an emptied box, under the question id captured
				// when this row was bound.
				hashMap.put(info.getId(), s.toString());

			}
		};
		holder.etScore.addTextChangedListener(holder.scoreWatcher);

		final ViewHolder viewHolder = holder;
		// Commits the score only when focus leaves the box, not on each keystroke.
		holder.etScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					List<Integer> questionIds = new ArrayList<>();
					questionIds.add(info.getId());
					// getScore turns empty or unparseable text into 0, so all such input ends in
					// the prompt branch.
					double score = getScore(viewHolder.etScore.getText().toString());
					if (score == 0) {
						CommonUtils.showToast("请输入分数");
						// Clearing the box fires the watcher, which then stores an empty string
						// for this question.
						viewHolder.etScore.setText("");
					} else {
						// The model is updated first, so tvScore shows the new value on the next
						// bind. The activity gets the id in a one-element list and the score as
						// text, so 2.5 is sent as "2.5".
						info.setScore(score);
						((SchoolPaperFormActivity) context).setQuestionScore(questionIds, score + "");
					}
				}
			}
		});


		// Each file row is hidden when its path is null or empty. This is set on every bind
		// because views are reused.
		if (info.getQuestionContentFile() == null || info.getQuestionContentFile().equals("")) {
			holder.llContentFile.setVisibility(View.GONE);
		} else {
			holder.llContentFile.setVisibility(View.VISIBLE);
		}
		if (info.getRightFile() == null || info.getRightFile().equals("")) {
			holder.llRightFile.setVisibility(View.GONE);
		} else {
			holder.llRightFile.setVisibility(View.VISIBLE);
		}
		holder.ivQuestionFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getQuestionFile());
			}
		});
		holder.tvContentFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getQuestionContentFile());
			}
		});
		holder.tvRightFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + info.getRightFile());
			}
		});
		holder.llQuestionResultShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The height is read before any change, while the panel is still laid out; the
				// hide branch reports its negative.
				int height = viewHolder.llQuestionResult.getHeight();


				int result = 0;


				// On show, the panel's natural height is measured after making it visible and
				// reported as a positive change; the tag keeps the open state as a Boolean.
				if (viewHolder.llQuestionResult.getVisibility() == View.GONE) {
					viewHolder.llQuestionResult.setVisibility(View.VISIBLE);
					result = unDisplayViewSize(viewHolder.llQuestionResult)[1];
					viewHolder.llQuestionResult.setTag(true);
				} else {
					viewHolder.llQuestionResult.setVisibility(View.GONE);
					result = -height;
					viewHolder.llQuestionResult.setTag(false);
				}
				((SchoolPaperFormActivity) context).setListViewHeightBasedOnChildrenXz(result, type);


			}
		});
		// position is fixed at bind time, so the swap uses the index the row had when last bound;
		// the top row does nothing.
		holder.tvUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position > 0) {
					// After the swap, data[position] is the former upper neighbour and
					// data[position - 1] is this question, and their ids go to the activity in
					// that order.
					CollectionsUtil.swap(data, position, position - 1);
					((SchoolPaperFormActivity) context).setOrder(data.get(position).getId(), data.get(position - 1).getId(), data, type);
				}
			}
		});
		holder.tvDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom row does nothing. Otherwise this question swaps with the next item,
				// and the ids are passed as neighbour first, then this question.
				if (position < data.size() - 1) {
					CollectionsUtil.swap(data, position, position + 1);

					((SchoolPaperFormActivity) context).setOrder(data.get(position).getId(), data.get(position + 1).getId(), data, type);
				}
			}
		});
		holder.tvRemove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is read before removal because the item is gone from data afterwards; the
				// activity receives the id and the shortened list.
				int questionId = data.get(position).getId();
				data.remove(position);
				((SchoolPaperFormActivity) context).remove(questionId, data, type);
			}
		});

		// The score box gets a fresh CashierInputFilter on every bind, replacing any filters it
		// had.
		InputFilter[] filters = new InputFilter[1];

		filters[0] = new CashierInputFilter();

		holder.etScore.setFilters(filters);

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.ivQuestionFile)
		ImageView ivQuestionFile;
		@Bind(R.id.ivQuestionResult)
		ImageView ivQuestionResult;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.etScore)
		EditText etScore;
		@Bind(R.id.tvUp)
		TextView tvUp;
		@Bind(R.id.tvDown)
		TextView tvDown;
		@Bind(R.id.tvRemove)
		TextView tvRemove;
		@Bind(R.id.tvContentFile)
		TextView tvContentFile;
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvRightFile)
		TextView tvRightFile;
		@Bind(R.id.llQuestionResult)
		LinearLayout llQuestionResult;
		@Bind(R.id.llQuestionResultShow)
		LinearLayout llQuestionResultShow;
		@Bind(R.id.llContentFile)
		LinearLayout llContentFile;
		@Bind(R.id.llRightFile)
		LinearLayout llRightFile;
		/**
		 * Holds the watcher currently attached to etScore, so the next bind can detach it.
		 */
		TextWatcher scoreWatcher;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Parses a typed score, returning 0 for empty or unparseable text, which callers treat as no
	 * score.
	 */
	public double getScore(String score) {
		if (StringUtil.isEmpty(score)) {
			return 0;
		}

		int strLength = score.length();
		// A trailing point, as in "12.", is dropped by deleting the point, giving 12. The replace
		// deletes every '.' in the string.
		if (strLength > 0 && score.charAt(strLength - 1) == '.') {
			score = score.replace(".", "");
		}

		try {
			return Double.parseDouble(score);
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Measures a view with no size limit in either direction and returns {width, height} of the
	 * size it asks for. The panel uses this to get its height right after being made visible,
	 * before a layout pass has sized it.
	 */
	public int[] unDisplayViewSize(View v) {
		int result[] = new int[2];

		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(width, height);

		int mHeight = v.getMeasuredHeight();
		int mWidth = v.getMeasuredWidth();
		result[0] = mWidth;
		result[1] = mHeight;

		return result;
	}
}
