package com.t20000.lvji.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** Key/value settings kept in an XML properties file; one instance per file path. */
public class PropertiesConfig {
    private static final Map<String, PropertiesConfig> INSTANCES = new HashMap<>();
    private final File file;
    private final Properties props = new Properties();

    private PropertiesConfig(String path) {
        file = new File(path);
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                props.loadFromXML(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(in);
            }
        }
    }

    public static synchronized PropertiesConfig getInstance(String path) {
        PropertiesConfig config = INSTANCES.get(path);
        if (config == null) {
            config = new PropertiesConfig(path);
            INSTANCES.put(path, config);
        }
        return config;
    }

    public synchronized Object get(String key) {
        return props.get(key);
    }

    /** Stores the value and writes the file; a null value removes the key. */
    public synchronized void setProperty(String key, String value) {
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, value);
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            props.storeToXML(out, null, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
