/*
 * Shows a details screen for one movie or series, chosen by the stream type and id passed in the
 * launching intent. carregarDados loads every stream of that type from the player service, picks
 * the matching one into mStream, and then fills the text fields, an image slideshow and a row of
 * recommendations. Movie details come from the stream's VOD info plus backdrops and posters from a
 * TMDB lookup; series details come from the series info, which also feeds a season row and an
 * episode row. Picks in those rows come back through changeEpisode, and playEpisodeByLabel saves
 * the chosen episode and season in shared preferences so later visits restore them. Most fields
 * are written inside RxJava callbacks, so any method that reads mStream, season or images depends
 * on those loads having finished.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Data.ApiManager;
import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Info_;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.JsonMember1Item;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.Season;
import a.b.iptvplayerbase.Model.xtream.seriesInfo.SeasonsItem;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.NumberEpisodeAdapter;
import br.com.fenvitia.jshtv.adapters.RecommendationAdapter;
import br.com.fenvitia.jshtv.adapters.SliderAdapter;
import br.com.fenvitia.jshtv.interfaces.IChangeEpisodeListener;
import br.com.fenvitia.jshtv.interfaces.IRecommendationListener;
import br.com.fenvitia.jshtv.models.SliderItem;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the listener for both the season and episode rows (changeEpisode) and the recommendation
 * row (recommendationClicked).
 */
public class VodInfoActivity extends BaseActivity implements IChangeEpisodeListener, IRecommendationListener {

