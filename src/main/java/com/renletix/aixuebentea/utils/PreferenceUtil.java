/*
 * Static facade over PreferenceManager that keeps the signed-in user's profile, permission flags,
 * display settings and cached reference lists under fixed keys. Plain values go straight through
 * PreferenceManager's typed getters and save. Most lists, and the badge object, are turned into
 * JSON text with fastjson on save and parsed back on read, giving an empty result when nothing is
 * stored. A few flags are saved inverted or as numbers and decoded in their getters, and two keys
 * are built per user. The login cookie is also held in a static one-element header array that
 * getHeaders builds lazily and setHeaders refreshes and persists.
 */
package com.renletix.aixuebentea.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.GradeLeader;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PdfPage;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.model.user.UserBadges;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the headers field is kept in memory here; every other value is read from or written to
 * PreferenceManager on each call.
 */
public class PreferenceUtil {
    /**
     * The constants below are the names values are stored under, so changing a constant's text
     * leaves anything saved under the old text unreachable.
     */
    private final static String USER_CODE = "user_code";
    //密码
    private final static String USER_PASSWORD = "password";
    //姓名
    private final static String USER_NAME = "user_name";
    //用户ID
    private final static String USER_ID = "userId";
    //用户类型
    private final static String USER_TYPE = "user_type";
    //环信号
    private final static String USER_HXID = "user_hxid";
    //年级
    private final static String USER_GRADE = "user_grade";
    //科目
    private final static String USER_SUBJECT = "user_subject";
    //用户头像
    private final static String USER_PHOTO = "user_photo";
    //首次安装
    private final static String USER_FIRST_IN = "firstIn";
    //用户选择的网络
    private final static String NETWORK_FLAG = "NetworkFlag";
    //登录后cookie
    public final static String COOKIE = "Cookie";
    //显示广告水印
    private final static String SHOW_SPLASH = "show_splash";
    //是否是平板横屏
    private final static String SCREEN_TYPE = "screen_type";
    //跟随系统字体
    private final static String FOLLOW_SYSTEM_FONT = "follow_system_font";
    //重启应用
    private final static String RESATRT_APP = "resatrt_app";
    //科目
    private final static String SUBJECT_LIST = "subject_list";
    //年级
    private final static String GRADE_LIST = "grade_list";
    //班级
    private final static String CLASS_LIST = "class_list";
    //组长
    private final static String LEADER_LIST = "leader_list";
    //学科组长
    private final static String LEADER_SUBJECT_LIST = "leader_subject_list";
    //年级组长
    private final static String LEADER_GRADE_LIST = "leader_grade_list";
    //已登录设备
    private final static String DEVICE_LIST = "device_list";
    //选择学段
    private final static String TIKU_PHARSE_LIST = "tiku_pharse_list";
    //手写笔
    private final static String NEW_PEN = "new_pen";
    //是否是学校用户
    private final static String USER_IS_XXTONG = "user_is_xxtong";
    //学校ID
    private final static String SCHOOL_ID = "school_id";
    //学校前缀
    private final static String SCHOOL_PRE = "school_pre";
    //手写笔类型
    private final static String PEN_TYPE = "pen_type";
    //短信验证码登录
    private final static String SMS_LOGIN_SUCCESS = "sms_login_success";
    //是否是云资源用户
    private final static String USER_IS_CLOUDRESOURCE = "user_is_cloud_resource";
    //学校管理员
    private final static String USER_SCHOOL_MASTER = "user_school_master";
    //教研发布权限
    private final static String USER_IS_TEACH_RESEARCH_PUBLISHER = "user_is_teach_research_publisher";
    //区域监测权限
    private final static String IS_SURVEY_MANAGE_USER = "is_survey_manage_user";
    //班级空间分类
    private final static String CLASS_SPACE_CATEGORY_LIST = "class_space_category_list";
    //用户徽章
    private final static String USER_BADGES = "user_badges";
    //首页固定区域点击
    private final static String IS_HOME_CLICK = "is_home_click";
    //论坛发贴用户
    private final static String USER_IS_FORUM_POST_USER = "user_is_forum_post_user";
    //批阅任务用户
    private final static String USER_IS_AUDIO_TASK_USER = "user_is_audio_task_user";
    //云生态手表教师
    private final static String IS_CLOUD_WATCH = "is_cloud_watch";
    //OA办公管理员
    private final static String IS_OA_MANAGE_USER = "is_oa_manage_user";
    //定制PDF页面
    private final static String PDF_PAGE = "user_pdf_page";
    //资讯发布者
    private final static String IS_NEWS_PUBLISHER = "is_news_publisher";
    //资讯平台管理员
    private final static String IS_NEWS_ADMIN = "is_news_admin";


