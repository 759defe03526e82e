/*
 * Backs the main screen's menu through data binding with the current section (live, movies,
 * series, kids or explore), the focused menu entry, a status text and flags for fullscreen
 * playback and the channel bar. The constructor reads the show_live boolean resource to choose
 * whether the screen starts on live TV or on movies. Static helpers that take a View wire
 * behaviour onto views: the connectivity icon, menu label colouring, a menu margin, the search
 * field and buttons that open settings, favourites and history. Section changes reach the activity
 * through MainActivityModelListener.menuChanged.
 */
package br.com.fenvitia.jshtv.models.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.FavoritesActivity;
import br.com.fenvitia.jshtv.activities.HistoryActivity;
import br.com.fenvitia.jshtv.activities.SearchStreamActivity;
import br.com.fenvitia.jshtv.activities.SettingsActivity;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.interfaces.MainActivityModelListener;

public class MainActivityModel extends BaseObservable {

    /**
     * Section ids compared by setActualFragment and menuFocus; setActualFragment accepts any int.
     */
    public static final int FRAGMENT_LIVE = 512;
    public static final int FRAGMENT_VOD = 513;
    public static final int FRAGMENT_SERIES = 514;
    public static final int FRAGMENT_KIDS = 515;
    public static final int FRAGMENT_EXPLORE = 516;

    private int menuFocus;
    private String status;
    private ActivityMainBinding mBinding;
    private boolean isPlayerFullscreen = false;
    private boolean isChannelBarVisible = true;
    private boolean showLive;
    private Context mContext;
    private int mActualFragment;
    private MainActivityModelListener mMainActivityModelListener;

    public MainActivityModel(Context context, MainActivityModelListener listener) {
        mContext = context;
        showLive = context.getResources().getBoolean(R.bool.show_live);
        // When show_live is false, focus starts on the movies box and the section on VOD, so the
        // live entry is never the start point.
        menuFocus = showLive ? R.id.menu_tv_box : R.id.menu_movies_box;
        mActualFragment = showLive ? FRAGMENT_LIVE : FRAGMENT_VOD;
        mMainActivityModelListener = listener;
    }


    //versão
    public String appVersion() {
        String versionName;
        try {
            //We will get the package info by using context and give the PackageName
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            //After that we will get our version name from the package
            versionName = pInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "v1.0.0";
        }
    }

    public String searchHintText() {
        // Reads "randomStreamTitle" from the default shared preferences, with a fixed Portuguese
        // title when it isn't stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getString("randomStreamTitle", "A espera de um milagre");
    }

    @Bindable
    public int getActualFragment() {
        return mActualFragment;
    }

    public void setActualFragment(int actualFragment) {
        // The listener is told only on a real change, and before the field is updated, so a
        // listener that reads getActualFragment sees the old section. The binding is notified on
        // every call.
        if (actualFragment != mActualFragment) {
            mMainActivityModelListener.menuChanged(actualFragment);
        }
        mActualFragment = actualFragment;
        notifyPropertyChanged(BR.actualFragment);
    }

    @Bindable
    public int getMenuFocus() {
        return menuFocus;
    }

