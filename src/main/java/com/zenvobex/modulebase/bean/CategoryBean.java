package com.zenvobex.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A first-level category. Its appCategoryInfos hold the second-level groups, and each group holds
 * the third-level entries shown as pictures. Callers iterate both lists without null checks.
 */
public class CategoryBean {
    private int id;
    private String name;
    private ArrayList<AppCategoryInfos> appCategoryInfos;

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

    public ArrayList<AppCategoryInfos> getAppCategoryInfos() {
        return appCategoryInfos;
    }

    public void setAppCategoryInfos(ArrayList<AppCategoryInfos> appCategoryInfos) {
        this.appCategoryInfos = appCategoryInfos;
    }

    /**
     * A second-level category group.
     */
    public static class AppCategoryInfos {
        private String name;
        private ArrayList<AppCategoryInfo> appCategoryInfos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<AppCategoryInfo> getAppCategoryInfos() {
            return appCategoryInfos;
        }

        public void setAppCategoryInfos(ArrayList<AppCategoryInfo> appCategoryInfos) {
            this.appCategoryInfos = appCategoryInfos;
        }

        /**
         * A third-level category entry. Parcelable because lists of these go into a Bundle with
         * putParcelableArrayList. The Parcel constructor reads fields in the order writeToParcel
         * writes them.
         */
        public static class AppCategoryInfo implements Parcelable {
            private String name;
            private String picture;

            public AppCategoryInfo() {
            }

            protected AppCategoryInfo(Parcel in) {
                this.name = in.readString();
                this.picture = in.readString();
            }

            public static final Creator<AppCategoryInfo> CREATOR = new Creator<AppCategoryInfo>() {
                @Override
                public AppCategoryInfo createFromParcel(Parcel source) {
                    return new AppCategoryInfo(source);
                }

                @Override
                public AppCategoryInfo[] newArray(int size) {
                    return new AppCategoryInfo[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.picture);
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
        }
    }

    /**
     * Banner entry of a category. Callers only name the type so far and read no members.
     */
    public static class BannerInfos {
    }
}
