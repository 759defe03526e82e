/*
 * Callbacks a fullscreen live player host implements for channel and EPG item clicks, channel
 * selection, list loading, menu clicks, search text, typed channel numbers, side-menu reset and
 * EPG panel loading. One channelClicked overload adds an isDelayed flag.
 */
package br.com.fenvitia.jshtv.interfaces;

import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel;

public interface LiveFullscreenListener {
    void channelClicked(ItemChannelListPlayerModel model);
    void channelClicked(ItemChannelListPlayerModel model, boolean isDelayed);
    void epgClicked(ItemEpgListPlayerModel model);
    void selectedChannel(ItemChannelListPlayerModel model);
    void channelListLoaded();
    void menuClicked(String menu);
    void streamSearch(String filter);
    void restartSideMenuPosition();
    void channelEntered(String channelNumber);
    void loadEpgPanel(String epgId, boolean loading, boolean withFocus, int daysTimeshift);
}
