package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of Images also serializes landscape and portrait, so those types must be
 * Serializable too.
 */
public class Images implements Serializable
{

    /**
     * Changing this value breaks deserialization of Images serialized earlier.
     */
    private final static long serialVersionUID = -6763362812668458491L;
    @SerializedName("landscape")
    @Expose
    private Landscape landscape;
    /**
     * Either orientation stays null when its key is missing from the JSON.
     */
    @SerializedName("portrait")
    @Expose
    private Portrait portrait;

    /**
     * No args constructor for use in serialization
     *
     */
    public Images() {
    }

    /**
     * Primary constructor for [Images]
     * @param landscape [Landscape] object
     * @param portrait [Portrait] object
     */
    public Images(Landscape landscape, Portrait portrait) {
        super();
        this.landscape = landscape;
        this.portrait = portrait;
    }

    /**
     * [Landscape] object
     * @return [Landscape] object
     */
    public Landscape getLandscape() {
        return landscape;
    }

    /**
     * Setter method for [landscape]
     * @param landscape [Landscape] object
     */
    public void setLandscape(Landscape landscape) {
        this.landscape = landscape;
    }

    /**
     * Fluent method for [landscape]
     * @param landscape [Landscape] object
     * @return this
     */
    public Images withLandscape(Landscape landscape) {
        this.landscape = landscape;
        return this;
    }

    /**
     * [Portrait] object
     * @return [Portrait] object
     */
    public Portrait getPortrait() {
        return portrait;
    }

    /**
     * Setter method for [portrait]
     * @param portrait [Portrait] object
     */
    public void setPortrait(Portrait portrait) {
        this.portrait = portrait;
    }

    /**
     * Fluent method for [portrait]
     * @param portrait [Portrait] object
     * @return this
     */
    public Images withPortrait(Portrait portrait) {
        this.portrait = portrait;
        return this;
    }

}
