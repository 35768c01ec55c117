// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The store's record of one payment. status is SUCCESS, CANCELED, UNCONFIRMED, FAILED or REFUNDED.
 */
public class Receipt implements Parcelable {
    private final String status;
    private final String productId;
    private final String payTime;
    private final String cpOrderId;
    private final String uid;
    private final String currency;
    private final String country;
    private final String amount;
    private final String developerPayload;

    public Receipt(String status, String productId, String payTime, String cpOrderId, String uid,
                   String currency, String country, String amount, String developerPayload) {
        this.status = status;
        this.productId = productId;
        this.payTime = payTime;
        this.cpOrderId = cpOrderId;
        this.uid = uid;
        this.currency = currency;
        this.country = country;
        this.amount = amount;
        this.developerPayload = developerPayload;
    }

    private Receipt(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status);
        out.writeString(productId);
        out.writeString(payTime);
        out.writeString(cpOrderId);
        out.writeString(uid);
        out.writeString(currency);
        out.writeString(country);
        out.writeString(amount);
        out.writeString(developerPayload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatus() {
        return status;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getUid() {
        return uid;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCountry() {
        return country;
    }

    public String getAmount() {
        return amount;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
