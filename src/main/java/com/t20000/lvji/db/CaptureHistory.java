package com.t20000.lvji.db;

/** Entity of table "CAPTURE_HISTORY": one scan result in the capture history. */
public class CaptureHistory {

    private Long id;
    private String type;
    private String previewName;
    private String content;
    private Long createTime;

    public CaptureHistory() {
    }

    public CaptureHistory(Long id, String type, String previewName, String content, Long createTime) {
        this.id = id;
        this.type = type;
        this.previewName = previewName;
        this.content = content;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPreviewName() {
        return previewName;
    }

    public void setPreviewName(String previewName) {
        this.previewName = previewName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
