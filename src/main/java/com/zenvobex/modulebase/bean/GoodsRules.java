package com.zenvobex.modulebase.bean;

/**
 * A goods specification (规格) with its own price, stock and picture. id is the specification id
 * used for the cart and the order.
 */
public class GoodsRules {
    private int id;
    private String name;
    private double price;
    private int inventoryQuantity;
    private String picture;
    /**
     * Selection state kept by the spec popup; not part of the server data, so it starts false.
     */
    private boolean checked;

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

    public int getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(int inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
