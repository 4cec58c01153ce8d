/*
 * Carries the fields of one goods item: ids, names, pictures and video, three pairs of min and max
 * prices, shop location and freight values, stock and comment counts, and int flags. Every
 * accessor only stores or returns its field, with no checks or derived values. Any consistency
 * between fields, such as a min price not above its max, rests on whoever fills the object. The
 * class is Serializable, so an instance can be passed whole, including its two picture lists.
 */
package com.zenvobex.modulebase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change no longer deserialize.
 */
public class GoodsDetail implements Serializable {
    /**
     * Ids are plain ints; an id that was never set reads 0, and the class does not tell that apart
     * from a real 0.
     */
    private int activityCategoryInfoId;
    private int activityInfoId;
    /**
     * activityMinPrice and activityMaxPrice form one of three price ranges, alongside
     * minPrice/maxPrice and vipMinPrice/vipMaxPrice; the setters keep each value as given, so
     * nothing ties the pairs together.
     */
    private double activityMaxPrice;
    private double activityMinPrice;
    private String baseParam;
    private int brandInfoId;
    private int categoryInfoId;
    private int commentNumber;
    /**
     * Both picture lists are stored by reference and serialized with the object, so the list
     * passed in must itself be Serializable, as ArrayList is.
     */
    private List<String> detailsPictures;
    private int goodCommentNumber;
    private String goodsActivityLabel;
    private int goodsCategoryInfoId;
    private int goodsInfoId;
    private int id;
    private String imUserName;
    private String introduce;
    private int inventoryQuantity;
    private int inventoryQuantityWarning;
    /**
     * isFavorite, isMainGoods, isOffShelves and isSellingEmpty are ints rather than booleans;
     * callers compare numbers, and an unset flag reads 0.
     */
    private int isFavorite;
    private int isMainGoods;
    private int isOffShelves;
    private int isSellingEmpty;
    private String label;
    private double maxPrice;
    private double minPrice;
    private String name;
    private String param;
    private String picture;
    private List<String> pictures;
    /**
     * salesVolume is an int here, while GoodsWarehouseInfos keeps its salesVolume as a String, so
     * copying between them needs a conversion.
     */
    private int salesVolume;
    private String shopCity;
    private String shopDistrict;
    /**
     * shopDistrict and shopDistricts are separate fields with their own accessors; setting one
     * leaves the other unchanged.
     */
    private String shopDistricts;
    /**
     * The freight and full prices are doubles that read 0.0 when never set.
     */
    private double shopFreightPrice;
    private double shopFullPrice;
    private int shopInfoId;
    private String shopName;
    private String shopProvince;
    private String shopType;
    private int sortNumber;
    /**
     * specificationId is a String, unlike the int ids above, so an absent value is null rather
     * than 0.
     */
    private String specificationId;
    /**
     * time is kept as text and is not parsed or checked here.
     */
    private String time;
    private String video;
    private String videoPicture;
    private double vipMaxPrice;
    private double vipMinPrice;

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public String getShopDistrict() {
        return shopDistrict;
    }

    public void setShopDistrict(String shopDistrict) {
        this.shopDistrict = shopDistrict;
    }

    public String getShopDistricts() {
        return shopDistricts;
    }

    public void setShopDistricts(String shopDistricts) {
        this.shopDistricts = shopDistricts;
    }

    public double getShopFullPrice() {
        return shopFullPrice;
    }

    public void setShopFullPrice(double shopFullPrice) {
        this.shopFullPrice = shopFullPrice;
    }

    public double getShopFreightPrice() {
        return shopFreightPrice;
    }

    public void setShopFreightPrice(double shopFreightPrice) {
        this.shopFreightPrice = shopFreightPrice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getIsMainGoods() {
        return isMainGoods;
    }

    public void setIsMainGoods(int isMainGoods) {
        this.isMainGoods = isMainGoods;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    /**
     * inventoryQuantity and inventoryQuantityWarning are independent; nothing here compares stock
     * against the warning level.
     */
    public int getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(int inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    public int getInventoryQuantityWarning() {
        return inventoryQuantityWarning;
    }

    public void setInventoryQuantityWarning(int inventoryQuantityWarning) {
        this.inventoryQuantityWarning = inventoryQuantityWarning;
    }

    public int getIsOffShelves() {
        return isOffShelves;
    }

    public void setIsOffShelves(int isOffShelves) {
        this.isOffShelves = isOffShelves;
    }

    public String getVideoPicture() {
        return videoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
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

    public int getGoodsCategoryInfoId() {
        return goodsCategoryInfoId;
    }

    public void setGoodsCategoryInfoId(int goodsCategoryInfoId) {
        this.goodsCategoryInfoId = goodsCategoryInfoId;
    }

    public int getBrandInfoId() {
        return brandInfoId;
    }

    public void setBrandInfoId(int brandInfoId) {
        this.brandInfoId = brandInfoId;
    }

    public int getActivityInfoId() {
        return activityInfoId;
    }

    public void setActivityInfoId(int activityInfoId) {
        this.activityInfoId = activityInfoId;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public int getCategoryInfoId() {
        return categoryInfoId;
    }

    public void setCategoryInfoId(int categoryInfoId) {
        this.categoryInfoId = categoryInfoId;
    }

    public int getActivityCategoryInfoId() {
        return activityCategoryInfoId;
    }

    public void setActivityCategoryInfoId(int activityCategoryInfoId) {
        this.activityCategoryInfoId = activityCategoryInfoId;
    }

    /**
     * Prices are doubles, so sums of them can pick up binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGoodsActivityLabel() {
        return goodsActivityLabel;
    }

    public void setGoodsActivityLabel(String goodsActivityLabel) {
        this.goodsActivityLabel = goodsActivityLabel;
    }

    public double getVipMinPrice() {
        return vipMinPrice;
    }

    public void setVipMinPrice(double vipMinPrice) {
        this.vipMinPrice = vipMinPrice;
    }

    public double getVipMaxPrice() {
        return vipMaxPrice;
    }

    public void setVipMaxPrice(double vipMaxPrice) {
        this.vipMaxPrice = vipMaxPrice;
    }

    public double getActivityMinPrice() {
        return activityMinPrice;
    }

    public void setActivityMinPrice(double activityMinPrice) {
        this.activityMinPrice = activityMinPrice;
    }

    public double getActivityMaxPrice() {
        return activityMaxPrice;
    }

    public void setActivityMaxPrice(double activityMaxPrice) {
        this.activityMaxPrice = activityMaxPrice;
    }

    /**
     * commentNumber and goodCommentNumber are separate counts; nothing keeps goodCommentNumber at
     * or below commentNumber.
     */
    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getGoodCommentNumber() {
        return goodCommentNumber;
    }

    public void setGoodCommentNumber(int goodCommentNumber) {
        this.goodCommentNumber = goodCommentNumber;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSellingEmpty() {
        return isSellingEmpty;
    }

    public void setIsSellingEmpty(int isSellingEmpty) {
        this.isSellingEmpty = isSellingEmpty;
    }

    public String getBaseParam() {
        return baseParam;
    }

    public void setBaseParam(String baseParam) {
        this.baseParam = baseParam;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through it alter this object and
     * anything that serializes it later.
     */
    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Stores the reference given. A null list stays null, so callers of getPictures must handle
     * null.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    /**
     * Same rule as getPictures: the live detailsPictures list is returned, and null if it was
     * never set.
     */
    public List<String> getDetailsPictures() {
        return detailsPictures;
    }

    public void setDetailsPictures(List<String> detailsPictures) {
        this.detailsPictures = detailsPictures;
    }
}
