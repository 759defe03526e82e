/*
 * Gson target for the update reply. @SerializedName fixes the JSON keys, so renaming the fields
 * leaves what is read unchanged.
 */
package a.b.iptvplayerbase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of htv1/update: the newest app version and where its APK is.
 */
public class Update {

    @SerializedName("latestVersion")
    @Expose
    private String latestVersion;
    @SerializedName("updateURL")
    @Expose
    private String updateURL;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateURL() {
        return updateURL;
    }
}