    public void setMenuFocus(int menuFocus) {
        this.menuFocus = menuFocus;
        notifyPropertyChanged(BR.menuFocus);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public ActivityMainBinding getBinding() {
        return mBinding;
    }

    /**
     * Set after construction; getBinding returns null until this is called.
     */
    public void setBinding(ActivityMainBinding binding) {
        mBinding = binding;
        notifyPropertyChanged(BR.binding);
    }

    @Bindable
    public boolean isShowLive() {
        return showLive;
    }

    @Bindable
    public boolean isPlayerFullscreen() {
        return isPlayerFullscreen;
    }

    public void setPlayerFullscreen(boolean playerFullscreen) {
        isPlayerFullscreen = playerFullscreen;
        notifyPropertyChanged(BR.playerFullscreen);
    }


    @Bindable
    public boolean isChannelBarVisible() {
        return isChannelBarVisible;
    }

    public void setChannelBarVisible(boolean chanelBarVisible) {
        isChannelBarVisible = chanelBarVisible;
        notifyPropertyChanged(BR.channelBarVisible);
    }

    //controls
    public static void connectivityIcon(ImageView view, boolean active) {
        ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nI = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = nI != null && nI.isConnectedOrConnecting();
        if (!isConnected) {
            view.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.net_work_off));
        } else {
            if (nI.getType() == ConnectivityManager.TYPE_ETHERNET) {

                view.setImageDrawable(view.getContext().getDrawable(R.drawable.net_work_on));

            } else if (nI.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager manager = (WifiManager) view.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Five levels give 0 to 4; levels 0 to 3 have their own case and 4 keeps the
                // default level-4 icon.
                int numberOfLevels = 5;
                WifiInfo wifiInfo = manager.getConnectionInfo();
                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                int icon = R.drawable.ic_wifi_level_4;
                switch (level) {
                    case 0:
                        icon = R.drawable.ic_wifi_level_0;
                        break;
                    case 1:
                        icon = R.drawable.ic_wifi_level_1;
                        break;
                    case 2:
                        icon = R.drawable.ic_wifi_level_2;
                        break;
                    case 3:
                        icon = R.drawable.ic_wifi_level_3;
                        break;
                }
                view.setImageDrawable(view.getContext().getResources().getDrawable(icon));

            }
        }
    }

    //menu
    public static void menuFocus(View view, ActivityMainBinding binding, MainActivityModel model, int fragment) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            //mantém o fragmento focado como atual pra oculta-lo em disposição ao fragmento escolhido
            if (hasFocus) model.setActualFragment(fragment);
            //verifica se é o fragmento atual
            boolean actualFocus = model.getActualFragment() == fragment;
            //text que define a cor

            binding.menuTvTxt.setTextColor((fragment == FRAGMENT_LIVE && !hasFocus && actualFocus) ?
                    v.getContext().getResources().getColor(R.color.color_4169E1) :
                    v.getContext().getResources().getColor(android.R.color.white));

            binding.menuMoviesTxt.setTextColor((fragment == FRAGMENT_VOD && !hasFocus && actualFocus) ?
                    v.getContext().getResources().getColor(R.color.color_4169E1) :
                    v.getContext().getResources().getColor(android.R.color.white));

            binding.menuSeriesTxt.setTextColor((fragment == FRAGMENT_SERIES && !hasFocus && actualFocus) ?
                    v.getContext().getResources().getColor(R.color.color_4169E1) :
                    v.getContext().getResources().getColor(android.R.color.white));

            binding.menuKidsTxt.setTextColor((fragment == FRAGMENT_KIDS && !hasFocus && actualFocus) ?
                    v.getContext().getResources().getColor(R.color.color_4169E1) :
                    v.getContext().getResources().getColor(android.R.color.white));

            binding.menuSoapTxt.setTextColor((fragment == FRAGMENT_EXPLORE && !hasFocus && actualFocus) ?
                    v.getContext().getResources().getColor(R.color.color_4169E1) :
                    v.getContext().getResources().getColor(android.R.color.white));
        });
        // A click only requests focus, so selecting a section goes through the focus listener
        // above.
        view.setOnClickListener((v) -> {
            v.requestFocus();
        });
    }


    /**
     * getDimension returns pixels, which setMargins takes as they are, e.g. 20dp is 40 px at density
     * 2.0. Only the start margin changes; the others are kept.
     */
    public static void marginMoviesBox(View view, boolean hasLiveBox) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (hasLiveBox) {
            layoutParams.setMargins(
                    (int) view.getResources().getDimension(R.dimen.margin_start_main_menu),
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(
                    (int) view.getResources().getDimension(R.dimen.margin_start_fist_main_menu),
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
    }


//    search
public static void searchBehaviour(View v, boolean creation) {

    ((EditText) v).addTextChangedListener(new TextWatcher() {
        // Runs before every edit, so each change to the field, including each keystroke, starts
        // the search activity again; the field's own text is never used.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            startSearchActivity(v.getContext());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    });

}

    /**
     * Called by the search field's watcher with the field's context.
     */
    public static void startSearchActivity(Context context) {
        context.startActivity(new Intent(context, SearchStreamActivity.class));
    }

    //settings
    public static void goToSetting(View view, boolean creation) {
        view.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), SettingsActivity.class);
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Opens the favourites screen on click.
     */
    public static void goToFavorite(View view, boolean creation) {
        view.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), FavoritesActivity.class);
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Opens the history screen on click.
     */
    public static void goToHistory(View view, boolean creation) {
        view.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), HistoryActivity.class);
            v.getContext().startActivity(intent);
        });
    }


}
