/*
 * Manages an editable, ordered list of question items in place. Each row shows its number and HTML
 * content and offers actions to insert, move up, move down, remove and edit. All actions work on
 * the shared mListData from the base adapter and then call notifyDataSetChanged so every row is
 * rebuilt. Editing is handed to the hosting activity when it is one of two known types. A touch
 * listener on the WebView asks the parent not to intercept touches, so the embedded page can
 * receive gestures inside the list.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.ui.lesson.LessonAddDiscussActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddQuestionActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 备课适配器
 *
 */
public class LessonQuestionAdapter extends BaseListAdapter<LessonQuestionItem> {

    public LessonQuestionAdapter(Context context, List<LessonQuestionItem> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_question_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonQuestionItem info = getItem(position);

        // Numbering is 1-based and follows the row position, e.g. position 0 shows "Q1.".
        holder.tvNumber.setText("Q" + (position + 1) + ".");

        // Starting from an empty string means null or empty content clears the WebView, so a
        // recycled row does not show the previous question.
        String content = "";
        if (StringUtil.isNotEmpty(info.getContent())) {
            // Every {SERVER_PATH} placeholder is replaced with the resource root URL, so resource
            // references in the stored HTML point at the server.
            content = info.getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
        }
        holder.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        // The click handlers capture the position at bind time. The insert puts a blank item right
        // after this row, e.g. a click on row Q2 (position 1) inserts at index 2 and the new item
        // becomes Q3.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonQuestionItem info = new LessonQuestionItem();
                mListData.add(position + 1, info);
                notifyDataSetChanged();
            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has nothing above it, so the click does nothing.
                if (position == 0) {
                    return;
                }
                // Moving swaps only the content strings between the two items, so the item objects
                // stay in their slots and keep their other fields.
                change(mListData.get(position - 1), mListData.get(position));
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row has nothing below it, so the click does nothing.
                if (position == mListData.size() - 1) {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal shifts the later items up by one, and the refresh renumbers them.
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is delegated with the row's position and item; if the context is neither
                // of the two activity types, the click has no effect.
                if (mContext instanceof LessonAddQuestionActivity) {
                    ((LessonAddQuestionActivity) mContext).editContent(position, info);
                } else if (mContext instanceof LessonAddDiscussActivity) {
                    ((LessonAddDiscussActivity) mContext).editContent(position, info);
                }
            }
        });
        // On move, up or cancel, the parent is asked not to intercept, so a scroll inside the
        // WebView is not taken by the list. Returning false still passes each event on to the
        // WebView.
        holder.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();


                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.i("LessonQuestionAdapter", "false1");
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i("LessonQuestionAdapter", "true2");
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;
                }

                //返回true不做传递，就拦截touch事件，否则传递touch事件
                return false;
            }
        });
        return convertView;
    }

    /**
     * Copies the edited text into its item's content after every change; the before and on-change
     * callbacks do nothing.
     */
    public class MyTextWatcher implements TextWatcher {

        private LessonQuestionItem lessonQuestionItem;

        public MyTextWatcher(LessonQuestionItem lessonQuestionItem) {
            this.lessonQuestionItem = lessonQuestionItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            lessonQuestionItem.setContent(s.toString());
        }
    }

    /**
     * Swaps the content of two items and refreshes the list, e.g. l1 "A" and l2 "B" become l1 "B"
     * and l2 "A"; the order of the arguments does not matter.
     */
    private void change(LessonQuestionItem l1, LessonQuestionItem l2) {
        String content = l1.getContent();
        l1.setContent(l2.getContent());
        l2.setContent(content);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.webView)
        WebView webView;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
        @Bind(R.id.tvRemove)
        TextView tvRemove;
        @Bind(R.id.tvEdit)
        TextView tvEdit;

        /**
         * Holds a row index that starts at 0 and changes only through setPosition.
         */
        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
