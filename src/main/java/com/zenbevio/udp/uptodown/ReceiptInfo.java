/*
 * Holds a receipt's fields as plain strings, built by receiptToReceiptInfo from an Uptodown
 * Receipt. Each setter returns this, which lets the conversion set all nine fields in one chain.
 */
package com.zenbevio.udp.uptodown;

import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.uptodown.sdk.models.Receipt;

/**
 * IapHelper passes these objects to purchaseSuccess and consumeSuccess instead of raw Receipt
 * objects.
 */
public class ReceiptInfo extends BaseModel {

    private String status;
    private String productId;
    private String payTime;
    private String cpOrderId;
    private String uid;
    private String currency;
    private String country;
    private String amount;
    private String developerPayload;


    /**
     * IapHelper compares this text, ignoring case, against SUCCESS, CANCELED, UNCONFIRMED, FAILED
     * and REFUNDED to choose the result it reports.
     */
    public String getStatus() {
        return status;
    }

    public ReceiptInfo setStatus(String status) {
        this.status = status;
        return this;
    }


    public String getProductId() {
        return productId;
    }

    public ReceiptInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getPayTime() {
        return payTime;
    }

    public ReceiptInfo setPayTime(String payTime) {
        this.payTime = payTime;
        return this;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public ReceiptInfo setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public ReceiptInfo setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public ReceiptInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public ReceiptInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public ReceiptInfo setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public ReceiptInfo setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
        return this;
    }

    /**
     * Always returns a new object. A null receipt yields one whose fields are all null.
     */
    public static ReceiptInfo receiptToReceiptInfo(Receipt receipt) {
        ReceiptInfo receiptInfo = new ReceiptInfo();
        if (receipt != null) {
            // Values are copied as the Receipt getters return them, with no parsing, so amount and
            // payTime stay strings.
            receiptInfo.setStatus(receipt.getStatus())
                    .setProductId(receipt.getProductId())
                    .setCurrency(receipt.getCurrency())
                    .setCpOrderId(receipt.getCpOrderId())
                    .setCountry(receipt.getCountry())
                    .setAmount(receipt.getAmount())
                    .setDeveloperPayload(receipt.getDeveloperPayload())
                    .setPayTime(receipt.getPayTime())
                    .setUid(receipt.getUid());
        }
        return receiptInfo;
    }

}
