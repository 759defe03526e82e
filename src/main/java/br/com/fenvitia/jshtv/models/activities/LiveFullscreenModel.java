/*
 * Holds the state behind the live fullscreen player's on-screen display as data-binding
 * properties: flags for the channel bar, channel list, side menu, EPG panel, EPG days, search bar
 * and buffering icon, plus the current and next programme text, a progress value and a typed
 * channel number. The remote-key handlers osdOnEnterKey, osdOnBack and osdHorizontalControl move
 * between these states. Enter shows the auto-hiding channel bar, a second Enter swaps it for the
 * channel list, Back closes them, and Right from the list opens the EPG panel. Work that needs the
 * activity, such as loading the EPG panel, searching, acting on a typed number or resetting the
 * side menu, goes to the LiveFullscreenListener. Two main-thread handlers delay work: one hides
 * the channel bar after 4 s, the other holds back EPG reloads while the selection keeps changing.
 */
package br.com.fenvitia.jshtv.models.activities;

import a.b.iptvplayerbase.Utils.DateUtils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.MenuPlayerAdapter;
import br.com.fenvitia.jshtv.databinding.ActivityLiveFullscreenBinding;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveFullscreenModel extends BaseObservable {

    /**
     * Text properties read by the layout; channelPosition is kept as text because
     * setChannelPosition converts the int it receives.
     */
    private String actualEpg, nextEpg, channelPosition, date, channelActualName, icon,
            listChannelTitle, epgTitle;

    /**
     * -1 means there is no current programme; setActualEpg resets to it before computing a new
     * value.
     */
    private int actualProgress = -1;
    /**
     * Digits typed so far; setChannelSelector(int) appends to it and starts over after four
     * digits.
     */
    private String channelSelector = "";
    private boolean isChannelBarVisible = false,
    isPlayerOsdVisible = false,
    isSideMenuExpanded = false,
    isChannelListVisible = false,
    isEpgDaysVisible = false,
    isEpgVisible = false,
    isSearchVisible = false,
    isBuffering = false;
    private ItemChannelListPlayerModel mSelectedChannel;
    private Context mContext;
    private MenuPlayerAdapter mMenuPlayerAdapter;
    private ActivityLiveFullscreenBinding mBinding;
    private LiveFullscreenListener mLiveFullscreenListener;
    private float percentGuidelineMiniPlayer = -1;
    private int marginMiniPlayer = -1;
    private Date lastEnterPressedDate = null;
    /**
     * EPG id of the channel last loaded into the panel, compared in setSelectedChannel so that
     * reselecting it schedules no reload.
     */
    private String lastEpgId = "";
    /**
     * Bound to the main looper so the delayed EPG load runs on the thread that owns the views.
     */
    private Handler changeEpgHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending delayed EPG load, kept so the next selection can cancel it before it runs.
     */
    private Runnable changeEpgRunnable;
    /**
     * The search bar's watcher, kept so a new opening replaces it instead of adding another.
     */
    private TextWatcher searchTextWatcher;
    private Handler autoHideChannelBarHandler = new Handler(Looper.getMainLooper());
    /**
     * Hides the bar without re-arming the timer, so one expiry ends that showing.
     */
    private Runnable autoHideChannelBarRunnable = () -> setChannelBarVisible(false, false);


    /**
     * Direction codes for osdHorizontalControl; any other value makes it return false.
     */
    public final static int MOVIMENT_OSD_HORIZONTAL_LEFT = 564, MOVIMENT_OSD_HORIZONTAL_RIGHT = 566;

    /**
     * The binding gives direct access to views for focus requests and the search watcher; the
     * listener receives every action that needs the activity.
     */
    public LiveFullscreenModel(Context context, MenuPlayerAdapter menuPlayerAdapter,
                               ActivityLiveFullscreenBinding binding,
                               LiveFullscreenListener liveFullscreenListener) {
        mContext = context;
        mMenuPlayerAdapter = menuPlayerAdapter;
        mBinding = binding;
        mLiveFullscreenListener = liveFullscreenListener;
    }

    @Bindable
    public boolean isChannelListVisible() {
        return isChannelListVisible;
    }

    public void setChannelListVisible(boolean channelListVisible) {
        isChannelListVisible = channelListVisible;
        notifyPropertyChanged(BR.channelListVisible);
        // Focus is requested 500 ms later rather than at once, because the bound visibility is
        // applied after notifyPropertyChanged returns; hiding the list moves no focus.
        if (channelListVisible)
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    mBinding.channelList.requestFocus(), 500);
    }

    @Bindable
    public boolean isEpgDaysVisible() {
        return isEpgDaysVisible;
    }

    public void setEpgDaysVisible(boolean epgDaysVisible) {
        isEpgDaysVisible = epgDaysVisible;
        notifyPropertyChanged(BR.epgDaysVisible);
    }

    /**
     * Clears the current and next programme text, and through setActualEpg resets progress to -1;
     * the channel name is cleared only when asked.
     */
    public void restartChannelDataMiniPlayer(boolean removeActualChannelName) {
        if (removeActualChannelName) {
            setChannelActualName(null);
        }
        setActualEpg(null, null, null);
        setNextEpg(null, null, null);
    }

    /**
     * The side menu, player OSD and search bar are left as they are.
     */
    public void hideAllOsd() {
        setChannelBarVisible(false, false);
        setChannelListVisible(false);
        setEpgDaysVisible(false);
        setEpgVisible(false);
    }

    /**
     * Returns true when Enter was consumed. With nothing shown it shows the bar with auto-hide;
     * with the bar shown it opens the channel list and hides the bar; with only the list shown it
     * returns false so the caller handles Enter.
     */
    public boolean osdOnEnterKey() {

        if (!isChannelListVisible() && !isChannelBarVisible()) {
            lastEnterPressedDate = new Date();
            setChannelBarVisible(true, true);
            return true;
        } else if (isChannelBarVisible()) {
            //open channel list
            setChannelListVisible(true);
            setChannelBarVisible(false, false);
            return true;
        }
        return false;
    }

    /**
     * Works in layers: if the bar and the list are both up, the first Back closes only the bar and
     * the next closes the list with the EPG days and panel. Returns false when neither is visible
     * so the caller can handle Back.
     */
    public boolean osdOnBack() {
        if (isChannelBarVisible()) {
            setChannelBarVisible(false, false);
            return true;
        }
        if (isChannelListVisible()) {
            setChannelBarVisible(false, false);
            setChannelListVisible(false);
            setEpgDaysVisible(false);
            setEpgVisible(false);
            return true;
        }

        return false;
    }


    /**
     * Only acts while the EPG panel is visible. Each new selection cancels the pending reload and
     * schedules another 2 s later, so moving quickly through channels loads only the last one. The
     * runnable loads the channel it was posted for. A channel with no EPG id leaves any pending
     * reload in place.
     */
    public void setSelectedChannel(ItemChannelListPlayerModel selectedChannel) {
        mSelectedChannel = selectedChannel;
        if (isEpgVisible) {
            if (selectedChannel.getEpgId() != null) {
                if (changeEpgRunnable != null) {
                    changeEpgHandler.removeCallbacks(changeEpgRunnable);
                }
                // Reselecting the channel whose EPG is already loaded cancels any pending load and
                // schedules none, so the panel stays on it.
                if (!mSelectedChannel.getEpgId().equals(lastEpgId)) {
                    changeEpgRunnable = () -> {
                        // lastEpgId changes only when the load actually runs, so selections still
                        // waiting are not taken as loaded.
                        lastEpgId = selectedChannel.getEpgId();
                        mLiveFullscreenListener.loadEpgPanel(lastEpgId, false, false, selectedChannel.getDaysTimeshift());
                        setEpgTitle(selectedChannel.getTitle());
                    };
                    changeEpgHandler.postDelayed(changeEpgRunnable, 2000);
                }
            }
        }
    }


    /**
     * Only acts while the channel list is visible and returns true only when it did something.
     * Left from the focused side menu expands it. Right from the focused channel list first
     * collapses an expanded menu; otherwise it opens the EPG panel for the selected channel at
     * once, with no delay.
     */
    public boolean osdHorizontalControl(int direction) {
        if (!isChannelListVisible()) return false;

        switch (direction) {
            case MOVIMENT_OSD_HORIZONTAL_LEFT:
                //vai pro menu expandido
                if (mBinding.sideMenu.hasFocus() && !isSideMenuExpanded) {
                    setSideMenuExpanded(true);
                    return true;
                }
                break;
            case MOVIMENT_OSD_HORIZONTAL_RIGHT:
                //fecha o menu expandido
                if (mBinding.channelList.hasFocus() && isSideMenuExpanded()) {
                    setSideMenuExpanded(false);
                    return true;
                }
                //vai para o epg-panel
                if (mBinding.channelList.hasFocus() && mSelectedChannel.getEpgId() != null && !isSideMenuExpanded()) {
                    // Recording the id here keeps setSelectedChannel from reloading the same
                    // channel.
                    lastEpgId = mSelectedChannel.getEpgId();
                    mLiveFullscreenListener.loadEpgPanel(lastEpgId, false, true, mSelectedChannel.getDaysTimeshift());
                    setEpgTitle(this.mSelectedChannel.getTitle());
                    return true;
                }
                break;
        }
        return false;
    }

    private void activateAutoHideChannelBar() {
        // Removing first keeps a single pending hide, so each call restarts the full 4 s.
        autoHideChannelBarHandler.removeCallbacks(autoHideChannelBarRunnable);
        autoHideChannelBarHandler.postDelayed(autoHideChannelBarRunnable, 4000);
    }

    /**
     * The search bar and buffering icon are not counted.
     */
    public boolean isOSDTottalyHidden() {
        return !isChannelBarVisible() && !isPlayerOsdVisible() && !isSideMenuExpanded() && !isEpgVisible() && !isChannelListVisible()
                && !isEpgDaysVisible();
    }

    @Bindable
    public boolean isChannelBarVisible() {
        return isChannelBarVisible;
    }

    public void setChannelBarVisible(boolean channelBarVisible, boolean autoHide) {
        isChannelBarVisible = channelBarVisible;
        notifyPropertyChanged(BR.channelBarVisible);
        // Showing with autoHide false cancels nothing, so a bar shown earlier with auto-hide can
        // still vanish when its 4 s run out.
        if (channelBarVisible && autoHide) {
            activateAutoHideChannelBar();
        }
    }

    @Bindable
    public boolean isPlayerOsdVisible() {
        return isPlayerOsdVisible;
    }

    public void setPlayerOsdVisible(boolean playerOsdVisible) {
        isPlayerOsdVisible = playerOsdVisible;
        notifyPropertyChanged(BR.playerOsdVisible);
    }

    @Bindable
    public boolean isSideMenuExpanded() {
        return isSideMenuExpanded;
    }

    public void setSideMenuExpanded(boolean sideMenuExpanded) {
        isSideMenuExpanded = sideMenuExpanded;
        // The adapter is updated before the notification; collapsing also asks the listener to
        // reset the side menu position.
        mMenuPlayerAdapter.setExpanded(sideMenuExpanded);
        if (!isSideMenuExpanded)
            mLiveFullscreenListener.restartSideMenuPosition();
        notifyPropertyChanged(BR.sideMenuExpanded);
    }

    @Bindable
    public boolean isEpgVisible() {
        return isEpgVisible;
    }

    public void setEpgVisible(boolean epgVisible) {
        isEpgVisible = epgVisible;
        notifyPropertyChanged(BR.epgVisible);
    }

    @Bindable
    public String getChannelActualName() {
        return channelActualName;
    }

    public void setChannelActualName(String channelActualName) {
        this.channelActualName = channelActualName;
        notifyPropertyChanged(BR.channelActualName);
    }

    @Bindable
    public String getChannelPosition() {
        return channelPosition;
    }

    public void setChannelPosition(int channelPosition) {
        this.channelPosition = String.valueOf(channelPosition);
        notifyPropertyChanged(BR.channelPosition);
    }


    @Bindable
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        notifyPropertyChanged(BR.icon);
    }

    @Bindable
    public String getActualEpg() {
        return actualEpg;
    }

    /**
     * All three values are needed; otherwise the text is null and progress stays -1. For example,
     * "News" from 20:00 to 21:00 gives "Atual: News (20:00-21:00)". Times are formatted in the
     * default time zone, and the bar's progress is computed from the start and end by DateUtils.
     */
    public void setActualEpg(String name, Date startTime, Date endDate) {
        actualEpg = null;
        setActualProgress(-1);
        if (name != null && startTime != null && endDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            actualEpg = String.format(Locale.getDefault(), "Atual: %s (%s-%s)", name, sdf.format(startTime),
                    sdf.format(endDate));
            //seta progress da barra
            setActualProgress(DateUtils.obterPorcentagemEntreDatas(startTime, endDate));
        }
        notifyPropertyChanged(BR.actualEpg);
    }

    @Bindable
    public String getNextEpg() {
        return nextEpg;
    }

    /**
     * Same rule as setActualEpg, without progress; e.g. "próximo: News (21:00-22:00)".
     */
    public void setNextEpg(String name, Date startTime, Date endDate) {
        nextEpg = null;
        if (name != null && startTime != null && endDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            nextEpg = String.format(Locale.getDefault(), "próximo: %s (%s-%s)", name, sdf.format(startTime),
                    sdf.format(endDate));
        }
        notifyPropertyChanged(BR.nextEpg);
    }

    @Bindable
    public String getDate() {
        // Until setDate is called, today's date is computed again on each read, in yyyy-MM-dd
        // form.
        if (date == null) {
            //valor inicial
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        }
        return date;
    }

    public void setDate(Date date) {
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
        notifyPropertyChanged(BR.date);
    }

    @Bindable
    public int getActualProgress() {
        return this.actualProgress;
    }

    public void setActualProgress(int progress) {
        this.actualProgress = progress;
        notifyPropertyChanged(BR.actualProgress);
    }

    @Bindable
    public String getListChannelTitle() {
        // Loaded lazily from the string resource; setting null makes the next read return that
        // default again.
        if (listChannelTitle == null) {
            listChannelTitle = mContext.getResources().getString(R.string.list_of_channels);
        }
        return listChannelTitle;
    }

    public void setListChannelTitle(String listChannelTitle) {
        this.listChannelTitle = listChannelTitle;
        notifyPropertyChanged(BR.listChannelTitle);
    }

    @Bindable
    public String getEpgTitle() {
        return epgTitle;
    }

    public void setEpgTitle(String epgTitle) {
        this.epgTitle = epgTitle;
        notifyPropertyChanged(BR.epgTitle);
    }

    @Bindable
    public boolean isSearchVisible() {
        return isSearchVisible;
    }

    /**
     * Focus is requested whether the bar is shown or hidden. Showing it replaces the previous
     * watcher with a new one.
     */
    public void setSearchVisible(boolean searchVisible) {
        isSearchVisible = searchVisible;
        notifyPropertyChanged(BR.searchVisible);
        mBinding.searchBar.requestFocus();
        if (searchVisible) {
            mBinding.searchBar.removeTextChangedListener(searchTextWatcher);
            searchTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sends the whole current text on every change, not just the typed character.
                    mLiveFullscreenListener.streamSearch(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mBinding.searchBar.addTextChangedListener(searchTextWatcher);
        }
    }

    @Bindable
    public boolean isBuffering() {
        return isBuffering;
    }

    public void setBuffering(boolean buffering) {
        isBuffering = buffering;
        notifyPropertyChanged(BR.buffering);
    }

    @Bindable
    public String getChannelSelector() {
        return channelSelector;
    }

    public void setChannelSelector(int bind) {
        // After four digits the next one starts a new entry: "1234" followed by 5 gives "5".
        if (channelSelector.length() == 4) channelSelector = "";

        channelSelector += String.valueOf(bind);
        // The listener gets the accumulated digits on each press, before the binding is notified.
        mLiveFullscreenListener.channelEntered(channelSelector);
        notifyPropertyChanged(BR.channelSelector);
    }

    /**
     * Replaces the digits without calling channelEntered, e.g. to clear the entry.
     */
    public void setChannelSelector(String newSelector) {
        channelSelector = newSelector;
        notifyPropertyChanged(BR.channelSelector);
    }

    public static void animateDrawable(ImageView view, boolean animate) {
        // The ImageView's drawable must be an AnimationDrawable, or the cast throws.
        AnimationDrawable drawable = (AnimationDrawable) view.getDrawable();
        if (animate)
            drawable.start();
        else
            drawable.stop();
    }
}
