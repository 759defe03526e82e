/*
 * Only cover_big is mapped from each seasons entry; other keys are ignored, and coverBig is null
 * when cover_big is missing.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the seasons list of get_series_info.
 */
public class SeasonsItem implements Serializable {

    @SerializedName("cover_big")
    @Expose
    private String coverBig;

    public String getCoverBig() {
        return coverBig;
    }
}
