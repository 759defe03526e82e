/*
 * Builds a movie home screen with an auto-cycling image slider of up to three movies and six
 * labelled tiles, bound through VodFragmentModel. On view creation it first shows the slider items
 * and tile movies cached in shared preferences. It then fetches movie categories and streams on
 * the computation scheduler, picks featured movies, refreshes the slider and tiles, and writes
 * both lists back to the cache. The host forwards D-pad keys to keyPressed, which either returns
 * focus to the menu or opens VodInfoActivity for the current slide. Dependencies come from
 * getInstance or, when the system re-creates the fragment, from onAttach.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.adapters.SliderAdapter;
import br.com.fenvitia.jshtv.databinding.FragmentVodBinding;
import br.com.fenvitia.jshtv.interfaces.KeyPressedListener;
import br.com.fenvitia.jshtv.interfaces.MainActivityListener;
import br.com.fenvitia.jshtv.models.SliderItem;
import br.com.fenvitia.jshtv.models.fragments.VodFragmentModel;

import com.google.common.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VodFragment extends Fragment implements KeyPressedListener {
    /**
     * Set by the constructor or by onAttach. It must be an Activity, because the network results
     * are posted back with a cast to Activity and runOnUiThread.
     */
    private Context mContext;
    private PlayerIptv mPlayerIptv;
    private MainActivityListener mMainActivityListener;

    /**
     * Created in onCreateView, and keyPressed reads its tiles and slideshow, so the view must
     * exist before the host forwards keys.
     */
    private FragmentVodBinding mBinding;
    /**
     * Created in setupSlider; keyPressed indexes its items by the slideshow's current page.
     */
    private SliderAdapter mSliderAdapter;
    private VodFragmentModel mModel;

    /**
     * Package-private, so code outside this package goes through getInstance.
     */
    VodFragment(@NonNull Context context,
                @NonNull PlayerIptv playerIptv,
                @NonNull MainActivityListener mainActivityListener) {
        this.mContext = context;
        this.mPlayerIptv = playerIptv;
        this.mMainActivityListener = mainActivityListener;
    }

    /**
     * Used when the system re-creates the fragment; onAttach then takes the three dependencies
     * from the hosting activity.
     */
    public VodFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A null player means the no-arg constructor was used. The context's application must then
        // be App, and the host must implement MainActivityListener, or the casts throw
        // ClassCastException.
        if (mPlayerIptv == null) {
            mContext = context;
            mPlayerIptv = ((App) context.getApplicationContext()).getPlayerIptvInstance(context);
            mMainActivityListener = (MainActivityListener) context;
        }
    }

    /**
     * Sets no arguments bundle, so after a system re-creation the three dependencies are filled in
     * again by onAttach.
     */
    public static VodFragment getInstance(@NonNull Context context,
                                          @NonNull PlayerIptv playerIptv,
                                          @NonNull MainActivityListener mainActivityListener) {
        return new VodFragment(
                context,
                playerIptv,
                mainActivityListener
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_vod, container, false);

        // The model must exist before setupSlider runs, because fillTiles writes into it,
        // including from the cached list.
        mModel = new VodFragmentModel(getContext(), mBinding);
        mBinding.setModel(mModel);
        setupSlider();
        return mBinding.getRoot();
    }

    /**
     * Shows cached data at once, then subscribes to the categories request, whose success nests
     * the streams request. Errors from either request are only logged, and the progress view is
     * hidden only after the streams result is processed.
     */
    private void setupSlider() {
        mSliderAdapter = new SliderAdapter(mContext);

        final SliderView sliderView = mBinding.slideshow;

        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        // The TypeToken keeps the generic element type, so the stored value is read back as
        // List<SliderItem>. The same type is reused when saving.
        Type typeSliderItem = new TypeToken<List<SliderItem>>() {}.getType();
        List<SliderItem> sliders = (List<SliderItem>) PlayerIptv.getObjectSharedPreferences(getContext(), typeSliderItem, "vodSliders");
        // The adapter is attached only when a non-empty cached list exists; otherwise the slider
        // stays empty until the network result arrives.
        if (sliders != null && sliders.size() > 0) {
            mSliderAdapter.renewItems(sliders);
            sliderView.setSliderAdapter(mSliderAdapter);
        }

        Type typeStream = new TypeToken<List<Stream>>() {}.getType();
        List<Stream> vodContent = (List<Stream>) PlayerIptv.getObjectSharedPreferences(getContext(), typeStream, "vodContent");
        if (vodContent != null && vodContent.size() > 0) {
            // forEachIndexed supplies each position, which fillTiles maps to a tile.
            com.annimon.stream.Stream.of(vodContent).forEachIndexed(this::fillTiles);
        }

        mPlayerIptv.getCategories("movie", PlayerIptv.CATEGORIES_EXCLUDE_KIDS_SOAP)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(categories -> {
                    // Keeps the ids of categories whose name passes
                    // ParentalUtils.hasNewContentTerm. If none pass, the next step falls back to
                    // every category id.
                    List<String> categoryIds = com.annimon.stream.Stream.of(categories)
                            .filter(category -> ParentalUtils.hasNewContentTerm(category.getCategoryName()))
                            .map(Category::getCategoryId)
                            .toList();

                    //If there's no new content categorized just get an array of
                    //all available vod categories
                    if (categoryIds == null || categoryIds.size() == 0) {
                        categoryIds = com.annimon.stream.Stream.of(categories)
                                .map(Category::getCategoryId)
                                .toList();
                    }

                    // Copied into a final local so the nested lambdas can capture it.
                    final List<String> finalCategoryIds = categoryIds;
                    mPlayerIptv.getStreams("movie", true)
                            .observeOn(Schedulers.computation())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(movies -> {
                                // First pass collects up to 10 movies that have an icon and belong
                                // to one of the chosen categories.
                                List<Stream> preferred = com.annimon.stream.Stream.of(movies)
                                        .filter(m -> !StringUtils.isNullOrEmpty(m.getStreamIcon()) && finalCategoryIds.contains(m.getCategoryId()))
                                        .limit(10)
                                        .toList();

                                //if we don't have six movies we'll grab the ones named with the current year
                                if (preferred.size() < 6) {
                                    // Adds up to 6 more movies with an icon whose name contains
                                    // the current year, formatted as four digits, and that are not
                                    // already picked. For example, 2 picked plus 6 matches gives
                                    // 8.
                                    preferred.addAll(com.annimon.stream.Stream.of(movies)
                                            .filter(m -> !StringUtils.isNullOrEmpty(m.getStreamIcon()) && m.getName().contains(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date())) && !preferred.contains(m))
                                            .limit(6)
                                            .toList());
                                }

                                // Runs only if both passes together still gave fewer than 6. It
                                // adds up to 6 more movies with an icon, in ascending getAddAsInt
                                // order, that are not already picked.
                                if (preferred.size() < 6) {
                                    preferred.addAll(com.annimon.stream.Stream.of(movies)
                                            .filter(m -> !StringUtils.isNullOrEmpty(m.getStreamIcon()) && !preferred.contains(m))
                                            .sortBy(Stream::getAddAsInt)
                                            .limit(6)
                                            .toList());
                                }

                                // The first three picks become slides, each tagged with the type
                                // "movie".
                                List<SliderItem> localSliders = com.annimon.stream.Stream.of(preferred)
                                        .map(p -> new SliderItem(
                                                p.getName(),
                                                p.getStreamIcon(),
                                                p.getStreamId(),
                                                "movie"))
                                        .limit(3)
                                        .toList();

                                // Picks from position 3 onward feed the tiles. With 10 picks, 7
                                // remain, and the seventh has index 6, which matches no tile.
                                List<Stream> localContent = com.annimon.stream.Stream.of(preferred).skip(3).toList();

                                com.annimon.stream.Stream.of(localContent).forEachIndexed(this::fillTiles);

                                // The content cache is overwritten even with an empty list. Slides
                                // are saved only when non-empty, so otherwise the earlier cached
                                // slides remain.
                                PlayerIptv.saveObjectSharedPreferences(mContext, "vodContent", localContent, typeStream);
                                if (localSliders.size() > 0) {
                                    PlayerIptv.saveObjectSharedPreferences(mContext, "vodSliders", localSliders, typeSliderItem);
                                    ((Activity) mContext).runOnUiThread(() -> {
                                        // Adapter and slider changes are made on the UI thread
                                        // because this callback runs on the computation scheduler.
                                        mSliderAdapter.renewItems(localSliders);
                                        sliderView.setSliderAdapter(mSliderAdapter);
                                    });
                                }

                                ((Activity) mContext).runOnUiThread(
                                        () -> mBinding.progress.setVisibility(View.GONE));
                            })
                            .doOnError(e -> CLog.e(mContext, getClass().getSimpleName(), "setupSlider", e.getMessage() != null ? e.getMessage() : "Error ", e))
                            .subscribe(movies -> { }, e -> { });
                })
                .doOnError(e -> CLog.e(mContext, getClass().getSimpleName(), "setupSlider", e.getMessage() != null ? e.getMessage() : "Error ", e))
                .subscribe(categories -> { }, e -> { });
        // Starts cycling right away with whatever adapter is set; a later network result replaces
        // the items.
        sliderView.startAutoCycle();
    }

    /**
     * Maps positions 0, 1 and 2 to tiles 6, 7 and 8, and positions 3, 4 and 5 to tiles 3, 4 and 5.
     * Any other index is ignored, and tiles 1 and 2 are never set here.
     */
    private void fillTiles(int index, Stream movie) {
        switch (index) {
            case 0:
                mModel.setTitleTile6(movie.getName());
                mModel.setIconTile6(movie.getStreamIcon());
                mModel.setStreamIdTile6(movie.getStreamId());
                break;
            case 1:
                mModel.setTitleTile7(movie.getName());
                mModel.setIconTile7(movie.getStreamIcon());
                mModel.setStreamIdTile7(movie.getStreamId());
                break;
            case 2:
                mModel.setTitleTile8(movie.getName());
                mModel.setIconTile8(movie.getStreamIcon());
                mModel.setStreamIdTile8(movie.getStreamId());
                break;
            case 3:
                mModel.setTitleTile3(movie.getName());
                mModel.setIconTile3(movie.getStreamIcon());
                mModel.setStreamIdTile3(movie.getStreamId());
                break;
            case 4:
                mModel.setTitleTile4(movie.getName());
                mModel.setIconTile4(movie.getStreamIcon());
                mModel.setStreamIdTile4(movie.getStreamId());
                break;
            case 5:
                mModel.setTitleTile5(movie.getName());
                mModel.setIconTile5(movie.getStreamIcon());
                mModel.setStreamIdTile5(movie.getStreamId());
                break;
            default:
                break;
        }

    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only key-down events are handled, so each press acts once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from tile1, tile6 or tile8 gives focus back to the menu and consumes the
                // event. Up from any other tile falls through and returns false.
                if (mBinding.tile1.hasFocus() ||
                        mBinding.tile6.hasFocus() ||
                        mBinding.tile8.hasFocus()) {
                    mMainActivityListener.focusBackToMenu();
                    return true;
                }
            } else if (((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ||
                    (event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) ||
                    (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) &&
                    mBinding.tile1.hasFocus() &&
                    mSliderAdapter != null &&
                    mSliderAdapter.getSliderItems() != null &&
                    mSliderAdapter.getSliderItems().size() > 0) {

                // The size check above guarantees the list is non-empty before it is indexed by
                // the slideshow's current page.
                final int streamId = mSliderAdapter
                        .getSliderItems()
                        .get(mBinding.slideshow.getCurrentPagePosition())
                        .getStreamId();

                Intent intent = new Intent(getContext(), VodInfoActivity.class);
                intent.putExtra("streamType", "movie");
                intent.putExtra("streamId", streamId);
                getContext().startActivity(intent);
            }
        }
        // Only the up-to-menu branch returns true. The Enter branch starts the activity but still
        // reports the event as not consumed.
        return false;
    }
}
