/*
 * Holds process-wide mutable static settings for the pen's dot lattice: per-paper column and row
 * counts, pages per row, device and hardware offsets, and reference lattice points. Nothing here
 * computes anything. Any write changes the value every reader sees.
 */
package cn.renrador.pen.utils;

import cn.renrador.pen.model.PaperType;

public class Global {

	public static float kCenterPointToDevicePointX = 28983.0f;
	public static float kCenterPointToDevicePointY = 13085.0f;
	
	
	public static int rowMaxPageNum = 104; //每行纸张数量
	public static int kPageSizeLatticeX = 1570; // 点阵总列数
	public static int kPageSizeLatticeY = 130; // 点阵总行数
	
	public static int kPageSizeLatticeX_A5 = 1170; // 点阵总列数
	public static int kPageSizeLatticeY_A5 = 1650; // 点阵总行数
	public static int rowMaxPageNum_A5 = 140;
	
	
	public static int kPageSizeLatticeX_A4 = 1650; // 点阵总列数
	public static int kPageSizeLatticeY_A4 = 2340; // 点阵总行数
	public static int rowMaxPageNum_A4 = 99;
	
	public static int kPageSizeLatticeX_X10_A4 = 1570; // 点阵总列数
	public static int kPageSizeLatticeY_X10_A4 = 130; // 点阵总行数
	
	
	public static int kPageSizeLatticeX_CUSTOM = 1570;
	public static int kPageSizeLatticeY_CUSTOM = 130;
	public static int rowMaxPageNum_CUSTOM = 130;
	public static int CUSTOM_startX = 0;
	public static int CUSTOM_startY = 0; //点阵起点位置
	
	/**
	 * The default layout is X10_A4. Its sizes match the unsuffixed and CUSTOM defaults of 1570
	 * columns by 130 rows.
	 */
	public static int LatticeType = PaperType.X10_A4;
	
	public static int A4_HEIGHT_NORMAL = 29700;
	
	public static int HARDWARE_X_OFFSET = 100;
	public static int HARDWARE_Y_OFFSET = 480;
	public static boolean correct = false;
	
	//*********右下基准点*********
	public static double kPageCenterLatticeX = 970.99998;
	public static double kPageCenterLatticeY = 72.0;
	public static double kPageCenterPresetLatticeX = 1001.0;
	public static double kPageCenterPresetLatticeY = 141.5;
}
