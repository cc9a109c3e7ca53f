package com.t20000.lvji.bean;

// One scan history row (QR or text).
public class CaptureHistory extends TplBase {
    private String type;
    private String content;
    private String previewName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreviewName() {
        return previewName;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }
}
