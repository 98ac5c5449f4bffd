package com.renletix.aixuebentea.utils;

import java.util.List;

/**
 * 列表工具
 */
public class CollectionsUtil {

    /** 交换列表中两个位置的元素 */
    public static <T> void swap(List<T> list, int i, int j) {
        T item = list.get(i);
        list.set(i, list.get(j));
        list.set(j, item);
    }
}
