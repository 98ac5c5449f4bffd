/*
 * Renders a LaTeX string in a JLatexMathView; the math library is set up once per process on first
 * use, and a formula that cannot be parsed clears the view instead of throwing.
 */
package com.renletix.aixuebentea.utils;

import android.util.Log;

import ru.noties.jlatexmath.JLatexMathAndroid;
import ru.noties.jlatexmath.JLatexMathView;

/**
 * 用 JLatexMathView 显示 LaTeX 公式（答案中的 $$...$$）
 */
public class JLatexMathViewUtil {
    private static final String TAG = "JLatexMathViewUtil";
    private static boolean isInit = false;

    /**
     * 第一次使用时初始化公式库（字体和符号表），公式有误时清空显示
     */
    public static void setLatex(JLatexMathView view, String latex) {
        if (!isInit) {
            JLatexMathAndroid.init(view.getContext().getApplicationContext());
            isInit = true;
        }
        try {
            view.setLatex(latex);
        } catch (RuntimeException e) {
            Log.e(TAG, "latex error: " + latex, e);
            view.clear();
        }
    }
}
