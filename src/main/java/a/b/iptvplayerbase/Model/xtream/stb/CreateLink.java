/*
 * Holds one JSON reply that Gson fills through the @SerializedName keys: a nested "js" object plus
 * streamer_id, link_id, load and error. Gson builds it with the no-arg constructor and sets the
 * fields by reflection. Code can also build one with the full constructor, or by chaining the
 * with* methods, which change this same object and return it. Any key missing from the JSON leaves
 * its field null, so every getter can return null.
 */
package a.b.iptvplayerbase.Model.xtream.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateLink implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the fields stay
     * compatible; changing it makes old streams fail with InvalidClassException.
     */
    private final static long serialVersionUID = 8486926986719810938L;
    @SerializedName("js")
    @Expose
    private CreateLinkJs createLinkJs;
    /**
     * These are boxed Integers, so an absent or JSON-null value stays null; unboxing it into an
     * int throws NullPointerException.
     */
    @SerializedName("streamer_id")
    @Expose
    private Integer streamerId;
    @SerializedName("link_id")
    @Expose
    private Integer linkId;
    @SerializedName("load")
    @Expose
    private Integer load;
    /**
     * Stays null when the reply carries no "error" key.
     */
    @SerializedName("error")
    @Expose
    private String error;

    /**
     * No args constructor for use in serialization
     *
     */
    public CreateLink() {
    }

    public CreateLink(CreateLinkJs createLinkJs, Integer streamerId, Integer linkId, Integer load, String error) {
        super();
        this.createLinkJs = createLinkJs;
        this.streamerId = streamerId;
        this.linkId = linkId;
        this.load = load;
        this.error = error;
    }

    public CreateLinkJs getCreateLinkJs() {
        return createLinkJs;
    }

    public void setCreateLinkJs(CreateLinkJs createLinkJs) {
        this.createLinkJs = createLinkJs;
    }

    /**
     * Sets the field on this instance, not a copy, and returns this. For example, new
     * CreateLink().withLinkId(5).withLoad(0) leaves both values on one object.
     */
    public CreateLink withJs(CreateLinkJs createLinkJs) {
        this.createLinkJs = createLinkJs;
        return this;
    }

    public Integer getStreamerId() {
        return streamerId;
    }

    public void setStreamerId(Integer streamerId) {
        this.streamerId = streamerId;
    }

    public CreateLink withStreamerId(Integer streamerId) {
        this.streamerId = streamerId;
        return this;
    }

    public Integer getLinkId() {
        return linkId;
    }

    public void setLinkId(Integer linkId) {
        this.linkId = linkId;
    }

    public CreateLink withLinkId(Integer linkId) {
        this.linkId = linkId;
        return this;
    }

    public Integer getLoad() {
        return load;
    }

    public void setLoad(Integer load) {
        this.load = load;
    }

    public CreateLink withLoad(Integer load) {
        this.load = load;
        return this;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public CreateLink withError(String error) {
        this.error = error;
        return this;
    }

}
