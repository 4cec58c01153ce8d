package com.zenvobex.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An unpaid order handed to the payment page as the Parcelable extra "orderCallBack". The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
public class OrderCallBack implements Parcelable {
    private int id;
    private double payPrice;
    private String orderNumber;
    /**
     * Remaining time to pay, in milliseconds; the payment page counts down from it.
     */
    private int expireTime;

    public OrderCallBack() {
    }

    protected OrderCallBack(Parcel in) {
        this.id = in.readInt();
        this.payPrice = in.readDouble();
        this.orderNumber = in.readString();
        this.expireTime = in.readInt();
    }

    public static final Creator<OrderCallBack> CREATOR = new Creator<OrderCallBack>() {
        @Override
        public OrderCallBack createFromParcel(Parcel source) {
            return new OrderCallBack(source);
        }

        @Override
        public OrderCallBack[] newArray(int size) {
            return new OrderCallBack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.payPrice);
        dest.writeString(this.orderNumber);
        dest.writeInt(this.expireTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
