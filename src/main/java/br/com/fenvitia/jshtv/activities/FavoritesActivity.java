/*
 * Shows the user's favorite movies and series in a four-column grid with a count, and lets the
 * user clear all favorites. onCreate wires the views and the adapter, then starts two independent
 * loads, one for movie streams and one for series streams. Each load filters its streams down to
 * favorites and, on the main thread, appends them to the shared list behind the adapter. An edit
 * toggle switches the adapter's delete overlay, and the delete button opens an in-layout
 * confirmation panel whose confirm clears favorites in PlayerIptv and empties the grid.
 */
package br.com.fenvitia.jshtv.activities;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.adapters.FavoriteAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends AppCompatActivity {
    private SharedPreferences mSharedPreferences;
    private PlayerIptv mPlayerIptv;
    private TextView mCount;
    private RecyclerView mRecyclerView;
    private FavoriteAdapter mFavoriteAdapter;
    /**
     * Both loads in carregarStreamsFavoritados append here, and only on the main thread, so their
     * results never interleave; which one arrives first is not fixed.
     */
    private List<Stream> mStreamsFavoritados = new ArrayList<>();
    private ImageButton mEditBtn;
    private ImageButton mDelBtn;
    private LinearLayout mDeleteDialog;
    private Button mConfirmDialog;
    private Button mCancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPlayerIptv = ((App) getApplication()).getPlayerIptvInstance(this);
        mCount = findViewById(R.id.count);
        mRecyclerView = findViewById(R.id.rv_lista);

        mEditBtn = findViewById(R.id.btnEdit);
        mDelBtn = findViewById(R.id.btnDel);
        mDeleteDialog = findViewById(R.id.delete_all_dialog);
        mConfirmDialog = findViewById(R.id.dialog_confirm);
        mCancelDialog = findViewById(R.id.dialog_cancel);

        mFavoriteAdapter = new FavoriteAdapter(mPlayerIptv);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(mFavoriteAdapter);

        // Keeps the count in step with the adapter whenever it reports a full data change, such as
        // when the delete-all confirm empties it.
        mFavoriteAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mCount.setText(String.format("%d", mFavoriteAdapter.getItemCount()));
            }
        });

        carregarStreamsFavoritados();

        // A one-element array lets the lambdas below flip and read the edit state, since they can
        // only capture effectively final locals.
        final boolean[] editMode = {false};

        mEditBtn.setOnClickListener(v -> {
            editMode[0] = !editMode[0];
            mFavoriteAdapter.showDelOverlay(editMode[0]);
        });
        // The blue icon marks edit mode only while the button is unfocused; when it is focused, or
        // edit mode is off, the plain icon is shown.
        mEditBtn.setOnFocusChangeListener((v, hasFocus) -> {
            mEditBtn.setImageDrawable(getResources().getDrawable(editMode[0] && !hasFocus
                    ? R.drawable.icon_edit_blue : R.drawable.icon_edit));
        });
        mDelBtn.setOnClickListener(v -> {
            // Resets the icon to plain, but editMode keeps its value, so the next focus loss can
            // show blue again.
            mEditBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_edit));
            showDelDialog();
        });
    }

    /**
     * The listeners are set again on every call and replace the earlier ones, so each opening of
     * the panel has exactly one confirm and one cancel action.
     */
    private void showDelDialog() {
        mDeleteDialog.setVisibility(View.VISIBLE);
        // Default focus lands on cancel, so pressing select right away dismisses the panel instead
        // of deleting.
        mCancelDialog.requestFocus();

        mCancelDialog.setOnClickListener(v -> {
            mDeleteDialog.setVisibility(View.GONE);
            // Hands focus back to the delete button because the panel that held focus is now gone.
            mDelBtn.requestFocus();
        });
        mConfirmDialog.setOnClickListener(v -> {
            mDeleteDialog.setVisibility(View.GONE);
            mPlayerIptv.clearFavorites();
            mFavoriteAdapter.setData(new ArrayList<>());
        });
    }

    private void carregarStreamsFavoritados() {
        // The outer doOnSuccess runs on a computation thread and starts the favorites lookup from
        // there. The inner chain moves its result to the main thread before it touches the list,
        // the adapter and the count. Errors in either stage are only printed.
        mPlayerIptv.getStreams("movie")
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streams -> {
                    mPlayerIptv.getFavoritesOfStreamList(streams)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(streamsFavoritados -> {
                                mStreamsFavoritados.addAll(streamsFavoritados);
                                mFavoriteAdapter.setData(mStreamsFavoritados);
                                mCount.setText(String.format("%d", mStreamsFavoritados.size()));
                            })
                            .subscribe(streamsFavoritados -> { }, Throwable::printStackTrace);
                }).subscribe(streams -> { }, Throwable::printStackTrace);

        // Same pipeline for series; its favorites land before or after the movie ones, depending
        // on which lookup finishes first.
        mPlayerIptv.getStreams("series")
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(streams -> {
                    mPlayerIptv.getFavoritesOfStreamList(streams)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.computation())
                            .doOnSuccess(streamsFavoritados -> {
                                mStreamsFavoritados.addAll(streamsFavoritados);
                                mFavoriteAdapter.setData(mStreamsFavoritados);
                                mCount.setText(String.format("%d", mStreamsFavoritados.size()));
                            })
                            .subscribe(streamsFavoritados -> { }, Throwable::printStackTrace);
                }).subscribe(streams -> { }, Throwable::printStackTrace);
    }
}