    /** 获取账号 */
    public static String getUserCode() {
        return PreferenceManager.getValueByKey(USER_CODE);
    }
    /** 保存账号 */
    public static void setUserCode(String userCode){
        PreferenceManager.save(USER_CODE, userCode);
    }
    /** 获取密码 */
    public static String getPassword() {
        return PreferenceManager.getValueByKey(USER_PASSWORD);
    }
    /** 保存密码 */
    public static void setPassword(String password){
        PreferenceManager.save(USER_PASSWORD, password);
    }
    /** 获取姓名 */
    public static String getUserName() {
        return PreferenceManager.getValueByKey(USER_NAME);
    }
    /** 保存姓名 */
    public static void setUserName(String userName){
        PreferenceManager.save(USER_NAME, userName);
    }
    /** 获取用户Id */
    public static long getUserId() {
        // The typed getters used here take no default argument, so an unsaved key yields whatever
        // fallback PreferenceManager applies, and callers cannot tell it from a stored value equal
        // to that fallback.
        return PreferenceManager.getLong(USER_ID);
    }
    /** 保存用户Id */
    public static void setUserId(long userId){
        PreferenceManager.save(USER_ID, userId);
    }

    /** 获取用户类型 */
    public static int getUserType() {
        return PreferenceManager.getInt(USER_TYPE);
    }
    /** 保存用户类型 */
    public static void setUserType(int userType){
        PreferenceManager.save(USER_TYPE, userType);
    }
    /** 获取环信号 */
    public static String getUserHxid() {
        return PreferenceManager.getValueByKey(USER_HXID);
    }
    /** 保存环信号 */
    public static void setUserHxid(String hxid){
        PreferenceManager.save(USER_HXID, hxid);
    }

    /** 获取用户年级 */
    public static String getUserGrade() {
        return PreferenceManager.getValueByKey(USER_GRADE);
    }
    /** 保存用户年级 */
    public static void setUserGrade(String grade){
        PreferenceManager.save(USER_GRADE, grade);
    }

    /** 获取用户科目 */
    public static String getUserSubject() {
        return PreferenceManager.getValueByKey(USER_SUBJECT);
    }
    /** 保存用户科目 */
    public static void setUserSubject(String subject){
        PreferenceManager.save(USER_SUBJECT, subject);
    }

    /** 获取用户头像 */
    public static String getUserPhoto() {
        return PreferenceManager.getValueByKey(USER_PHOTO);
    }
    /** 保存用户头像 */
    public static void setUserPhoto(String photo){
        PreferenceManager.save(USER_PHOTO, photo);
    }

    /**
     * Kept per user: the key is the id's decimal text followed by firstIn, so user 42 uses
     * "42firstIn" and each account has its own first-run flag; a key never saved reads as true.
     */
    public static boolean isFirstIn(long userId){
        // The cast relies on a Boolean being stored under this key, which setFirstIn provides.
        return (Boolean) PreferenceManager.get(userId + USER_FIRST_IN, true);
    }
    /**
     * Pass the same userId as isFirstIn, or the flag lands under another user's key.
     */
    public static void setFirstIn(long userId, boolean firstIn){
        PreferenceManager.save(userId + USER_FIRST_IN, firstIn);
    }
    /** 获取用户选择的网络 */
    private static int getNetworkFlag(){
        return PreferenceManager.getInt(NETWORK_FLAG);
    }
    /** 保存用户选择的网络 */
    private static void setNetworkFlag(int networkFlag){
        PreferenceManager.save(NETWORK_FLAG, networkFlag);
    }

