/*
 * Models a refund detail returned by the server. parse decodes the JSON into a Result whose
 * content holds the refund's id, its begin and end times, the payment type and the total price,
 * all kept as strings. Content's two constants are payType code values that callers can compare
 * with getPayType().
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class RefundDetail extends Result {

    /**
     * content : {"id":"12","refundEndTime":"2015-10-10 00:00:00","refundBeginTime":"2015-10-01 00:00:00","payType":"2"}
     */

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Every value arrives as text, so the times and the price must be parsed by whoever uses them.
     * For example, totalPrice is a decimal string such as "499.00".
     */
    public static class Content {
        /**
         * 2-支付宝 3-微信
         */
        public static final String aliPay = "2";
        public static final String weiXin = "3";
        /**
         * id : 12
         * refundEndTime : 2015-10-10 00:00:00
         * refundBeginTime : 2015-10-01 00:00:00
         * payType : 2
         * totalPrice : 499.00
         */

        private String id;
        private String refundEndTime;
        private String refundBeginTime;
        private String payType;
        private String totalPrice;

        public void setId(String id) {
            this.id = id;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRefundBeginTime(String refundBeginTime) {
            this.refundBeginTime = refundBeginTime;
        }

        public void setRefundEndTime(String refundEndTime) {
            this.refundEndTime = refundEndTime;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getId() {
            return id;
        }

        public String getPayType() {
            return payType;
        }

        public String getRefundBeginTime() {
            return refundBeginTime;
        }

        public String getRefundEndTime() {
            return refundEndTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    /**
     * Only JSONException is caught and wrapped by AppException.json. Any other runtime exception
     * from decoding passes through unchanged.
     */
    public static RefundDetail parse(String jsonStr) throws AppException {
        RefundDetail data;
        try {
            data = JSON.parseObject(jsonStr, RefundDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }
}
