/*
 * Gson-mapped response that binds the JSON keys st, validity, success, epg and list to public
 * fields of the same names, created through the no-arg constructor.
 */
package a.b.iptvplayerbase.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlApiResponse {
    @Expose
    @SerializedName("st")
    public String st;
    @Expose
    @SerializedName("validity")
    public String validity;
    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("epg")
    public String epg;
    @Expose
    @SerializedName("list")
    public String list;


    public UrlApiResponse() {

    }
}
