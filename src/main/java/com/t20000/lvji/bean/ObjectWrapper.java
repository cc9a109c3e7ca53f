package com.t20000.lvji.bean;

/**
 * A list row wrapping any object (plus up to two extra values) with a view type.
 */
public class ObjectWrapper<T> extends TplBase {
    private T object;
    private Object object2;
    private Object object3;

    public ObjectWrapper() {
    }

    public ObjectWrapper(T object) {
        this.object = object;
    }

    public ObjectWrapper(int viewType, T object) {
        super(viewType);
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public ObjectWrapper(int viewType, int object) {
        super(viewType);
        this.object = (T) Integer.valueOf(object);
    }

    public ObjectWrapper(T object, Object object2) {
        this.object = object;
        this.object2 = object2;
    }

    public ObjectWrapper(int viewType, T object, Object object2) {
        this(viewType, object);
        this.object2 = object2;
    }

    public ObjectWrapper(T object, String object2, String object3) {
        this(object, object2);
        this.object3 = object3;
    }

    public ObjectWrapper(int viewType, T object, Object object2, Object object3) {
        this(viewType, object, object2);
        this.object3 = object3;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public Object getObject2() {
        return object2;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public Object getObject3() {
        return object3;
    }
}
