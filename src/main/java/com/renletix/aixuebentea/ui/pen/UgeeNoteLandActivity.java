/*
 * Landscape note screen that overrides two steps: fitting the tablet's maximum coordinates to the
 * canvas aspect ratio, and shifting negative pen coordinates before the canvas handles them.
 */
package com.renletix.aixuebentea.ui.pen;

public class UgeeNoteLandActivity extends UgeeNoteActivity {

    //提供窗口大小，和数位板最大坐标，等比例映射成实际画布坐标大小
    @Override
    protected void setMaxXY() {
        int viewWidth = mPenCanvasView.getWidth(), viewHeight = mPenCanvasView.getHeight();
        int toMaxX = dMaxX, toMaxY = dMaxY;
        double dViewRatio = (1.0f * viewWidth / viewHeight)*1.1746, dMaxRatio = (1.0f * dMaxX / dMaxY)*1.1746;
        double dViewRatio2 = (1.0f * viewHeight / viewWidth)/1.1746;
		// Both ratios carry the same 1.1746 factor, so the comparison equals comparing raw aspect
		// ratios. A wider view keeps dMaxX and scales Y, a narrower one keeps dMaxY and scales X,
		// and equal ratios keep both maxima.
		if(dViewRatio>dMaxRatio){
			toMaxX = dMaxX;
			toMaxY = (int)(dViewRatio2 *dMaxX);
		}
		else if(dViewRatio<dMaxRatio){
			toMaxX = (int)(dViewRatio * dMaxY);
			toMaxY = dMaxY;

        }
		mPenCanvasView.setMaxXY(toMaxX, toMaxY, dMaxPressure);

    }

    //重写回调（把负的坐标值转成无符号范围）
    @Override
    public void onGetBleUsbDataReturn(byte iPenState, int x, int y, short iPressure){
        // Adds 65534 to negative values, e.g. -100 becomes 65434.
        if(x <0) x = x + 32767 + 32767;
        if(y <0) y = y + 32767 + 32767;
        mPenCanvasView.inFlag = mPenCanvasView.onUsbXYEvent(iPenState, x, y, iPressure);
    }
}