    /** 是否使用外网（2：外网，1：内网，未设置时默认外网） */
    public static boolean isUseOuterNetwork(){
        // A stored 0 is read as 2, so when the flag reads as 0 the outer network is chosen.
        int networkFlag = getNetworkFlag();
        if(networkFlag == 0){
            networkFlag = 2;
        }
        // Only 2 means outer network; a stored 1, or any number other than 0 or 2, gives false.
        return networkFlag == 2;
    }
    /** 设置使用外网 */
    public static void setUseOuterNetwork(boolean useOuterNetwork){
        // Writes only 1 or 2, never 0, so after the first call the unset default no longer
        // applies.
        int networkFlag = 1;
        if(useOuterNetwork){
            networkFlag = 2;
        }
        setNetworkFlag(networkFlag);
    }

    public static boolean isShowSplash(){
        // The flag is kept as text and inverted: only a stored "1" hides the splash, while "0", an
        // empty string or no value at all shows it.
        return !"1".equals(PreferenceManager.getValueByKey(SHOW_SPLASH));
    }

    public static void setShowSplash(boolean showSplash){
        // true saves "0" and false saves "1", which matches the inverted test in isShowSplash.
        PreferenceManager.save(SHOW_SPLASH, showSplash ? "0" : "1");
    }

    public static boolean isLandscape(){ return PreferenceManager.getBoolean(SCREEN_TYPE); }

    public static void setLandscape(boolean isLandscape){
        PreferenceManager.save(SCREEN_TYPE, isLandscape);
    }

    public static boolean isFollowSystemFont(){
        return PreferenceManager.getBoolean(FOLLOW_SYSTEM_FONT);
    }

    public static void setFollowSystemFont(boolean followSystemFont){
        PreferenceManager.save(FOLLOW_SYSTEM_FONT, followSystemFont);
    }

    public static boolean isRestart(){
        return PreferenceManager.getBoolean(RESATRT_APP);
    }

    public static void setRestart(boolean isRestart){
        PreferenceManager.save(RESATRT_APP, isRestart);
    }

    public static boolean isNewPen(){
        // Stored as a number where 0 means new pen, so a stored 0 reads as true and any other
        // number as false.
        return PreferenceManager.getInt(NEW_PEN) == 0;
    }

    public static void setNewPen(boolean isNewPen){
        // true is saved as 0 and false as 1, the reverse of the usual mapping.
        PreferenceManager.save(NEW_PEN, isNewPen ? 0 : 1);
    }

    public static String getCookie(){
        return PreferenceManager.getValueByKey(COOKIE);
    }

    private static Header[] headers;

    /**
     * Returns one shared array, so a caller that keeps it sees the new cookie when setHeaders
     * later replaces its only element.
     */
    public static Header[] getHeaders(){
        if(headers == null){
            // Built once per process from the saved cookie, with an empty string when none is
            // saved; going through setHeaders also saves that same value back.
            String cookie = String.valueOf(PreferenceManager.get(COOKIE, ""));
            setHeaders(cookie);
        }
        return headers;
    }
    public static void setHeaders(String cookie){
        // The array is made once and then reused, so a reference already handed out by getHeaders
        // stays current.
        if(headers == null){
            headers = new Header[1];
        }
        // The header name is the COOKIE key's own text, so that constant doubles as the HTTP
        // header name.
        BasicHeader header = new BasicHeader(COOKIE, cookie);
        headers[0] = header;
        // Persisting here keeps getCookie and a later lazy rebuild in getHeaders in step with the
        // in-memory header.
        PreferenceManager.save(COOKIE, cookie);
    }

