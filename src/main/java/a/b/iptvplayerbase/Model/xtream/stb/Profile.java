/*
 * Wraps the "js" object of a JSON reply in a ProfileJs, filled by Gson through the no-arg
 * constructor. The getter returns null when the reply has no "js" key. withJs sets the field on
 * this instance and returns it for chaining.
 */
package a.b.iptvplayerbase.Model.xtream.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Serializable {
    private final static long serialVersionUID = 7766835598199992889L;
    @SerializedName("js")
    @Expose
    private ProfileJs profileJs;

    /**
     * No args constructor for use in serialization
     *
     */
    public Profile() {
    }

    public Profile(ProfileJs profileJs) {
        super();
        this.profileJs = profileJs;
    }

    public ProfileJs getProfileJs() {
        return profileJs;
    }

    public void setProfileJs(ProfileJs profileJs) {
        this.profileJs = profileJs;
    }

    /**
     * Mutates this instance and returns it; it does not copy it.
     */
    public Profile withJs(ProfileJs profileJs) {
        this.profileJs = profileJs;
        return this;
    }

}
