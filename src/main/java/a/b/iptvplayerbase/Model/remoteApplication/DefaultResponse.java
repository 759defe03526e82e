/*
 * Gson-mapped reply carrying one success flag; a missing field leaves it false.
 */
package a.b.iptvplayerbase.Model.remoteApplication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultResponse
{
    @SerializedName("success")
    @Expose
    public boolean success;
}
