/*
 * Uploads study times kept in local storage for each lesson item, and deletes a local record only
 * after the server confirms it. saveStudyTime reads every pending LessonItemTime from the DAO and
 * sends one asynchronous POST per record through updateLessonItemTime. The callback clears that
 * lessonId/lessonItemId pair on success, or shows the server message on failure, so failed records
 * stay for a later call.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.lesson.LessonItemTime;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UploadStudyTimeUtil {
    LessonItemTimeDao lessonItemTimeDao;
    Context context;

	public UploadStudyTimeUtil(Context context) {
        lessonItemTimeDao = new LessonItemTimeDao(context);
        this.context = context;
	}

	public void saveStudyTime() {
        List<LessonItemTime> list = lessonItemTimeDao.getLessonItemTimeList();
        if(list.size() > 0){
            for (LessonItemTime lessonItemTime: list) {
                updateLessonItemTime(lessonItemTime.getLessonId(),lessonItemTime.getLessonItemId(),lessonItemTime.getTime());
            }
        }
	}

    private void updateLessonItemTime(final long lessonId, final long lessonItemId, final long time){
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonId);
        params.put("lessonItemId", lessonItemId);
        params.put("time", time);
        // The request is asynchronous, so saveStudyTime returns before any record is cleared.
        // Calling it again before the callbacks run posts the still-stored records again.
        AppHttpClient.getHttpClient(context).post("/lessonTeacher/UpdateStudyTime", params, new JsonHandler<String>(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String jsonData, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, jsonData, result);
                // The raw JSON is parsed again into BaseResult<String> instead of using the result
                // argument, and isSucced on that copy decides whether to clear.
                BaseResult<String> resultT = JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>(){});
                if(resultT.isSucced()){
                    lessonItemTimeDao.clearLessonItemTime(lessonId, lessonItemId);
                }else {
                    CommonUtils.showToastLast(resultT.getMessage());
                }
            }
        });
    }
}
