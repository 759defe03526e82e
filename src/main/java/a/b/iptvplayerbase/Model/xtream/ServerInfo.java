package a.b.iptvplayerbase.Model.xtream;

import java.io.Serializable;

/**
 * The server_info block of an Xtream login. Nothing reads its values, so none are mapped.
 */
public class ServerInfo implements Serializable {
}
