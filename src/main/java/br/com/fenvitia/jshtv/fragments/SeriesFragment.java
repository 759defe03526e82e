/*
 * Builds the series home screen: a slideshow of up to three series and five tiles. Cached lists in
 * shared preferences ("seriesSliders", "seriesContent") are shown at once. Fresh data then arrives
 * in two chained requests on computation threads: categories with the soap term removed, then
 * series that have a cover and belong to a kept category. The first three fill the slideshow, the
 * next five the tiles, and both lists are saved for the next start. keyPressed returns focus to
 * the menu on Up and opens VodInfoActivity for the slide in view.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.adapters.SliderAdapter;
import br.com.fenvitia.jshtv.databinding.FragmentSeriesBinding;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.SliderItem;
import br.com.fenvitia.jshtv.models.fragments.SeriesFragmentModel;

import com.annimon.stream.Stream;
import com.google.common.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SeriesFragment  extends Fragment implements KeyPressedListener {

    private SeriesFragmentModel mModel;
    private FragmentSeriesBinding mBinding;
    private SliderAdapter mSliderAdapter;
    /**
     * Used for string resources and cast to Activity to reach the UI thread, so it must be the
     * hosting activity.
     */
    private Context mContext;
    private PlayerIptv mPlayerIptv;
    private MainActivityListener mMainActivityListener;

    public static SeriesFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener mainActivityListener) {
        return new SeriesFragment(context, playerIptv, mainActivityListener);
    }

    public SeriesFragment(Context mContext, PlayerIptv mPlayerIptv, MainActivityListener mainActivityListener) {
        this.mContext = mContext;
        this.mPlayerIptv = mPlayerIptv;
        this.mMainActivityListener = mainActivityListener;
    }

    /**
     * Used when the system re-creates the fragment; onAttach then takes the collaborators from the
     * hosting activity.
     */
    public SeriesFragment() {
        this(null, null, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the collaborators only when the constructor did not, so values passed through
        // getInstance are kept.
        if (mPlayerIptv == null) {
            mContext = context;
            mPlayerIptv = ((App) context.getApplicationContext()).getPlayerIptvInstance(context);
            // The hosting activity must implement MainActivityListener, or this cast throws.
            mMainActivityListener = (MainActivityListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_series, container, false);
        // Created before setupContent, because fillTiles writes the cached tiles into it straight
        // away.
        mModel = new SeriesFragmentModel(getContext(), mBinding);
        mBinding.setModel(mModel);
        setupContent();
        return mBinding.getRoot();
    }

    private void setupContent() {
        mSliderAdapter = new SliderAdapter(mContext);
        SliderView sliderView = mBinding.slideshow;
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);

        // A TypeToken keeps the generic element type, so the stored JSON is read back as
        // SliderItem objects.
        final Type slidersType = new TypeToken<List<SliderItem>>() {}.getType();

        List<SliderItem> sliders;
        sliders = (List<SliderItem>) PlayerIptv.getObjectSharedPreferences(getContext(), slidersType, "seriesSliders");
        // Cached slides are shown first; an empty or missing cache leaves the slider without an
        // adapter until fresh data arrives.
        if (sliders != null && sliders.size() > 0) {
            mSliderAdapter.renewItems(sliders);
            sliderView.setSliderAdapter(mSliderAdapter);
        }

        final Type contentType = new TypeToken<List<Series>>() {}.getType();

        List<Series> series;
        series = (List<Series>) PlayerIptv.getObjectSharedPreferences(getContext(), contentType, "seriesContent");
        if (series != null && series.size() > 0)
            Stream
                .of(series)
                .forEachIndexed(this::fillTiles);


        mPlayerIptv.getCategories("series", PlayerIptv.CATEGORIES_EXCLUDE_KIDS_SOAP)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    final List<String> categoriesFinal =
                        Stream
                            .of(categories)
                            .filter(c -> !c.getCategoryName().toUpperCase().contains(mContext.getString(R.string.soap_term)))
                            .map(Category::getCategoryId)
                            .toList();

                    mPlayerIptv.getSeries()
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(seriesList -> {
                                final List<Series> seriesFinal =
                                    Stream
                                        .of(seriesList)
                                        .filter(c -> !StringUtils.isNullOrEmpty(c.getCover()) && categoriesFinal.contains(c.getCategoryId()))
                                        .toList();

                                // Collects the num of each slide's series so the tiles can skip
                                // them; it is filled inside map, which runs when toList collects
                                // the stream.
                                final List<Integer> nums = new ArrayList<>();

                                // Example: ten kept series with nums 1 to 10 give slides for 1, 2
                                // and 3 and tiles for 4 to 8.
                                final List<SliderItem> sliderList = Stream.of(seriesFinal)
                                    .limit(3)
                                    .map(s -> {
                                        nums.add(s.getNum());
                                        return new SliderItem(s.getName(), s.getCover(), s.getSeriesId(), "series");
                                    })
                                    .toList();

                                // With no slides, the cached slides stay on screen and the cache
                                // is not overwritten.
                                if (sliderList.size() > 0) {
                                    PlayerIptv.saveObjectSharedPreferences(mContext, "seriesSliders", sliderList, slidersType);

                                    ((Activity) mContext).runOnUiThread(() -> {
                                        mSliderAdapter.renewItems(sliderList);
                                        sliderView.setSliderAdapter(mSliderAdapter);
                                    });
                                }

                                // Series are excluded by num, not by series id, so any series
                                // sharing a num with a slide is skipped too.
                                Stream<Series> stream = Stream
                                    .of(seriesFinal)
                                    .filter(s -> !nums.contains(s.getNum()))
                                    .limit(5);

                                // The stream can only be consumed once, so collect it before reusing the items
                                List<Series> contentList = stream.toList();
                                PlayerIptv.saveObjectSharedPreferences(mContext, "seriesContent", contentList, contentType);

                                Stream.of(contentList).forEachIndexed(this::fillTiles);
                            })
                            .doOnError(error ->
                                    CLog.e(getClass().getSimpleName(), "setupContent", error.getMessage() != null ? error.getMessage() : "Error ", error))
                            .subscribe(seriesList -> { }, error -> { });
                })
                .doOnError(error -> CLog.e(getClass().getSimpleName(), "setupContent", error.getMessage() != null ? error.getMessage() : "Error ", error))
                .subscribe(categories -> { }, error -> { });

        // Starts cycling right away; the slider is not waiting for the fresh data.
        mBinding.slideshow.startAutoCycle();
    }

    /**
     * Index 0 to 4 fill tiles 1, 2, 4, 5 and 6; tile 3 is not filled here, and any index above 4
     * is ignored.
     */
    private void fillTiles(int index, Series series) {
        switch (index) {
            case 0:
                mModel.setTitleTile1(series.getName());
                mModel.setIconTile1(series.getCover());
                mModel.setStreamIdTile1(series.getSeriesId());
                break;

            case 1:
                mModel.setTitleTile2(series.getName());
                mModel.setIconTile2(series.getCover());
                mModel.setStreamIdTile2(series.getSeriesId());
                break;

            case 2:
                mModel.setTitleTile4(series.getName());
                mModel.setIconTile4(series.getCover());
                mModel.setStreamIdTile4(series.getSeriesId());
                break;

            case 3:
                mModel.setTitleTile5(series.getName());
                mModel.setIconTile5(series.getCover());
                mModel.setStreamIdTile5(series.getSeriesId());
                break;

            case 4:
                mModel.setTitleTile6(series.getName());
                mModel.setIconTile6(series.getCover());
                mModel.setStreamIdTile6(series.getSeriesId());
                break;
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from any tile in the top row (tiles 1 to 3) returns focus to the menu and
                // consumes the key.
                if (mBinding.tile1.hasFocus() || mBinding.tile2.hasFocus() || mBinding.tile3.hasFocus()) {
                    mMainActivityListener.focusBackToMenu();
                    return true;
                }
            } else if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && mBinding.tile3.hasFocus()) {
                // Needs at least one slide; without one, Enter on tile 3 does nothing.
                if (mSliderAdapter != null && mSliderAdapter.getSliderItems() != null && mSliderAdapter.getSliderItems().size() > 0) {
                    // The slider's current page is used as the index into its items, so the series
                    // opened is the one on screen.
                    int streamId = mSliderAdapter.getSliderItems().get(mBinding.slideshow.getCurrentPagePosition()).getStreamId();
                    Intent intent = new Intent(getContext(), VodInfoActivity.class);
                    intent.putExtra("streamType", "series");
                    intent.putExtra("streamId", streamId);
                    getContext().startActivity(intent);
                }
            }
        // Also returned after opening the info screen, so the Enter key is not marked as handled.
        return false;
    }
}
