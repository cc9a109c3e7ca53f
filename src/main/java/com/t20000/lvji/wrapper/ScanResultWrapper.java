package com.t20000.lvji.wrapper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Carries the outcome of a QR code scan: the scanned string and an int result type. It is built
 * through Builder and is Serializable; the nested State annotation lists the result-type
 * constants, and its source-only retention means it is dropped at compile time and absent from the
 * compiled class.
 */
public class ScanResultWrapper implements Serializable {
    private String qrCodeStr;
    private int resultType;

    private ScanResultWrapper() {}

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public int getResultType() {
        return resultType;
    }

    public static Builder getBuilder(){
        return new Builder();
    }
    public static class Builder{
        private String qrCodeStr;
        /**
         * Left unset, this is 0, which equals State.FAILURE.
         */
        private int resultType;

        private Builder(){}


        public Builder setQrCodeStr(String qrCodeStr) {
            this.qrCodeStr = qrCodeStr;
            return this;
        }

        public Builder setResultType(int resultType) {
            this.resultType = resultType;
            return this;
        }

        public ScanResultWrapper build() {
            ScanResultWrapper scanResultWrapper = new ScanResultWrapper();
            scanResultWrapper.qrCodeStr = qrCodeStr;
            scanResultWrapper.resultType = resultType;

            return scanResultWrapper;
        }
    }
    @Retention(RetentionPolicy.SOURCE)
    public @interface State{
        int FAILURE = 0;
        int ERROR = 1;
        int QRCODE_EXPIRED = 2;
        int SUCCESS_USER = 3;
        int SUCCESS_GROUP = 4;
    }
}
