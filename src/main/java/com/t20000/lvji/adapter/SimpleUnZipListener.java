/*
 * Empty UnZipListener; subclasses override only the success, progress or error callback they need.
 */
package com.t20000.lvji.adapter;

import com.t20000.lvji.interf.UnZipListener;

/**
 * 描述:解压缩回调简单实现
 */

public class SimpleUnZipListener implements UnZipListener{
    @Override
    public void unZipSuccess(String unZipFilePath) {

    }

    @Override
    public void unZiping(String unZipFilePath) {

    }

    @Override
    public void unZipError(String er) {

    }
}