    public static final String TAG = VodInfoActivity.class.getSimpleName();
    private TextView mTitle;
    private TextView mInfo;
    private TextView mSinopsys;
    private TextView mDirectors;
    private TextView mActors;
    private Button mBtnFavorite;
    private Button mBtnFullscreen;
    private RecyclerView mList;
    private RecyclerView mListSeasons;
    private RecyclerView mListEpisodes;
    /**
     * Id of the stream being shown, compared with each stream's getStreamId in carregarDados;
     * replaced when a recommendation is clicked.
     */
    private int mStreamId;
    private Stream mStream;
    /**
     * Stream type from the intent; the code compares it with "movie" and "series" and passes it to
     * the player service to list streams and categories.
     */
    private String mStreamType;
    private ImageView mInfoPoster;
    private TextView mInfoTitle;
    private NumberEpisodeAdapter mNumberEpisodeAdapter;
    /**
     * Series info from getSeriesInfo; stays null for movies and until that call succeeds, and
     * playEpisodeByLabel does nothing while it is null.
     */
    private Season season;
    private SharedPreferences mSharedPreferences;
    private ImageView mMenuPlayerEpisodeList;
    private ConstraintLayout mPlayerMenu;
    /**
     * Selected season as a 1-based number, restored from the "seasonSeries" preference with a
     * default of 1; every use subtracts one to get an adapter position or season index.
     */
    private int temporada = 1;
    private NumberEpisodeAdapter mNumberSeasonAdapter;
    /**
     * All streams of the current type, replaced on each successful load; recomendacoes shuffles it
     * in place.
     */
    private ArrayList<Stream> mTodosStream = new ArrayList<>();
    /**
     * Current favorite state; it decides both the button label and whether a click adds or removes
     * the favorite.
     */
    private boolean mStreamJaFavoritado = false;
    /**
     * Slideshow image URLs; entries build up across the async loads and the list is reset when a
     * recommendation is clicked.
     */
    private ArrayList<String> images = new ArrayList<>();
    private PlayerIptv mPlayerIptv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_info);

        // The default preferences hold the last played episode index and season for each series.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        mTitle = findViewById(R.id.title);
        mInfo = findViewById(R.id.infos);
        mSinopsys = findViewById(R.id.sinopsys);
        mDirectors = findViewById(R.id.directors);
        mActors = findViewById(R.id.actors);
        mBtnFavorite = findViewById(R.id.btn_favorite);
        mBtnFullscreen = findViewById(R.id.btn_fullscreen);
        mList = findViewById(R.id.list);
        mListSeasons = findViewById(R.id.seasons);
        mListEpisodes = findViewById(R.id.episodes);
        mInfoTitle = findViewById(R.id.info_title);
        mInfoPoster = findViewById(R.id.info_poster);
        mPlayerMenu = findViewById(R.id.player_menu);
        mMenuPlayerEpisodeList = findViewById(R.id.player_episode_list);

        // Without extras, the stream type stays null and the id stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.mStreamType = bundle.getString("streamType");
            this.mStreamId = bundle.getInt("streamId");
        }

        this.mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        mBtnFullscreen.setOnClickListener(v -> tocarNoPlayer());

        // Series play from the episode row rather than the fullscreen button, so the button is
        // hidden for them.
        if (mStreamType.equals("series")) {
            mBtnFullscreen.setVisibility(View.GONE);
        }

        // carregarDados is asynchronous, so configurarFavoritos here still sees a null mStream and
        // does nothing; carregarDados calls it again once the stream is found.
        setupFullscreen();
        carregarDados();
        configurarMenuPlayer();
        configurarFavoritos();
    }

    /**
     * Reads the favorite state and wires the favorite button, but only once both the stream and
     * the player service exist.
     */
    private void configurarFavoritos() {
        if (mStream != null && mPlayerIptv != null) {
            // The check runs on a computation thread and the result is observed on the main
            // thread, so the button text can be changed directly.
            mPlayerIptv.isFavorited(this.mStream)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(x -> {
                        mStreamJaFavoritado = x;
                        // The label offers the opposite action: "favorite" when the stream is not
                        // favorited and "unfavorite" when it is.
                        mBtnFavorite.setText(getResources().getString(!mStreamJaFavoritado ? R.string.favorite : R.string.unfavorite));
                    })
                    .subscribe();

            // A click removes the favorite when the flag is set and adds it otherwise; on removal
            // the flag and label change only after the call completes.
            mBtnFavorite.setOnClickListener((v) -> {
                if (mStreamJaFavoritado) {
                    mPlayerIptv.removeFavorite(mStream)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnComplete(() -> {
                                mStreamJaFavoritado = false;
                                mBtnFavorite.setText(getResources().getString(!mStreamJaFavoritado ? R.string.favorite : R.string.unfavorite));
                            }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe();
                } else {
                    mPlayerIptv.addFavorite(mStream)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnComplete(() -> {
                                mStreamJaFavoritado = true;
                                mBtnFavorite.setText(getResources().getString(!mStreamJaFavoritado ? R.string.favorite : R.string.unfavorite));
                            }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe();
                    mStreamJaFavoritado = true;
                }
            });
        }
    }

    /**
     * Tapping the episode-list icon hides the player menu and moves focus to the episode row, so a
     * remote control lands on the episodes.
     */
    private void configurarMenuPlayer() {
        mMenuPlayerEpisodeList.setOnClickListener(v -> {
            mPlayerMenu.setVisibility(View.GONE);
            mListEpisodes.requestFocus();
        });
    }

    /**
     * Starts playback of the shown stream; it returns early while carregarDados has not yet found
     * the stream.
     */
    private void tocarNoPlayer() {
        if (this.mStream == null) {
            return;
        }

        // The stream is marked as watched first, and playback is dispatched only when that call
        // completes; both the subscription and the completion callback run on computation threads.
        mPlayerIptv.streamWatched(mStream.getStreamId().intValue())
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnComplete(() -> {
                    // A movie plays its own URL; a series resumes the last saved episode of the
                    // current season.
                    if (mStreamType.equals("movie")) {
                        goToPlayerActivity(mStream.getStreamUrl(VodInfoActivity.this));
                    } else if (mStreamType.equals("series")) {
                        // The key is "episodeSeries" followed by the stream's getId(), e.g.
                        // getId() 42 gives "episodeSeries42". The stored 0-based index, or 0 if
                        // absent, is passed on to playEpisodeByLabel as a 1-based label.
                        int playedEpisode = mSharedPreferences.getInt(String.format("episodeSeries%s", this.mStream.getId()), 0);
                        playEpisodeByLabel(playedEpisode + 1);
                    }
                }).doOnError(throwable -> CLog
                        .e(getClass()
                                        .getSimpleName(),
                                "checkXtreamConnection",
                                throwable.getMessage() != null ? throwable.getMessage() : "Error ",
                                throwable)).subscribe();
    }

    /**
     * Title and poster always come from mStream, so an episode plays under the series' name and
     * icon and only its URL is its own.
     */
    private void goToPlayerActivity(String streamUrl) {
        Intent i = new Intent(this, PlayerVodActivity.class);
        i.putExtra("streamUrl", streamUrl);
        i.putExtra("title", mStream.getName());
        i.putExtra("poster", mStream.getStreamIcon());
        startActivity(i);
    }

    /**
     * Fills the horizontal recommendation row from mTodosStream; when that list is null or empty
     * nothing is attached.
     */
    private void recomendacoes(Stream s) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(VodInfoActivity.this, RecyclerView.HORIZONTAL, false);

        final RecommendationAdapter recommendationAdapter = new RecommendationAdapter();
        recommendationAdapter.setRecommendationListener(VodInfoActivity.this);
        recommendationAdapter.hideTitle();
        if (mTodosStream != null && mTodosStream.size() != 0) {

            // The shuffle reorders mTodosStream itself, so the recommendation order changes on
            // every call.
            Collections.shuffle(mTodosStream);
            // With no current stream, the whole shuffled list is shown without filtering.
            if (s == null) {
                recommendationAdapter.setData(mTodosStream);
            } else {
                // Every category is loaded so that the current stream's category name can be
                // resolved and compared.
                mPlayerIptv.getCategories(this.mStreamType, PlayerIptv.CATEGORIES_ALL)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.computation())
                        .doOnSuccess(categories -> {
                            // Keep recommendations within the same kind of category (kids, adult, soap)
                            boolean isKidsCategory = ParentalUtils.hasKidsTerms(s.getCategoryName(categories));
                            boolean isAdultCategory = ParentalUtils.hasAdultTerms(s.getCategoryName(categories));
                            boolean isSoap = s.getCategoryName(categories).contains(getResources().getString(R.string.soap_term));
                            // Each filter below narrows the same chained stream, so the kids,
                            // adult and soap filters stack on top of each other.
                            com.annimon.stream.Stream<Stream> streamStream = com.annimon.stream.Stream.of(mTodosStream);
                            if (isKidsCategory) {
                                // Collects the names of every category that matches the kids
                                // terms; a candidate stays only if its own category name is among
                                // them.
                                List<String> kidsCategories = com.annimon.stream.Stream.of(categories).filter(category -> ParentalUtils.hasKidsTerms(category.getCategoryName())).map(Category::getCategoryName).toList();

                                streamStream = streamStream.filter(stream -> kidsCategories
                                        .contains(stream
                                                .getCategoryName(categories)));
                            }

                            if (isAdultCategory) {
                                // Uses the same rule with the adult terms, so adult content stays
                                // among adult categories.
                                List<String> adultCategories = com.annimon.stream.Stream.of(categories).filter(category -> ParentalUtils.hasAdultTerms(category.getCategoryName())).map(Category::getCategoryName).toList();

                                streamStream = streamStream.filter(stream -> adultCategories
                                        .contains(stream
                                                .getCategoryName(categories)));
                            }

                            if (isSoap) {
                                // Soap categories are the ones whose name contains the localized
                                // soap term, as with the current stream.
                                List<String> soapCategories = com.annimon.stream.Stream.of(categories).filter(category -> category.getCategoryName().contains(getResources().getString(R.string.soap_term))).map(Category::getCategoryName).toList();

                                streamStream = streamStream.filter(stream -> soapCategories
                                        .contains(stream
                                                .getCategoryName(categories)));
                            }
                            // Finally keeps only streams with the same category id as the current
                            // one; for example, id "12" keeps only other "12" streams, and the
                            // current stream itself is not removed.
                            ArrayList<Stream> filteredStreamList = streamStream
                                    .filter((stream) -> stream.getCategoryId() != null && stream.getCategoryId().equals(s.getCategoryId()))
                                    .collect(Collectors.toCollection(ArrayList::new));

                            // The callback runs on a computation thread, so the adapter's data is
                            // set on the UI thread.
                            runOnUiThread(() -> recommendationAdapter.setData(filteredStreamList));
                        }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "recomendacoes", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe();
            }

            // The adapter is attached right away; in the filtered case its data arrives later from
            // the category callback.
            runOnUiThread(() -> {
                mList.setLayoutManager(layoutManager);
                mList.setHasFixedSize(true);

                mList.setAdapter(recommendationAdapter);
            });

        }
    }

    /**
     * Loads all streams of mStreamType, finds the one whose id equals mStreamId, and from that
     * stream fills every view, the seasons and episodes, the slideshow and the recommendations.
     */
    private void carregarDados() {

        mPlayerIptv.getStreams(this.mStreamType)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streams -> {
                    // A null or empty result leaves the screen and the previous mTodosStream as
                    // they were.
                    if (streams == null || streams.size() == 0)
                        return;
                    mTodosStream = streams;

                    // Only the first match is used; if no stream has the id, nothing below runs
                    // and the screen stays blank.
                    Optional<Stream> optionalStream = com.annimon.stream.Stream.of(streams)
                            .filter(x -> x.getStreamId().equals(mStreamId))
                            .findFirst();

                    if (optionalStream.isPresent()) {
                        this.mStream = optionalStream.get();
                        recomendacoes(this.mStream);
                        // The branch follows the found stream's own type, while other checks in
                        // this class use mStreamType.
                        if (!this.mStream.getStreamType().equals("series")) {
                            this.mStream.getVodInfo(VodInfoActivity.this)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.computation())
                                    .doOnSuccess(info -> {
                                        Info_ infoObj = info.getInfo();
                                        // Extra images are fetched only when the VOD info carries
                                        // a TMDB id; backdrops are appended first, then posters,
                                        // and the slideshow is rebuilt.
                                        if (infoObj.getTmdbId() != null) {
                                            ApiManager.getInstanceTmdb(this).buscarImagensFilmesPorTmdb(infoObj.getTmdbId())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.computation())
                                                    .doOnSuccess(imagens -> {
                                                        images.addAll(com.annimon.stream.Stream.of(imagens.getBackdrops())
                                                                .map(backdropsItem -> backdropsItem.getImageUrl())
                                                                .collect(Collectors.toCollection(ArrayList::new)));
                                                        images.addAll(com.annimon.stream.Stream.of(imagens.getPosters())
                                                                .map(posters -> posters.getImageUrl())
                                                                .collect(Collectors.toCollection(ArrayList::new)));

                                                        mostrarImagensDoStream();
                                                    }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(imagens -> {}, throwable -> {});

                                        }
                                        // The year is the text before the first '-', so
                                        // "2019-05-03" gives "2019"; a missing date or the literal
                                        // "null" leaves "0000", and a date without '-' is used
                                        // whole.
                                        String ano = "0000";

                                        if (infoObj.getReleasedate() != null && !infoObj.getReleasedate().equals("null")) {
                                            String[] splitDate = infoObj.getReleasedate().split("-");

                                            if (splitDate.length > 0)
                                                ano = splitDate[0];
                                        }
                                        // For movies the "0000 - " prefix stays visible when the
                                        // year is unknown, unlike the series branch.
                                        mInfo.setText(String.format("%s - %s", ano, infoObj.getGenre()));
                                        mSinopsys.setText(infoObj.getPlot());
                                        mDirectors.setText(infoObj.getDirector());
                                        mActors.setText(infoObj.getCast());

                                        if (!StringUtils.isNullOrEmpty(infoObj.getMovieImage()))
                                            Picasso.get().load(infoObj.getMovieImage()).placeholder(R.drawable.bg_placehoder).into(mInfoPoster);
                                    }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(info -> {}, throwable -> {});
                        } else {
                            mPlayerIptv.getSeriesInfo(mStream.getStreamId())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.computation())
                                    .doOnSuccess(season -> {
                                        this.season = season;

                                        // Without episodes a dialog is shown and the method
                                        // returns before the text, season and episode rows and
                                        // slideshow are filled.
                                        if (season.getEpisodes() == null) {
                                            new AlertDialog.Builder(VodInfoActivity.this)
                                                    .setTitle(R.string.no_episodes)
                                                    .setMessage(R.string.no_episodes_added_please_try_again_latter)
                                                    .setPositiveButton(android.R.string.ok, null)
                                                    .show();
                                            return;
                                        }

                                        a.b.iptvplayerbase.Model.xtream.seriesInfo.Info infoObj = season.getInfo();

                                        String ano = "0000";
                                        if (infoObj.getReleaseDate() != null && !infoObj.getReleaseDate().equals("null")) {
                                            String[] splitDate = infoObj.getReleaseDate().split("-");

                                            if (splitDate.length > 0)
                                                ano = splitDate[0];
                                        }

                                        // Removing "0000 - " leaves only the genre when the year
                                        // is unknown, for example "0000 - Drama" becomes "Drama".
                                        String genre = String.format("%s - %s", ano, infoObj.getGenre()).replace("0000 - ", "");

                                        mInfo.setText(genre);
                                        mSinopsys.setText(infoObj.getPlot());
                                        mDirectors.setText(infoObj.getDirector());
                                        mActors.setText(infoObj.getCast());

                                        // Restores the season last played for this series,
                                        // defaulting to season 1; loadSeasons reads it to
                                        // highlight the row.
                                        this.temporada = mSharedPreferences.getInt(String.format("seasonSeries%s", this.mStream.getId()), 1);

                                        // Seasons load before episodes so that temporada is
                                        // already set when the season row picks its selected
                                        // position.
                                        loadSeasons(season);

                                        loadEpisodes(season, this.temporada);

                                        if (!StringUtils.isNullOrEmpty(infoObj.getCover())) {
                                            images.add(infoObj.getCover());
                                        }

                                        // When season entries exist, images is replaced with their
                                        // big covers, which drops the series cover just added and
                                        // anything added before; the stream icon is then put
                                        // first.
                                        if (season.getSeasons() != null && season.getSeasons().size() > 0) {
                                            images = com.annimon.stream.Stream.of(season.getSeasons()).filter(seasonsItem -> seasonsItem.getCoverBig() != null)
                                                    .map(SeasonsItem::getCoverBig).collect(Collectors.toCollection(ArrayList::new));

                                            if (images == null) {
                                                images = new ArrayList<>();
                                            }

                                            if (!StringUtils.isNullOrEmpty(mStream.getStreamIcon())) {
                                                images.add(0, mStream.getStreamIcon());
                                            }
                                        }
                                        mostrarImagensDoStream();

                                    }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(season -> {}, throwable -> {});
                        }

                        // Called again now that mStream is set, so the favorite state and button
                        // handler can be set up.
                        configurarFavoritos();

                        // The stream's callbacks run on a computation thread, so titles and images
                        // are changed on the UI thread.
                        runOnUiThread(() -> {
                            mTitle.setText(mStream.getName());
                            mInfoTitle.setText(mStream.getName());

                            if (!mStreamType.equals("series")) {
                                mPlayerIptv.streamWatched(mStream.getStreamId().toString());
                            }

                            // The icon is appended and the slideshow rebuilt; this can happen
                            // before or after the info callbacks add their images, so the image
                            // order varies.
                            if (!StringUtils.isNullOrEmpty(mStream.getStreamIcon())) {
                                images.add(mStream.getStreamIcon());
                                mostrarImagensDoStream();
                            }
                        });

                        // Moves initial focus to the fullscreen button for remote-control
                        // navigation.
                        runOnUiThread(() -> mBtnFullscreen.requestFocus());
                    }
                }).doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable)).subscribe(streams -> {}, throwable -> {});

    }

    /**
     * Lists "EP n" labels for the available episodes whose season equals seasonNumber, a 1-based
     * season number, and restores the selection from the saved 0-based episode index.
     */
    private void loadEpisodes(Season season, int seasonNumber) {
        ArrayList<String> episodes = new ArrayList<>();
        // Each available episode item is wrapped in a one-element stream and kept only if its
        // season matches, so labels follow the order returned; episode 3 of season 2 gives "EP 3"
        // when seasonNumber is 2.
        com.annimon.stream.Stream.of(season.getEpisodes().obterEpisodesDisponiveis())
                .forEach((episode) -> {
                    ArrayList<String> episodeLabels = com.annimon.stream.Stream.of(episode)
                            .filter(jsonMember1Item -> jsonMember1Item.getSeason() == seasonNumber)
                            .map(jsonMember1Item -> String.format("EP %d", jsonMember1Item.getEpisodeNum()))
                            .collect(Collectors.toCollection(ArrayList::new));

                    if (episodeLabels != null && episodeLabels.size() > 0) {
                        episodes.addAll(episodeLabels);
                    }
                });

        // The saved index uses one key per series, not per season, so the same position is
        // highlighted whichever season is loaded.
        final int episodePlayed = mSharedPreferences.getInt(String.format("episodeSeries%s", this.mStream.getId()), 0);
        // A new adapter is built on the UI thread each time, with its listener tagged "episodes"
        // so that picks start playback.
        runOnUiThread(() -> {
            mNumberEpisodeAdapter = new NumberEpisodeAdapter();
            mNumberEpisodeAdapter.setData(episodes);
            mNumberEpisodeAdapter.setChangeEpisodeListener("episodes", VodInfoActivity.this::changeEpisode);

            mNumberEpisodeAdapter.setSelectedPosition(episodePlayed);

            LinearLayoutManager layoutManagerEpisodes =
                    new LinearLayoutManager(VodInfoActivity.this, RecyclerView.HORIZONTAL, false);
            mListEpisodes.setHasFixedSize(true);
            mListEpisodes.setLayoutManager(layoutManagerEpisodes);

            mListEpisodes.setAdapter(mNumberEpisodeAdapter);

            mListEpisodes.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Builds one "Temporada n" label per distinct season, in the order each season first appears;
     * seasons 1, 1, 2 give "Temporada 1" and "Temporada 2".
     */
    private void loadSeasons(Season season) {
        ArrayList<String> seasons = new ArrayList<>();
        com.annimon.stream.Stream.of(season.getEpisodes().obterEpisodesDisponiveis())
                .distinctBy(JsonMember1Item::getSeason)
                .forEach((episode) -> {
                    ArrayList<String> seasonLabels = com.annimon.stream.Stream.of(episode)
                            .map(jsonMember1Item -> String.format("Temporada %d", jsonMember1Item.getSeason()))
                            .collect(Collectors.toCollection(ArrayList::new));

                    if (seasonLabels != null && seasonLabels.size() > 0) {
                        seasons.addAll(seasonLabels);
                    }
                });
        runOnUiThread(() -> {
            mNumberSeasonAdapter = new NumberEpisodeAdapter();
            mNumberSeasonAdapter.setData(seasons);
            // The listener is tagged "season", so changeEpisode treats a pick in this row as a
            // season change.
            mNumberSeasonAdapter.setChangeEpisodeListener("season", VodInfoActivity.this);

            // The highlighted position is temporada minus one, which matches the saved season only
            // when the labels run from season 1 upward without gaps.
            mNumberSeasonAdapter.setSelectedPosition(temporada - 1);

            LinearLayoutManager layoutManagerSeasons =
                    new LinearLayoutManager(VodInfoActivity.this, RecyclerView.HORIZONTAL, false);
            mListSeasons.setHasFixedSize(true);
            mListSeasons.setLayoutManager(layoutManagerSeasons);

            mListSeasons.setAdapter(mNumberSeasonAdapter);

            mListSeasons.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Rebuilds the slider from the whole images list each time it is called, one item per URL with
     * an empty title; every caller runs it on the main thread.
     */
    private void mostrarImagensDoStream() {
        SliderView sliderView = findViewById(R.id.slideshow);
        SliderAdapter adapter = new SliderAdapter(VodInfoActivity.this);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);

        List<SliderItem> sliderItens =
                com.annimon.stream.Stream.of(images).map(url -> new SliderItem("", url)).toList();
        adapter.renewItems(sliderItens);
        sliderView.setSliderAdapter(adapter);

        sliderView.startAutoCycle();
    }

    /**
     * Takes a 1-based episode label and turns it into a 0-based index within the current season.
     */
    private void playEpisodeByLabel(int i) {
        i--;
        if (season == null)
            return;
        // The season index is temporada minus one; label 3 in season 2 becomes index 2 of the
        // episodes returned for index 1.
        List<JsonMember1Item> episodes = season.getEpisodes().obterEpisodePelaTemporada(this.temporada - 1);
        if (episodes == null || episodes.get(i) == null)
            return;
        Stream episode = episodes.get(i).convertToStream();

        // The index and season are saved before the player opens, so tocarNoPlayer and
        // loadEpisodes can restore this episode later.
        if (episode != null) {
            SharedPreferences.Editor edtSharedPreferences = mSharedPreferences.edit();
            edtSharedPreferences.putInt(String.format("episodeSeries%s", this.mStream.getId()), i);
            edtSharedPreferences.putInt(String.format("seasonSeries%s", this.mStream.getId()), this.temporada);
            edtSharedPreferences.apply();

            // The episode gets the screen's stream type before its URL is built.
            episode.setStreamType(this.mStreamType);
            goToPlayerActivity(episode.getStreamUrl(VodInfoActivity.this));

            // It is the series stream, not the single episode, that is recorded as watched.
            mPlayerIptv.streamWatched(mStream.getStreamId().toString())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnComplete(() -> {

                    })
                    .doOnError(throwable -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable))
                    .subscribe();
        }
    }

    /**
     * Adapter positions arrive 0-based and are shifted to 1-based; a "season" pick hides the
     * episode row, loads the episodes for that season and then stores it in temporada, and any
     * other tag plays the episode.
     */
    @Override
    public void changeEpisode(String tipo, int id) {
        id = id + 1;
        if (tipo.equals("season")) {
            mListEpisodes.setVisibility(View.GONE);
            loadEpisodes(season, id);
            this.temporada = id;
        } else {
            playEpisodeByLabel(id);
        }
    }

    /**
     * Switches the screen to the recommended stream of the same type: it clears images, the
     * episode list and the detail views, hides both rows and runs carregarDados again with the new
     * id.
     */
    @Override
    public void recommendationClicked(int id) {
        images = new ArrayList<>();
        this.mStreamId = id;
        if (mNumberEpisodeAdapter != null)
            mNumberEpisodeAdapter.clear();

        mInfoPoster.setImageResource(R.drawable.bg_placehoder);
        mInfo.setText("");
        mActors.setText("");
        mDirectors.setText("");
        mInfoTitle.setText("");
        mSinopsys.setText("");
        mListSeasons.setVisibility(View.GONE);
        mListEpisodes.setVisibility(View.GONE);

        carregarDados();
    }

}
