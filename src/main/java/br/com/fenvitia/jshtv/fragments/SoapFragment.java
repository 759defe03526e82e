/*
 * Builds the soap-opera screen: a slider of up to three images and a grid of series tiles. Both
 * are first filled from copies kept in shared preferences, then refreshed from the server. Series
 * categories are fetched and kept when their upper-cased name contains the soap_term string. The
 * series in those categories that have a cover are split into slider items and tile data, and both
 * are cached again. Key events forwarded by the host either move focus back to the menu or open
 * the details screen for the slider's current item.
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
import br.com.fenvitia.jshtv.databinding.FragmentSoapBinding;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.SliderItem;
import br.com.fenvitia.jshtv.models.fragments.SoapFragmentModel;

import com.annimon.stream.Stream;
import com.google.common.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The hosting activity passes D-pad and enter events in through keyPressed.
 */
public class SoapFragment extends Fragment implements KeyPressedListener {

    /**
     * Used when the collaborators are already at hand; onAttach then keeps them, because
     * mPlayerIptv is non-null.
     */
    public static SoapFragment getInstance(Context context, PlayerIptv playerIptv, MainActivityListener mainActivityListener){
        return new SoapFragment(context, playerIptv, mainActivityListener);
    }

    //region Models
    private Context mContext;
    /**
     * Source of categories and series. A null value in onAttach means the fragment was re-created
     * without collaborators.
     */
    private PlayerIptv mPlayerIptv;
    private MainActivityListener mMainActivityListener;

    /**
     * Created in setupContent and read by keyPressed to map the slider's current page to a stream
     * id; it is null until onCreateView has run.
     */
    private SliderAdapter mSliderAdapter;

    private FragmentSoapBinding mBinding;
    /**
     * Bound to the layout; fillTiles writes tile titles, cover URLs and series ids into it.
     */
    private SoapFragmentModel mModel;
    //endregion

    SoapFragment(Context context, PlayerIptv playerIptv, MainActivityListener mainActivityListener){
        this.mContext = context;
        this.mPlayerIptv = playerIptv;
        this.mMainActivityListener = mainActivityListener;
    }

