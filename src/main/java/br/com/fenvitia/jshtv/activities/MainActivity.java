/*
 * Hosts the main screen: a menu bar driven by MainActivityModel and a content frame that holds one
 * section fragment at a time. The model reports menu picks through menuChanged, which swaps the
 * fragment and stops the App's ExoPlayer whenever the new section is not live TV. Fragments call
 * back through toggleFullscreen and focusBackToMenu. A key event goes to the search-box check,
 * then to the current fragment if it handles keys, then to default dispatch. On create and on
 * every resume, the latest version from the update API is compared with the build, and a newer one
 * offers a dialog that downloads the APK once storage permission is granted.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.exoplayer.PlayerIptvExoplayer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.BuildConfig;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ActivityMainBinding;
import br.com.fenvitia.jshtv.databinding.DialogUpdateBinding;
import br.com.fenvitia.jshtv.fragments.KidsFragment;
import br.com.fenvitia.jshtv.fragments.LiveFragment;
import br.com.fenvitia.jshtv.fragments.SeriesFragment;
import br.com.fenvitia.jshtv.fragments.SoapFragment;
import br.com.fenvitia.jshtv.fragments.VodFragment;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityModelListener;
import br.com.fenvitia.jshtv.models.activities.MainActivityModel;
import br.com.fenvitia.jshtv.models.dialog.DialogUpdateModel;

import com.dcastalia.localappupdate.DownloadApk;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements MainActivityListener, MainActivityModelListener {
    /**
     * Kept so that later update checks hit the guard in showUpdateDialog instead of stacking
     * dialogs.
     */
    Dialog dialogUpdate;
    private SharedPreferences mSharedPreferences;
    private ActivityMainBinding mBinding;
    private MainActivityModel mModel;
    private PlayerIptv mPlayerIptv;
    private Fragment mActualFragment;
    /**
     * -1 means the frame's original top margin has not been captured yet; the first
     * fragmentFullscreen call records it.
     */
    private int marginTopFragment = -1;
    /**
     * Set on the first fragmentFullscreen call from the frame's current params and reused to
     * restore the non-fullscreen layout.
     */
    private ConstraintLayout.LayoutParams withoutFullscreenLayoutParams = null;
    /**
     * Starts false; toggleFullscreen flips it and passes the new value on, so calls alternate
     * between fullscreen and normal.
     */
    private boolean isFragmentFullscreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Passes this activity for both constructor arguments, since it implements both listener
        // interfaces.
        mModel = new MainActivityModel(this, this);
        mModel.setBinding(mBinding);
        mBinding.setModel(mModel);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Builds its own PlayerIptv instead of taking the App's shared one; every fragment created
        // below receives this instance.
        mPlayerIptv = new PlayerIptv(this);
        mPlayerIptv.enableFirebase(true);

        setupFullscreen();
        setupFragments();
        checkUpdate();
    }

    private void checkUpdate() {
        ApiManager.getInstanceSeven(this)
                .update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(update -> {
                    // An exception from versionChecker, such as a non-numeric part, is thrown
                    // inside doOnSuccess, so it reaches doOnError below and is only logged.
                    if (versionChecker(update.getLatestVersion()))
                        showUpdateDialog(update.getUpdateURL());
                })
                .doOnError(e -> {
                    CLog.e(getClass().getSimpleName(),
                            "checkUpdate",
                            e.getMessage() != null ? e.getMessage() : "Error ",
                            e);
                })
                .subscribe(update -> { }, e -> { });
    }

    /**
     * Returns true only when latestVersion is strictly newer than the build's version name,
     * comparing numeric parts from left to right. For example, current 1.2 against 1.10 compares 2
     * with 10 at index 1 and returns true. Against 1.2.0, the missing third part counts as 0, so
     * it returns false.
     */
    static boolean versionChecker(String latestVersion) {
        // compare the dotted versions part by part, missing or empty parts count as 0
        String[] currentParts = BuildConfig.VERSION_NAME.split("\\.");
        String[] latestParts = latestVersion.split("\\.");
        // Loops to the longer array so a trailing part still decides the result, as with 1.2.1
        // against 1.2.
        for (int i = 0; i < Math.max(currentParts.length, latestParts.length); i++) {
            long curVer = i < currentParts.length && !currentParts[i].isEmpty() ? Long.parseLong(currentParts[i]) : 0;
            long lateVer = i < latestParts.length && !latestParts[i].isEmpty() ? Long.parseLong(latestParts[i]) : 0;
            if (curVer != lateVer) return curVer < lateVer;
        }
        return false;
    }

    private void showUpdateDialog(final String apkUrl) {
        // Skips when an update dialog is already on screen, which happens when the checks from
        // onCreate and onResume both succeed.
        if (dialogUpdate != null && dialogUpdate.isShowing()) return;

        dialogUpdate = new Dialog(this);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final DialogUpdateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_update, null, false);
        final DialogUpdateModel model = new DialogUpdateModel();

        model.setListener(new DialogUpdateModel.DialogUpdateListener() {
            @Override
            public void doUpdate() {
                // Storage write permission is checked before every download attempt; the download
                // starts only in the granted callback.
                Dexter.withContext(MainActivity.this).withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        new DownloadApk(MainActivity.this).startDownloadingApk(apkUrl);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(R.string.unable_update)
                                .setMessage(R.string.need_permission_to_update)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }

            @Override
            public void dismiss() {
                dialogUpdate.dismiss();
            }
        });

        binding.setModel(model);
        dialogUpdate.setContentView(binding.getRoot());
        dialogUpdate.show();
    }

    /**
     * Focus goes to the menu entry that matches the fragment setupFragments picks from the same
     * show_live flag.
     */
    private void firstFocus() {
        if (getResources().getBoolean(R.bool.show_live))
            mBinding.menuTvBox.requestFocus();
        else mBinding.menuMoviesBox.requestFocus();
    }

    private void setupFragments() {
        mActualFragment = getResources().getBoolean(R.bool.show_live)
                ? LiveFragment.newInstance(mPlayerIptv, this)
                : VodFragment.getInstance(this, mPlayerIptv, this);

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // The commit is asynchronous, so the fragment may not be attached yet when firstFocus runs
        // just below.
        transaction.replace(mBinding.contentFrame.getId(), mActualFragment);
        transaction.commit();

        firstFocus();
    }

    private void fragmentFullscreen(boolean fullscreen) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.contentFrame.getLayoutParams();

        // Captured only once, so later calls restore the frame to the layout it had before the
        // first switch.
        if (withoutFullscreenLayoutParams == null) withoutFullscreenLayoutParams = layoutParams;
        if (marginTopFragment == -1) marginTopFragment = layoutParams.topMargin;

        mModel.setPlayerFullscreen(fullscreen);

        if (!fullscreen) {
            // Restores the anchor below the kids menu box and the saved top margin; the fullscreen
            // branch changes topToTop and topMargin, so both are reset here.
            withoutFullscreenLayoutParams.topToBottom = R.id.menu_kids_box;
            withoutFullscreenLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            withoutFullscreenLayoutParams.topMargin = marginTopFragment;
            mBinding.contentFrame.setLayoutParams(withoutFullscreenLayoutParams);
        } else {
            // Pins the frame to the top of the root layout with no margin, so it starts at the
            // very top of the screen.
            layoutParams.topToTop = R.id.main_layout;
            layoutParams.topMargin = 0;
            mBinding.contentFrame.setLayoutParams(layoutParams);
        }

        // Black behind fullscreen content, transparent otherwise so the normal background shows
        // through.
        mBinding.contentFrame.setBackgroundColor(fullscreen ? Color.BLACK : Color.TRANSPARENT);
    }

    @Override
    public void toggleFullscreen() {
        isFragmentFullscreen = !isFragmentFullscreen;
        fragmentFullscreen(isFragmentFullscreen);
    }

    @Override
    public void focusBackToMenu() {
        // Sends focus to the menu entry for the section now showing; an id not in the switch
        // leaves focus where it is.
        switch (mModel.getActualFragment()) {
            case MainActivityModel.FRAGMENT_LIVE:
                mBinding.menuTvBox.requestFocus();
                break;
            case MainActivityModel.FRAGMENT_VOD:
                mBinding.menuMoviesBox.requestFocus();
                break;
            case MainActivityModel.FRAGMENT_SERIES:
                mBinding.menuSeriesBox.requestFocus();
                break;
            case MainActivityModel.FRAGMENT_KIDS:
                mBinding.menuKidsBox.requestFocus();
                break;
            case MainActivityModel.FRAGMENT_EXPLORE:
                mBinding.menuSoapBox.requestFocus();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter on the search box opens search only on key-down and only when the player is not
        // fullscreen. The event is not consumed, so it still reaches the fragment and default
        // dispatch.
        if (mBinding.search.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                if (!mModel.isPlayerFullscreen())
                    MainActivityModel.startSearchActivity(this);
            }
        }

        // Verificar se o fragmento atual está usando a interface KeyPressedListener
        if (mActualFragment instanceof KeyPressedListener) {
            // A fragment that returns true consumes the key, and default dispatch is skipped.
            if (((KeyPressedListener) mActualFragment).keyPressed(event)) {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void menuChanged(int fragmentId) {

        // Each pick builds a new fragment instance; an id outside the switch keeps the current
        // fragment, which is then replaced into the frame again.
        switch (fragmentId) {
            case MainActivityModel.FRAGMENT_LIVE:
                mActualFragment = LiveFragment.newInstance(mPlayerIptv, this);
                ((LiveFragment) mActualFragment).populateLiveList(this);
                break;
            case MainActivityModel.FRAGMENT_VOD:
                mActualFragment = VodFragment.getInstance(this, mPlayerIptv, this);
                break;
            case MainActivityModel.FRAGMENT_SERIES:
                mActualFragment = SeriesFragment.getInstance(this, mPlayerIptv, this);
                break;
            case MainActivityModel.FRAGMENT_KIDS:
                mActualFragment = KidsFragment.getInstance(this, mPlayerIptv, this);
                break;
            case MainActivityModel.FRAGMENT_EXPLORE:
                mActualFragment = SoapFragment.getInstance(this, mPlayerIptv, this);
                break;
        }

        // Leaving live TV stops and releases the App-wide ExoPlayer, so live playback ends when
        // another section opens; live fragments keep it running.
        if (!(mActualFragment instanceof LiveFragment)) {
            final PlayerIptvExoplayer playerIptvExoplayerInstance = ((App) getApplication()).getPlayerIptvExoplayerInstance();
            if (playerIptvExoplayerInstance != null) {
                playerIptvExoplayerInstance.stop();
                playerIptvExoplayerInstance.releasePlayer();
            }
        }

        if (mActualFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();

            // Slides the new fragment in from the left as the old one slides out.
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            transaction.replace(mBinding.contentFrame.getId(), mActualFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the update check on every return to the screen, and right after onCreate's check
        // on first launch; the dialog guard keeps duplicate dialogs from stacking.
        checkUpdate();
    }
}
