/*
 * Holds one category record (ids, name, picture, sort number, int flags, time) plus a list of
 * child entries, and makes it Parcelable so it can be passed in an Intent or Bundle. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order, so the two must stay in step. The getters and setters only
 * store and return values.
 */
package com.zenvobex.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppCategoryInfos implements Parcelable {

    /**
     * Held and returned by reference: the getter hands out this same list, so changes a caller
     * makes show up here and in any later parcel.
     */
    private ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfos;
    private String time;
    private int id;
    private int shopInfoId;
    private String picture;
    private int sortNumber;
    private int parentId;
    private int isShop;
    private String name;

    public AppCategoryInfos() {
    }

    public AppCategoryInfos(Parcel in) {
        // The read order here must mirror writeToParcel field by field. For example, with id 5 and
        // shopInfoId 9 the parcel holds 5 then 9; swapping those two reads would give id 9 and
        // shopInfoId 5 with no error, since both are ints.
        this.appCategoryInfos = in.readArrayList(CategoryBean.AppCategoryInfos.AppCategoryInfo.class.getClassLoader());
        this.time = in.readString();
        this.id = in.readInt();
        this.shopInfoId = in.readInt();
        this.picture = in.readString();
        this.sortNumber = in.readInt();
        this.parentId = in.readInt();
        this.isShop = in.readInt();
        this.name = in.readString();
    }

    /**
     * Parcelable requires this so the platform can rebuild instances; createFromParcel just
     * delegates to the Parcel constructor.
     */
    public static final Creator<AppCategoryInfos> CREATOR = new Creator<AppCategoryInfos>() {
        @Override
        public AppCategoryInfos createFromParcel(Parcel source) {
            return new AppCategoryInfos(source);
        }

        @Override
        public AppCategoryInfos[] newArray(int size) {
            return new AppCategoryInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position, or
        // every value after it shifts.
        dest.writeList(this.appCategoryInfos);
        dest.writeString(this.time);
        dest.writeInt(this.id);
        dest.writeInt(this.shopInfoId);
        dest.writeString(this.picture);
        dest.writeInt(this.sortNumber);
        dest.writeInt(this.parentId);
        dest.writeInt(this.isShop);
        dest.writeString(this.name);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopInfoId() {
        return shopInfoId;
    }

    public void setShopInfoId(int shopInfoId) {
        this.shopInfoId = shopInfoId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getIsShop() {
        return isShop;
    }

    public void setIsShop(int isShop) {
        this.isShop = isShop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> getAppCategoryInfos() {
        return appCategoryInfos;
    }

    public void setAppCategoryInfos(ArrayList<CategoryBean.AppCategoryInfos.AppCategoryInfo> appCategoryInfos) {
        this.appCategoryInfos = appCategoryInfos;
    }
}
