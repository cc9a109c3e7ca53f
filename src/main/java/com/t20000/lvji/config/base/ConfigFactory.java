/*
 * Creates config objects by reflection and keeps one per class in a static concurrent map keyed by
 * Class. Later create calls for the same class return that same cached object.
 */
package com.t20000.lvji.config.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigFactory {

    private static final ConcurrentHashMap<Class<?> /* class */,IConfig /* instance */> mConfigMap = new ConcurrentHashMap<>();

    private ConfigFactory() {
    }

    public static ConfigFactory getInstance() {
        return ConfigFactory.Singleton.instance;
    }

    public static <T extends IConfig> T create(Class<T> tClass) {
        T t = (T)mConfigMap.get(tClass);
        if(t == null){
            try {
                Constructor<T> constructor =  tClass.getDeclaredConstructor();
                // Config classes declare private no-argument constructors, so access is opened
                // before newInstance is called.
                constructor.setAccessible(true);
                t = constructor.newInstance();
                mConfigMap.put(tClass,t);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // If any reflective step fails, the stack trace is printed, nothing is cached and null is
        // returned.
        return t;
    }

    private static class Singleton {
        private static final ConfigFactory instance = new ConfigFactory();
    }

}
