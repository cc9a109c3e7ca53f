package com.t20000.lvji.wrapper;

import java.io.File;

// One picked picture waiting for compression; each pick is its own key, even for the same file.
public class CreatePostPicWrapper {
    private final File file;

    public CreatePostPicWrapper(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
