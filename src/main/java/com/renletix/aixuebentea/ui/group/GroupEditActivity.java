/*
 * Lets a teacher add a new group or edit an existing one in one form. The screen starts in add
 * mode when no group is passed, or in edit mode with a group and its list position. initView reads
 * the extras and fills the form through setGroup. getData then fetches the group detail and the
 * chat-group options, and calls setGroup again. Subject and chat group are picked in single-choice
 * dialogs that write selectSubject and selectTimGroup. save checks the form and posts it. On
 * success it returns the updated group and its position to the caller.
 */
package com.renletix.aixuebentea.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.group.GroupDetail;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class GroupEditActivity extends BaseTitleBarActivity {
    /**
     * Null means add mode; getData may replace it with the server's copy, and a successful save
     * overwrites its fields before returning it.
     */
    private Group group;
    /**
     * Index of the edited group in the caller's list, -1 when none was passed; it is only echoed
     * back in the result intent.
     */
    private int position;
    @Bind(R.id.stvCode)
    SuperTextView stvCode;
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvDefault)
    SuperTextView stvDefault;
    @Bind(R.id.stvOpen)
    SuperTextView stvOpen;
    @Bind(R.id.stvChatGroup)
    SuperTextView stvChatGroup;
    /**
     * Options for the chat-group dialog, filled only by getData; until that response arrives the
     * dialog has no items.
     */
    private List<TimGroup> timGroupList = new ArrayList<>();
    private Subject selectSubject;
    /**
     * Null means no chat group; save then sends no TimGroupId and the returned group gets empty
     * chat-group id and name.
     */
    private TimGroup selectTimGroup;

    /**
     * Add mode: no extras are set, so initView reads group as null and position as -1. The context
     * must be an Activity because of the cast below.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, GroupEditActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode: position travels out and back unchanged, so the caller can put the edited group
     * back in the same row.
     */
    public static void actionStartForResult(Context context, Group group, int position, int requestCode) {
        Intent intent = new Intent(context, GroupEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_edit;
    }

    /**
     * For a group named A this gives "A - " followed by the edit title; with no group it gives the
     * add title.
     */
    @Override
    protected String getPageTitle() {
        if (group == null) {
            return getString(R.string.add_new_group);
        } else {
            return group.getName() + " - " + getString(R.string.edit_group);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
        // The right icon toggles. With a chat group set, it clears the selection and restores the
        // "not set" text and add icon. Without one, it acts like tapping the row and opens the
        // picker.
        stvChatGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectTimGroup != null) {
                    selectTimGroup = null;
                    stvChatGroup.setRightString(getString(R.string.not_set));
                    stvChatGroup.setRightIcon(R.drawable.add);
                } else {
                    stvChatGroup.performClick();
                }
            }
        });
        // setGroup runs first so the passed-in values show at once; getData's response calls it
        // again with the server's group.
        setGroup();
        getData();
    }

    /**
     * Fills the form from group. The chat-group row is shown only when PreferenceUtil.isXXTong()
     * is true. In add mode it returns after that, leaving the layout defaults. In edit mode it
     * shows the code row, rebuilds selectSubject from the group's subject code and name, and
     * inverts isClosed for the open switch.
     */
    private void setGroup() {
        if (PreferenceUtil.isXXTong()) {
            stvChatGroup.setVisibility(View.VISIBLE);
        } else {
            stvChatGroup.setVisibility(View.GONE);
        }
        if (group == null) {
            return;
        }
        stvCode.setRightString(group.getCode());
        stvCode.setVisibility(View.VISIBLE);
        stvName.setCenterEditString(group.getName());
        stvSubject.setRightString(group.getSubjectName());
        stvDefault.setSwitchIsChecked(group.isDefault());
        stvOpen.setSwitchIsChecked(!group.isClosed());
        selectSubject = new Subject();
        selectSubject.setCode(group.getSubjectCode());
        selectSubject.setName(group.getSubjectName());

        // The chat group name is shown first; when both TIM id and name are present the next block
        // replaces that text and sets the selection with a clear icon.
        if (StringUtil.isNotEmpty(group.getChatGroupName())) {
            stvChatGroup.setRightString(group.getChatGroupName());
        }
        if (StringUtil.isNotEmpty(group.getTimGroupId()) && StringUtil.isNotEmpty(group.getTimGroupName())) {
            selectTimGroup = new TimGroup(group.getTimGroupId(), group.getTimGroupName());
            stvChatGroup.setRightString(group.getTimGroupName());
            stvChatGroup.setRightIcon(R.drawable.icon_clear);
        }
    }

    @OnClick({R.id.llSave, R.id.stvSubject, R.id.stvChatGroup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvSubject:
                // The dialog preselects by name. For subjects [A, B, C] with B selected,
                // subjectSelect is 1. With no selection or no match it stays 0.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectArray = new String[subjectList.size()];
                int subjectSelect = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectArray[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        subjectSelect = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectArray, subjectSelect,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index past the list so get(which) cannot go out of
                                // bounds.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Subjects are compared by code; picking the current one again
                                // changes nothing.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.stvChatGroup:
                String[] chatGroupArray = new String[timGroupList.size()];
                int chatGroupSelect = 0;
                for (int i = 0; i < timGroupList.size(); i++) {
                    chatGroupArray[i] = timGroupList.get(i).getName();
                    // Chat groups are matched by group id, not name, both for preselection here
                    // and for change detection below.
                    if (selectTimGroup != null && selectTimGroup.getGroupId().equals(timGroupList.get(i).getGroupId())) {
                        chatGroupSelect = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_chat_group), chatGroupArray, chatGroupSelect,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= timGroupList.size()) {
                                    return;
                                }
                                if (selectTimGroup == null || !selectTimGroup.getGroupId().equals(timGroupList.get(which).getGroupId())) {
                                    selectTimGroup = timGroupList.get(which);
                                    stvChatGroup.setRightString(selectTimGroup.getName());
                                    stvChatGroup.setRightIcon(R.drawable.icon_clear);
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.llSave:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * A new group asks with id 0, so the same request also serves to load the chat-group options
     * in add mode.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", group == null ? 0L : group.getId());
        httpClient.get("/group/GetGroupDetail", requestParams, new HttpBaseHandler<GroupDetail>(this) {
            @Override
            public BaseResult<GroupDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<GroupDetail>>() {
                });
            }

            @Override
            public void onSuccess(GroupDetail groupDetail, Header[] headers) {
                super.onSuccess(groupDetail, headers);
                // A null list keeps the current options, and a null group keeps the current one.
                // setGroup then rewrites the form from group, replacing whatever the fields hold
                // at that moment.
                if (groupDetail.getTimGroupList() != null) {
                    timGroupList.clear();
                    timGroupList.addAll(groupDetail.getTimGroupList());
                }
                if (groupDetail.getGroup() != null) {
                    group = groupDetail.getGroup();
                }
                setGroup();
            }
        });
    }

    /**
     * Checks the name first and then the subject; each failure shows a toast and sends nothing.
     */
    private void save() {
        final String name = stvName.getCenterEditValue();
        if(StringUtil.isEmpty(name)) {
            CommonUtils.showToast("请输入班级名称");
            return;
        }
        if(selectSubject == null){
            CommonUtils.showToast("请设置学科");
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The id is sent only in edit mode; in add mode the request carries no id.
        if (group != null) {
            requestParams.put("id", group.getId());
        }
        if (selectTimGroup != null) {
            requestParams.put("TimGroupId", selectTimGroup.getGroupId());
        }
        requestParams.put("name", name);
        requestParams.put("SubjectCode", selectSubject.getCode());
        // The server takes IsOpen, while Group stores isClosed, so the switch value is inverted
        // here and in the result below.
        requestParams.put("IsOpen", Boolean.valueOf(stvOpen.getSwitchIsChecked()));
        requestParams.put("IsDefault", Boolean.valueOf(stvDefault.getSwitchIsChecked()));
        httpClient.post("/group/save", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                Intent intent = new Intent();
                // In add mode the result intent has no extras; the list reloads instead of using
                // it.
                if (group != null) {
                    group.setName(name);
                    group.setSubjectCode(selectSubject.getCode());
                    group.setSubjectName(selectSubject.getName());
                    group.setIsClosed(!stvOpen.getSwitchIsChecked());
                    group.setIsDefault(stvDefault.getSwitchIsChecked());
                    // No selection is stored as empty strings, which setGroup treats as unset on a
                    // later edit.
                    if (selectTimGroup == null) {
                        group.setTimGroupId("");
                        group.setTimGroupName("");
                    } else {
                        group.setTimGroupId(selectTimGroup.getGroupId());
                        group.setTimGroupName(selectTimGroup.getName());
                    }
                    intent.putExtra(ConstantsUtil.BUNDLE, group);
                    intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
