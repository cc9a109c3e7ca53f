/*
 * Reports unzip progress, failure and success, each with a message string.
 */
package com.t20000.lvji.interf;

public interface UnZipListener {
    void unZiping(String message);
    void unZipError(String message);
    void unZipSuccess(String message);
}
