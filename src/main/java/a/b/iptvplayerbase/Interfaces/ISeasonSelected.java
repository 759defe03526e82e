/*
 * Callback contract that passes a season number to the implementer.
 */
package a.b.iptvplayerbase.Interfaces;

public interface ISeasonSelected {
    void seasonSelected(int seasonNumber);
}
