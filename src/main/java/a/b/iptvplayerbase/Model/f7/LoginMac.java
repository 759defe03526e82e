/*
 * Gson-mapped pair of public username and password strings, bound to JSON keys of the same names.
 */
package a.b.iptvplayerbase.Model.f7;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//f7 mac authentication
public class LoginMac {

    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("password")
    public String password;
}
