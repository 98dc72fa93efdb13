/*
 * Response bean for a VIP payment order. BaseResp gives the code and message, and DataBean gives
 * the order itself. DataBean has getters only, so its fields are set when the answer is parsed.
 * Every field is a String, including timeStamp, and nothing here converts, checks or combines
 * them. A caller picks the fields its pay channel needs and passes them on unchanged.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * A payment order the backend created for a VIP plan: the fields of a WeChat Pay request, or the
 * order string for Alipay.
 */
public class PayOrderResp extends BaseResp<PayOrderResp.DataBean> {

    public static class DataBean {
        /**
         * Each of these stays null when the answer does not carry it, so code reading one
         * channel's fields should not expect the other channel's fields to be present.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private String orderInfo;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
