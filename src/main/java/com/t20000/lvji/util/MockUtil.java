/*
 * Builds a sample object graph by reflection, filling strings with random names and each list with
 * three built elements; main prints one IndoorDetail built this way as JSON.
 */
package com.t20000.lvji.util;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.bean.IndoorDetail;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public class MockUtil {

    public static void main(String[] args) throws IllegalAccessException, InstantiationException {

        Object o = MockUtil.create(IndoorDetail.class);
        System.out.println(JSON.toJSON(o));
    }

    /**
     * Every type reached must have an accessible no-argument constructor, or newInstance throws; a
     * field of primitive type fails this way. A type that contains a field of its own type
     * recurses without end.
     */
    public static Object create(Class t) throws IllegalAccessException, InstantiationException {

        Object o;
        // Only strings reached as list elements or as the root take this branch; String fields are
        // filled below with scenic names instead.
        if (t == String.class){
            return FakeUtil.getRandomName();
        }else o = t.newInstance();
        for (Field field : t.getDeclaredFields()) {
            field.setAccessible(true);
            Class aClass = field.getType();
            if (aClass == ArrayList.class) {

                ArrayList list = new ArrayList();
                // Works only when the field's declared type is exactly ArrayList with a plain
                // class as argument; a wildcard or nested generic argument fails the Class cast.
                ParameterizedType pt = (ParameterizedType) field.getGenericType();
                Class clazz = (Class) pt.getActualTypeArguments()[0];

                for (int i = 0; i < 3; i++) {
                    list.add(create(clazz));
                }
                field.set(o, list);
            } else {
                if (aClass == String.class) {
                    field.set(o, FakeUtil.getRandomScenicName());
                }else {
                    field.set(o, create(field.getType()));
                }

            }
        }

        return o;
    }
}
