/*
 * Static helpers that test arrays and lists for content and find the element before or after a
 * target. The generic getLast and getNext do a linear search and fall back to a default value or
 * wrap around. The int and long overloads convert to object arrays and delegate to them.
 */
package com.galtevia.yezonghui.utils;

import java.util.List;

/**
 * Array工具类
 */
public class ArrayUtils {

    /**
     * 私有构造函数
     */
    private ArrayUtils() {
        // Throws even when reached by reflection, so the class cannot be instantiated.
        throw new AssertionError();
    }

    /**
     * 判断集合是否可用
     *
     * @param list
     * @return
     */
    public static boolean isAvailable(List<?> list) {
        return ObjectUtils.isObjectNotNull(list) && list.size() > 0;
    }


    /**
     * 判断数组是否为空
     *
     * @param array
     * @param <V>
     * @return
     */
    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断数组是否可用
     *
     * @param array
     * @param <V>
     * @return
     */
    public static <V> boolean isAvailable(V[] array) {
        return ObjectUtils.isObjectNotNull(array) && array.length > 0;
    }

    /**
     * 获取指定元素的上一个元素
     *
     * @param array        源数组
     * @param target       查询的元素
     * @param defaultValue target不存在时的默认返回值
     * @param loop         到达数据的边界值时是否循环
     * @param <V>          数据中的元素类型
     * @return
     */
    public static <V> V getLast(V[] array, V target, V defaultValue, boolean loop) {
        if (isEmpty(array)) {
            return defaultValue;
        }

        // The linear search keeps the first match, so with duplicate values the neighbour of the
        // earliest copy is used.
        int index = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(target, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == 0) {
            // With {a, b, c} and target a, loop true gives c and loop false gives defaultValue;
            // target b gives a.
            return loop ? array[array.length - 1] : defaultValue;
        } else {
            return array[index - 1];
        }
    }

    /**
     * 获取指定元素的下一个元素
     *
     * @param array        源数组
     * @param target       目标元素
     * @param defaultValue target不存在时的默认返回值
     * @param loop         到达数据的边界值时是否循环
     * @param <V>          数据中的元素类型
     * @return
     */
    public static <V> V getNext(V[] array, V target, V defaultValue, boolean loop) {
        if (isEmpty(array)) {
            return defaultValue;
        }

        int index = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtils.isEquals(target, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else if (index == array.length - 1) {
            // With {a, b, c} and target c, loop true wraps to a; target a gives b.
            return loop ? array[0] : defaultValue;
        } else {
            return array[index + 1];
        }
    }

    /**
     * 获取上一个元素
     *
     * @param array  源数组
     * @param target 查询的元素
     * @param loop   由边界值返回
     */
    public static <V> V getLast(V[] array, V target, boolean loop) {
        // A null result can mean the target was absent, the edge was hit without loop, or the
        // neighbour itself is null.
        return getLast(array, target, null, loop);
    }

    /**
     * 获取下一个元素
     *
     * @param array  源数组
     * @param target 查询的元素
     * @param loop   由边界值返回
     */
    public static <V> V getNext(V[] array, V target, boolean loop) {
        return getNext(array, target, null, loop);
    }

    public static long getLast(long[] array, long target, long defaultValue, boolean loop) {
        // Unlike the generic form, an empty primitive array throws here instead of returning
        // defaultValue, and a null array throws NullPointerException.
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // The boxed defaultValue is returned when the target is missing, so unboxing the result
        // back to long cannot see null.
        return getLast(ObjectUtils.transformLongArray(array), target, defaultValue, loop);
    }

    public static long getNext(long[] array, long target, long defaultValue, boolean loop) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformLongArray(array), target, defaultValue, loop);
    }

    public static int getLast(int[] array, int target, int defaultValue, boolean loop) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(ObjectUtils.transformIntArray(array), target, defaultValue, loop);
    }

    public static int getNext(int[] array, int target, int defaultValue, boolean loop) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtils.transformIntArray(array), target, defaultValue, loop);
    }

    public static boolean isYes(boolean... booleans) {
        // Only the first argument counts: isYes(true, false) is true, while isYes() with no
        // arguments gets an empty array and returns false.
        return ObjectUtils.isObjectNotNull(booleans) && booleans.length > 0 && booleans[0];
    }

}
