/*
 * Shows a browser for the streams of one type, with a side panel of categories and a grid of
 * streams shown ten per page. Categories are fetched first through PlayerIptv, and their success
 * callback starts loadStreams. That call filters and sorts the streams, stores them in mStreams
 * and mTotalPages, and shows the current page in a StreamBrowserListFragment. The fields
 * mCategories, mStreams and the page counters are written on computation threads and read by key
 * handlers on the UI thread. Digit keys build a number that is shown briefly, left and right
 * toggle the category panel, and up and down change pages.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.CategoriesBrowserAdapter;
import br.com.fenvitia.jshtv.adapters.CategoriesSeriesBrowserAdapter;
import br.com.fenvitia.jshtv.fragments.StreamBrowserListFragment;
import br.com.fenvitia.jshtv.interfaces.ITileFocusedListener;

import com.annimon.stream.Collectors;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Optional;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;

public class StreamBrowserActivity extends BaseActivity {

    /**
     * Values of the "order" extra: ORDER_THIS_YEAR keeps only streams flagged as new content, and
     * ORDER_ADDED sorts by added value, newest first.
     */
    public static final int ORDER_THIS_YEAR = 200;
    public static final int ORDER_ADDED = 201;
    private LinearLayout mPanelCategories;
    private LinearLayout mMainLayout;
    private ListView mListCategorias;
    private ImageButton mFilterBtn, mSearchBtn;
    private ImageView mIndicatorPanelCategoryVisibility;
    private TextView mCategoryName, mPageIndicator;
    private ImageView mLoading;
    private LinearLayout mDigitedLayout;
    private TextView mDigited;

    private PlayerIptv mPlayerIptv;

    private String mStreamType;
    private String mCategorySelected;
    private boolean mIsKids = false;
    private boolean mIsSoap = false;
    private ArrayList<Category> mCategories = new ArrayList<>();
    private CategoriesBrowserAdapter mCategoriesAdapter;
    /**
     * Placeholder until the first layout pass measures the real panel width.
     */
    private int mPanelCategoriasWidth = 500;
    private StreamBrowserListFragment mFragment;
    private ArrayList<Stream> mStreams = new ArrayList<>();

    /**
     * Index of the tile the fragment last reported as focused; DPAD_DOWN reads it to decide when
     * to page forward.
     */
    private int mActualPosition = 0;
    private int mActualPage = 0;
    private int mTotalPages = 0;
    private int mOrderStreams = 0;
    private FragmentManager mFragmentManager;
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_browser);
        // Without extras only the layout is set; no views are bound and nothing loads.
        if (getIntent().getExtras() == null) return;
        mStreamType = getIntent().getExtras().getString("streamType", null);
        mCategorySelected = getIntent().getExtras().getString("categoryId", null);
        mIsKids = getIntent().getExtras().getBoolean("isKid", false);
        mIsSoap = getIntent().getExtras().getBoolean("isSoap", false);
        mOrderStreams = getIntent().getExtras().getInt("order", 0);
        Log.d("===>", "Order ="+mOrderStreams);
        // A missing stream type sends the user to MainActivity, clearing the activities above it,
        // and skips all setup.
        if (mStreamType == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        mMainLayout = findViewById(R.id.main_layout);
        mPanelCategories = findViewById(R.id.panel_categories);
        mListCategorias = findViewById(R.id.list_categories);
        mFilterBtn = findViewById(R.id.btn_filter);
        mSearchBtn = findViewById(R.id.btn_search);
        mIndicatorPanelCategoryVisibility = findViewById(R.id.indicator_visibility_panel);
        mCategoryName = findViewById(R.id.category_name);
        mPageIndicator = findViewById(R.id.page_indicator);
        mLoading = findViewById(R.id.loading);
        mDigitedLayout = findViewById(R.id.digited_layout);
        mDigited = findViewById(R.id.digited);
        mPanelCategories.setVisibility(View.VISIBLE);
        mListCategorias.setItemsCanFocus(true);
        // Runs on every layout pass, so the width stays current and the stream area stays shifted
        // right by the panel width while the panel is visible.
        mPanelCategories.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPanelCategoriasWidth = mPanelCategories.getWidth();
                mMainLayout.setX(mPanelCategories.getVisibility() == View.VISIBLE ? mPanelCategoriasWidth : 0);
            }
        });
        setupFullscreen();
        // Starts the asynchronous chain; streams load only after categories arrive, because
        // loadStreams filters against mCategories.
        carregarCategorias();
        mSearchBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, SearchStreamActivity.class);
            intent.putExtra("streamType", mStreamType);
            intent.putExtra("isKids", mIsKids);
            intent.putExtra("isSoap", mIsSoap);
            startActivity(intent);
        });
        // Shows the raw category extra until loadStreams replaces it with the label it resolves.
        mCategoryName.setText(mCategorySelected);
        mLoading.setBackgroundResource(R.drawable.load_dots_anim);
        ((AnimationDrawable)mLoading.getBackground()).start();
        mListCategorias.requestFocus();
    }

    /**
     * Fetches every stream of mStreamType, keeps those of the named category, or of all loaded
     * categories when the name is null, and shows page mActualPage of the result.
     */
    private void loadStreams(String category) {
        runOnUiThread(() -> {
            mLoading.setVisibility(View.VISIBLE);
            mCategoryName.setText(category == null ? getResources().getString(R.string.all) : category);
        });
        // All work happens in doOnSuccess on a computation thread; the subscribe success handler
        // does nothing, and its error handler only hides the loading indicator.
        mPlayerIptv.getStreams(mStreamType)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streams -> {
                    // Base order is by getAddAsInt, descending, so the highest added value comes
                    // first.
                    com.annimon.stream.Stream<Stream> sortedStream = com.annimon.stream.Stream.of(streams).sorted(ComparatorCompat.comparing(Stream::getAddAsInt).reversed());
                    com.annimon.stream.Stream<Stream> stream = sortedStream;
                    if (category != null) {
                        // The category is matched by name as the panel shows it, without the
                        // "NOVELA | " prefix, ignoring case. If no loaded category has that name,
                        // no filter is applied and every stream of the type is shown.
                        Optional<String> id = com.annimon.stream.Stream.of(mCategories).filter(c -> c.getCategoryName() != null && c.getCategoryName().replace("NOVELA | ", "").toLowerCase().equals(category.toLowerCase())).map(Category::getCategoryId).findFirst();
                        if (id.isPresent()) {
                            stream = sortedStream.filter(s -> s.getCategoryId() != null && s.getCategoryId().equals(id.get()));
                        }
                    } else {
                        // With no category chosen, only streams whose category id is among the
                        // loaded categories remain, which limits the grid to the kids, soap or
                        // general set selected in carregarCategorias.
                        ArrayList<String> catIds = com.annimon.stream.Stream.of(mCategories).map(Category::getCategoryId).collect(Collectors.toCollection(ArrayList::new));
                        stream = sortedStream.filter(s -> catIds.contains(s.getCategoryId()));
                    }
                    if (mOrderStreams == ORDER_ADDED) {
                        stream = stream.sorted(ComparatorCompat.comparing(Stream::getAddAsInt).reversed());
                    }
                    // Keeps a stream if ParentalUtils finds a new-content term in either its name
                    // or its category name looked up in mCategories.
                    if (mOrderStreams == ORDER_THIS_YEAR) {
                        stream = stream.filter(s -> ParentalUtils.hasNewContentTerm(s.getName())
                                || ParentalUtils.hasNewContentTerm(s.getCategoryName(mCategories)));
                    }

                    // Strips the prefix by calling setName on each Stream object, so the same
                    // instances passed on by getStreams carry the changed names.
                    mStreams = stream.map(s -> {s.setName(s.getName().replace("NOVELA | ", "")); return s;}).collect(Collectors.toCollection(ArrayList::new));
                    // Ten streams per page, rounded up: 25 streams give 3 pages, and 0 streams
                    // give 0 pages.
                    mTotalPages =  (int) Math.ceil(mStreams.size() / (double) 10);
                    // Fragment transactions and view changes must run on the UI thread, and this
                    // callback runs on a computation thread.
                    runOnUiThread(() -> {
                        showFragmentStreams(mActualPage);
                        mLoading.setVisibility(View.GONE);
                    });
                }).doOnError(t -> CLog.e(getClass().getSimpleName(), "checkXtreamConnection", (t.getMessage() != null ? t.getMessage() : "Error "), t))
                .subscribe(streams -> {}, t -> runOnUiThread(() -> mLoading.setVisibility(View.GONE)));
    }

    /**
     * Builds a fresh fragment for the given page on every call, replacing the previous one, and
     * refreshes the page indicator.
     */
    private void showFragmentStreams(int page){
        mActualPage = page;
        if (mFragmentManager == null) mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        mFragment = new StreamBrowserListFragment(mStreams, mActualPage);
        // Keeps mActualPosition in step with focus inside the newly shown page.
        mFragment.setTileFocusedListener(new ITileFocusedListener() {
            @Override
            public void tileFocused(int position) {
                mActualPosition = position;
            }
        });
        ft.replace(R.id.list_stream, mFragment);
        ft.commit();
        // With 25 streams on the second page this yields "2/3 páginas (25 itens)"; with no streams
        // it yields "1/0 página (0 itens)".
        String strPages = (mTotalPages > 1 ? "páginas" : "página") + " (%d itens)";
        mPageIndicator.setText(String.format(Locale.getDefault(), "%d/%d " + strPages, mActualPage+1, mTotalPages, mStreams.size()));
    }

    /**
     * Loads the category panel. For non-series types it lists category names. For series it lists
     * the series themselves, and both paths then load the stream grid.
     */
    private void carregarCategorias() {
        if(StringUtils.isNullOrEmpty(mStreamType)) return;
        if (!mStreamType.equals("series")) {
            int type = !mIsSoap ? PlayerIptv.CATEGORIES_EXCLUDE_KIDS_SOAP : PlayerIptv.CATEGORIES_SOAP;
            // Kids takes precedence, so when both kids and soap are set the kids category set is
            // requested.
            type = mIsKids ? PlayerIptv.CATEGORIES_KIDS : type;
            mPlayerIptv.getCategories(mStreamType, type)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess((categories) -> {
                    mCategories = categories;
                    ArrayList<String> categoriesName = new ArrayList<>();
                    // Categories with an empty name are left out, so panel rows do not line up
                    // with mCategories by index; clicks pass the name, and loadStreams resolves it
                    // back to an id by name.
                    categoriesName = com.annimon.stream.Stream.of(mCategories)
                            .filter(category -> (!StringUtils.isNullOrEmpty(category.getCategoryName())))
                            .map(category -> category.getCategoryName().replace("NOVELA | ", ""))
                            .collect(Collectors.toCollection(ArrayList::new));
                    // The extra first row stands for all categories; the click handler turns it
                    // into a null category.
                    categoriesName.add(0, "Todos");
                    mCategoriesAdapter = new CategoriesBrowserAdapter(categoriesName);
                    mCategoriesAdapter.setClickListener(categoryName -> {
                        if (mCategoriesAdapter != null) {
                            // A new category always starts on the first page with the first tile
                            // as the focused position.
                            mActualPosition = 0;
                            mActualPage = 0;
                            loadStreams(categoryName.equals("Todos") ? null : categoryName);
                            visibilidadePaineisCategorias(false);
                        }
                    });
                    // Loads the grid for the category passed in the intent, matched by its
                    // displayed name, or for all categories when none was passed.
                    loadStreams(mCategorySelected);
                    runOnUiThread(() -> mListCategorias.setAdapter(mCategoriesAdapter));
                }).doOnError(t -> CLog.e(getClass().getSimpleName(), "carregarCategorias", (t.getMessage() != null ? t.getMessage() : "Error "), t))
                .subscribe(categories -> {}, t -> runOnUiThread(() -> mLoading.setVisibility(View.GONE)));
        } else {
            // The series branch ignores the kids flag and only picks between soap and the rest.
            mPlayerIptv.getCategories("series", !mIsSoap ? PlayerIptv.CATEGORIES_EXCLUDE_KIDS_SOAP : PlayerIptv.CATEGORIES_SOAP)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess((categories) -> {
                         mCategories = categories;
                        // Ids of the series categories, used to keep only series that belong to
                        // them.
                        ArrayList<String> catIds = com.annimon.stream.Stream.of(mCategories).map(Category::getCategoryId).collect(Collectors.toCollection(ArrayList::new));
                        mPlayerIptv.getStreams(mStreamType)
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess((streams) -> {
                                    mStreams = streams;
                                    ArrayList<Stream> series = com.annimon.stream.Stream.of(mStreams)
                                            .filter(s -> catIds.contains(s.getCategoryId()))
                                            .collect(Collectors.toCollection(ArrayList::new));
                                    ArrayList<String> seriesName = com.annimon.stream.Stream.of(series)
                                            .map(s -> s.getName().replace("NOVELA | ", ""))
                                            .collect(Collectors.toCollection(ArrayList::new));
                                    // Each row is a series name; its position in this list is also
                                    // its index in the series list used by the click handler.
                                    CategoriesSeriesBrowserAdapter adapter = new CategoriesSeriesBrowserAdapter(seriesName);
                                    adapter.setClickListener(position -> {
                                        // The adapter reports the position as a string, which is
                                        // parsed as an index into the listed series.
                                        Stream s = series.get(Integer.parseInt(position));
                                        Intent intent = new Intent(this, VodInfoActivity.class);
                                        intent.putExtra("streamType", mStreamType);
                                        intent.putExtra("streamId", s.getStreamId());
                                        startActivity(intent);
                                    });
                                    // Fetches the streams again for the grid, across all loaded
                                    // categories.
                                    loadStreams(null);
                                    runOnUiThread(() -> mListCategorias.setAdapter(adapter));
                        }).doOnError(t -> CLog.e(getClass().getSimpleName(), "carregarCategorias", (t.getMessage() != null ? t.getMessage() : "Error "), t))
                        .subscribe(streams -> {}, t -> runOnUiThread(() -> mLoading.setVisibility(View.GONE)));
                    }).doOnError(t -> CLog.e(getClass().getSimpleName(), "carregarCategorias", (t.getMessage() != null ? t.getMessage() : "Error "), t))
                    .subscribe(categories -> {}, t -> runOnUiThread(() -> mLoading.setVisibility(View.GONE)));
        }
    }

    /**
     * Counts right presses against left presses so the panel reappears only after enough left
     * presses. From 0, a right press sets it to 2 and hides the panel. Two left presses with focus
     * in the grid bring it to 1 and then 0, and the panel shows again. A left press with focus on
     * search, filter or the category list resets it to 0 at once.
     */
    int rightPressed = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
                if (mDigitedLayout.getVisibility() != View.VISIBLE) {
                    mDigitedLayout.setVisibility(View.VISIBLE);
                }
                // getNumber returns the key's digit as a char, which is appended, so pressing 1
                // then 2 shows "12".
                numeroDigitado += event.getNumber();
                mDigited.setText(numeroDigitado);
                // Each digit restarts the timer that hides the typed number.
                delayChannelIndicator();
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                // The first back press reopens a hidden panel, and a back press while it is
                // visible closes the activity.
                if (mPanelCategories.getVisibility() != View.VISIBLE) {
                    visibilidadePaineisCategorias(true);
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                rightPressed++;
                // A first press from 0 skips to 2, so one right press always hides the panel.
                if (rightPressed == 1) rightPressed++;
                visibilidadePaineisCategorias((rightPressed == 0));
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                rightPressed = (mSearchBtn.hasFocus() || mFilterBtn.hasFocus() || mListCategorias.hasFocus()) ? 0 : rightPressed != 0 ? rightPressed - 1 : rightPressed;
                visibilidadePaineisCategorias((rightPressed == 0));
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Pages forward only when the focused tile's index is above 5, and not past the
                // last page. Focus is still moved to the first tile of whichever page is then
                // shown.
                if (mActualPosition > 5) {
                    int page = mActualPage + 1;
                    if (page < mTotalPages) showFragmentStreams(page);
                    mFragment.requestFocusOnFirstTile();
                }
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_UP:
                int page = mActualPage - 1;
                // On the first page no earlier page exists, so only the focus request runs; before
                // the first page has loaded there is no tile to focus.
                if (mActualPage > 0) showFragmentStreams(page);
                // On the first page no earlier page exists, so only the focus request runs.
                if (mFragment != null) mFragment.requestFocusOnFirstTile();
                return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }
    private Runnable runnable = null;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Digits typed so far, cleared when the indicator hides.
     */
    String numeroDigitado = "";

    /**
     * Debounces the typed-number indicator: any pending reset is cancelled and a new one is
     * scheduled 4000 ms later, so the number stays until four seconds pass without a digit.
     */
    private void delayChannelIndicator() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        runnable = () -> {
            mDigitedLayout.setVisibility(View.GONE);
            mDigited.setText("");
            numeroDigitado = "";
            runnable = null;
        };
        handler.postDelayed(runnable, 4000);
    }

    private void visibilidadePaineisCategorias(boolean visivel) {
        // The transformation ignores interpolatedTime and sets the end state on every frame, so
        // during the 500 ms run the layout jumps straight to its final position.
        Animation mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Shifts the stream area right by the panel width when the panel shows, and back
                // to 0 when it hides.
                mMainLayout.setX(visivel ? mPanelCategoriasWidth: 0);
                mPanelCategories.setVisibility(visivel ? View.VISIBLE : View.GONE);
                mIndicatorPanelCategoryVisibility.setImageDrawable(getResources().getDrawable(visivel ? R.drawable.vod_arrow_right : R.drawable.vod_arrow_left));
            }
        };
        mAnimation.setDuration(500);
        mMainLayout.startAnimation(mAnimation);
        // Moving focus to the category list lets the D-pad act on the panel as soon as it opens.
        if(visivel) mListCategorias.requestFocus();
    }
}
