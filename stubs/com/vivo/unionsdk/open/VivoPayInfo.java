// Stand-in for the vivo sign-in and pay SDK (not served by any registry here): pay request details.
package com.vivo.unionsdk.open;

/**
 * The builder keeps values with no checks, only the cp order number can be read back, and nothing
 * here checks the signature against the app id or amount.
 */
public class VivoPayInfo {
    private final String appId;
    private final String cpOrderNo;
    private final String orderAmount;
    private final String productDesc;
    private final String productName;
    private final String vivoSignature;
    private final String extUid;

    private VivoPayInfo(Builder builder) {
        this.appId = builder.appId;
        this.cpOrderNo = builder.cpOrderNo;
        this.orderAmount = builder.orderAmount;
        this.productDesc = builder.productDesc;
        this.productName = builder.productName;
        this.vivoSignature = builder.vivoSignature;
        this.extUid = builder.extUid;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public static class Builder {
        private String appId;
        private String cpOrderNo;
        private String orderAmount;
        private String productDesc;
        private String productName;
        private String vivoSignature;
        private String extUid;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            this.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            this.extUid = extUid;
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(this);
        }
    }
}
