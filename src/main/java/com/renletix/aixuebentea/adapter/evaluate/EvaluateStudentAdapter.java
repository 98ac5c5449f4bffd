/*
 * Shows evaluated students in a RecyclerView, either all as grid cells or all as list rows, each
 * with a photo, a name, positive and negative score badges or a no-score marker. In normal mode a
 * tap passes the item position to the listener. In edit mode a tap toggles the student's entry in
 * selectStudentMaps, keyed by user id, then redraws every item and reports the new selected count.
 * The two holder classes bind the same views and differ only in layout and in how scores are
 * written. Mode and layout changes are plain flag writes, so the caller refreshes the adapter
 * after them.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes passed to onCreateViewHolder, where GROUP_ITEM selects the grid layout.
     */
    public static final int LIST_ITEM = 1;
    public static final int GROUP_ITEM = 2;
    /**
     * One type serves every position, so changing it switches the whole list once the list is
     * refreshed. The grid is the starting layout.
     */
    private int mViewType = GROUP_ITEM;
    /**
     * Read at bind time to show or hide the choose mark, and at click time to decide between
     * toggling a selection and forwarding the click.
     */
    private boolean isEdit = false;
    /**
     * Maps user id to chosen state. An entry toggled off stays in the map as false, so counting
     * has to look at values rather than keys. Every put stores a non-null Boolean, which the
     * unboxing reads below depend on.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<Long, Boolean>();

    private Context mContext;
    private List<EvaluateStudent> mDataList;
    /**
     * Called without null checks from clicks, selectAll and clearSelectAll, so it must be
     * supplied.
     */
    private IOnEvaluateStudentItemClickListener mListener;
    LayoutInflater mInflater;

    /**
     * onEvaluateStudentItemClick gets the position of a tap outside edit mode, and
     * onEvaluateStudentEditItemClick gets the number of chosen students after each change in edit
     * mode.
     */
    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentItemClick(int position);

        void onEvaluateStudentEditItemClick(int selectCount);
    }

    public EvaluateStudentAdapter(Context context, List<EvaluateStudent> data, IOnEvaluateStudentItemClickListener listener) {
        this.mContext = context;
        this.mDataList = data;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Any view type other than LIST_ITEM gets the grid cell. Inflating against parent without
     * attaching applies the parent's layout params to the XML's root attributes.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (LIST_ITEM == viewType) {
            View view = mInflater.inflate(R.layout.evaluate_student_list_item, parent, false);
            holder = new StudentListViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.evaluate_student_grid_item, parent, false);
            holder = new StudentGridViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class chosen in onCreateViewHolder decides which setView runs.
        if (viewHolder instanceof StudentGridViewHolder) {
            StudentGridViewHolder holder = (StudentGridViewHolder) viewHolder;
            holder.setView(mDataList.get(position));
        } else {
            StudentListViewHolder holder = (StudentListViewHolder) viewHolder;
            holder.setView(mDataList.get(position));
        }
    }

    /**
     * Returns the same value for every position, taken from mViewType.
     */
    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Neither layout setter notifies the adapter, so notifyDataSetChanged is needed before
     * existing items are rebuilt with the new layout.
     */
    public void setGridViewType() {
        mViewType = GROUP_ITEM;
    }

    public void setListViewType() {
        mViewType = LIST_ITEM;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only sets the flag. Taps follow the new mode at once, but choose marks appear or disappear
     * only after the next refresh.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Counts the entries whose value is true. For example, choosing A and B and then tapping A
     * again leaves {A:false, B:true} and a count of 1.
     */
    private int getSelectCount() {
        int selectCount = 0;
        for (Long key : selectStudentMaps.keySet()) {
            if (selectStudentMaps.get(key)) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Returns the live map rather than a copy, so callers see later toggles and must test each
     * value for true.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    /**
     * Marks every student in the current list as chosen, overwriting entries that were toggled
     * off, then redraws and reports the count.
     */
    public void selectAll() {
        for (EvaluateStudent student : mDataList) {
            selectStudentMaps.put(student.getUserId(), true);
        }
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Removes all entries, so the count reported afterwards is 0.
     */
    public void clearSelectAll() {
        selectStudentMaps.clear();
        notifyDataSetChanged();
        mListener.onEvaluateStudentEditItemClick(getSelectCount());
    }

    /**
     * Grid cell holder. It is an inner class so its click handler can read the adapter's mode,
     * data, map and listener.
     */
    public class StudentGridViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPositiveScore)
        TextView tvPositiveScore;
        @Bind(R.id.tvNegativeScore)
        TextView tvNegativeScore;
        @Bind(R.id.tvNotScore)
        TextView tvNotScore;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        public StudentGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the student looked up matches the
                    // cell as it is laid out now.
                    int position = getLayoutPosition();
                    if (isEdit) {
                        EvaluateStudent student = mDataList.get(position);
                        // A first tap creates the entry as true, and later taps flip the stored
                        // value.
                        if (selectStudentMaps.containsKey(student.getUserId())) {
                            selectStudentMaps.put(student.getUserId(), !selectStudentMaps.get(student.getUserId()));
                        } else {
                            selectStudentMaps.put(student.getUserId(), true);
                        }
                        // Redraws every item, not only this one, and then reports the count so the
                        // caller can update its selection display.
                        notifyDataSetChanged();
                        mListener.onEvaluateStudentEditItemClick(getSelectCount());
                    } else {
                        mListener.onEvaluateStudentItemClick(position);
                    }
                }
            });
        }

        /**
         * Sets the content and visibility of every view on each call because holders are reused
         * for other students.
         */
        public void setView(EvaluateStudent student) {
            // A non-empty photo path is appended to the resource root URL, and otherwise
            // admin_photo is shown.
            if (StringUtil.isNotEmpty(student.getUserPhoto())) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + student.getUserPhoto(), imgPhoto);
            } else {
                imgPhoto.setImageResource(R.drawable.admin_photo);
            }
            tvName.setText(student.getUserName());
            // When both scores are non-zero, the positive badge takes the left variant shape and
            // the negative badge the right variant. A single badge takes the full shape, so
            // positive 3 with negative 0 shows only the positive badge in shape_evaluate_positive.
            if (student.getPositiveScore() != 0) {
                if (student.getNegativeScore() != 0) {
                    tvPositiveScore.setBackgroundResource(R.drawable.shape_evaluate_positive_left);
                } else {
                    tvPositiveScore.setBackgroundResource(R.drawable.shape_evaluate_positive);
                }
                tvPositiveScore.setText("" + student.getPositiveScore());
                tvPositiveScore.setVisibility(View.VISIBLE);
            } else {
                tvPositiveScore.setVisibility(View.GONE);
            }
            if (student.getNegativeScore() != 0) {
                if (student.getPositiveScore() != 0) {
                    tvNegativeScore.setBackgroundResource(R.drawable.shape_evaluate_negative_right);
                } else {
                    tvNegativeScore.setBackgroundResource(R.drawable.shape_evaluate_negative);
                }
                tvNegativeScore.setText("" + student.getNegativeScore());
                tvNegativeScore.setVisibility(View.VISIBLE);
            } else {
                tvNegativeScore.setVisibility(View.GONE);
            }
            // The no-score marker appears only when both scores are 0.
            if (student.getNegativeScore() == 0 && student.getPositiveScore() == 0) {
                tvNotScore.setVisibility(View.VISIBLE);
            } else {
                tvNotScore.setVisibility(View.GONE);
            }
            // In edit mode the mark shows evaluate_student_choose only for an entry that exists
            // and is true. Outside edit mode the mark is hidden.
            if (isEdit) {
                imgChoose.setVisibility(View.VISIBLE);
                if (selectStudentMaps.containsKey(student.getUserId()) && selectStudentMaps.get(student.getUserId())) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                } else {
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            } else {
                imgChoose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * List row holder whose click handling matches the grid holder; only the score text in setView
     * differs.
     */
    public class StudentListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPositiveScore)
        TextView tvPositiveScore;
        @Bind(R.id.tvNegativeScore)
        TextView tvNegativeScore;
        @Bind(R.id.tvNotScore)
        TextView tvNotScore;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        public StudentListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    if (isEdit) {
                        EvaluateStudent student = mDataList.get(position);
                        if (selectStudentMaps.containsKey(student.getUserId())) {
                            selectStudentMaps.put(student.getUserId(), !selectStudentMaps.get(student.getUserId()));
                        } else {
                            selectStudentMaps.put(student.getUserId(), true);
                        }
                        notifyDataSetChanged();
                        mListener.onEvaluateStudentEditItemClick(getSelectCount());
                    } else {
                        mListener.onEvaluateStudentItemClick(position);
                    }
                }
            });
        }

        public void setView(EvaluateStudent student) {
            if (StringUtil.isNotEmpty(student.getUserPhoto())) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + student.getUserPhoto(), imgPhoto);
            } else {
                imgPhoto.setImageResource(R.drawable.admin_photo);
            }
            tvName.setText(student.getUserName());
            // Scores carry the suffix 分 and the positive one also gets a plus sign, so 5 gives
            // "+5分". The negative value is printed as stored, with no sign added. Unlike the grid,
            // the badge backgrounds are not changed here.
            if (student.getPositiveScore() != 0) {
                tvPositiveScore.setText("+" + student.getPositiveScore() + "分");
                tvPositiveScore.setVisibility(View.VISIBLE);
            } else {
                tvPositiveScore.setVisibility(View.GONE);
            }
            if (student.getNegativeScore() != 0) {
                tvNegativeScore.setText(student.getNegativeScore() + "分");
                tvNegativeScore.setVisibility(View.VISIBLE);
            } else {
                tvNegativeScore.setVisibility(View.GONE);
            }
            if (student.getNegativeScore() == 0 && student.getPositiveScore() == 0) {
                tvNotScore.setVisibility(View.VISIBLE);
            } else {
                tvNotScore.setVisibility(View.GONE);
            }
            // The same choose-mark rule as the grid applies: the mark is visible only in edit mode
            // and is ticked only for entries that exist and are true.
            if (isEdit) {
                imgChoose.setVisibility(View.VISIBLE);
                if (selectStudentMaps.containsKey(student.getUserId()) && selectStudentMaps.get(student.getUserId())) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                } else {
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            } else {
                imgChoose.setVisibility(View.GONE);
            }
        }
    }
}
