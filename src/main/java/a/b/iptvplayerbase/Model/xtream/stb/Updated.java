/*
 * Holds four string values from a JSON object under the keys id, uid, anec and vclub. Gson fills
 * them through the no-arg constructor and reflection. They can also be set by the full constructor
 * or by chaining the with* methods on one instance. Each field is null when its key is missing.
 */
package a.b.iptvplayerbase.Model.xtream.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Updated implements Serializable {
    private final static long serialVersionUID = 3165676576376102526L;
    /**
     * All four fields are Strings. Gson's string adapter also accepts a JSON number or boolean
     * here and stores its text.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("anec")
    @Expose
    private String anec;
    @SerializedName("vclub")
    @Expose
    private String vclub;

    /**
     * No args constructor for use in serialization
     *
     */
    public Updated() {
    }

    public Updated(String id, String uid, String anec, String vclub) {
        super();
        this.id = id;
        this.uid = uid;
        this.anec = anec;
        this.vclub = vclub;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Like the other with* methods, it changes this object and returns it, so calls can chain on a
     * single instance.
     */
    public Updated withId(String id) {
        this.id = id;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Updated withUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getAnec() {
        return anec;
    }

    public void setAnec(String anec) {
        this.anec = anec;
    }

    public Updated withAnec(String anec) {
        this.anec = anec;
        return this;
    }

    public String getVclub() {
        return vclub;
    }

    public void setVclub(String vclub) {
        this.vclub = vclub;
    }

    public Updated withVclub(String vclub) {
        this.vclub = vclub;
        return this;
    }

}
