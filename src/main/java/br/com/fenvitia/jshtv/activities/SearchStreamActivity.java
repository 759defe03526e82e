/*
 * Searches the streams of one type, driven by an on-screen keyboard of letter, digit, space,
 * delete and clear buttons. onCreate reads the stream type and the kids and soap flags from the
 * extras, binds the views, starts loading every stream of that type in the background and wires
 * the buttons. Each button edits the text field, and the field's watcher reruns the search on
 * every change. doSearch filters the loaded list by a case-insensitive name match and, when a flag
 * is set, by category, loading the categories on first need, then hands the result to the adapter.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Model.xtream.Category;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;
import a.b.iptvplayerbase.Utils.ParentalUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.SearchStreamAdapter;

import com.annimon.stream.Collectors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchStreamActivity extends BaseActivity {

    private SearchStreamAdapter mSearchStreamAdapter;

    /**
     * One field per key; each key's listener appends that key's own label to the search text.
     */
    private TextView mBtnA, mBtnB, mBtnC, mBtnD, mBtnE,
            mBtnF, mBtnG, mBtnH, mBtnI, mBtnJ, mBtnK,
            mBtnL, mBtnM, mBtnN, mBtnO, mBtnP, mBtnQ,
            mBtnR, mBtnS, mBtnT, mBtnU, mBtnV, mBtnX,
            mBtnZ, mBtnY, mBtnW, mBtn0, mBtn1, mBtn2,
            mBtn3, mBtn4, mBtn5, mBtn6, mBtn7, mBtn8, mBtn9;

    private ImageView mBtnDel, mBtnSpace, mBtnClear;
    private EditText mSearchInput;

    private RecyclerView mList;

    private PlayerIptv mPlayerIptv;

    private String mStreamType;

    /**
     * Empty until carregarDados finishes, so searches typed before then find nothing.
     */
    private ArrayList<Stream> mStreams = new ArrayList<>();
    /**
     * Filled on the first search that needs it when the kids or soap flag is set; an empty list
     * means the categories are not loaded yet.
     */
    private ArrayList<Category> mCategories = new ArrayList<>();

    /**
     * Read from the "isKids" extra; together with mIsSoap it limits results to matching
     * categories, and with both set a stream must pass both filters.
     */
    private boolean mIsKid = false;
    private boolean mIsSoap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_stream);

        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(SearchStreamActivity.this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Without extras the type stays null and both flags stay false.
            mStreamType = bundle.getString("streamType");
            mIsKid = bundle.getBoolean("isKids", false);
            mIsSoap = bundle.getBoolean("isSoap", false);
        }


        mBtnA = findViewById(R.id.btn_a);
        mBtnB = findViewById(R.id.btn_b);
        mBtnC = findViewById(R.id.btn_c);
        mBtnD = findViewById(R.id.btn_d);
        mBtnE = findViewById(R.id.btn_e);

        mBtnF = findViewById(R.id.btn_f);
        mBtnG = findViewById(R.id.btn_g);
        mBtnH = findViewById(R.id.btn_h);
        mBtnI = findViewById(R.id.btn_i);
        mBtnJ = findViewById(R.id.btn_j);

        mBtnK = findViewById(R.id.btn_k);
        mBtnL = findViewById(R.id.btn_l);
        mBtnM = findViewById(R.id.btn_m);
        mBtnN = findViewById(R.id.btn_n);
        mBtnO = findViewById(R.id.btn_o);

        mBtnP = findViewById(R.id.btn_p);
        mBtnQ = findViewById(R.id.btn_q);
        mBtnR = findViewById(R.id.btn_r);
        mBtnS = findViewById(R.id.btn_s);
        mBtnT = findViewById(R.id.btn_t);

        mBtnU = findViewById(R.id.btn_u);
        mBtnV = findViewById(R.id.btn_v);
        mBtnX = findViewById(R.id.btn_x);
        mBtnZ = findViewById(R.id.btn_z);
        mBtnY = findViewById(R.id.btn_y);

        mBtnW = findViewById(R.id.btn_w);

        mBtn0 = findViewById(R.id.btn_0);
        mBtn1 = findViewById(R.id.btn_1);
        mBtn2 = findViewById(R.id.btn_2);
        mBtn3 = findViewById(R.id.btn_3);
        mBtn4 = findViewById(R.id.btn_4);

        mBtn5 = findViewById(R.id.btn_5);
        mBtn6 = findViewById(R.id.btn_6);
        mBtn7 = findViewById(R.id.btn_7);
        mBtn8 = findViewById(R.id.btn_8);
        mBtn9 = findViewById(R.id.btn_9);

        mBtnDel = findViewById(R.id.btn_del);
        mBtnSpace = findViewById(R.id.btn_space);
        mBtnClear = findViewById(R.id.btn_clear);

        mSearchInput = findViewById(R.id.search_input);

        mList = findViewById(R.id.list);

        mSearchStreamAdapter = new SearchStreamAdapter();

        mList.setHasFixedSize(true);

        // A horizontal layout, so the results scroll sideways.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);

        mList.setLayoutManager(mLayoutManager);

        mList.setAdapter(mSearchStreamAdapter);

        setupFullscreen();

        // Loading starts before the buttons are wired but runs asynchronously, so typing can begin
        // before the streams arrive.
        carregarDados();

        configurarClicksNosBotoes();
    }

    private void carregarDados() {
        // subscribeOn moves the request to the computation scheduler and observeOn delivers the
        // list on the main thread, so mStreams is replaced on the same thread that reads it in
        // doSearch. Errors are only logged, leaving mStreams empty.
        mPlayerIptv.getStreams(mStreamType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streams -> this.mStreams = streams)
                .subscribe(streams -> { }, throwable -> CLog.e(getClass().getSimpleName(),
                        "carregarDados",
                        throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable));
    }

    private void configurarClicksNosBotoes() {
        // Every key passes its own displayed text, so the layout's labels define what gets typed;
        // a key labelled "A" adds "A", which the match lowercases anyway.
        mBtnA.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnB.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnC.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnD.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnE.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtnF.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnG.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnH.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnI.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnJ.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtnK.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnL.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnM.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnN.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnO.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtnP.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnQ.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnR.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnS.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnT.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtnU.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnV.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnX.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnY.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtnZ.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtnW.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn0.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn1.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn2.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn3.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtn4.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn5.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn6.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn7.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        mBtn8.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));

        mBtn9.setOnClickListener(v -> adicionarTexto(((TextView) v).getText().toString()));
        // The space key has no label text to read, so it appends a literal space.
        mBtnSpace.setOnClickListener(v -> adicionarTexto(" "));
        mBtnDel.setOnClickListener(v -> apagarUtimoCaracter());
        mBtnClear.setOnClickListener(v -> limparTexto());

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears the results instead of matching every stream, since every
                // name contains the empty string.
                if (s.toString().length() == 0) {
                    mSearchStreamAdapter.setData(new ArrayList<>());
                } else {
                    doSearch(s);
                }
            }
        });
    }

    private void doSearch(Editable s) {
        // Matching is a case-insensitive substring test: typing "MAT" keeps a stream named "The
        // Matrix", because "the matrix" contains "mat". The filter is lazy and only runs when the
        // result is collected at the end.
        com.annimon.stream.Stream<Stream> searchResult =
                com.annimon.stream.Stream.of(mStreams).filter(
                        stream -> stream.getName().toLowerCase().contains(
                                s.toString().toLowerCase()));

        // categories are loaded lazily for the kids and soap filters; the search is repeated once they arrive
        if ((mIsKid || mIsSoap) && mCategories.size() == 0) {
            // The same Editable is passed to the rerun. If no categories come back, no rerun
            // happens and the list stays as it was; the next change to the text tries the fetch
            // again. Every change made before the categories arrive starts its own fetch, and
            // errors are only logged.
            mPlayerIptv.getCategories(mStreamType, PlayerIptv.CATEGORIES_ALL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(categories -> {
                        if (categories.size() == 0) {
                            return;
                        }

                        mCategories = categories;

                        doSearch(s);
                    }).doOnError(throwable -> {
                CLog.e(getClass().getSimpleName(),
                        "doSearch",
                        throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
            }).subscribe(categories -> { }, throwable -> { });

            // Returning here leaves the adapter untouched until the categories arrive, rather than
            // briefly showing results that skip the category filter.
            return;
        }

        // Category ids are gathered again on every search, and a stream is kept only when its
        // category id is in the list; with kids categories "5" and "9", a stream in "7" is
        // dropped.
        if (mIsKid && mCategories.size() > 0) {
            // get only kids categories
            ArrayList<String> categoryIds = com.annimon.stream.Stream.of(mCategories)
                    .filter(category -> ParentalUtils.hasKidsTerms(category.getCategoryName()))
                    .map(Category::getCategoryId)
                    .collect(Collectors.toCollection(ArrayList::new));

            // keep only streams in those categories
            searchResult = searchResult.filter(
                    stream -> categoryIds.contains(stream.getCategoryId()));
        }

        if (mIsSoap && mCategories.size() > 0) {
            // get only soap categories
            ArrayList<String> categoryIds = com.annimon.stream.Stream.of(mCategories)
                    .filter(category -> category.getCategoryName().contains(getResources().getString(R.string.soap_term)))
                    .map(Category::getCategoryId)
                    .collect(Collectors.toCollection(ArrayList::new));

            // keep only streams in those categories
            searchResult = searchResult.filter(
                    stream -> categoryIds.contains(stream.getCategoryId()));
        }

        // Collecting runs every filter stacked above in a single pass over mStreams.
        ArrayList<Stream> result = searchResult
                .collect(Collectors.toCollection(ArrayList::new));

        mSearchStreamAdapter.setData(result);
    }

    private void adicionarTexto(String text) {
        mSearchInput.append(text);
    }

    /**
     * Removing the last character goes through setText, which fires the watcher and reruns the
     * search; "abc" becomes "ab", and an empty field is left alone.
     */
    private void apagarUtimoCaracter() {
        String currentText = mSearchInput.getText().toString();
        if (currentText.length() > 0) {
            mSearchInput.setText(currentText.substring(0, currentText.length() - 1));
        }
    }

    private void limparTexto() {
        // Clearing also goes through the watcher, whose empty branch empties the results.
        mSearchInput.setText("");
    }
}
