package br.com.fenvitia.jshtv.interfaces;

/**
 * Reports the position of the channel clicked in the main list.
 */
public interface MainListChannelsListener {
    void channelClicked(int position);
}
