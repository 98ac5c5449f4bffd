/*
 * Backs a month calendar grid. setData fills parallel per-cell lists (day, state, selection, two
 * work-clock lists) and pads the front so day 1 lands in its weekday column. getView hides padding
 * cells, colours the state text by the day's state and colours the day number by selection. A tap
 * selects only that cell, redraws the grid and hands the cell's first work-clock list to the
 * OnSignedSuccess listener. The constructor leaves these lists empty, so setData must run before
 * the grid is shown.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OAMonthWorkClock;
import com.renletix.aixuebentea.model.oa.OAWorkClock;
import com.renletix.aixuebentea.ui.oa.OnSignedSuccess;
import com.renletix.aixuebentea.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateAdapter extends BaseAdapter {
    /**
     * Day number per grid cell, 0 for padding; this and the four lists below stay the same length
     * and are indexed by grid position.
     */
    private List<Integer> days = new ArrayList<>();
    /**
     * Selection flags; after a tap only that cell is true.
     */
    private List<Boolean> status=new ArrayList<>();
    private List<Integer> state=new ArrayList<>();
    private OnSignedSuccess onSignedSuccess;
    private Context context;
    private Date currDate;
    /**
     * Entry i describes day i+1 and must cover every day of the month, since setData reads one
     * entry per day.
     */
    List<OAMonthWorkClock> monthWorkClockList= new ArrayList<>();
    List<List<OAWorkClock>> workClockList1= new ArrayList<>();
    List<List<OAWorkClock>> workClockList2= new ArrayList<>();

    /**
     * Stores its inputs only; the cell lists are built by setData.
     */
    public DateAdapter(Context context,Date currDate,List<OAMonthWorkClock> monthWorkClockList){
        this.context = context;
        this.currDate=currDate;
        this.monthWorkClockList=monthWorkClockList;
    }

    /**
     * 设置时间表
     */
    public void setData(Date currDate){
       this.currDate=currDate;
        // Clearing all five lists together keeps them aligned and drops any previous selection.
        days.clear();
        state.clear();
        status.clear();
        workClockList1.clear();
        workClockList2.clear();
        int monthDay = DateUtil.getCurrentMonthLastDay(this.currDate);
        // getFirstDayOfMonth minus one blank cells are added; if it returns 4, three padding cells
        // get day 0, state 0, no selection and null clock lists.
        for (int i = 0;i<DateUtil.getFirstDayOfMonth(this.currDate)-1;i++){//补齐一周第一行空白的位置
            days.add(0);
            state.add(0);
            status.add(false);
            workClockList1.add(null);
            workClockList2.add(null);
        }
        // A 30-day month after three padding cells yields 33 cells, with days 1 to 30 at positions
        // 3 to 32.
        for (int i = 0; i < monthDay; i++) {
            days.add(i+1);
            state.add(monthWorkClockList.get(i).getState());
            status.add(false);
            workClockList1.add(monthWorkClockList.get(i).getWorkClockList1());
            workClockList2.add(monthWorkClockList.get(i).getWorkClockList2());
        }
    }

    @Override
    public int getCount() {
        // The count includes padding cells, so grid positions line up with the lists built in
        // setData.
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //set Week
        viewHolder.tv = (TextView) view.findViewById(R.id.tvWeek);
        viewHolder.rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
        viewHolder.ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
        viewHolder.tvState = (TextView) view.findViewById(R.id.tvState);
        viewHolder.tv.setText("" + days.get(position));
        // A padding cell hides its content layout, leaving an empty grid slot.
        if (days.get(position)==0){
            viewHolder.rlItem.setVisibility(View.GONE);
        }else {
            viewHolder.rlItem.setVisibility(View.VISIBLE);
        }
        //set Status
        if (state.get(position)==1){
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.main_color));
        }else if (state.get(position)==2){
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.orange));
        }else {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
        }
        //set Mark
        if (status.get(position)){
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.main_color));
        }else {
            viewHolder.tv.setTextColor(context.getResources().getColor(R.color.color_b3));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting only the tapped position to true keeps a single selection, and
                // notifyDataSetChanged redraws every cell with the new colours.
                for (int i = 0; i < status.size(); i++) {
                    if (i == position) {
                        status.set(i, true);
                    } else {
                        status.set(i, false);
                    }
                }
                notifyDataSetChanged();
                if (onSignedSuccess!=null){
                    // Only the first work-clock list is passed; a padding cell passes null, and
                    // nothing is sent when no listener is set.
                    onSignedSuccess.OnSignedSuccess(workClockList1.get(position));
                }
            }
        });
        return view;
    }

    /**
     * Can be set at any time; passing null turns the tap callback off.
     */
    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess){
        this.onSignedSuccess=onSignedSuccess;
    }

    class ViewHolder {
        RelativeLayout rlItem;
        TextView tv;
        TextView tvState;
        ImageView ivStatus;
    }

}
