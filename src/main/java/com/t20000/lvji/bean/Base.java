package com.t20000.lvji.bean;

import java.io.Serializable;

/**
 * Root of the app's data beans; serializable so beans can be cached and passed in intents.
 */
public class Base implements Serializable {
    private static final long serialVersionUID = 1L;
}
