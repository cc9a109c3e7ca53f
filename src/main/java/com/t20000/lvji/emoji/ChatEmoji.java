package com.t20000.lvji.emoji;

import java.io.Serializable;

// One chat emoji: its text key and the mipmap id of its image.
public class ChatEmoji implements Serializable {
    private int imageUri;
    private String content;

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
