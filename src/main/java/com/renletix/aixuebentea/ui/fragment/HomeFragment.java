/*
 * Shows a home dashboard with published counts and rates, the first news item, a list of pending
 * items and the clock-in state, plus shortcuts that open other screens. Each time the fragment
 * resumes, getCount fetches badge counts, marks the question and notice entries, stores a flag in
 * preferences and then calls getData. getData loads the dashboard model and fills the views.
 * Pull-to-refresh and a HomeUpdateReceiver broadcast call getData directly. initView wires search,
 * the popup menu, the pending list, the refresh layout and four receivers, and onDestroyView
 * unregisters those receivers.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.HomeNeedAdapter;
import com.renletix.aixuebentea.adapter.home.WidgetItem;
import com.renletix.aixuebentea.adapter.homework.HomeworkAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperAdapter;
import com.renletix.aixuebentea.adapter.resource.CourseAdapter;
import com.renletix.aixuebentea.adapter.task.TaskAdapter;
import com.renletix.aixuebentea.boardcastreceiver.CourseListEmptyReceiver;
import com.renletix.aixuebentea.boardcastreceiver.HomeUpdateReceiver;
import com.renletix.aixuebentea.boardcastreceiver.PaperListEmptyReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TaskListEmptyReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.HomeModel;
import com.renletix.aixuebentea.model.HomeNeed;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.UserBadges;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebentea.ui.evaluate.MyTimetableActivity;
import com.renletix.aixuebentea.ui.forum.ForumActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonHomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonTestDetailActivity;
import com.renletix.aixuebentea.ui.main.AllActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.news.NewsWebViewActivity;
import com.renletix.aixuebentea.ui.oa.LocationActivity;
import com.renletix.aixuebentea.ui.oa.NoticeListActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.UserPaperActivity;
import com.renletix.aixuebentea.ui.resource.CourseListActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.resource.SchoolResourceActivity;
import com.renletix.aixuebentea.ui.scan.ScanActivity;
import com.renletix.aixuebentea.ui.studyinfo.StudyInfoActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.ui.widget.MyListView;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onItemClick opens whatever activity class a WidgetItem carries.
 */
