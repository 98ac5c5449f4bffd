/*
 * Runs a teacher's screen for one class group with four toggled modes (answer session, show
 * session, count-up timer and countdown) and a random student pick. Each mode's on/off state is an
 * Integer tag on its label TextView, 0 for off and 1 for on. checkStart reads these tags before
 * any click handler goes on, so only one mode is on at a time, and a random pick is allowed only
 * when none is on. onClick flips a tag, swaps the label and icon, and starts or stops a one-second
 * ticker on the Handler. Answer and show sessions are opened, read and closed with POST requests
 * keyed by groupId, and their results refill dataRandom or dataShow, which sit behind the one
 * ListView.
 */
package com.renletix.aixuebentea.ui.qiangda;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.qiangda.StuListAdapter;
import com.renletix.aixuebentea.adapter.qiangda.StuShowListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.qiangda.UserGroupShow;
import com.renletix.aixuebentea.model.qiangda.UserShow;
import com.renletix.aixuebentea.model.user.UserQiangDa;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClassDetailActivity extends BaseTitleBarActivity {

    /**
     * Full roster of the group, filled by getData. Random picks copy from it, and the pick-count
     * dialog checks its input against its size.
     */
    List<UserQiangDa> userList=new ArrayList<UserQiangDa>();
    /**
     * Built on the first random-pick click and only shown again after that, so its constructor
     * arguments are captured once.
     */
    InputNumberDialog inputNumberDialog;
    /**
     * Group id read from the intent, with 0 if the extra is absent. Every server request sends it.
     */
    long groupId;
    String className;
    private StuListAdapter adapter;
    /**
     * Backing list of adapter, used both for random picks and for answer results. It is cleared
     * and refilled in place, and the adapter sees the change after notifyDataSetChanged.
     */
    List<UserQiangDa> dataRandom=new ArrayList<UserQiangDa>();
    /**
     * Backing list of showAdapter: group header rows of type 1, each followed by that group's
     * students as type 0 rows.
     */
    List<UserShow> dataShow=new ArrayList<UserShow>();
    private StuShowListAdapter showAdapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvStartAnswer)
    TextView tvStartAnswer;
    @Bind(R.id.tvStartShow)
    TextView tvStartShow;
    //耗时
    @Bind(R.id.tvShowText)
    TextView tvShowText;
    @Bind(R.id.tvShowTime)
    TextView tvShowTime;
    //计时
    @Bind(R.id.tvShowTime2)
    TextView tvShowTime2;
    @Bind(R.id.imgStart)
    ImageView imgStart;
    @Bind(R.id.imgStartShow)
    ImageView imgStartShow;
    @Bind(R.id.imgStartTimer)
    ImageView imgStartTimer;
    @Bind(R.id.imgStartTimerDown)
    ImageView imgStartTimerDown;
    @Bind(R.id.tvStartTimer)
    TextView tvStartTimer;
    @Bind(R.id.tvStartTimerDown)
    TextView tvStartTimerDown;
    @Bind(R.id.btnRefresh)
    TextView btnRefresh;
    @Bind(R.id.llShowRefresh)
    LinearLayout llShowRefresh;

    /**
     * Seconds counter shared by both tickers: runnable counts it up and runnable2 counts it down.
     * checkStart keeps at most one mode on, so the two tickers never change it at the same time.
     */
    int recLen = 0;
    /**
     * Created while the activity is constructed, on the main thread, so both tickers run on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Count-up ticker. Each run adds one second, writes the value to both the elapsed label and
     * the big timer label (whichever is visible shows it) and posts itself again, so it keeps
     * going until removeCallbacks(runnable). It is first posted with a one-second delay, so the
     * first value shown is 1.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen++;
            tvShowText.setText("耗时：");
            tvShowTime.setText(recLen+" ″");
            tvShowTime2.setText(recLen+" ″");
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Countdown ticker. It decrements before it displays, so with recLen set to n+1 the first tick
     * shows n and the last shows 0. At 0 it puts the countdown tag, label and icon back to off and
     * does not post itself again; otherwise it runs again one second later.
     */
    Runnable runnable2 = new Runnable() {

        @Override
        public void run() {
            recLen--;
            tvShowTime2.setText(recLen+" ″");
            if(recLen==0){
                tvStartTimerDown.setTag(0);
                tvStartTimerDown.setText(R.string.class_detail_text4);
                imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.newv_qd_6));
                handler.removeCallbacks(runnable2);
                CommonUtils.showToast("倒计时结束");
            }else{
                handler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Opens the screen for a class. groupId and className travel as intent extras that initView
     * reads back.
     */
    public static void actionStart(Context context, long groupId, String className) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_NAME, className);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        groupId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_CLASS_ID, 0);
        className = getIntent().getStringExtra(ConstantsUtil.BUNDLE_CLASS_NAME);

        //0表示未开启，1表示开启
        tvStartAnswer.setTag(0);
        tvStartTimer.setTag(0);
        tvStartTimerDown.setTag(0);
        tvStartShow.setTag(0);

        // Each adapter wraps its shared list once. Later updates change that list in place and
        // call notifyDataSetChanged instead of building a new adapter.
        adapter = new StuListAdapter(this, dataRandom);
        showAdapter = new StuShowListAdapter(this, dataShow);

        getData();//获取班级学生
        //结束上次开启的抢答和展示，重置数据（每次进入页面时）
        endAnswer();
        endShow();
    }

    @Override
    public void onLeftClicked() {
        // The title-bar back button asks for confirmation first, because picks, results and timers
        // live only in this activity's fields. finish runs only from the positive button.
        new AlertDialog.Builder(mContext).setTitle("").setMessage("是否确定退出，退出后将不保留此页面数据。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same confirmation and returns true, so the key press goes no
        // further. Other keys return false, which reports them as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(mContext).setTitle("").setMessage("是否确定退出，退出后将不保留此页面数据。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).create().show();
            return true;
        }
        return false;
    }

    @OnClick({R.id.btnRefresh, R.id.llReady, R.id.llRandom, R.id.llAnswer, R.id.llShow, R.id.llTimer, R.id.llTimerDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRefresh:
                // The button label records which list the button refreshes: answer_text2 for
                // answers, answer_text3 for show. If that mode's tag is already 0, a toast
                // replaces the request. Otherwise, an answer tag of 1 refetches answers and any
                // other state refetches the show list, both with isEnd false so the session stays
                // open.
                if ((int) tvStartAnswer.getTag() == 0 && btnRefresh.getText().toString().equals(getString(R.string.answer_text2))) {
                    CommonUtils.showToastLast("请先开启抢答");
                    break;
                }
                if ((int) tvStartShow.getTag() == 0 && btnRefresh.getText().toString().equals(getString(R.string.answer_text3))) {
                    CommonUtils.showToastLast("请先开启展示");
                    break;
                }
                //抢答还是展示
                if ((int) tvStartAnswer.getTag() == 1)
                    getAnswer(false);
                else
                    getShow(false);

                break;
            case R.id.llReady:
                readyQD();
                break;
            case R.id.llAnswer:
                // checkStart(1) lets this through when no other mode is on, so both starting and
                // stopping the answer session are possible here.
                if (!checkStart(1)) {
                    return;
                }
                if ((int) tvStartAnswer.getTag() == 0) {
                    tvStartAnswer.setTag(1);
                    tvStartAnswer.setText(R.string.class_detail_text3);
                    imgStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                    // The server session is opened, then the list is cleared and the adapter is
                    // set again. Setting it again is needed because show mode may have left
                    // showAdapter on the ListView.
                    staetAnswer();
                    dataRandom.clear();
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Elapsed time restarts at 0, and the first tick lands one second later.
                    recLen = 0;
                    handler.postDelayed(runnable, 1000);
                    CommonUtils.showToast("抢答开始");
                    btnRefresh.setText(getString(R.string.answer_text2));
                    setVisibility2();
                } else {
                    tvStartAnswer.setTag(0);
                    tvStartAnswer.setText(R.string.class_detail_text2);
                    imgStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.newv_qd_2));
                    // Stopping fetches the final answers first. getAnswer(true) sends EndAnswer
                    // only from its success callback, so the last results stay on screen.
                    getAnswer(true);
                    handler.removeCallbacks(runnable);
                    tvShowText.setText("");
                    tvShowTime.setText("");
                    CommonUtils.showToast("抢答结束");
                    btnRefresh.setVisibility(View.GONE);
                }
                break;

            case R.id.llRandom:
                // Code 0 matches no mode, so any mode that is on blocks a random pick.
                if (!checkStart(0)) {
                    return;
                }
                if (userList.size() == 0) {
                    CommonUtils.showToastLast("该班级暂无学生");
                    return;
                }
                if (inputNumberDialog != null) {
                    inputNumberDialog.show();
                } else {
                    // save accepts only 1 to userList.size(). For example, with 30 students, "0"
                    // and "31" get the out-of-range toast and "5" picks five students.
                    inputNumberDialog = new InputNumberDialog(this, "选取人数", "1", userList.size(), new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(String total) {
                            //选取人数需在1到学生总数之间
                            if (StringUtil.isNotEmpty(total) && Integer.parseInt(total) > 0 && Integer.parseInt(total) < userList.size() + 1) {
                                startRandom(Integer.parseInt(total));
                            } else {
                                CommonUtils.showToastLast("选取人数超出范围");
                            }
                        }
                    });
                    inputNumberDialog.show();
                }
                break;

            case R.id.llTimer:
                if (!checkStart(2)) {
                    return;
                }
                if ((int) tvStartTimer.getTag() == 0) {
                    tvStartTimer.setTag(1);
                    tvStartTimer.setText(R.string.class_detail_text6);
                    // The timer mode reuses runnable. setVisibility3 hides the list so that only
                    // the big tvShowTime2 counter shows.
                    imgStartTimer.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                    recLen = 0;
                    handler.postDelayed(runnable, 1000);
                    CommonUtils.showToast("计时开始");
                    setVisibility3();
                } else {
                    tvStartTimer.setTag(0);
                    tvStartTimer.setText(R.string.class_detail_text4);
                    imgStartTimer.setBackgroundDrawable(getResources().getDrawable(R.drawable.newv_qd_5));
                    handler.removeCallbacks(runnable);
                    CommonUtils.showToast("计时结束");
                }
                break;

            case R.id.llShow:
                if (!checkStart(4)) {
                    return;
                }
                if ((int) tvStartShow.getTag() == 0) {
                    tvStartShow.setTag(1);
                    tvStartShow.setText(R.string.class_detail_text9);
                    imgStartShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                    startShow();
                    dataShow.clear();
                    // showAdapter replaces adapter on the same ListView, because answer and show
                    // share it.
                    listView.setAdapter(showAdapter);
                    showAdapter.notifyDataSetChanged();
                    recLen = 0;
                    handler.postDelayed(runnable, 1000);
                    CommonUtils.showToast("展示开始");
                    btnRefresh.setText(getString(R.string.answer_text3));
                    setVisibility2();
                } else {
                    tvStartShow.setTag(0);
                    tvStartShow.setText(R.string.class_detail_text8);
                    imgStartShow.setBackgroundDrawable(getResources().getDrawable(R.drawable.newv_qd_3));
                    // As in the answer path, the final groups are fetched first, and the show
                    // session is closed from getShow's success callback.
                    getShow(true);
                    handler.removeCallbacks(runnable);
                    tvShowText.setText("");
                    tvShowTime.setText("");
                    CommonUtils.showToast("展示结束");
                    //展示结束隐藏刷新
                    btnRefresh.setVisibility(View.GONE);
                }
                break;

            case R.id.llTimerDown:
                if (!checkStart(3)) {
                    return;
                }
                if ((int) tvStartTimerDown.getTag() == 0) {
                    // The field accepts digits only, up to 5 characters, so at most 99999. The
                    // 86400 check below narrows this to one day.
                    final EditText etFileName = new EditText(this);
                    etFileName.setText("");
                    etFileName.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etFileName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("输入倒计时秒数");
                    builder.setView(etFileName);
                    // The positive button gets a null listener here and its real listener after
                    // show(). getButton returns the button only once the dialog is shown, and a
                    // listener set directly on the View keeps the dialog open on bad input instead
                    // of dismissing it automatically.
                    builder.setPositiveButton("开始", null);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String content = etFileName.getText().toString();
                            if (isNumeric(content)) {
                                if (Integer.parseInt(content) > 86400) {
                                    CommonUtils.showToast("输入的数字过大");
                                } else {
                                    // One second is added because runnable2 decrements before it
                                    // displays. Input 10 sets recLen to 11, the first tick shows
                                    // 10, and 0 arrives on the eleventh tick. Input 0 ends on the
                                    // first tick.
                                    recLen = Integer.parseInt(content) + 1;
                                    handler.postDelayed(runnable2, 1000);
                                    CommonUtils.showToast("倒计时开始");
                                    alertDialog.dismiss();
                                    // The tag is set only after valid input, so cancelling or a
                                    // rejected entry leaves the countdown off.
                                    tvStartTimerDown.setTag(1);
                                    tvStartTimerDown.setText(R.string.class_detail_text6);
                                    imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.stop));
                                    setVisibility3();
                                }
                            } else {
                                CommonUtils.showToast("请输入数字");
                            }
                        }
                    });
                } else {
                    tvStartTimerDown.setTag(0);
                    tvStartTimerDown.setText(R.string.class_detail_text4);
                    imgStartTimerDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.newv_qd_6));
                    handler.removeCallbacks(runnable2);
                    CommonUtils.showToast("倒计时结束");

                }
                break;
        }

    }

    //其他功能开启时不能操作当前功能
    private boolean checkStart(int current) {

        // Codes are 0 for random pick, 1 answer, 2 timer, 3 countdown and 4 show. A mode that is
        // on blocks every code except its own, so its own click can still turn it off. The checks
        // run in this order, and the first mode found on chooses the toast.
        if ((int) tvStartAnswer.getTag() == 1 && current != 1) {
            CommonUtils.showToastLast("请先结束抢答");
            return false;
        } else if ((int) tvStartTimer.getTag() == 1 && current != 2) {
            CommonUtils.showToastLast("请先结束计时");
            return false;
        } else if ((int) tvStartTimerDown.getTag() == 1 && current != 3) {
            CommonUtils.showToastLast("请先结束倒计时");
            return false;
        } else if ((int) tvStartShow.getTag() == 1 && current != 4) {
            CommonUtils.showToastLast("请先结束展示");
            return false;
        }
        return true;
    }

    //开始随机选取多少名学生
    public void startRandom(int count) {
        // Picks count different students by drawing from a copy of userList and removing each
        // pick, so no one repeats. The caller keeps count within 1 to userList.size(). Example: 5
        // students and count 2 draw nextInt(5), then nextInt(4).
        List<UserQiangDa> tempData = new ArrayList<UserQiangDa>();
        tempData.addAll(userList);
        dataRandom.clear();
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            int index = random.nextInt(tempData.size());
            UserQiangDa item = tempData.get(index);
            // The copy holds the same objects as userList, so setting time to -1 on a pick also
            // changes that roster entry.
            item.setTime(-1f);
            dataRandom.add(item);
            tempData.remove(index);
        }
        // Setting adapter again switches the ListView back from showAdapter if show mode used it
        // last.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setVisibility1();
    }

    //显示列表，隐藏计时和刷新
    private void setVisibility1() {
        listView.setVisibility(View.VISIBLE);
        // The refresh button and elapsed labels use INVISIBLE, so they keep their layout space,
        // while tvShowTime2 is GONE and takes none.
        tvShowTime2.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.INVISIBLE);
        tvShowText.setVisibility(View.INVISIBLE);
        tvShowTime.setVisibility(View.INVISIBLE);
    }

    //显示列表、耗时和刷新
    private void setVisibility2() {
        btnRefresh.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        tvShowTime2.setVisibility(View.GONE);
        tvShowText.setVisibility(View.VISIBLE);
        tvShowTime.setVisibility(View.VISIBLE);
    }

    //只显示计时
    private void setVisibility3() {
        listView.setVisibility(View.GONE);
        tvShowTime2.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.INVISIBLE);
        tvShowText.setVisibility(View.INVISIBLE);
        tvShowTime.setVisibility(View.INVISIBLE);
    }

    //获取班级里面所有学生
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // On success the roster is replaced in place and the title becomes the class name with the
        // student count in parentheses. getPageTitle returns null, so the title appears only once
        // this response arrives.
        httpClient.post("/QiangDa/GetGroupStuList", params, new HttpBaseHandler<List<UserQiangDa>>(this) {
            @Override
            public BaseResult<List<UserQiangDa>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<UserQiangDa>>>() {
                });
            }

            @Override
            public void onSuccess(List<UserQiangDa> data, Header[] headers) {
                userList.clear();
                userList.addAll(data);
                adapter.notifyDataSetChanged();
                //显示学生人数
                mTitleBar.setTitle(className + "（" + userList.size() + "人）");
            }
        });
    }

    private void readyQD() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Tells the server that students should get ready. Success shows a toast and changes no
        // local state.
        httpClient.post("/QiangDa/ReadyQD", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("学生已准备，请开始抢答");
            }
        });
    }

    //开始抢答
    private void staetAnswer() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Opens the answer session on the server. The success callback is empty, so the UI has
        // already switched to running when onClick calls this.
        httpClient.post("/QiangDa/StartAnswer", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {

            }
        });
    }

    //结束抢答
    private void endAnswer() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Closes the answer session on the server. It is called from initView to reset a session
        // left open, and from getAnswer after the final fetch.
        httpClient.post("/QiangDa/EndAnswer", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {

            }
        });
    }

    //获取答题学生信息,是否进行结束抢答
    private void getAnswer(final boolean isEnd) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Replaces dataRandom with the server's answers. An empty result still refreshes the list
        // and shows a toast. With isEnd true, endAnswer is sent only after this success, so a
        // failed fetch does not send it.
        httpClient.post("/QiangDa/GetAnswerForTea", params, new HttpBaseHandler<List<UserQiangDa>>(this) {
            @Override
            public BaseResult<List<UserQiangDa>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<UserQiangDa>>>() {
                });
            }

            @Override
            public void onSuccess(List<UserQiangDa> data, Header[] headers) {
                dataRandom.clear();
                dataRandom.addAll(data);
                adapter.notifyDataSetChanged();
                if (dataRandom.size() == 0) {
                    CommonUtils.showToastLast("暂无学生抢答");
                }
                if (isEnd) {
                    endAnswer();
                }
            }
        });
    }

    //开始展示
    private void startShow() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Opens the show session on the server with an empty success callback, like staetAnswer.
        httpClient.post("/QiangDa/StartZhanShi", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {

            }
        });
    }

    //结束展示
    private void endShow() {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Closes the show session on the server. It is called from initView and after getShow's
        // final fetch.
        httpClient.post("/QiangDa/EndZhanShi", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {

            }
        });
    }

    //获取展示学生信息,是否进行结束展示
    private void getShow(final boolean isEnd) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // Flattens the groups into one list. Each group with students adds a header row of type 1
        // holding the group name, followed by its students marked type 0. Groups without students
        // add nothing, so group A with 2 students and group B with none give 3 rows.
        httpClient.post("/QiangDa/GetZhanShiForTea", params, new HttpBaseHandler<List<UserGroupShow>>(this) {
            @Override
            public BaseResult<List<UserGroupShow>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<UserGroupShow>>>() {
                });
            }

            @Override
            public void onSuccess(List<UserGroupShow> data, Header[] headers) {
                dataShow.clear();
                for (UserGroupShow item : data) {

                    if (item.getStudentList().size() > 0) {
                        // 放小组名字
                        UserShow userShow = new UserShow();
                        userShow.setUserName(item.getSubGroupName());
                        userShow.setType(1);
                        dataShow.add(userShow);
                        for (UserShow stu : item.getStudentList()) {
                            stu.setType(0);
                            dataShow.add(stu);
                        }
                    }

                }
                showAdapter.notifyDataSetChanged();
                if (dataShow.size() == 0) {
                    CommonUtils.showToastLast("暂无学生上传展示");
                }
                if (isEnd) {
                    endShow();
                }
            }
        });
    }

    /**
     * Accepts a non-empty string of ASCII digits only: "120" passes, while "", "-5" and "1.5"
     * fail. It does not bound the value, so callers check the size after parsing.
     */
    public boolean isNumeric(String str) {
        if (str.equals(""))
            return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Both tickers are removed before teardown, so no queued run writes to the views of a
        // destroyed activity.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable2);
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classdetail;
    }

    @Override
    protected String getPageTitle() {
        // No fixed title is given; getData sets it once the roster arrives.
        return null;
    }
}
