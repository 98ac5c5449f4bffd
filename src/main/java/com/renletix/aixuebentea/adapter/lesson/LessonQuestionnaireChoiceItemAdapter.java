/*
 * Edits the options of a choice question as a list of rows, each lettered A to Z with editable
 * text and an optional image. Typing is written straight into the row's item by MyTextWatcher. The
 * per-row buttons insert a blank item after the row, swap text and image with a neighbour, or
 * delete the row, keeping between 2 and 26 items. Each change calls notifyDataSetChanged so rows
 * are redrawn with fresh letters and listeners. Choosing an image is handed to the listener along
 * with the item, and the close icon clears the item's path.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class LessonQuestionnaireChoiceItemAdapter extends BaseListAdapter<LessonQuestionnaireItem> {
    /**
     * Index 0 is A; the 26 letters match the 26-item cap in the add handler.
     */
    private String[] selectOptions = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private IOnLessonQuestionnaireChoiceItemLenster listener;

    public LessonQuestionnaireChoiceItemAdapter(Context context, List<LessonQuestionnaireItem> data, IOnLessonQuestionnaireChoiceItemLenster listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.lesson_questionnaire_choose_item_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final LessonQuestionnaireItem info = getItem(position);
        // Position 3 shows D.; because add never grows the list past 26, lists built here stay
        // within the 26 letters.
        holder.tvNumber.setText(selectOptions[position] + ".");
        holder.etContent.clearTextChangedListeners();
        // setText runs before the new watcher is attached, so loading the text does not call this
        // item's afterTextChanged.
        holder.etContent.setText(info.getContent());
        // Each watcher is tied to one item object, so edits land in that item wherever it sits in
        // the list.
        holder.etContent.addTextChangedListener(new MyTextWatcher(info));
        if (StringUtil.isNotEmpty(info.getFilePath())) {
            holder.fmFile.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath(), holder.ivPicture);
            // Tapping the picture downloads or opens the same full URL that is loaded into it.
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
                }
            });
        } else {
            holder.fmFile.setVisibility(View.GONE);
        }
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the image path and keeps the text, then redraws so the row is
                // rebuilt from the item.
                info.setFilePath("");
                LessonQuestionnaireChoiceItemAdapter.this.notifyDataSetChanged();
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 26 items the add is refused with a toast; with 25, one more is allowed.
                if (mListData.size() >= 26) {
                    CommonUtils.showToast("最多只能添加26项");
                    return;
                }
                LessonQuestionnaireItem questionnaireItem = new LessonQuestionnaireItem();
                // Inserts after the tapped row: add on row C (position 2) puts a blank item at 3,
                // which becomes the new D, and the old D moves to E.
                mListData.add(position + 1, questionnaireItem);
                notifyDataSetChanged();
            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has no row above it; otherwise, for example, position 1 swaps with
                // position 0.
                if (position == 0) {
                    return;
                }
                LessonQuestionnaireItem questionnaireItem1 = mListData.get(position - 1);
                LessonQuestionnaireItem questionnaireItem2 = mListData.get(position);
                change(questionnaireItem1, questionnaireItem2);
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row has nothing below it; position is the value captured when this row
                // was last drawn, and notifyDataSetChanged redraws the rows after every list
                // change.
                if (position == mListData.size() - 1) {
                    return;
                }
                LessonQuestionnaireItem questionnaireItem1 = mListData.get(position + 1);
                LessonQuestionnaireItem questionnaireItem2 = mListData.get(position);
                change(questionnaireItem1, questionnaireItem2);
            }
        });
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item itself, so the listener can attach a chosen image to this option
                // directly.
                listener.onChooseImage(info);
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is refused at 2 items or fewer; with 3 items, the row at position is
                // removed and later rows move up one letter.
                if (mListData.size() <= 2) {
                    CommonUtils.showToast("最少必须有2项，不能删除");
                    return;
                }
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    // Swaps the content and image of two items
    private void change(LessonQuestionnaireItem questionnaireItem1, LessonQuestionnaireItem questionnaireItem2) {
        // Item 1's values are saved first because they are overwritten before item 2 receives
        // them; only text and file path move, and the item objects stay at their indexes.
        String content = questionnaireItem1.getContent();
        String filePath = questionnaireItem1.getFilePath();
        questionnaireItem1.setContent(questionnaireItem2.getContent());
        questionnaireItem1.setFilePath(questionnaireItem2.getFilePath());
        questionnaireItem2.setContent(content);
        questionnaireItem2.setFilePath(filePath);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the adapter's creator to pick an image for the given option item.
     */
    public interface IOnLessonQuestionnaireChoiceItemLenster {
        void onChooseImage(LessonQuestionnaireItem item);
    }

    /**
     * Keeps the option's text in its item after every edit; only afterTextChanged does any work.
     */
    public class MyTextWatcher implements TextWatcher {
        private LessonQuestionnaireItem lessonQuestionnaireItem;


        public MyTextWatcher(LessonQuestionnaireItem lessonQuestionnaireItem) {
            this.lessonQuestionnaireItem = lessonQuestionnaireItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            lessonQuestionnaireItem.setContent(s.toString());
        }
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etContent)
        ExtendedEditText etContent;
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.fmFile)
        protected FrameLayout fmFile;
        @Bind(R.id.ivPicture)
        protected ImageView ivPicture;
        @Bind(R.id.ivClose)
        protected ImageView ivClose;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
        @Bind(R.id.tvRemove)
        TextView tvRemove;
        private int position;

        ViewHolder(View view) {
            this.position = 0;
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
