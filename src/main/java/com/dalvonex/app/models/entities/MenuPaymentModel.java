package com.dalvonex.app.models.entities;

/**
 * Mutable holder for one payment menu entry, built through the constructor rather than decoded,
 * since it has no Gson annotations.
 */
public class MenuPaymentModel {
    private String description;
    private int image_id;
    /**
     * A Boolean rather than a boolean, so it can hold null. A caller that unboxes a null from
     * getBoost gets a NullPointerException.
     */
    private Boolean isBoost;
    private String title;
    private String type;

    /**
     * The argument order (image_id, title, description, isBoost, type) differs from the field
     * order, so callers must follow this signature.
     */
    public MenuPaymentModel(int image_id, String title, String description, Boolean isBoost, String type) {
        this.image_id = image_id;
        this.title = title;
        this.description = description;
        this.isBoost = isBoost;
        this.type = type;
    }

    public Boolean getBoost() {
        return isBoost;
    }

    public String getDescription() {
        return description;
    }

    public int getImage_id() {
        return image_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBoost(Boolean boost) {
        this.isBoost = boost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