    public static List<Subject> getSubject(){
        String str = PreferenceManager.getValueByKey(SUBJECT_LIST);
        // No saved list, or an empty string, gives a new empty list that is not itself saved, so
        // adding to it changes nothing stored.
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        // The TypeReference keeps the element type, so fastjson yields Subject objects rather than
        // generic JSON maps.
        return JSON.parseObject(str, new TypeReference<List<Subject>>() {});
    }

    /**
     * The code of the stored subject with this name. A name that no subject has, or null, gives
     * the user's own subject, as a new record takes.
     */
    public static String getSubjectCode(String subjectName){
        // Starts from the user's own subject so that value stands when no name matches.
        String subjectCode = getUserSubject();
        // The stored JSON is parsed again on each call, and the loop does not stop at a match, so
        // with duplicate names the last one's code wins; entries with a null name are skipped.
        for (Subject subject : getSubject()) {
            if (subject.getName() != null && subject.getName().equals(subjectName)) {
                subjectCode = subject.getCode();
            }
        }
        return subjectCode;
    }

    public static void setSubject(List<Subject> subjectList){
        // Saved as pretty-printed JSON text; getSubject parses it back into the same element type.
        String subjectListStr = JSON.toJSONString(subjectList, true);
        PreferenceManager.save(SUBJECT_LIST, subjectListStr);
    }

