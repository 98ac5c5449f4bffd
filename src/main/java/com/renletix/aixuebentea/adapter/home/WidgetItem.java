/*
 * Carries one Class reference, set and read as given, for the screen a widget launches.
 */
package com.renletix.aixuebentea.adapter.home;

/**
 * 首页小部件：点击打开的页面
 */
public class WidgetItem {
    private Class<?> classPath;

    public Class<?> getClassPath() {
        return classPath;
    }

    public void setClassPath(Class<?> classPath) {
        this.classPath = classPath;
    }
}
