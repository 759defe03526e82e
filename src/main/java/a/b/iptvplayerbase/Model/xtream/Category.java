/*
 * Gson fills the three mapped fields from one entry of an Xtream category list; categoryType and
 * id are never in the JSON and keep null and 0 until code sets them.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An Xtream category of live, movie or series streams, also stored in the Category table.
 * categoryType is not in the JSON: loadCategories sets it to the type that was requested.
 */
public class Category {

    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("category_name")
    @Expose
    public String categoryName;
    /**
     * Read as a number; Gson also accepts a quoted numeric string, while non-numeric text makes
     * the parse fail.
     */
    @SerializedName("parent_id")
    @Expose
    private int parentId;

    private String categoryType;

    /**
     * Not mapped from JSON and starts at 0; this public field has no accessor and is read and
     * written directly.
     */
    public int id;

    public Category() {

    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