    public static List<Grade> getGrade(){
        String str = PreferenceManager.getValueByKey(GRADE_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        return JSON.parseObject(str, new TypeReference<List<Grade>>() {});
    }

    public static void setGrade(List<Grade> gradeList){
        String gradeListStr = JSON.toJSONString(gradeList, true);
        PreferenceManager.save(GRADE_LIST, gradeListStr);
    }

    public static List<Group> getSchoolClass(){
        String str = PreferenceManager.getValueByKey(CLASS_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        // The class list is stored as Group records, parsed the same way as the other lists.
        return JSON.parseObject(str, new TypeReference<List<Group>>() {});
    }

    public static void setSchoolClass(List<Group> classList){
        String classListStr = JSON.toJSONString(classList, true);
        PreferenceManager.save(CLASS_LIST, classListStr);
    }

    public static List<GradeLeader> getLeaderList(){
        String str = PreferenceManager.getValueByKey(LEADER_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        // Leader entries use GradeLeader, while the leader subject and leader grade lists reuse
        // Subject and Grade.
        return JSON.parseObject(str, new TypeReference<List<GradeLeader>>() {});
    }

    public static void setLeaderList(List<GradeLeader> leaderList){
        String gradeListStr = JSON.toJSONString(leaderList, true);
        PreferenceManager.save(LEADER_LIST, gradeListStr);
    }

    public static List<Subject> getLeaderSubject(){
        String str = PreferenceManager.getValueByKey(LEADER_SUBJECT_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        return JSON.parseObject(str, new TypeReference<List<Subject>>() {});
    }

    public static void setLeaderSubject(List<Subject> leaderSubjectList){
        String leaderListStr = JSON.toJSONString(leaderSubjectList, true);
        PreferenceManager.save(LEADER_SUBJECT_LIST, leaderListStr);
    }

    public static List<Grade> getLeaderGrade(){
        String str = PreferenceManager.getValueByKey(LEADER_GRADE_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        return JSON.parseObject(str, new TypeReference<List<Grade>>() {});
    }

    public static void setLeaderGrade(List<Grade> leaderGradeList){
        String leaderListStr = JSON.toJSONString(leaderGradeList, true);
        PreferenceManager.save(LEADER_GRADE_LIST, leaderListStr);
    }

    /** 获取学段集合 */
    public static List<Pharse> getPharseList(){
        // Unlike the other lists, this one is handed to PreferenceManager as an object rather than
        // as JSON text, and the cast is unchecked; a new empty list is the default when nothing is
        // stored.
        return (List<Pharse>) PreferenceManager.get(TIKU_PHARSE_LIST, new ArrayList<Pharse>());
    }

    public static void setPharseList(List<Pharse> pharseList){
        // Saves the list object itself, so getPharseList depends on PreferenceManager giving it
        // back in list form.
        PreferenceManager.save(TIKU_PHARSE_LIST, pharseList);
    }

    public static boolean isXXTong(){
        return PreferenceManager.getBoolean(USER_IS_XXTONG);
    }

    public static void setIsXXTong(boolean isXXTong){
        PreferenceManager.save(USER_IS_XXTONG, isXXTong);
    }

    public static boolean isCloudResource(){
        return PreferenceManager.getBoolean(USER_IS_CLOUDRESOURCE);
    }

    public static void setIsCloudResource(boolean isCloudResource){
        PreferenceManager.save(USER_IS_CLOUDRESOURCE, isCloudResource);
    }

    public static boolean isSurveyManagerUser(){
        return PreferenceManager.getBoolean(IS_SURVEY_MANAGE_USER);
    }
    public static void SetIsSurveyManagerUser(boolean useSurveyManageUser){
        PreferenceManager.save(IS_SURVEY_MANAGE_USER, useSurveyManageUser);
    }
    /** 获取学校Id */
    public static long getSchoolId() {
        return PreferenceManager.getLong(SCHOOL_ID);
    }
    /** 保存学校Id */
    public static void setSchoolId(long schoolId) {
        PreferenceManager.save(SCHOOL_ID, schoolId);
    }
    /** 获取学校前缀 */
    public static String getSchoolPre() {
        return PreferenceManager.getValueByKey(SCHOOL_PRE);
    }
    /** 保存学校前缀 */
    public static void setSchoolPre(String schoolPre) {
        PreferenceManager.save(SCHOOL_PRE, schoolPre);
    }
    /** 获取手写笔类型 */
    public static String getPenType() {
        // A missing or empty value gives "3"; the key is read again for each check and once more
        // for the returned value.
        if(PreferenceManager.getValueByKey(PEN_TYPE) == null || PreferenceManager.getValueByKey(PEN_TYPE).equals("")){
            return "3";
        }
        return PreferenceManager.getValueByKey(PEN_TYPE);
    }
    /** 保存手写笔类型 */
    public static void setPenType(String penType) {
        PreferenceManager.save(PEN_TYPE, penType);
    }
    /** 是否是学校管理员 */
    public static boolean getUserSchoolMaster() {
        // Kept as 1 or 0; only a stored 1 counts as school master.
        return PreferenceManager.getInt(USER_SCHOOL_MASTER) == 1;
    }
    /** 设置学校管理员 */
    public static void setUserSchoolMaster(boolean isSchoolMaster) {
        PreferenceManager.save(USER_SCHOOL_MASTER, isSchoolMaster ? 1 : 0);
    }

    public static UserBadges getUserBadges(){
        String str = PreferenceManager.getValueByKey(USER_BADGES);
        if(StringUtil.isEmpty(str)){
            // With nothing saved a new UserBadges is returned, so an empty store never yields null
            // here.
            return new UserBadges();
        }
        return JSON.parseObject(str, new TypeReference<UserBadges>() {});
    }

    public static void setUserBadges(UserBadges badges){
        // Saved as pretty-printed JSON, which getUserBadges parses back.
        String badgesStr = JSON.toJSONString(badges, true);
        PreferenceManager.save(USER_BADGES, badgesStr);
    }

    public static boolean isTeachResearchPublisher(){
        return PreferenceManager.getBoolean(USER_IS_TEACH_RESEARCH_PUBLISHER);
    }

    public static void setTeachResearchPublisher(boolean isTeachResearchPublisher){
        PreferenceManager.save(USER_IS_TEACH_RESEARCH_PUBLISHER, isTeachResearchPublisher);
    }

    public static boolean isFromHomeClick(){
        return PreferenceManager.getBoolean(IS_HOME_CLICK);
    }

    public static void setIsFromHomeClick(boolean isHomeClick){
        PreferenceManager.save(IS_HOME_CLICK, isHomeClick);
    }

    public static List<ClassSpaceCategory> getClassSpaceCategory(){
        String str = PreferenceManager.getValueByKey(CLASS_SPACE_CATEGORY_LIST);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        return JSON.parseObject(str, new TypeReference<List<ClassSpaceCategory>>() {});
    }

    public static void setClassSpaceCategory(List<ClassSpaceCategory> classSpaceCategoryList){
        String classSpaceCategoryListStr = JSON.toJSONString(classSpaceCategoryList, true);
        PreferenceManager.save(CLASS_SPACE_CATEGORY_LIST, classSpaceCategoryListStr);
    }

    public static boolean isForumPostUser(){
        return PreferenceManager.getBoolean(USER_IS_FORUM_POST_USER);
    }

    public static void setForumPostUser(boolean isForumPostUser){
        PreferenceManager.save(USER_IS_FORUM_POST_USER, isForumPostUser);
    }

    public static boolean isAudioTaskUser(){
        return PreferenceManager.getBoolean(USER_IS_AUDIO_TASK_USER);
    }

    public static void setAudioTaskUser(boolean isAudioTaskUser){
        PreferenceManager.save(USER_IS_AUDIO_TASK_USER, isAudioTaskUser);
    }

    public static boolean isCloudWatch(){
        return PreferenceManager.getBoolean(IS_CLOUD_WATCH);
    }
    public static void setIsCloudWatch(boolean isCloudWatch) {
        PreferenceManager.save(IS_CLOUD_WATCH, isCloudWatch);
    }

    public static boolean isOAManageUser(){
        return PreferenceManager.getBoolean(IS_OA_MANAGE_USER);
    }
    public static void setOAManageUser(boolean isOAManageUser){
        PreferenceManager.save(IS_OA_MANAGE_USER, isOAManageUser);
    }

    public static List<PdfPage> getPdfPage(){
        String str = PreferenceManager.getValueByKey(PDF_PAGE);
        if(StringUtil.isEmpty(str)){
            return new ArrayList<>();
        }
        return JSON.parseObject(str, new TypeReference<List<PdfPage>>() {});
    }

    public static void setPdfPage(List<PdfPage> pdfPage){
        String pdfPageStr = JSON.toJSONString(pdfPage, true);
        PreferenceManager.save(PDF_PAGE, pdfPageStr);
    }

    public static boolean isNewsPublisher(){
        return PreferenceManager.getBoolean(IS_NEWS_PUBLISHER);
    }
    public static void setIsNewsPublisher(boolean isNewsPublisher){
        PreferenceManager.save(IS_NEWS_PUBLISHER, isNewsPublisher);
    }
    public static boolean isNewsAdmin(){
        return PreferenceManager.getBoolean(IS_NEWS_ADMIN);
    }
    public static void setIsNewsAdmin(boolean isNewsAdmin){
        PreferenceManager.save(IS_NEWS_ADMIN, isNewsAdmin);
    }
    public static boolean getSmsLoginSuccess(String userCode) {
        // Kept per account: for user code t01 the key is "sms_login_success_t01", and a null code
        // gives "sms_login_success_null".
        return PreferenceManager.getBoolean(SMS_LOGIN_SUCCESS + "_" + userCode);
    }

    public static void setSmsLoginSuccess(String userCode, boolean smsLoginSuccess) {
        // Pass the same userCode as getSmsLoginSuccess, or the flag is saved under another
        // account's key.
        PreferenceManager.save(SMS_LOGIN_SUCCESS + "_" + userCode, smsLoginSuccess);
    }

}
