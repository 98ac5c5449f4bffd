/*
 * Ten recording states; RecordModule's onRecordWarning callback takes one of them.
 */
package cn.renrador.model.symbol;

/**
 * 录制状态
 */
public enum RecordState {
    START, PAUSE, CONTINUE, END, CANCEL, COMPLETE, SAVING, CODING, ERROR, RESISTANCE
}
