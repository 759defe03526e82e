/*
 * Gson fills the user_info and server_info blocks of an Xtream login response into this object.
 * Both fields start as empty objects, so when the JSON lacks that key the getters return a usable
 * object instead of null.
 */
package a.b.iptvplayerbase.Model.xtream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Authentication implements Serializable {

    @SerializedName("user_info")
    @Expose
    private UserInfo userInfo = new UserInfo();
    @SerializedName("server_info")
    @Expose
    private ServerInfo serverInfo = new ServerInfo();
    /**
     * Because the field is transient, it is left out of Java serialization and, under Gson's
     * default rules, out of JSON, so it exists only in memory.
     */
    private transient boolean accInCreation = false;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public boolean isAccInCreation() {
        return accInCreation;
    }

    public void setAccInCreation(boolean accInCreation) {
        this.accInCreation = accInCreation;
    }
}
