package a.b.iptvplayerbase.Model;

/**
 * One entry of htv1/info. Nothing reads its values, so none are mapped.
 */
public class VpnInfo {
}
