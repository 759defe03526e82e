package a.b.iptvplayerbase.Model.mitv;

import java.io.Serializable;

/**
 * A channel of mi.tv: the channel of a programme, or the reply of the channel broadcasts call.
 * Nothing reads its values, so none are mapped.
 */
public class Channel implements Serializable {
}
