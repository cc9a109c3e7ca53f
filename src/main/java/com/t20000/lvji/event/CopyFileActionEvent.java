/*
 * Asks subscribers to copy a file from a source path to a destination path; send wraps both paths
 * in a new event and posts it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class CopyFileActionEvent
{
    //  源文件路径
    private String sourcePath;

    //  目标文件路径
    private String destPath;

    /**
     * Public constructor, so events can also be built and posted without send; the paths are
     * stored unchecked, null included.
     */
    public CopyFileActionEvent(String sourcePath, String destPath)
    {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    public String getSourcePath()
    {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public String getDestPath()
    {
        return destPath;
    }

    public void setDestPath(String destPath)
    {
        this.destPath = destPath;
    }

    public static void send(String sourcePath, String destPath) {
        EventBusUtil.post(new CopyFileActionEvent(sourcePath, destPath));
    }

}
