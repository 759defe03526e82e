/*
 * Generic callback base whose callback(model) does nothing unless a subclass overrides it.
 */
package a.b.iptvplayerbase.Interfaces;

public abstract class XtreamListener<Tipo> {
    public void callback(Tipo model) {}
}
