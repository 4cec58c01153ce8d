package com.zenvobex.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shop in the shopping car with its goods. The cart sends a list of these to order confirm
 * with withParcelableArrayList, and order confirm reads the list back with getSerializableExtra,
 * so this class and its nested classes are both Parcelable and Serializable. Each Parcel
 * constructor must read fields in exactly the order its writeToParcel writes them.
 */
public class ShoppingCarGoods implements Parcelable, Serializable {
    /**
     * The shop id.
     */
    private int id;
    private String name;
    private String picture;
    /**
     * Order amount from which the shop delivers for free.
     */
    private double fullPrice;
    private double freightPrice;
    /**
     * An ArrayList (not just a List) because callers take and set it as one.
     */
    private ArrayList<GoodsInfo> goodsInfos;

    public ShoppingCarGoods() {
    }

    protected ShoppingCarGoods(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.picture = in.readString();
        this.fullPrice = in.readDouble();
        this.freightPrice = in.readDouble();
        this.goodsInfos = in.createTypedArrayList(GoodsInfo.CREATOR);
    }

    public static final Creator<ShoppingCarGoods> CREATOR = new Creator<ShoppingCarGoods>() {
        @Override
        public ShoppingCarGoods createFromParcel(Parcel source) {
            return new ShoppingCarGoods(source);
        }

        @Override
        public ShoppingCarGoods[] newArray(int size) {
            return new ShoppingCarGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeDouble(this.fullPrice);
        dest.writeDouble(this.freightPrice);
        // A null list is written as null and reads back as null.
        dest.writeTypedList(this.goodsInfos);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public ArrayList<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public void setGoodsInfos(ArrayList<GoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    /**
     * One goods in the car. shopId, shopName, shopPicture and checked are filled in on the client:
     * the cart copies its shop's values onto each goods and keeps the tick state here.
     */
    public static class GoodsInfo implements Parcelable, Serializable {
        /**
         * The goods info id, opened as "goodsId" on a tap.
         */
        private int id;
        private String name;
        private String picture;
        /**
         * The chosen specification, whose id and number go to the server.
         */
        private GoodsSpecificationsInfo goodsSpecificationsInfo;
        private boolean checked;
        private int shopId;
        private String shopName;
        private String shopPicture;

        public GoodsInfo() {
        }

        protected GoodsInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.picture = in.readString();
            this.goodsSpecificationsInfo = in.readParcelable(GoodsSpecificationsInfo.class.getClassLoader());
            this.checked = in.readByte() != 0;
            this.shopId = in.readInt();
            this.shopName = in.readString();
            this.shopPicture = in.readString();
        }

        public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
            @Override
            public GoodsInfo createFromParcel(Parcel source) {
                return new GoodsInfo(source);
            }

            @Override
            public GoodsInfo[] newArray(int size) {
                return new GoodsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.picture);
            dest.writeParcelable(this.goodsSpecificationsInfo, flags);
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeInt(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.shopPicture);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public GoodsSpecificationsInfo getGoodsSpecificationsInfo() {
            return goodsSpecificationsInfo;
        }

        public void setGoodsSpecificationsInfo(GoodsSpecificationsInfo goodsSpecificationsInfo) {
            this.goodsSpecificationsInfo = goodsSpecificationsInfo;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPicture() {
            return shopPicture;
        }

        public void setShopPicture(String shopPicture) {
            this.shopPicture = shopPicture;
        }
    }

    /**
     * The specification of a goods in the car, with its prices and the quantity in the car. An
     * activityPrice of 0 means no activity price, so the VIP or regular price applies.
     */
    public static class GoodsSpecificationsInfo implements Parcelable, Serializable {
        /**
         * The specification id, used to change or delete the car entry.
         */
        private int id;
        private String name;
        private double price;
        private double vipPrice;
        private double activityPrice;
        /**
         * Quantity in the car.
         */
        private int number;

        public GoodsSpecificationsInfo() {
        }

        protected GoodsSpecificationsInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.price = in.readDouble();
            this.vipPrice = in.readDouble();
            this.activityPrice = in.readDouble();
            this.number = in.readInt();
        }

        public static final Creator<GoodsSpecificationsInfo> CREATOR = new Creator<GoodsSpecificationsInfo>() {
            @Override
            public GoodsSpecificationsInfo createFromParcel(Parcel source) {
                return new GoodsSpecificationsInfo(source);
            }

            @Override
            public GoodsSpecificationsInfo[] newArray(int size) {
                return new GoodsSpecificationsInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeDouble(this.price);
            dest.writeDouble(this.vipPrice);
            dest.writeDouble(this.activityPrice);
            dest.writeInt(this.number);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(double vipPrice) {
            this.vipPrice = vipPrice;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
