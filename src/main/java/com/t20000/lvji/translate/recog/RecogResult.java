package com.t20000.lvji.translate.recog;

// One answer of the speech recognizer: the candidate texts, or an error code (0 for none).
public class RecogResult {
    private final String[] results;
    private final int error;

    public RecogResult(String[] results, int error) {
        this.results = results;
        this.error = error;
    }

    public String[] getResults() {
        return results;
    }

    public int getError() {
        return error;
    }
}
