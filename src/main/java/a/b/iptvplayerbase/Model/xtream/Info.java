/*
 * Gson target for a VOD info response; getInfo returns the nested details block, which is null
 * when the response has no info key.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of get_vod_info. Only its info block is mapped.
 */
public class Info implements Serializable {

    @SerializedName("info")
    @Expose
    private Info_ info;

    public Info_ getInfo() {
        return info;
    }
}
