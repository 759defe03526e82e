/*
 * Gson-mapped wrapper for a single "url" JSON value; it has no setter, so the value is fixed after
 * construction.
 */
package a.b.iptvplayerbase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlDaApi {

    @SerializedName("url")
    @Expose
    private String url;

    public UrlDaApi(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
