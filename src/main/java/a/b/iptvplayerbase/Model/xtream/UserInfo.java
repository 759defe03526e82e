/*
 * Holds the account details an Xtream login returns: credentials, auth flag, status, expiry and
 * connection counts, all read-only once Gson fills them.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user_info block of an Xtream login. exp_date, active_cons and max_connections are kept as
 * the text the panel sends.
 */
public class UserInfo implements Serializable {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * An int: Gson reads either a number or a quoted numeric string, and keeps 0 when the key is
     * missing.
     */
    @SerializedName("auth")
    @Expose
    private int auth;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as text with no date check; a missing key leaves null.
     */
    @SerializedName("exp_date")
    @Expose
    private String expDate;
    /**
     * Both counts are text, so comparing them needs a numeric parse: "1" and "2" order correctly
     * as strings, but "10" sorts before "2".
     */
    @SerializedName("active_cons")
    @Expose
    private String activeCons;
    @SerializedName("max_connections")
    @Expose
    private String maxConnections;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getAuth() {
        return auth;
    }

    public String getStatus() {
        return status;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getActiveCons() {
        return activeCons;
    }

    public String getMaxConnections() {
        return maxConnections;
    }
}
