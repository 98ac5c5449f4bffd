/*
 * Carries one source entry in a serializable bean. It holds an integer SourceType with its name,
 * the source id and name, rates, averages, timestamps as strings, counts, and a list of related
 * Lesson objects. Accessors store and return values unchanged, and no rate or string here is
 * derived from another, so whatever fills it must set paired fields together. ClassCount holds a
 * list of these as its SourceList.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.lesson.Lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeTableRelativeSource implements Serializable {
    /**
     * SourceType and SourceTypeName are set independently; setting the number does not fill in the
     * name.
     */
    private int SourceType;
    private String SourceTypeName;
    private String SourceName;
    private long SourceId;
    /**
     * FinishRate and MarkRate are preformatted strings with no numeric partner, unlike the lesson
     * rates that follow.
     */
    private String FinishRate;
    private String MarkRate;
    /**
     * The four lesson rates are each kept twice, as a double and as a matching Str string. Neither
     * setter updates the other field, so after a double changes, its string still shows the old
     * value until it is set too.
     */
    private double LessonFinish70Rate;
    private String LessonFinish70RateStr;
    private double LessonNotStartRate;
    private String LessonNotStartRateStr;
    private double LessonFinish40Rate;
    private String LessonFinish40RateStr;
    private double LessonTimeFinish70Rate;
    private String LessonTimeFinish70RateStr;
    /**
     * The average study times are held as strings, so they cannot be added or compared without
     * parsing.
     */
    private String AvgStudyTime;
    private String AvgStudyVideoTime;
    /**
     * LessonHomeworkCount is an int and LessonHomeworkMarkRate is a string, and nothing here ties
     * the rate to the count.
     */
    private int LessonHomeworkCount;
    private String LessonHomeworkMarkRate;
    /**
     * RelativeLessonList starts empty, so a fresh object never returns null from its getter.
     * setRelativeLessonList stores any reference it is given, including null.
     */
    private List<Lesson> RelativeLessonList = new ArrayList<>();
    /**
     * The three time fields are already formatted strings, so no Date arithmetic is possible on
     * them here.
     */
    private String CreateTimeStr;
    private String PublishTimeStr;
    private String ModifyTimeStr;
    /**
     * UseTime is an int with no unit stated in this class. LessonUseCount is a separate count with
     * no link to the size of RelativeLessonList.
     */
    private int UseTime;
    private int LessonUseCount;

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getSourceTypeName() {
        return SourceTypeName;
    }

    public void setSourceTypeName(String sourceTypeName) {
        SourceTypeName = sourceTypeName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public int getLessonUseCount() {
        return LessonUseCount;
    }

    public void setLessonUseCount(int lessonUseCount) {
        LessonUseCount = lessonUseCount;
    }

    public long getSourceId() {
        return SourceId;
    }

    public void setSourceId(long sourceId) {
        SourceId = sourceId;
    }

    public String getFinishRate() {
        return FinishRate;
    }

    public void setFinishRate(String finishRate) {
        FinishRate = finishRate;
    }

    public String getMarkRate() {
        return MarkRate;
    }

    public void setMarkRate(String markRate) {
        MarkRate = markRate;
    }

    public double getLessonFinish70Rate() {
        return LessonFinish70Rate;
    }

    public void setLessonFinish70Rate(double lessonFinish70Rate) {
        LessonFinish70Rate = lessonFinish70Rate;
    }

    public String getLessonFinish70RateStr() {
        return LessonFinish70RateStr;
    }

    public void setLessonFinish70RateStr(String lessonFinish70RateStr) {
        LessonFinish70RateStr = lessonFinish70RateStr;
    }

    public double getLessonNotStartRate() {
        return LessonNotStartRate;
    }

    public void setLessonNotStartRate(double lessonNotStartRate) {
        LessonNotStartRate = lessonNotStartRate;
    }

    public String getLessonNotStartRateStr() {
        return LessonNotStartRateStr;
    }

    public void setLessonNotStartRateStr(String lessonNotStartRateStr) {
        LessonNotStartRateStr = lessonNotStartRateStr;
    }

    public double getLessonFinish40Rate() {
        return LessonFinish40Rate;
    }

    public void setLessonFinish40Rate(double lessonFinish40Rate) {
        LessonFinish40Rate = lessonFinish40Rate;
    }

    public String getLessonFinish40RateStr() {
        return LessonFinish40RateStr;
    }

    public void setLessonFinish40RateStr(String lessonFinish40RateStr) {
        LessonFinish40RateStr = lessonFinish40RateStr;
    }

    public String getAvgStudyTime() {
        return AvgStudyTime;
    }

    public void setAvgStudyTime(String avgStudyTime) {
        AvgStudyTime = avgStudyTime;
    }

    public String getAvgStudyVideoTime() {
        return AvgStudyVideoTime;
    }

    public void setAvgStudyVideoTime(String avgStudyVideoTime) {
        AvgStudyVideoTime = avgStudyVideoTime;
    }

    public int getLessonHomeworkCount() {
        return LessonHomeworkCount;
    }

    public void setLessonHomeworkCount(int lessonHomeworkCount) {
        LessonHomeworkCount = lessonHomeworkCount;
    }

    public String getLessonHomeworkMarkRate() {
        return LessonHomeworkMarkRate;
    }

    public void setLessonHomeworkMarkRate(String lessonHomeworkMarkRate) {
        LessonHomeworkMarkRate = lessonHomeworkMarkRate;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getModifyTimeStr() {
        return ModifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        ModifyTimeStr = modifyTimeStr;
    }

    public int getUseTime() {
        return UseTime;
    }

    public void setUseTime(int useTime) {
        UseTime = useTime;
    }

    /**
     * Returns the live list, so a caller that adds lessons to it changes this object.
     */
    public List<Lesson> getRelativeLessonList() {
        return RelativeLessonList;
    }

    public void setRelativeLessonList(List<Lesson> relativeLessonList) {
        RelativeLessonList = relativeLessonList;
    }

    public String getPublishTimeStr() {
        return PublishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        PublishTimeStr = publishTimeStr;
    }

    /**
     * The LessonTimeFinish70Rate pair works like the LessonFinish70Rate pair but is set
     * independently of it.
     */
    public double getLessonTimeFinish70Rate() {
        return LessonTimeFinish70Rate;
    }

    public void setLessonTimeFinish70Rate(double lessonTimeFinish70Rate) {
        LessonTimeFinish70Rate = lessonTimeFinish70Rate;
    }

    public String getLessonTimeFinish70RateStr() {
        return LessonTimeFinish70RateStr;
    }

    public void setLessonTimeFinish70RateStr(String lessonTimeFinish70RateStr) {
        LessonTimeFinish70RateStr = lessonTimeFinish70RateStr;
    }
}
