/*
 * Abstract callback base with three onStreamCarregado overloads, taking one Stream, a list of
 * streams or an id. Each overload has an empty body, so a subclass overrides only the ones it
 * needs.
 */
package a.b.iptvplayerbase.Interfaces;

import a.b.iptvplayerbase.Model.xtream.Stream;

import java.util.List;

public abstract class IStreamLoad {

    public void onStreamCarregado(Stream stream) {

    }

    public void onStreamCarregado(List<Stream> streams) {

    }

    public void onStreamCarregado(int streamId) {

    }
}
