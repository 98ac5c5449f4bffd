/*
 * Edits the column list of one online form. The form arrives as an intent extra and its items are
 * fetched from the server. Each item is shown as its own editor view, one at a time, chosen
 * through a spinner or the previous/next buttons. setData is the central step: it renumbers the
 * items from 1, rebuilds every editor view, the key list and the spinner entries, and then selects
 * the item to show. Adding or deleting first calls getOnlineFormItem so the current views can
 * update their items, then changes questionList, renumbers it with setNumber and calls setData.
 * Saving validates every item, posts the whole list as JSON, broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.model.oa.OnlineFormSubItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OnlineFormRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.oa.OnlineFormItemAddView;
import com.renletix.aixuebentea.ui.widget.oa.SelectOnlineFormAddView;
import com.renletix.aixuebentea.ui.widget.oa.TextOnlineFormAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineFormItemActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Order number (1-based) of the item on screen, used as the key into questionHashMap and
     * qKeyList; setData sets it to 0 when there are no items.
     */
    private int currentCount;
    private int questionCount;
    /**
     * Order numbers as strings in display order; an index here equals the spinner position and the
     * index into qNumberList, which is how order numbers and positions are converted.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Editor view for each item, keyed by its order number as a string; every setData rebuilds it
     * from scratch.
     */
    private HashMap<String, OnlineFormItemAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * The items being edited. Their order numbers must match the keys above until setNumber
     * renumbers them, so getOnlineFormItem has to run before any renumbering.
     */
    private List<OnlineFormItem> questionList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;
    OnlineForm onlineForm;

    /**
     * The form is put as an extra and read back with getSerializableExtra, so it must survive
     * serialization; initView relies on it being present.
     */
    public static void actionStart(Context context, OnlineForm onlineForm) {
        Intent intent = new Intent(context, OnlineFormItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, onlineForm);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.online_form_item);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onlineForm = (OnlineForm)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        spinnerCurrent.setOnItemSelectedListener(this);
        // qNumberList is only cleared and refilled, never reassigned, so the list given to the
        // adapter here is the one setData keeps updating.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.tvSave, R.id.tvDelete, R.id.tvAdd1, R.id.tvAdd2, R.id.tvAdd3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            // Each add button appends an item of one type (0, 1 or 2), renumbers, and passes the
            // new list size to setData so the new last item is shown.
            case R.id.tvAdd1:
                addQuestion(0);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd2:
                addQuestion(1);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd3:
                addQuestion(2);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvDelete:
                if (questionList.size() == 0) {
                    Toast.makeText(this, "当前没有题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Lets the current views update their items before the list shrinks, while order
                // numbers still match the view keys.
                questionList = getOnlineFormItem();
                // The shown item's order number maps through qKeyList to its spinner entry. Order
                // number minus one is its index in questionList, because setData numbers every
                // item by its position from 1.
                int index = qKeyList.indexOf(currentCount + "");
                QuestionNumber questionNumber = qNumberList.get(index);
                int num = questionNumber.getQuestionNumber() - 1;
                questionList.remove(num);
                setNumber();
                // Asking for the deleted item's number shows the item that moved into its place.
                // With 3 items and the third deleted, setData(3) is clamped to 2, the new last
                // item.
                setData(questionNumber.getQuestionNumber());

                break;
            case R.id.tvSave:
                checkSave();
                break;
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("formId", onlineForm.getId());
        httpClient.post("/oa/GetOnlineFormItemList", requestParams, new HttpBaseHandler<List<OnlineFormItem>>(this) {
            @Override
            public BaseResult<List<OnlineFormItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<OnlineFormItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<OnlineFormItem> list, Header[] headers) {
                // Items are appended and item 1 is shown; with an empty reply, setData falls back
                // to the empty placeholder.
                questionList.addAll(list);
                setData(1);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // The spinner position is converted to an order number through qNumberList. The old editor
        // is hidden, the new one shown, and its number is stored in currentCount.
        QuestionNumber questionNumber = qNumberList.get(position);
        OnlineFormItemAddView oldQuestionView = questionHashMap.get(currentCount + "");
        if (oldQuestionView != null) {
            oldQuestionView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        OnlineFormItemAddView questionView = questionHashMap.get(currentCount + "");
        questionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //next  true  向后移动，false，向前移动
    private void setCurrentView(boolean next) {
        // Steps one position through qKeyList and stops at either end: for keys 1..3 with 3 shown,
        // next leaves the index at 2. The change goes through spinnerCurrent, so onItemSelected
        // does the actual view switch.
        int index = qKeyList.indexOf(currentCount + "");
        if (next) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index = index + 1;
            }
        } else {
            if (index != -1 && index > 0) {
                index = index - 1;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    /**
     * Rebuilds every view from questionList and shows item currentCount, clamped to the list: 0
     * for an empty list, and for 2 items a request for 3 becomes 2.
     */
    public void setData(int currentCount) {
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<OnlineFormItem> questionAddList = questionList;
        if (questionAddList.size() == 0) {
            currentCount = 0;
        } else if (currentCount > questionAddList.size()) {
            currentCount = questionAddList.size();
        }
        this.currentCount = currentCount;
        questionCount = questionAddList.size();
        int i = 0;
        for (OnlineFormItem onlineFormItem : questionAddList) {
            // Items are renumbered from 1 in list order here too, so the keys built below match
            // positions in questionList.
            onlineFormItem.setOrderNumber(++i);
            onlineFormItem.setFormId(onlineForm.getId());
            OnlineFormItemAddView baseQuestionAddView = null;
            // Types 0 and 2 both use the text editor and type 1 uses the select editor. Any other
            // type is still numbered but gets no view, no key and no spinner entry, so it cannot
            // be shown.
            switch (onlineFormItem.getItemType()) {
                case 0:
                    baseQuestionAddView = new TextOnlineFormAddView(mContext, onlineFormItem);
                    break;
                case 1:
                    baseQuestionAddView = new SelectOnlineFormAddView(mContext, onlineFormItem);
                    break;
                case 2:
                    baseQuestionAddView = new TextOnlineFormAddView(mContext, onlineFormItem);
                    break;
            }
            if (baseQuestionAddView != null) {
                // All views start hidden; the selection below makes the chosen one visible through
                // onItemSelected.
                baseQuestionAddView.setVisibility(View.GONE);
                question.addView(baseQuestionAddView);
                questionHashMap.put(onlineFormItem.getOrderNumber() + "", baseQuestionAddView);
                qKeyList.add(onlineFormItem.getOrderNumber() + "");
                QuestionNumber questionNumber = new QuestionNumber();
                questionNumber.setQuestionCount(questionCount);
                questionNumber.setQuestionNumber(onlineFormItem.getOrderNumber());
                questionNumber.setShowNumber(onlineFormItem.getOrderNumber() + "");
                questionNumber.setAnswered(true);
                qNumberList.add(questionNumber);
            }
        }
        adapter.notifyDataSetChanged();
        try {
            // Every view was just recreated hidden, so onItemSelected must run even when the
            // selected position did not change; otherwise nothing would be visible. A failed
            // reflective access is only printed, and the method continues.
            Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");  // 重置mOldSelectedPosition，使下面的setSelection总会触发onItemSelected
            field.setAccessible(true);  //设置此属性，否则会报错
            field.setInt(spinnerCurrent, -1);  //设置mOldSelectedPosition的值
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinnerCurrent.setSelection(qKeyList.indexOf(this.currentCount + ""));
        // Switches between the item container and the empty placeholder by item count.
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a required item of the given type for the current form and appends it. Its order
     * number is provisional, since the caller renumbers with setNumber right after. A select item
     * (type 1) starts with two empty sub-items, the minimum checkSave accepts, though their names
     * must still be filled in.
     */
    private void addQuestion(int type) {

        questionList = getOnlineFormItem();
        final OnlineFormItem itemAdd = new OnlineFormItem();
        itemAdd.setOrderNumber(questionList.size());
        itemAdd.setItemType(type);
        itemAdd.setFormId(onlineForm.getId());
        itemAdd.setIsRequired(true);
        if (type == 1) {
            OnlineFormSubItem onlineFormSubItem = new OnlineFormSubItem();
            itemAdd.getSubItemList().add(onlineFormSubItem);
            itemAdd.getSubItemList().add(new OnlineFormSubItem());
        }
        questionList.add(itemAdd);
    }

    /**
     * Renumbers questionList from 1 in list order; after a removal, the items after the gap move
     * down by one.
     */
    private void setNumber() {
        for (int i = 0; i < questionList.size(); i++) {
            OnlineFormItem questionInfo = questionList.get(i);
            questionInfo.setOrderNumber(i + 1);
        }
    }

    /**
     * Calls updateData on the current view of each item, looked up by order number. It returns
     * questionList itself rather than a copy, so callers that assign the result keep the same
     * list.
     */
    private List<OnlineFormItem> getOnlineFormItem() {
        List<OnlineFormItem> questionAddList = questionList;
        for (OnlineFormItem onlineFormItem : questionAddList) {
            OnlineFormItemAddView questionAddView = questionHashMap.get(onlineFormItem.getOrderNumber() + "");
            if (questionAddView != null) {
                questionAddView.updateData(onlineForm.getId());
            }
        }
        return questionAddList;
    }

    private void checkSave() {
        // Validation stops at the first failing item and names it by its 1-based position, which
        // matches its order number.
        List<OnlineFormItem> questionAddList = getOnlineFormItem();
        if (questionAddList.size() == 0) {
            CommonUtils.showToast("请添加列");
            return;
        }
        for (int i = 0; i < questionAddList.size(); i++) {
            final OnlineFormItem onlineFormItem = questionAddList.get(i);
            if (StringUtil.isEmpty(onlineFormItem.getItemName())) {
                CommonUtils.showToast("第" + (i + 1) + "列，列名不能为空");
                return;
            }
            // A select item needs at least two sub-items, and each must have a name.
            if (onlineFormItem.getItemType() == 1) {
                if (onlineFormItem.getSubItemList() == null || onlineFormItem.getSubItemList().size() < 2) {
                    CommonUtils.showToast("第" + (i + 1) + "列至少需要设置两个不同的选项。");
                    return;
                } else {
                    for (int j = 0; j < onlineFormItem.getSubItemList().size(); j++) {
                        if (StringUtil.isEmpty(onlineFormItem.getSubItemList().get(j).getSubName())) {
                            CommonUtils.showToast("第" + (i + 1) + "列选项不能为空");
                            return;
                        }
                    }
                }
            }
        }
        // The whole list is sent as one JSON string, including the order numbers and form id set
        // in setData.
        save(JSON.toJSONString(questionAddList));
    }

    private void save(String itemList) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", onlineForm.getId());
        requestParams.put("itemlist", itemList);
        httpClient.post("/oa/SaveOnlineFormItem", requestParams, new HttpBaseHandler<List<OnlineFormItem>>(this) {
            @Override
            public BaseResult<List<OnlineFormItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<OnlineFormItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<OnlineFormItem> list, Header[] headers) {
                CommonUtils.showToast("保存成功");
                // The broadcast lets the list screen reload from page 1 through its registered
                // receiver before this screen closes.
                OnlineFormRefreshReceiver.sendBroadcast(mContext);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity here is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_form_item;
    }
}
