package com.t20000.lvji.db;

import com.t20000.lvji.bean.TplBase;

/** Entity of table "TRANSLATION_INFO": a stored translation (type 1: the user's own, 0: official); also a list row. */
public class TranslationInfo extends TplBase {

    private Long id;
    private String originalText;
    private String targetText;
    private Integer type;
    private Long createTime;

    public TranslationInfo() {
    }

    public TranslationInfo(Long id, String originalText, String targetText, Integer type, Long createTime) {
        this.id = id;
        this.originalText = originalText;
        this.targetText = targetText;
        this.type = type;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    // List row state only, not stored.
    private boolean originalPlaying;
    private boolean targetPlaying;
    private boolean firstLoad;

    public boolean isOriginalPlaying() {
        return originalPlaying;
    }

    public void setOriginalPlaying(boolean originalPlaying) {
        this.originalPlaying = originalPlaying;
    }

    public boolean isTargetPlaying() {
        return targetPlaying;
    }

    public void setTargetPlaying(boolean targetPlaying) {
        this.targetPlaying = targetPlaying;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

}
