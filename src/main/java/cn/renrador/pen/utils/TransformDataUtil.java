package cn.renrador.pen.utils;

import android.util.Log;

import cn.renrador.pen.model.RobotPoint;
import cn.renrador.pen.model.matrix.MatrixInfo;
import cn.renrador.pen.model.matrix.OriginalPosition;
import cn.renrador.pen.model.matrix.PointResult;
import cn.renrador.pen.model.matrix.PositionInfo;

import java.util.ArrayList;

/**
 * Java front for one native matrix object. The handle from GetMatrixInstance is passed into every
 * native call this class makes.
 */
public class TransformDataUtil {

	private static volatile TransformDataUtil instance = null;
	private long matrixInstance = 0;
	
	static {
		// Runs once, when the class loads. If the library cannot be loaded, class initialization
		// fails and no instance can be made.
		System.loadLibrary("RobotPoint_lib");
	}

	public static TransformDataUtil getInstance() {
		if (instance == null) {
			synchronized (TransformDataUtil.class) {
				if (instance == null) {
					instance = new TransformDataUtil();
				}
			}
		}
		return instance;
	}
	
	private TransformDataUtil() {
		matrixInstance = GetMatrixInstance();
	}

	/**
	 * 
	* @Title: getMatrixInfo 
	* @Description: 通过左右定位点获取偏移量
	* @param leftPos
	* @param rightPos
	* @param rightLatticeHight
	* @return MatrixInfo    返回类型 
	 */
	public MatrixInfo getMatrixInfo(OriginalPosition leftPos, OriginalPosition rightPos, int rightLatticeHight) {
		return GetMatrixInfo(matrixInstance, leftPos, rightPos, rightLatticeHight);
	}
	
	private native MatrixInfo GetMatrixInfo(long instancePtr,OriginalPosition leftPos, OriginalPosition rightPos, int rightLatticeHight);
	
	/**
	 * 
	* @Title: correctPoint 
	* @Description: 做微定位矫正
	* 				传入基于书写板的点的原始数据，得出真实的点的坐标
	* @param infoData
	* @param device_x
	* @param device_y
	* @param acutal_x
	* @param acutal_y
	* @return PointResult    返回类型 
	 */
	public PointResult correctPoint(PositionInfo infoData, Integer device_x, Integer device_y, Integer acutal_x, Integer acutal_y) {
		// infoData must carry left, right and offset parts. The Integer arguments unbox to int, so
		// a null one throws NullPointerException.
		return CorrectPoint(matrixInstance, infoData.getLeftPos().getX(), infoData.getLeftPos().getY(), infoData.getRightPos().getX(), infoData.getRightPos().getY(),
				infoData.getOffsetInfo().getOffset_x(), infoData.getOffsetInfo().getOffset_y(), infoData.getOffsetInfo().getOffset_angle(), infoData.getOffsetInfo().getOffset_zoom(),
				device_x, device_y, acutal_x, acutal_y);
	}
	
	/**
	 * 
	* @Title: getLineDistance 
	* @Description: 获取一组点到直线的距离平均值
	* @param points,一组点的坐标
	* @param linePoints,直线上的一组坐标
	* @return int    返回类型 
	 */
	
	public int getLineDistance(ArrayList<RobotPoint> points,ArrayList<RobotPoint> linePoints){
		int[] point_x = new int[points.size()];
		int[] point_y = new int[points.size()];
		int[] line_x = new int[points.size()];
		int[] line_y = new int[points.size()];
		
		// linePoints is read with the index of points, so it must hold at least points.size()
		// entries. Entries past that count are not passed on.
		for (int i = 0; i < points.size(); i++) {
			point_x[i] = points.get(i).getX();
			point_y[i] = points.get(i).getY();
			line_x[i] = linePoints.get(i).getX();
			line_y[i] = linePoints.get(i).getY();
		}
		
		Log.i("testdistance","x.length:"+point_x.length+";y.length:"+point_y.length+";line_x.length:"+line_x.length+";line_y.length:"+line_y.length);
		
		return CalcuteLineDistance(point_x, point_y, line_x, line_y);
	}
	
	
	/**
	 * 
	* @Title: destroyInstance 
	* @Description: 销毁矩阵对象
	* @return void    返回类型 
	 */
	public void destroyInstance(){
		// Clearing the singleton makes the next getInstance build a new object with a new native
		// handle.
		if (instance == this) {
			DestroyInstance(matrixInstance);
			instance = null;
		}
	}
	
	private native void CalcutePointsDistance(int[] device_x, int[] device_y, int[] acutal_x, int[] acutal_y);
	private native int CalcuteLineDistance(int[] device_x, int[] device_y, int[] acutal_x, int[] acutal_y);

	//c++对象交互
	private native long GetMatrixInstance();
	private native void DestroyInstance(long instancePtr);
	private native PointResult CorrectPoint(long instancePtr, double left_x, double left_y, double right_x, double right_y, double offset_x, double offset_y, double angle, double zoom, int device_x, int device_y, int acutal_x, int acutal_y);
}
