/*
 * Lets the user pick question filters: type, difficulty, class and source, each allowing several
 * choices, plus one sort order. Each tag layout has its own adapter and listener. On every tap,
 * the listener turns the selected positions into a comma-separated string of item values and
 * stores it in a code field. Save passes the five strings to an OnSelectConditionListener and
 * closes the dialog. Cancel only closes it.
 */
package com.renletix.aixuebentea.dialog.paper;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.SelectListItem;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

//选择试题条件
public class SelectQuestionConditionDialog extends BaseDialog {
    @Bind(R.id.flow_type)
    FlowTagLayout flowType;
    @Bind(R.id.flow_diff)
    FlowTagLayout flowDiff;
    @Bind(R.id.flow_class)
    FlowTagLayout flowClass;
    @Bind(R.id.flow_source)
    FlowTagLayout flowSource;
    @Bind(R.id.flow_order)
    FlowTagLayout flowOrder;

    /**
     * The constructor replaces these lists with the caller's lists rather than copying them. Tag
     * positions index into them, so they must keep the order in which their tags were added.
     */
    private List<SelectListItem> typeList = new ArrayList<>();
    private List<SelectListItem> diffList = new ArrayList<>();
    private List<SelectListItem> classList = new ArrayList<>();
    private List<SelectListItem> sourceList = new ArrayList<>();
    private List<SelectListItem> orderList = new ArrayList<>();
    /**
     * Each code stays empty until its tag layout reports a selection.
     */
    private String typeCode = "";
    private String diffCode = "";
    private String classCode = "";
    private String sourceCode = "";
    /**
     * questionOrder keeps this starting value until the order layout's listener runs.
     */
    private String questionOrder = "Id desc";

    private OnSelectConditionListener listener;

    public SelectQuestionConditionDialog(Context context, List<SelectListItem> typeList, List<SelectListItem> diffList, List<SelectListItem> classList,
                                         List<SelectListItem> sourceList, List<SelectListItem> orderList) {
        super(context, true);
        this.setTitle(R.string.select_node);
        this.typeList = typeList;
        this.diffList = diffList;
        this.classList = classList;
        this.sourceList = sourceList;
        this.orderList = orderList;
    }

    @Override
    public void initView() {
        setFlowTag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_question_condition;
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Without a listener, Save neither reports anything nor dismisses the dialog.
                if (listener != null) {
                    listener.onSelectCondition(typeCode,diffCode,classCode,sourceCode,questionOrder);
                    dismiss();
                }
                break;
            case R.id.tvCancel:
                this.dismiss();
                break;
        }
    }

    private void setFlowTag() {
        // Every layout gets its own adapter. Its tags come from ConvertListString, so tag i shows
        // the text of item i in the matching list.
        FlowTagAdapter tagAdapter = new FlowTagAdapter(getContext());
        flowType.setAdapter(tagAdapter);
        flowType.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowType.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                typeCode = getSelectedValue(selectedList, typeList);
            }
        });
        tagAdapter.addTags(ConvertListString(typeList));

        final FlowTagAdapter diffTagAdapter = new FlowTagAdapter(getContext());
        flowDiff.setAdapter(diffTagAdapter);
        flowDiff.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowDiff.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                diffCode = getSelectedValue(selectedList, diffList);
            }
        });
        diffTagAdapter.addTags(ConvertListString(diffList));

        final FlowTagAdapter classTagAdapter = new FlowTagAdapter(getContext());
        flowClass.setAdapter(classTagAdapter);
        flowClass.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowClass.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                classCode = getSelectedValue(selectedList, classList);
            }
        });
        classTagAdapter.addTags(ConvertListString(classList));

        final FlowTagAdapter sourceTagAdapter = new FlowTagAdapter(getContext());
        flowSource.setAdapter(sourceTagAdapter);
        flowSource.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        flowSource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                sourceCode = getSelectedValue(selectedList, sourceList);
            }
        });
        sourceTagAdapter.addTags(ConvertListString(sourceList));

        FlowTagAdapter orderTagAdapter = new FlowTagAdapter(getContext());
        flowOrder.setAdapter(orderTagAdapter);
        // Order allows only one checked tag, unlike the four filter layouts above.
        flowOrder.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowOrder.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                questionOrder = getSelectedValue(selectedList, orderList);
            }
        });
        orderTagAdapter.addTags(ConvertListString(orderList));
        // The first order tag is shown as checked.
        orderTagAdapter.setSelectedPosition(0);
    }

    /**
     * Joins the values of the items at the selected positions, in selectedList order, with commas.
     * For example, positions [0, 2] over values 5, 8 and 9 give "5,9". An empty selection gives
     * "".
     */
    private String getSelectedValue(List<Integer> selectedList, List<SelectListItem> items) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer i : selectedList) {
            stringBuilder.append(items.get(i).getValue());
            stringBuilder.append(",");
        }
        String str = stringBuilder.toString();
        // Removes the single trailing comma that the loop adds after the last value.
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Keeps the items' order, so a tag's position matches its index in the source list.
     */
    private List<String> ConvertListString(List<SelectListItem> typeList) {
        List<String> result = new ArrayList<>();
        for (SelectListItem item : typeList) {
            result.add(item.getText());
        }
        return result;
    }

    public void setOnSelectConditionListener(OnSelectConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the five strings built by getSelectedValue. Each filter string may be empty, or a
     * comma-separated list of values.
     */
    public interface OnSelectConditionListener {
        void onSelectCondition(String type, String diff, String classValue, String source, String order);
    }
}
