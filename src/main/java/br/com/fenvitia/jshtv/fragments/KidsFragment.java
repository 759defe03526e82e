/*
 * Shows movie tiles picked from categories whose names pass ParentalUtils.hasKidsTerms, and sends
 * focus back to the main menu from tiles 1, 4 and 7. onCreateView builds the binding and
 * KidsFragmentModel. setupContent first fills the tiles from the list cached under "kidsContent"
 * in shared preferences. It then loads movie categories and streams through PlayerIptv on the
 * computation scheduler, refills the tiles from the result and caches that result again. The
 * collaborators come from the factory constructor or, when the system recreates the fragment with
 * the no-argument constructor, from the host in onAttach.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.FragmentKidsBinding;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.fragments.KidsFragmentModel;

import com.google.common.reflect.TypeToken;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class KidsFragment extends Fragment implements KeyPressedListener {

    private FragmentKidsBinding mBinding;
    private KidsFragmentModel mModel;
    private Context mContext;
    private PlayerIptv mPlayerIptv;
    private MainActivityListener mMainActivityListener;

    public static KidsFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener mainActivityListener) {
        return new KidsFragment(context, playerIptv, mainActivityListener);
    }

    public KidsFragment(Context mContext, PlayerIptv playerIptv, MainActivityListener mainActivityListener) {
        this.mContext = mContext;
        this.mPlayerIptv = playerIptv;
        this.mMainActivityListener = mainActivityListener;
    }

    /**
     * Used when the system re-creates the fragment; onAttach then takes the collaborators from the
     * hosting activity.
     */
    public KidsFragment() {
        this(null, null, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A null player means the no-argument constructor was used. In that case the host must
        // implement MainActivityListener or the cast throws ClassCastException, and the
        // application object must be an App.
        if (mPlayerIptv == null) {
            mContext = context;
            mPlayerIptv = ((App) context.getApplicationContext()).getPlayerIptvInstance(context);
            mMainActivityListener = (MainActivityListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_kids, container, false);
        // The model must exist before setupContent, because fillTiles writes straight into it.
        mModel = new KidsFragmentModel(getContext(), mBinding);
        setupContent();
        // Set after setupContent so the first bind already carries the cached tiles.
        mBinding.setModel(mModel);
        return mBinding.getRoot();
    }

    private void setupContent() {
        final Type type = new TypeToken<List<Stream>>(){}.getType();
        // A missing or empty cache leaves the tiles as the model created them until the network
        // result arrives.
        List<Stream> streamList = (List<Stream>) PlayerIptv.getObjectSharedPreferences(getContext(), type, "kidsContent");
        if (streamList != null && streamList.size() > 0)
            com.annimon.stream.Stream.of(streamList).forEachIndexed((i, stream) -> fillTiles(i, stream));

        // Both callbacks run on the computation scheduler, so fillTiles is called off the main
        // thread.
        mPlayerIptv.getCategories("movie", PlayerIptv.CATEGORIES_KIDS).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
            .doOnSuccess(categories -> {
                // Keeps the ids of the categories whose names pass hasKidsTerms. Streams are then
                // matched against this list with contains.
                List<String> kidsCategories = com.annimon.stream.Stream.of(categories).filter(category -> ParentalUtils.hasKidsTerms(category.getCategoryName())).map(Category::getCategoryId).toList();
                // Streams are requested only after the categories succeed, so a category failure
                // means no refresh and the cached tiles stay.
                mPlayerIptv.getStreams("movie", false).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
                    .doOnSuccess(streams -> {
                        // collected once, since the stream can only be consumed a single time
                        List<Stream> kidsStreams = com.annimon.stream.Stream.of(streams).filter(stream -> kidsCategories.contains(stream.getCategoryId()) && !StringUtils.isNullOrEmpty(stream.getStreamIcon())).limit(8)
                            .sortBy(stream -> stream.getAddAsInt() * -1).toList();
                        // limit(8) runs before sortBy, so the first eight matches in source order
                        // are kept and then ordered by getAddAsInt in descending order through the
                        // negated key. For example, adds 5, 9 and 7 come out as 9, 7, 5.
                        com.annimon.stream.Stream.of(kidsStreams).forEachIndexed((i, stream) -> fillTiles(i, stream));
                        // The new list replaces the cache, so the next start shows these tiles
                        // before any request completes.
                        PlayerIptv.saveObjectSharedPreferences(mContext, "kidsContent", kidsStreams, type);
                    }).doOnError(throwable -> {
                        // Errors are only logged here. The empty error consumers in subscribe keep
                        // RxJava from raising them as unhandled.
                        CLog.e(getClass().getSimpleName(), "setupContent", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                    }).subscribe(streams -> {}, throwable -> {});
            }).doOnError(throwable -> {
                CLog.e(getClass().getSimpleName(), "setupContent", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
            }).subscribe(categories -> {}, throwable -> {});
    }

    /**
     * Maps list positions to tiles: positions 0 to 2 fill tiles 1 to 3, positions 4 to 6 fill
     * tiles 6 to 8, and position 7 fills tile 4. Position 3 and any other index change nothing,
     * and tile 5 is never set here.
     */
    private void fillTiles(int pos, Stream stream) {
        switch (pos) {
            case 0:
                mModel.setTitleTile1(stream.getName());
                mModel.setIconTile1(stream.getStreamIcon());
                mModel.setStreamIdTile1(stream.getStreamId());
                break;
            case 1:
                mModel.setTitleTile2(stream.getName());
                mModel.setIconTile2(stream.getStreamIcon());
                mModel.setStreamIdTile2(stream.getStreamId());
                break;
            case 2:
                mModel.setTitleTile3(stream.getName());
                mModel.setIconTile3(stream.getStreamIcon());
                mModel.setStreamIdTile3(stream.getStreamId());
                break;
            case 4:
                mModel.setTitleTile6(stream.getName());
                mModel.setIconTile6(stream.getStreamIcon());
                mModel.setStreamIdTile6(stream.getStreamId());
                break;
            case 5:
                mModel.setTitleTile7(stream.getName());
                mModel.setIconTile7(stream.getStreamIcon());
                mModel.setStreamIdTile7(stream.getStreamId());
                break;
            case 6:
                mModel.setTitleTile8(stream.getName());
                mModel.setIconTile8(stream.getStreamIcon());
                mModel.setStreamIdTile8(stream.getStreamId());
                break;
            case 7:
                mModel.setTitleTile4(stream.getName());
                mModel.setIconTile4(stream.getStreamIcon());
                mModel.setStreamIdTile4(stream.getStreamId());
                break;
        }
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Only when tile1, tile4 or tile7 holds focus does the up key hand focus to the
                // menu and consume the event. Other keys, key-ups and other tiles return false so
                // the caller handles them.
                if (mBinding.tile1.hasFocus() || mBinding.tile4.hasFocus() || mBinding.tile7.hasFocus()) {
                    mMainActivityListener.focusBackToMenu();
                    return true;
                }
            }
        }
        return false;
    }
}
