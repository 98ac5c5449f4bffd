/*
 * Singleton store of drawn strokes, grouped into numbered canvas slots, where each slot is a list
 * of PointPathMode entries holding a Path and a Paint. init must run before any slot is used,
 * since the outer list starts empty and every accessor indexes it directly; init appends ten empty
 * slots, numbered 0 to 9. Callers add strokes to a slot with addAsId, and drawCanvasAsIdPath then
 * replays that slot's paths onto a Canvas in insertion order. clearAllCanvasPath drops every slot
 * and rebuilds ten empty ones.
 */
package com.galvirio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时绘制书写存储
 */
public class PaintStacks {
    /*备注：v当canvas对应编号数量不断增加，path也需要增加*/
    private  List<List<PointPathMode>> pointPathModeList=new ArrayList<>();
    private static PaintStacks instance;
    public static PaintStacks getInstance() {
        if (instance==null){
            instance=new PaintStacks();
        }
        return instance;
    }
    //清除所有绘制canvas path
    public void clearAllCanvasPath(){
        if (pointPathModeList.size()>0) {
        pointPathModeList.clear();
        }
        // Rebuilding the ten slots keeps indices 0 to 9 valid after the clear.
        init();
    }
    //根据编号清除对应绘画canvas path
    public void clearAsId(int num){
        // An out-of-range num throws IndexOutOfBoundsException, as do the other index-based
        // accessors.
        if (pointPathModeList.get(num).size()>0) {
            pointPathModeList.get(num).clear();
        }
    }
    //清除指定canvas path
    public void clearNumCanvasPath(int canvasNum){
        if (pointPathModeList.get(canvasNum).size()>0) {
        pointPathModeList.get(canvasNum).clear();
        }
    }
    //根据canvas编号获取对应数量canvas path
    public List<PointPathMode> getListPointPathMode(int canvasNum) {
        return pointPathModeList.get(canvasNum);
    }

    public boolean addAsId(int paintNum,PointPathMode modeObjectSingle) {
        return pointPathModeList.get(paintNum).add(modeObjectSingle);
    }

    public int getSizeAsId(int paintNum) {
        return pointPathModeList.get(paintNum).size();
    }

    //根据canvas编号，以及canvas对应path index 获取指定canvas path index对应paths
    public Path getListNumPath( int canvasNum,int i) {
       return pointPathModeList.get(canvasNum).get(i).getPaths();
    }

    //根据canvas编号，以及canvas对应path index,获取path paints,在draw中使用
    public void drawCanvasAsIdPath(Canvas canvas, int numID) {
        if (canvas!=null) {

            int size=getInstance().getSizeAsId(numID);

        if (size>0){
                for (int i=0;i<size;i++) {
                    Paint pathList = pointPathModeList.get(numID).get(i).getPaints();
                    Path path = pointPathModeList.get(numID).get(i).getPaths();
                    // Entries missing a Paint or a Path are skipped instead of drawn.
                    if (pathList!=null&&path!=null) {
                        canvas.drawPath(path, pathList);
                    }

                    }

            }
        }
    }
    //获取一个canvas相关path数据
    public List getListPath() {
        // Returns the stored outer list itself, so a caller's changes alter the slots.
        return pointPathModeList;
    }
    /**
     * 初始化canvas编号，再实例化对象绑定相关笔迹相关数据
     */
    public void init() {
        // Appends rather than replaces, so a second call without a clear grows the list to twenty
        // slots.
        for (int canvasNum = 0; canvasNum < 10; canvasNum++) {
            //形状集合
            List<PointPathMode> oPathListSingle = new ArrayList<PointPathMode>();
            //实例化对象绑定相关笔迹相关数据
            getInstance().pointPathModeList.add(oPathListSingle);
        }
    }
}
