/*
 * Lists the streams the user has already watched in a four-column grid with a count, reusing the
 * favorites layout under a history title, and lets the user clear the whole history. onCreate
 * wires the views, the adapter and the edit and delete controls, then loads the watched list once.
 * The edit button toggles the adapter's delete overlay. The delete panel's confirm clears the
 * watch history in PlayerIptv in the background and empties the grid at once.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.HistoryAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    private SharedPreferences mSharedPreferences;
    private PlayerIptv mPlayerIptv;
    private TextView mCount;
    private TextView mActivityTitle;
    private RecyclerView mRecyclerView;
    private HistoryAdapter mHistoryAdapter;
    private List<Stream> mStreamsJaVistos = new ArrayList<>();
    private ImageButton mEditBtn;
    private ImageButton mDelBtn;
    private LinearLayout mDeleteDialog;
    private Button mConfirmDialog;
    private Button mCancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the favorites layout; the title is overwritten below so the screen reads as
        // history.
        setContentView(R.layout.activity_favorites);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        mCount = findViewById(R.id.count);
        mActivityTitle = findViewById(R.id.activity_title);
        mRecyclerView = findViewById(R.id.rv_lista);

        mEditBtn = findViewById(R.id.btnEdit);
        mDelBtn = findViewById(R.id.btnDel);
        mDeleteDialog = findViewById(R.id.delete_all_dialog);
        mConfirmDialog = findViewById(R.id.dialog_confirm);
        mCancelDialog = findViewById(R.id.dialog_cancel);

        mActivityTitle.setText(getResources().getString(R.string.history));
        mHistoryAdapter = new HistoryAdapter(mPlayerIptv);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mHistoryAdapter);

        mHistoryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The count update is posted to the UI thread so it works whichever thread the
                // adapter notifies from.
                runOnUiThread(() -> mCount.setText(String.format("%d", mHistoryAdapter.getItemCount())));
            }
        });

        carregarStreamsJaVistos();

        // A single-element array lets the click and focus lambdas share a mutable edit flag.
        final boolean[] editMode = {false};

        mEditBtn.setOnClickListener(v -> {
            editMode[0] = !editMode[0];
            mHistoryAdapter.showDelOverlay(editMode[0]);
        });
        mEditBtn.setOnFocusChangeListener((v, hasFocus) -> {
            mEditBtn.setImageDrawable(getResources().getDrawable(editMode[0] && !hasFocus
                    ? R.drawable.icon_edit_blue : R.drawable.icon_edit));
        });
        mDelBtn.setOnClickListener(v -> {
            mEditBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_edit));
            showDelDialog();
        });

        setupFullscreen();
    }

    private void showDelDialog() {
        mDeleteDialog.setVisibility(View.VISIBLE);
        mCancelDialog.requestFocus();

        mCancelDialog.setOnClickListener(v -> {
            mDeleteDialog.setVisibility(View.GONE);
            mDelBtn.requestFocus();
        });
        mConfirmDialog.setOnClickListener(v -> {
            mDeleteDialog.setVisibility(View.GONE);
            // The clear runs on a computation thread and is not awaited. The grid empties right
            // away, so it can show empty before storage is actually cleared, and a failure is only
            // printed.
            mPlayerIptv.clearStreamsWatched().subscribeOn(Schedulers.computation()).subscribe(() -> { }, Throwable::printStackTrace);
            mHistoryAdapter.setData(new ArrayList<>());
        });
    }

    private void carregarStreamsJaVistos() {
        // The query runs on a computation thread and the success step runs on the main thread.
        // That step replaces the list reference instead of appending, so a reload would not
        // duplicate entries.
        mPlayerIptv.getStreamAlreadyWatched()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streamsJaVistos -> {
                    mStreamsJaVistos = streamsJaVistos;
                    mHistoryAdapter.setData(mStreamsJaVistos);
                    mCount.setText(String.format("%d", mStreamsJaVistos.size()));
                })
                .doOnError(e -> {
                    // The error is logged here, and the empty onError consumer in subscribe keeps
                    // RxJava from also sending it to its global error handler.
                    CLog.e(getClass().getSimpleName(),
                            "checkXtreamConnection",
                            e.getMessage() != null ? e.getMessage() : "Error ",
                            e);
                }).
                subscribe(streamsJaVistos -> { }, e -> { });
    }
}