    /**
     * Used when the system re-creates the fragment; onAttach then takes the collaborators from the
     * hosting activity.
     */
    public SoapFragment(){
        this(null, null, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Collaborators are filled only when none were passed in. The application must be App and
        // the context must implement MainActivityListener, or the casts throw ClassCastException.
        if(mPlayerIptv == null) {
            mContext = context;
            mPlayerIptv = ((App) context.getApplicationContext()).getPlayerIptvInstance(context);
            mMainActivityListener = (MainActivityListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_soap, container, false);
        // The model must exist before setupContent runs, because fillTiles writes into it while
        // the cache is being read.
        mModel = new SoapFragmentModel(mBinding);
        mBinding.setModel(mModel);
        setupContent();
        return mBinding.getRoot();
    }

    private void setupContent(){

        mSliderAdapter = new SliderAdapter(mContext);
        SliderView soapSlideshow = mBinding.slideshow;
        soapSlideshow.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        soapSlideshow.setIndicatorAnimation(IndicatorAnimationType.WORM);
        Type typeSliderItem = new TypeToken<List<SliderItem>>() {}.getType();
        // Slider items cached by the last successful load are shown at once, so the slider has
        // content while the request runs. A null or empty cache leaves the adapter unattached.
        List<SliderItem> sliderItems = (List<SliderItem>) PlayerIptv.getObjectSharedPreferences(getContext(), typeSliderItem, "soapSliders");
        if(sliderItems != null && sliderItems.size() > 0) {
            mSliderAdapter.renewItems(sliderItems);
            soapSlideshow.setSliderAdapter(mSliderAdapter);
        }

        Type typeSeries = new TypeToken<List<Series>>() {}.getType();
        List<Series> lstSeries = (List<Series>) PlayerIptv.getObjectSharedPreferences(getContext(), typeSeries, "soapContent");
        // Cached tiles are filled in list order, index 0 going to the first tile.
        if(lstSeries != null && lstSeries.size() > 0) Stream.of(lstSeries).forEachIndexed((index, obj) -> fillTiles(index, obj));

        //Categories
        mPlayerIptv.getCategories("series", PlayerIptv.CATEGORIES_SOAP).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
        .doOnSuccess(categories -> {

            // Only the ids of matching categories are kept. The name is upper-cased before the
            // check, so soap_term is compared against upper-case text. Errors from either request
            // are logged through CLog, then dropped by the empty error consumer, which leaves the
            // cached content on screen.
            List<String> listCategories = Stream.of(categories).filter(category -> category.getCategoryName().toUpperCase().contains(mContext.getResources().getString(R.string.soap_term))).map(Category::getCategoryId).toList();

            //Series
            mPlayerIptv.getSeries().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation())
            .doOnSuccess(series -> {

                // This runs inside the categories callback, so series are fetched only after the
                // categories arrived. A series is kept when its category id is one of the matches
                // and its cover is non-empty, which gives every slider item and tile an image.
                List<Series> soapSeries = Stream.of(series).filter(serie -> listCategories.contains(serie.getCategoryId()) && !StringUtils.isNullOrEmpty(serie.getCover())).toList();

                // The first three kept series become slider items tagged series, with the NOVELA
                // prefix cut from the name. With 20 kept series, indices 0 to 2 go to the slider.
                List<SliderItem> listSliderItems = Stream.of(soapSeries).map(s -> new SliderItem(s.getName().replace("NOVELA | ", ""), s.getCover(), s.getSeriesId(), "series")).limit(3).toList();
                // An empty result leaves both the slider and its cache unchanged.
                if(listSliderItems.size() > 0) {
                    // The callback runs on a computation thread. The cache is written here, but
                    // the adapter is renewed on the UI thread through the activity, which requires
                    // mContext to be an Activity.
                    PlayerIptv.saveObjectSharedPreferences(mContext, "soapSliders", listSliderItems, typeSliderItem);

                    ((Activity) mContext).runOnUiThread(() -> {
                        mSliderAdapter.renewItems(listSliderItems);
                        soapSlideshow.setSliderAdapter(mSliderAdapter);
                    });
                }

                // Collected first so the same items both fill the tiles and get cached
                List<Series> tileSeries = Stream.of(soapSeries).skip(3).limit(15).toList();
                // Series after the slider ones fill the tiles. With 20 kept series, indices 3 to
                // 17 give 15 entries, and fillTiles places positions 0 to 9 of them.
                Stream.of(tileSeries).forEachIndexed((index, obj) -> fillTiles(index, obj));
                // fillTiles has already removed the name prefix from these objects, so the cache
                // stores the shortened names. The tile cache is replaced even when the list is
                // empty.
                PlayerIptv.saveObjectSharedPreferences(mContext, "soapContent", tileSeries, typeSeries);

            }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "setupContent", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(series -> {}, throwable -> {});

        }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "setupContent", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(categories -> {}, throwable -> {});

        // Auto-cycling is started at once, before either request answers, and whether or not an
        // adapter has been attached yet.
        mBinding.slideshow.startAutoCycle();
    }

    /**
     * Places one series in the tile slot given by its position: positions 0 to 8 go to tiles 1 to
     * 9, position 9 goes to tile 11, and any other position only has its name changed. The prefix
     * is removed on the Series object itself, so the caller's list sees the new name.
     */
    private void fillTiles(int position, Series data){
        data.setName(data.getName().replace("NOVELA | ", ""));
        switch (position){
            case 0: mModel.setTitleTile1(data.getName()); mModel.setIconTile1(data.getCover()); mModel.setStreamIdTile1(data.getSeriesId()); break;
            case 1: mModel.setTitleTile2(data.getName()); mModel.setIconTile2(data.getCover()); mModel.setStreamIdTile2(data.getSeriesId()); break;
            case 2: mModel.setTitleTile3(data.getName()); mModel.setIconTile3(data.getCover()); mModel.setStreamIdTile3(data.getSeriesId()); break;
            case 3: mModel.setTitleTile4(data.getName()); mModel.setIconTile4(data.getCover()); mModel.setStreamIdTile4(data.getSeriesId()); break;
            case 4: mModel.setTitleTile5(data.getName()); mModel.setIconTile5(data.getCover()); mModel.setStreamIdTile5(data.getSeriesId()); break;
            case 5: mModel.setTitleTile6(data.getName()); mModel.setIconTile6(data.getCover()); mModel.setStreamIdTile6(data.getSeriesId()); break;
            case 6: mModel.setTitleTile7(data.getName()); mModel.setIconTile7(data.getCover()); mModel.setStreamIdTile7(data.getSeriesId()); break;
            case 7: mModel.setTitleTile8(data.getName()); mModel.setIconTile8(data.getCover()); mModel.setStreamIdTile8(data.getSeriesId()); break;
            case 8: mModel.setTitleTile9(data.getName()); mModel.setIconTile9(data.getCover()); mModel.setStreamIdTile9(data.getSeriesId()); break;
            case 9: mModel.setTitleTile11(data.getName()); mModel.setIconTile11(data.getCover()); mModel.setStreamIdTile11(data.getSeriesId()); break;
        }
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        // Only key-down events are handled. Pressing up from tile 1, 2, 3, 8 or 9 hands focus back
        // to the menu and consumes the event.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (mBinding.tile1.hasFocus() || mBinding.tile2.hasFocus() || mBinding.tile3.hasFocus() || mBinding.tile8.hasFocus() || mBinding.tile9.hasFocus())) {
                mMainActivityListener.focusBackToMenu();
                return true;
            }

            // Enter or D-pad center on tile 10 opens the details screen for the slider's current
            // page. Nothing happens when the slider has no items, and the event is still reported
            // as not consumed.
            if((keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && mBinding.tile10.hasFocus()) {
                if(mSliderAdapter != null && mSliderAdapter.getSliderItems() != null && mSliderAdapter.getSliderItems().size() > 0) {
                    // The page position indexes the adapter's items; for example, page 2 of three
                    // items opens the third series.
                    int streamId = mSliderAdapter.getSliderItems().get(mBinding.slideshow.getCurrentPagePosition()).getStreamId();
                    Intent intent = new Intent(getContext(), VodInfoActivity.class);
                    intent.putExtra("streamType", "series");
                    intent.putExtra("streamId", streamId);
                    getContext().startActivity(intent);
                }
            }
        }
        // Returning false lets the host handle every other key, including the enter that opened
        // the details screen.
        return false;
    }
}
