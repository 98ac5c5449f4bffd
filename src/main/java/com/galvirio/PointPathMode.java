/*
 * Plain holder for one drawn stroke: its Paint and Path, an int type, a list of Points and the
 * number of the canvas slot it belongs to.
 */
package com.galvirio;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.List;

//封装对象
    public class PointPathMode {
        private Paint paints;
        private Path paths;
        private int type;
        private List<Point> pointList;
        private int canvasNum;

        public void setPaints(Paint paints) {
            this.paints = paints;
        }

        public void setPaths(Path paths) {
            this.paths = paths;
        }

        public void setType(int mode) {
            this.type = mode;
        }

        public void setPointList(List<Point> oPointList) {
            this.pointList = oPointList;
        }

        /**
         * Sets paint, slot number and path in one call; type and pointList keep their current
         * values.
         */
        public void setModeData(Paint paints, int canvasNum, Path paths) {
            this.paints = paints;
            this.canvasNum = canvasNum;
            this.paths = paths;
        }

        public Paint getPaints() {
            return paints;
        }

        public Path getPaths() {
            return paths;
        }

        /**
         * Returns 0 until setType is called, since int fields start at zero.
         */
        public int getType() {
            return type;
        }

        public void setCanvasNum(int canvasNum) {
            this.canvasNum = canvasNum;
        }

        public List<Point> getPointList() {
            return pointList;
        }

        public int getCanvasNum() {
            return canvasNum;
        }

}
