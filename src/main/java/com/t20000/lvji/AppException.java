package com.t20000.lvji;

/**
 * Failure of an api request: a bad http status, a network error or unparsable json.
 */
public class AppException extends Exception {
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_HTTP_CODE = 2;
    public static final int TYPE_JSON = 3;

    private final int type;
    private final int code;

    private AppException(int type, int code, Exception cause) {
        super(cause);
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }

    public static AppException network(Exception e) {
        return new AppException(TYPE_NETWORK, 0, e);
    }

    public static AppException http(int code) {
        return new AppException(TYPE_HTTP_CODE, code, null);
    }

    @Override
    public String getMessage() {
        return type == TYPE_HTTP_CODE ? "http status " + code : super.getMessage();
    }
}
