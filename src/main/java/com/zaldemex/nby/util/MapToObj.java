/*
 * Creates an instance through the no-argument constructor and copies each non-null map value into
 * the declared field of the same name; inherited fields and missing keys keep their defaults.
 */
package com.zaldemex.nby.util;

import java.lang.reflect.Field;
import java.util.Map;

public class MapToObj {
    /**
     * 初始化对象
     * @throws Exception
     */
    public static <T> T mapToObj(Map map, Class<T> clazz) throws Exception {
        Field[] fields = clazz.getDeclaredFields();
        T t = clazz.newInstance();
        for (Field field : fields) {
            Object value = map.get(field.getName());
            if (value != null) {
                field.setAccessible(true);
                field.set(t, value);
            }
        }
        return t;
    }
}
