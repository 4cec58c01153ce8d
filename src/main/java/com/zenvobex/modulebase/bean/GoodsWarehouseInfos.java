/*
 * Holds one goods entry tied to a warehouse id: names, label, pictures and video, stock counts,
 * int flags, and two separate min/max price pairs. Accessors only store and return fields, with no
 * checks or conversions. Unlike GoodsDetail, it implements neither Serializable nor Parcelable, so
 * it cannot be passed where either is required without first being copied into another form.
 */
package com.zenvobex.modulebase.bean;

public class GoodsWarehouseInfos {
    private String goodsActivityLabel;
    private int goodsCategoryInfoId;
    private int id;
    private String introduce;
    /**
     * inventoryQuantity and inventoryQuantityWarning are stored side by side, but nothing here
     * compares them.
     */
    private int inventoryQuantity;
    private int inventoryQuantityWarning;
    private int isMainGoods;
    /**
     * The field is spelled isOffShlves and its accessors follow that spelling, as getIsOffShlves
     * and setIsOffShlves. GoodsDetail uses getIsOffShelves, so code handling both types calls
     * different names, and renaming this field changes the accessor names callers use.
     */
    private int isOffShlves;
    private String label;
    private double maxPrice;
    private double minPrice;
    private String name;
    private String picture;
    /**
     * salesVolume is a String here but an int in GoodsDetail; any count arithmetic needs
     * Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
     */
    private String salesVolume;
    /**
     * time is kept as text and is not parsed.
     */
    private String time;
    private String video;
    private String videoPicture;
    /**
     * warehouseInfoId, id and goodsInfoId are three separate ints, and each reads 0 until set.
     */
    private int warehouseInfoId;
    private int goodsInfoId;
    private int isSellingEmpty;
    /**
     * maxPrice1 and minPrice1 are separate from maxPrice and minPrice; nothing here copies,
     * compares or chooses between the two pairs.
     */
    private double maxPrice1;
    private double minPrice1;

    public String getGoodsActivityLabel() {
        return goodsActivityLabel;
    }

    public void setGoodsActivityLabel(String goodsActivityLabel) {
        this.goodsActivityLabel = goodsActivityLabel;
    }

    public int getGoodsCategoryInfoId() {
        return goodsCategoryInfoId;
    }

    public void setGoodsCategoryInfoId(int goodsCategoryInfoId) {
        this.goodsCategoryInfoId = goodsCategoryInfoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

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

    public int getIsMainGoods() {
        return isMainGoods;
    }

    public void setIsMainGoods(int isMainGoods) {
        this.isMainGoods = isMainGoods;
    }

    public int getIsOffShlves() {
        return isOffShlves;
    }

    public void setIsOffShlves(int isOffShlves) {
        this.isOffShlves = isOffShlves;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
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

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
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

    public String getVideoPicture() {
        return videoPicture;
    }

    public void setVideoPicture(String videoPicture) {
        this.videoPicture = videoPicture;
    }

    public int getWarehouseInfoId() {
        return warehouseInfoId;
    }

    public void setWarehouseInfoId(int warehouseInfoId) {
        this.warehouseInfoId = warehouseInfoId;
    }

    public int getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(int goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getIsSellingEmpty() {
        return isSellingEmpty;
    }

    public void setIsSellingEmpty(int isSellingEmpty) {
        this.isSellingEmpty = isSellingEmpty;
    }

    /**
     * Returns the stored value as is. A price never set reads 0.0, so callers cannot tell an unset
     * price from a real zero.
     */
    public double getMaxPrice1() {
        return maxPrice1;
    }

    public void setMaxPrice1(double maxPrice1) {
        this.maxPrice1 = maxPrice1;
    }

    public double getMinPrice1() {
        return minPrice1;
    }

    public void setMinPrice1(double minPrice1) {
        this.minPrice1 = minPrice1;
    }
}
