package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class CopyFileActionEvent
{
    //  源文件路径
    private String sourcePath;

    //  目标文件路径
    private String descPath;

    public CopyFileActionEvent(String sourcePath, String descPath)
    {
        this.sourcePath = sourcePath;
        this.descPath = descPath;
    }

    public String getSourcePath()
    {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public String getDescPath()
    {
        return descPath;
    }

    public void setDescPath(String descPath)
    {
        this.descPath = descPath;
    }

    /**
     * A new instance per call, so the paths of one send are never changed by another.
     */
    public static void send(String sourcePath, String descPath) {
        EventBusUtil.post(new CopyFileActionEvent(sourcePath, descPath));
    }

}
