/*
 * Books a place for a date. The user picks an entry from a passed-in list and a date; the places
 * available for that choice are loaded from the server; tapping a place loads its free time slots;
 * save submits the chosen slots. Changing the entry or date calls getPlace, whose reply fills
 * areaPlaceList and rebuilds the place tags; tapping a place calls getPlaceTime, whose reply fills
 * areaPlaceTimeList and rebuilds the time tags. Tag positions are used as indices into these two
 * lists, so each list must keep the order of the tags built from it. After a successful save it
 * broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.AreaPlace;
import com.renletix.aixuebentea.model.oa.AreaPlaceTime;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AreaMakeAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvNumber)
    SuperTextView stvNumber;
    @Bind(R.id.stvMakeDate)
    SuperTextView stvMakeDate;
    @Bind(R.id.mletReason)
    MultiLineEditText mletReason;
    @Bind(R.id.mletNeed)
    MultiLineEditText mletNeed;
    @Bind(R.id.ftlPlace)
    FlowTagLayout ftlPlace;
    @Bind(R.id.ftlTime)
    FlowTagLayout ftlTime;
    @Bind(R.id.sflPlace)
    StatefulLayout sflPlace;
    @Bind(R.id.sflTime)
    StatefulLayout sflTime;
    /**
     * Entries offered by the picker; initView replaces it with a copy of the intent extra minus
     * its first entry.
     */
    List<SelectListItem> numberList = new ArrayList<>();
    /**
     * Filled only by getPlace; position i here is place tag i.
     */
    List<AreaPlace> areaPlaceList = new ArrayList<>();
    /**
     * Holds only slots whose isMake() is false; position i is time tag i, which save relies on to
     * turn selected indexes into ids.
     */
    List<AreaPlaceTime> areaPlaceTimeList = new ArrayList<>();
    FlowTagAdapter placeTagAdapter;
    FlowTagAdapter timeTagAdapter;
    /**
     * Stays null when the passed list had only one entry; getPlace then sends no numberId.
     */
    private SelectListItem selectNumber;
    /**
     * Set when a place tag is selected; getPlaceTime and save read its id.
     */
    AreaPlace selectPlace;
    /**
     * Same yyyy-MM-dd text as shown in stvMakeDate; save sends this as makeDate, while the fetch
     * calls send the displayed text.
     */
    private String makeDateStr;

    public static void actionStart(Context context, List<SelectListItem> numberList) {
        Intent intent = new Intent(context, AreaMakeAddActivity.class);
        // The cast succeeds only if the list object passed in is Serializable, as ArrayList is;
        // initView later discards its first entry.
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, (Serializable) numberList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_make_add;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.area_make_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be a non-null list with at least one entry: the copy fails on null and
        // remove(0) fails on an empty list. From [A, B, C] the picker offers B and C and starts on
        // B.
        numberList = new ArrayList<>((List<SelectListItem>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TAG_TYPE));
        numberList.remove(0);
        if(numberList.size() > 0) {
            selectNumber = numberList.get(0);
            stvNumber.setRightString(selectNumber.getText());
        }
        // Label and makeDateStr both start at today, so the first getPlace call asks for today's
        // places.
        stvMakeDate.setRightString(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
        makeDateStr = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
        initAdapter();
        getPlace();
    }

    private void initAdapter() {
        placeTagAdapter = new FlowTagAdapter(this);
        // single choice
        ftlPlace.setTagCheckedMode(1);
        ftlPlace.setAdapter(placeTagAdapter);
        ftlPlace.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes areaPlaceList because setPlace built the tags from it in the
                // same order; each selection fetches the slots again.
                selectPlace = areaPlaceList.get(position);
                getPlaceTime();
            }
        });
        timeTagAdapter =  new FlowTagAdapter(this);
        // multiple choice
        ftlTime.setTagCheckedMode(2);
        ftlTime.setAdapter(timeTagAdapter);
        // The listener does nothing; save reads the chosen slots through
        // ftlTime.getSelectedIndexs() instead.
        ftlTime.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
            }
        });
    }

    private void setTime() {
        // Clearing first makes each reply replace the tags rather than append to them. A label
        // reads name(start-end), for example "Morning(08:00-10:00)", with a bracketed user marker
        // added for booked slots.
        timeTagAdapter.clearData();
        List<String> timeNameList = new ArrayList<>();
        if(areaPlaceTimeList != null) {
            for (AreaPlaceTime item : areaPlaceTimeList) {
                if (item.isMake()) {
                    timeNameList.add(item.getTimeName() + "(" + item.getStartTime() + "-" + item.getEndTime() + ")[" + item.getMakeUser() + "已约]");
                } else {
                    timeNameList.add(item.getTimeName() + "(" + item.getStartTime() + "-" + item.getEndTime() + ")");
                }
            }
            timeTagAdapter.addTags(timeNameList);
        }
        // An empty result shows the no-slots message instead of a blank tag area.
        if(timeNameList.size() == 0) {
            sflTime.showCustom(CustomStateOptionsUtil.get(this, R.string.area_place_time_empty));
        }else {
            sflTime.showContent();
        }
    }

    private void setPlace() {
        placeTagAdapter.clearData();
        // Time tags are cleared as well because their slots belong to the previous place list; the
        // time area then shows a tip until a place is tapped.
        timeTagAdapter.clearData();
        if(areaPlaceList != null) {
            List<String> placeNameList = new ArrayList<>();
            for (int i = 0; i < areaPlaceList.size(); i++) {
                AreaPlace item = areaPlaceList.get(i);
                // Full places still get a tag, only with a suffix, so tag index i still matches
                // areaPlaceList index i.
                if(item.isMakeFull()) {
                    placeNameList.add(item.getName() + "(满)");
                }else {
                    placeNameList.add(item.getName());
                }
            }
            placeTagAdapter.addTags(placeNameList);
        }
        if(areaPlaceList == null || areaPlaceList.size() == 0) {
            sflPlace.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }else {
            sflPlace.showContent();
        }
        sflTime.showCustom(CustomStateOptionsUtil.get(this, R.string.area_place_time_tip));
    }

    @OnClick({R.id.stvNumber, R.id.stvMakeDate, R.id.llSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvNumber:
                String[] numberNames = new String[numberList.size()];
                int selectNumberIndex = 0;
                for (int i = 0; i < numberList.size(); i++) {
                    numberNames[i] = numberList.get(i).getText();
                    // Finds the current choice so the dialog opens on it; the index stays 0 when
                    // nothing matches.
                    if(selectNumber != null && selectNumber.getValue() == numberList.get(i).getValue()) {
                        selectNumberIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择楼号", numberNames, selectNumberIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any which outside the list is ignored, and places are fetched again only
                        // when the chosen entry's value differs from the current one, so picking
                        // the same entry sends no request.
                        if (which < numberList.size()) {
                            if (selectNumber == null || !selectNumber.getValue().equals(numberList.get(which).getValue())) {
                                selectNumber = numberList.get(which);
                                stvNumber.setRightString(selectNumber.getText());
                                getPlace();
                            }
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvMakeDate:
                // The label holds yyyy-MM-dd, so appending midnight gives the full date-time
                // string the parser needs for the dialog's default; the current time is passed as
                // the dialog's lower bound.
                Date defaultTime = StringUtil.stringToDate(stvMakeDate.getRightString() + " 00:00:00");
                DateTimeDialog.showDateDialogMin(mContext, defaultTime, (new Date()).getTime(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvMakeDate.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
                        makeDateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        // A new date makes the loaded places and slots stale, so the place list is
                        // fetched again.
                        getPlace();
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    //获取场地列表
    private void getPlace() {
        RequestParams params = new RequestParams();
        // numberId is sent only when an entry is selected and its value is non-empty; date always
        // comes from the label text.
        if (selectNumber != null && (!selectNumber.getValue().equals(""))) {
            params.put("numberId", selectNumber.getValue());
        }
        params.put("date", stvMakeDate.getRightString());
        httpClient.post("/area/GetSchoolPlaceList", params, new HttpBaseHandler<List<AreaPlace>>(this) {
            @Override
            public BaseResult<List<AreaPlace>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<AreaPlace>>>() {
                });
            }

            @Override
            public void onSuccess(List<AreaPlace> data, Header[] headers) {
                super.onSuccess(data, headers);
                // Clearing and refilling keeps the same list object that the place-select listener
                // reads.
                areaPlaceList.clear();
                areaPlaceList.addAll(data);
                setPlace();
            }
        });
    }

    //获取场地时间段
    private void getPlaceTime(){
        RequestParams params = new RequestParams();
        // The tag listener assigns selectPlace just before calling this, so it is set here.
        params.put("placeId", selectPlace.getId());
        params.put("date", stvMakeDate.getRightString());
        httpClient.post("/area/GetPlaceTime", params, new HttpBaseHandler<List<AreaPlaceTime>>(this) {
            @Override
            public BaseResult<List<AreaPlaceTime>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<AreaPlaceTime>>>() {
                });
            }

            @Override
            public void onSuccess(List<AreaPlaceTime> data, Header[] headers) {
                super.onSuccess(data, headers);
                areaPlaceTimeList.clear();
                // Booked slots are dropped here, so the time tags offer only free slots and tag
                // index i matches this filtered list.
                for (AreaPlaceTime item : data) {
                    if(!item.isMake()) {
                        areaPlaceTimeList.add(item);
                    }
                }
                setTime();
            }
        });
    }

    private void save(){
        // Checks run in order: date, reason, slot; the first failure shows a toast and returns
        // without a request. The need text is optional.
        if(StringUtil.isEmpty(stvMakeDate.getRightString()) || stvMakeDate.getRightString().equals("暂未设置")){
            CommonUtils.showToast("请选择预约使用日期");
            return;
        }
        if(StringUtil.isEmpty(mletReason.getContentText())){
            CommonUtils.showToast("请填写场地预约理由");
            return;
        }
        List<Integer> selectedIndexs = ftlTime.getSelectedIndexs();
        if(selectedIndexs.size() == 0){
            CommonUtils.showToast("请选择预约时间段");
            return;
        }
        RequestParams params = new RequestParams();
        // Time tags are filled only by getPlaceTime, which runs after selectPlace is assigned, so
        // a selected slot implies a chosen place.
        params.put("placeId", selectPlace.getId());
        params.put("makeDate", makeDateStr);
        params.put("reason", mletReason.getContentText());
        params.put("need", mletNeed.getContentText());
        String timeIds = "";
        // Joins the ids of the selected slots with commas: with slot ids [11, 12, 13] and selected
        // indexes [0, 2], timeIds becomes "11,13".
        for (Integer item : selectedIndexs) {
            if(timeIds.equals("")) {
                timeIds += areaPlaceTimeList.get(item).getId();
            }else {
                timeIds += "," + areaPlaceTimeList.get(item).getId();
            }
        }
        Log.e("timeIds", timeIds);
        params.put("timeIds", timeIds);
        httpClient.post("/area/SaveMake", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("保存成功");
                // The refresh broadcast goes out before finish so listening screens can reload the
                // list that now holds this booking.
                OALeaveRefreshReceiver.sendBroadcast(AreaMakeAddActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on each resume; onDestroy unregisters once.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
