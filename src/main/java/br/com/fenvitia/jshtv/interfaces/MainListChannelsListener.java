package br.com.fenvitia.jshtv.interfaces;

/**
 * Reports the number of the channel clicked in the main list.
 */
public interface MainListChannelsListener {
    void channelClicked(int channelNumber);
}