public class HomeFragment extends BaseFragment implements RecyclerViewHolder.OnItemClickListener<WidgetItem> {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llMyQuestion)
    LinearLayout llMyQuestion;
    @Bind(R.id.llNotice)
    LinearLayout llNotice;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.tvDataDate)
    TextView tvDataDate;
    @Bind(R.id.tvTaskCount)
    TextView tvTaskCount;
    @Bind(R.id.tvPaperCount)
    TextView tvPaperCount;
    @Bind(R.id.tvHomeworkCount)
    TextView tvHomeworkCount;
    @Bind(R.id.tvLessonCount)
    TextView tvLessonCount;
    @Bind(R.id.tvTikuCount)
    TextView tvTikuCount;
    @Bind(R.id.tvZiyuanCount)
    TextView tvZiyuanCount;
    @Bind(R.id.tvEmptyNeed)
    TextView tvEmptyNeed;
    @Bind(R.id.tvNeedCount)
    TextView tvNeedCount;
    @Bind(R.id.llNeed)
    LinearLayout llNeed;
    @Bind(R.id.lvNeed)
    MyListView lvNeed;
    @Bind(R.id.tvEmptyNews)
    TextView tvEmptyNews;
    @Bind(R.id.llNew)
    LinearLayout llNew;
    @Bind(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @Bind(R.id.tvNewsContent)
    TextView tvNewsContent;
    @Bind(R.id.ivNewsImg)
    ImageView ivNewsImg;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.tvIsClock)
    TextView tvIsClock;

    /**
     * Built once in initMenuPopup with imgAdd, then shown or hidden from imgAdd's click.
     */
    private HomeMenu menuPopup;

    private TaskAdapter taskAdapter;
    private PaperAdapter paperAdapter;
    private HomeworkAdapter homeworkAdapter;
    private CourseAdapter courseAdapter;
    /**
     * Holds the latest dashboard result received by getData.
     */
    private HomeModel homeModel;
    private HomeUpdateReceiver homeUpdateReceiver;
    private TaskListEmptyReceiver taskListEmptyReceiver;
    private PaperListEmptyReceiver paperListEmptyReceiver;
    private CourseListEmptyReceiver courseListEmptyReceiver;

    private List<Task> taskList = new ArrayList<>();
    private List<Paper> paperList = new ArrayList<>();
    private List<Homework> homeworkList = new ArrayList<>();
    private List<Course> courseList = new ArrayList<>();
    /**
     * The same list object passed to HomeNeedAdapter in initAdapter. getData refills it in place
     * instead of assigning a new list, so the field and the adapter keep referring to one list.
     */
    List<HomeNeed> needList = new ArrayList<>();
    HomeNeedAdapter adapter;

    /**
     * Every badge getCount has attached, so that the next successful getCount can hide them before
     * adding fresh ones.
     */
    List<Badge> mBadges = new ArrayList<>();
    /**
     * The news item currently shown in llNew. It is null until getData first receives at least one
     * news item, and llNew's click does nothing while it is null.
     */
    News currNews;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The date uses the pattern yyyy年MM月dd日 and is set once each time the view is built.
        tvDataDate.setText("截止当前" + StringUtil.dateToString(new Date(), "yyyy年MM月dd日"));
        initSearch();


        // Each init step reads views that must already be bound. The adapter is created before the
        // receivers are registered, so a broadcast that triggers getData finds adapter set.
        initMenuPopup();
        initAdapter();
        initRefreshLayout();
        registerReceiver();

           // llNew gets its listener here rather than through @OnClick. It opens the stored news
           // item in NewsWebViewActivity.
           llNew.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(currNews!=null){
                       NewsWebViewActivity.actionStart(getContext(), currNews);
                   }
               }
           });



    }

    private void initSearch(){
        etSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Focus is dropped and then requested again inside showKeyBoard before the
                // keyboard is shown, so every tap goes through the same focus-then-show sequence
                // whether or not the field already had focus.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The query text, even when empty,
                // goes to AllActivity, then the field is emptied and the keyboard closed.
                // Returning true consumes the action; false leaves every other action to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AllActivity.actionStart(getContext(), etSearch.getText().toString());
                    etSearch.setText("");
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }


    /*显示软键盘*/
    public void showKeyBoard(View view) {
        // If the input method service is unavailable, nothing happens. requestFocus runs first
        // because showSoftInput acts on the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
    /*隐藏软键盘*/
    public void hideKeyBoard(View view) {
        // Hides the keyboard through the passed view's window token, then clears etSearch's focus
        // whichever view was passed.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }



    private void initMenuPopup() {
        menuPopup = new HomeMenu(getActivity(), imgAdd);
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads only the dashboard through getData, not the badge counts.
        // Load-more is switched off below, which is why onLoadMore has no body.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Content moves down with the header and ignores touches while refreshing or loading, so a
        // tap cannot open another screen in the middle of a reload.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemClick(View itemView, WidgetItem item, int position) {
        // getClassPath supplies the activity class used as the explicit Intent target.
        startActivity(new Intent(getActivity(), item.getClassPath()));
    }

    private void initAdapter() {
        adapter = new HomeNeedAdapter(getContext(), needList);
        lvNeed.setAdapter(adapter);
        lvNeed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter by position, and its type picks the
                // screen: 1 task, 2 paper, 3 homework, 4 lesson, while any other type opens
                // nothing. Each branch passes a model object with only an id and a name set. For
                // example, type 2 with id 15 opens MarkStudentListActivity with a Paper whose id
                // is 15.
                HomeNeed item = (HomeNeed) parent.getAdapter().getItem(position);
                if(item.getType()==1){
                    Task task = new Task();
                    task.setId(item.getId());
                    task.setName(item.getTitle());
                    TaskQuestionListActivity.actionStart(getContext(), task);
                }else if (item.getType()==2){
                    Paper paper = new Paper();
                    paper.setId(item.getId());
                    paper.setName(item.getTitle());
                    MarkStudentListActivity.actionStart(getContext(), paper);
                }else if (item.getType()==3){
                    Homework homework = new Homework();
                    homework.setId(item.getId());
                    homework.setName(item.getTitle());
                    HomeworkStudentListActivity.actionStart(getContext(), homework);
                }else if (item.getType()==4){
                    // The lesson takes its name from getName, not getTitle as the other branches
                    // do. lessonItem takes getItemId and getItemName and points back to the lesson
                    // through setLessonId. An itemType that matches none of the three constants
                    // opens nothing.
                    Lesson lesson = new Lesson();
                    lesson.setId(item.getId());
                    lesson.setName(item.getName());
                    LessonItem lessonItem = new LessonItem();
                    lessonItem.setId(item.getItemId());
                    lessonItem.setName(item.getItemName());
                    lessonItem.setLessonId(item.getId());
                    // lesson item types: 4 exam, 9 homework, 10 test
                    if(item.getItemType()==LessonItemType.EXAM){
                        LessonExamDetailActivity.actionStart(getContext(),lesson, lessonItem);
                    } else if (item.getItemType()== LessonItemType.HOMEWORK) {
                        LessonHomeworkDetailActivity.actionStart(getContext(),lesson, lessonItem);
                    } else if (item.getItemType()== LessonItemType.TEST) {
                        LessonTestDetailActivity.actionStart(getContext(),lesson, lessonItem);
                    }
                }
            }
        });
    }

    private void registerReceiver() {
        // Each register call returns the receiver instance, which is kept in a field so
        // onDestroyView can unregister that same object. A home-update broadcast reloads the
        // dashboard.
        homeUpdateReceiver = HomeUpdateReceiver
                .register(getContext(), new HomeUpdateReceiver.OnHomeUpdateListener() {
                    @Override
                    public void onHomeUpdate() {
                        getData();
                    }
                });
        taskListEmptyReceiver = TaskListEmptyReceiver
                .register(getContext(), new TaskListEmptyReceiver.OnTaskListEmptyListener() {
                    @Override
                    public void onTaskListEmpty() {
                    }
                });
        paperListEmptyReceiver = PaperListEmptyReceiver
                .register(getContext(), new PaperListEmptyReceiver.OnPaperListEmptyListener() {
                    @Override
                    public void onPaperListEmpty() {

                    }
                });
        courseListEmptyReceiver = CourseListEmptyReceiver
                .register(getContext(), new CourseListEmptyReceiver.OnCourseListEmptyListener() {
                    @Override
                    public void onCourseListEmpty() {

                    }
                });
    }

    @OnClick({R.id.llMyQuestion, R.id.llNotice, R.id.imgAdd, R.id.llScan, R.id.llClock, R.id.llStudyInfo, R.id.llTask
            , R.id.llPaper, R.id.llLesson, R.id.llGroupEvaluate, R.id.llHomework, R.id.llTimetable, R.id.llResource
            , R.id.llForum, R.id.llSchoolResource, R.id.llStudyShow, R.id.llShareCourse, R.id.llAll, R.id.tvAddTask
            , R.id.tvAddPaper, R.id.tvAddHomework, R.id.tvAddLesson, R.id.tvTiku, R.id.tvZiyuan, R.id.llNews})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. llResource and tvZiyuan both lead to
        // ResourceActivity.
        switch (view.getId()) {
            case R.id.llScan:
                ScanActivity.actionStart(getContext());
                break;
            case R.id.llClock:
                LocationActivity.actionStart(getContext());
                break;
            case R.id.llStudyInfo:
                StudyInfoActivity.actionStart(getContext());
                break;
            case R.id.llTask:
                TaskListActivity.actionStart(getContext());
                break;
            case R.id.llPaper:
                PaperListActivity.actionStart(getContext());
                break;
            case R.id.llLesson:
                LessonListActivity.actionStart(getContext());
                break;
            case R.id.llGroupEvaluate:
                EvaluateGroupActivity.actionStart(getContext());
                break;
            case R.id.llHomework:
                HomeworkListActivity.actionStart(getContext());
                break;
            case R.id.llResource:
                ResourceActivity.actionStart(getContext());
                break;
            case R.id.llForum:
                ForumActivity.actionStart(getContext());
                break;
            case R.id.llTimetable:
                MyTimetableActivity.actionStart(getContext());
                break;
            case R.id.llSchoolResource:
                SchoolResourceActivity.actionStart(getContext());
                break;
            case R.id.llStudyShow:
                TaskListShowActivity.actionStart(getContext());
                break;
            case R.id.llShareCourse:
                CourseListActivity.actionStart(getContext());
                break;
            case R.id.llAll:
                AllActivity.actionStart(getContext());
                break;
            case R.id.llMyQuestion:
                TaskQuestionListActivity.actionStart(getContext());
                break;
            case R.id.llNotice:
                NoticeListActivity.actionStart(getContext());
                break;
            // The hosting context must be a MainActivity, otherwise the cast throws
            // ClassCastException.
            case R.id.llNews:
                // switch the main screen to the news tab
                ((MainActivity)getContext()).changeTab(3);
                break;
            case R.id.imgAdd:
                // A tap on imgAdd while the popup is showing hides it; otherwise it shows it.
                if (menuPopup.isShowing()) {
                    menuPopup.hide();
                } else {
                    menuPopup.show();
                }
                break;
            case R.id.tvAddTask:
                TaskEditActivity.actionStart(getContext());
                break;
            case R.id.tvAddPaper:
                AddPaperActivity.actionStart(getContext(), 0L);
                break;
            case R.id.tvAddHomework:
                HomeworkEditActivity.actionStart(getContext());
                break;
            case R.id.tvAddLesson:
                LessonAddActivity.actionStart(getContext());
                break;
            case R.id.tvTiku:
                UserPaperActivity.actionStart(getContext());
                break;
            case R.id.tvZiyuan:
                ResourceActivity.actionStart(getContext());
                break;
        }
    }

    private void getData() {
        // Sends a GET with no parameters to /home/index. getBaseResult tells HttpBaseHandler how
        // to turn the JSON body into BaseResult<HomeModel> with fastjson, and the anonymous
        // TypeReference keeps the generic type available at runtime.
        RequestParams requestParams = new RequestParams();
        AppHttpClient.getHttpClient(getContext())
                .get("/home/index", requestParams, new HttpBaseHandler<HomeModel>(getContext()) {

                    @Override
                    public BaseResult<HomeModel> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<HomeModel>>() {
                        });
                    }

                    @Override
                    public void onSuccess(HomeModel result, Header[] headers) {
                        homeModel = result;
                        // Each summary line concatenates a published count with the matching rate
                        // exactly as returned, with no formatting of its own. For example, a task
                        // count of 12 is followed by whatever getTaskRate yields.
                        tvTaskCount.setText("发布" + result.getTaskCount() + "，完成率" + result.getTaskRate());
                        tvLessonCount.setText("发布" + result.getLessonCount() + "，参与率" + result.getLessonRate());
                        tvHomeworkCount.setText("发布" + result.getHomeworkCount() + "，交作业率" + result.getHomeworkRate());
                        tvPaperCount.setText("发布" + result.getPaperCount() + "，批阅率" + result.getPaperRate());
                        tvZiyuanCount.setText("当前已发布" + result.getResourceCount() + "资源");
                        tvTikuCount.setText("当前已上传" + result.getQuestionCount() + "道题");

                        // Only the first news item is shown, and getNewsList must not be null
                        // because size() is called on it. With no news, llNew is hidden and the
                        // empty label shown, while currNews keeps any earlier item; it cannot be
                        // clicked because llNew is gone.
                        if (result.getNewsList().size() > 0) {
                            News news = result.getNewsList().get(0);
                            currNews = news;

                            llNew.setVisibility(View.VISIBLE);
                            tvEmptyNews.setVisibility(View.GONE);

                            tvNewsTitle.setText(news.getTitle());
                            tvNewsContent.setText(news.getContent());
                            if (StringUtil.isNotEmpty(news.getThumbnail())) {
                                String thumbnail = news.getThumbnail();
                                // A thumbnail starting with / is treated as relative to the
                                // resource root. For example, /img/a.png becomes
                                // getResourceRootUrl() followed by /img/a.png. Other values are
                                // loaded as given, and an empty thumbnail shows default_picture
                                // instead.
                                if (thumbnail != null && thumbnail.startsWith("/")) {
                                    thumbnail = AppHttpClient.getResourceRootUrl() + thumbnail;
                                }
                                ImageViewUtil.loadImage(getContext(), thumbnail, ivNewsImg);
                            } else {
                                ivNewsImg.setImageResource(R.drawable.default_picture);
                            }

                        } else {
                            llNew.setVisibility(View.GONE);
                            tvEmptyNews.setVisibility(View.VISIBLE);
                        }

                        // The count label is set before the branch, so zero pending items still
                        // shows 0 in front of the label. A non-empty list is copied into needList
                        // and the adapter notified. When the list is empty, needList keeps its
                        // previous rows and only llNeed is hidden.
                        tvNeedCount.setText(result.getNeedList().size() + "项未办理");
                        if(result.getNeedList().size()>0){
                            llNeed.setVisibility(View.VISIBLE);
                            tvEmptyNeed.setVisibility(View.GONE);
                            needList.clear();
                            needList.addAll(result.getNeedList());
                            adapter.notifyDataSetChanged();
                        }else {
                            llNeed.setVisibility(View.GONE);
                            tvEmptyNeed.setVisibility(View.VISIBLE);
                        }

                        if (result.isClock())
                            tvIsClock.setText("已打卡");
                        else
                            tvIsClock.setText("未打卡");
                    }

                    // The inherited finishRefresh is called in onFinish rather than in onSuccess,
                    // so closing the refresh header does not depend on the result having been
                    // parsed successfully.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(refreshLayout);
                    }
                });
    }

    /**
     * Runs on each onResume and asks /user/GetCount for UserBadges. getData is called only from
     * this success path, so on resume the dashboard reloads only after this request succeeds.
     */
    private void getCount() {
        RequestParams requestParams = new RequestParams();
        AppHttpClient.getHttpClient(getContext())
                .get("/user/GetCount", requestParams, new HttpBaseHandler<UserBadges>(getContext()) {

                    @Override
                    public BaseResult<UserBadges> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<UserBadges>>() {
                        });
                    }

                    @Override
                    public void onSuccess(UserBadges result, Header[] headers) {
                        // Earlier badges are hidden with hide(false) first, so counts from a
                        // previous resume do not stay on screen. A new numbered badge is then
                        // added only for a count above zero; for example, an unanswered-question
                        // count of 0 leaves llMyQuestion without a badge.
                        for (Badge badge : mBadges) {
                            badge.hide(false);
                        }
                        if (result.getUnAnswerQuestionCount() > 0) {
                            mBadges.add(new BadgeView(getContext()).bindTarget(llMyQuestion).setBadgeNumber(result.getUnAnswerQuestionCount()));
                        }
                        if (result.getTodayNoticeCount() > 0) {
                            mBadges.add(new BadgeView(getContext()).bindTarget(llNotice).setBadgeNumber(result.getTodayNoticeCount()));
                        }
                        // The OA manager flag is stored through PreferenceUtil for other screens
                        // to read before the dashboard reload starts.
                        PreferenceUtil.setOAManageUser(result.isOAManageUser());
                        getData();
                    }

                });
    }

    /**
     * Unregisters the four receivers registered in initView, tying their lifetime to the
     * fragment's view rather than to the fragment object.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HomeUpdateReceiver.unregister(getContext(), homeUpdateReceiver);
        TaskListEmptyReceiver.unregister(getContext(), taskListEmptyReceiver);
        PaperListEmptyReceiver.unregister(getContext(), paperListEmptyReceiver);
        CourseListEmptyReceiver.unregister(getContext(), courseListEmptyReceiver);
    }

    /**
     * Each return to this fragment refreshes the badges and, through getCount, the whole
     * dashboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCount();
    }
}
