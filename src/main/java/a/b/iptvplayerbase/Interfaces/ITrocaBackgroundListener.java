/*
 * Callback contract that passes a background name and the Fragment it came from.
 */
package a.b.iptvplayerbase.Interfaces;

import androidx.fragment.app.Fragment;

public interface ITrocaBackgroundListener {
    void trocarBackground(String bgName, final Fragment fragmentVindoDe);
}
