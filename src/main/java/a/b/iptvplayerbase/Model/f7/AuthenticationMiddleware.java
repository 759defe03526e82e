/*
 * Read-only Gson model of a JSON reply with the keys password, server, success and username. Gson
 * fills the private fields by reflection. There are no setters, so callers can only read the
 * values through the getters.
 */
package a.b.iptvplayerbase.Model.f7;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//authentication response from middleware
public class AuthenticationMiddleware {

    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("server")
    private String server;
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("username")
    private String username;


    public String getServer() {
        return server;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUsername() {
        return username;
    }
}
