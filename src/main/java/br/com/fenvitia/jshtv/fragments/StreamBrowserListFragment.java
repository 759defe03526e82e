/*
 * Shows one page of ten tiles over a list of streams given by the host, page n covering list
 * indices n*10 to n*10+9. onCreateView finds the tile, image, badge and title views and groups
 * them into per-tile Model objects in display order. It then fills each tile with a stream's name,
 * icon and a click that opens the details screen; tiles past the end of the list are made
 * invisible. A focus change resizes the tile and reports its 1-based number to the listener.
 */
package br.com.fenvitia.jshtv.fragments;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.interfaces.ITileFocusedListener;
import br.com.fenvitia.jshtv.utils.TileFocus;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StreamBrowserListFragment extends Fragment {

    //region Models

    private ConstraintLayout tile1;

    private ConstraintLayout tile2;

    private ConstraintLayout tile3;

    private ConstraintLayout tile4;

    private ConstraintLayout tile5;

    private ConstraintLayout tile6;

    private ConstraintLayout tile7;

    private ConstraintLayout tile8;

    private ConstraintLayout tile9;

    private ConstraintLayout tile10;

    private ImageView image1;

    private ImageView image2;

    private ImageView image3;

    private ImageView image4;

    private ImageView image5;

    private ImageView image6;

    private ImageView image7;

    private ImageView image8;

    private ImageView image9;

    private ImageView image10;

    /**
     * These badges are hidden on every tile that shows a stream.
     */
    private ImageView new1;

    private ImageView new2;

    private ImageView new3;

    private ImageView new4;

    private ImageView new5;

    private ImageView new6;

    private ImageView new7;

    private ImageView new8;

    private ImageView new9;

    private ImageView new10;

    private TextView title1;

    private TextView title2;

    private TextView title3;

    private TextView title4;

    private TextView title5;

    private TextView title6;

    private TextView title7;

    private TextView title8;

    private TextView title9;

    private TextView title10;

    /**
     * Holds the whole list, not only this page; popularTiles picks the slice from mPage. The
     * no-argument constructor leaves it empty, so every tile is hidden.
     */
    private ArrayList<Stream> mData = new ArrayList<>();

    /**
     * Zero-based page index; page 0 shows indices 0 to 9.
     */
    private int mPage = 0;

    private boolean mFocusOnFirst = false;

    /**
     * Called from every tile's focus listener with no null check, so it must be set before any
     * tile can gain focus; left null, the first focus gain throws NullPointerException.
     */
    private ITileFocusedListener mTileFocusedListener;

    //endregion

    public StreamBrowserListFragment(ArrayList<Stream> data, int page) {
        this.mData = data;
        this.mPage = page;
    }

    /**
     * Used when the system re-creates the fragment: it shows an empty page until the activity,
     * which loads the streams again, replaces it.
     */
    public StreamBrowserListFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_fragment_stream_browser, container, false);
        // Views must be assigned before popularTiles, which reads them through toModelList.
        atribuirViews(view);
        popularTiles();
        // Focus is requested only when the host called requestFocusOnFirstTile beforehand.
        if(mFocusOnFirst) tile1.requestFocus();
        return view;
    }

    /**
     * Has an effect only when called before onCreateView, the one place the flag is read.
     */
    public void requestFocusOnFirstTile() { mFocusOnFirst = true; }

    private void popularTiles() {
        ArrayList<Model> tiles = toModelList();
        // For example, 23 streams on page 2 give the range 20 to 29: indices 20, 21 and 22 fill
        // tiles 1 to 3, and tiles 4 to 10 become invisible.
        int initialStream = mPage * 10;
        int limitStream = initialStream + 10;
        int count = 0;
        for(int i = initialStream; i < limitStream; i ++) {
            // count runs from 0 to 9 alongside i, pairing each list index with the tile at the
            // same place in toModelList.
            Model tile = tiles.get(count);
            // An index past the end of the list makes the tile INVISIBLE, which still takes up its
            // space, so the tiles on screen keep their grid positions.
            if(mData.size() > i) {
                Stream stream = mData.get(i);
                tile.getTitle().setText(stream.getName());
                // An icon is loaded only for a non-empty URL and only when the context is an
                // Activity, whose UI thread runs the Picasso call.
                if(!StringUtils.isNullOrEmpty(stream.getStreamIcon()) && getContext() != null && getContext() instanceof Activity)
                    ((Activity)getContext()).runOnUiThread(() -> Picasso.get().load(stream.getStreamIcon()).into(tile.getImage()));
                tile.getNewIndicator().setVisibility(View.GONE);
                // The click captures this tile's stream and sends that stream's own type and id to
                // the details screen.
                tile.tile.setOnClickListener(click -> {
                    Intent intent = new Intent(getContext(), VodInfoActivity.class);
                    intent.putExtra("streamType", stream.getStreamType());
                    intent.putExtra("streamId", stream.getStreamId());
                    startActivity(intent);
                });
            }
            else
                tile.tile.setVisibility(View.INVISIBLE);
            count ++;
        }
    }

    /**
     * Must run before toModelList and popularTiles, which read the fields set here.
     */
    private void atribuirViews(View view) {

        tile1 = view.findViewById(R.id.tile1);
        tile2 = view.findViewById(R.id.tile2);
        tile3 = view.findViewById(R.id.tile3);
        tile4 = view.findViewById(R.id.tile4);
        tile5 = view.findViewById(R.id.tile5);
        tile6 = view.findViewById(R.id.tile6);
        tile7 = view.findViewById(R.id.tile7);
        tile8 = view.findViewById(R.id.tile8);
        tile9 = view.findViewById(R.id.tile9);
        tile10 = view.findViewById(R.id.tile10);

        image1 = view.findViewById(R.id.image1);
        image2 = view.findViewById(R.id.image2);
        image3 = view.findViewById(R.id.image3);
        image4 = view.findViewById(R.id.image4);
        image5 = view.findViewById(R.id.image5);
        image6 = view.findViewById(R.id.image6);
        image7 = view.findViewById(R.id.image7);
        image8 = view.findViewById(R.id.image8);
        image9 = view.findViewById(R.id.image9);
        image10 = view.findViewById(R.id.image10);

        new1 = view.findViewById(R.id.new1);
        new2 = view.findViewById(R.id.new2);
        new3 = view.findViewById(R.id.new3);
        new4 = view.findViewById(R.id.new4);
        new5 = view.findViewById(R.id.new5);
        new6 = view.findViewById(R.id.new6);
        new7 = view.findViewById(R.id.new7);
        new8 = view.findViewById(R.id.new8);
        new9 = view.findViewById(R.id.new9);
        new10 = view.findViewById(R.id.new10);

        title1 = view.findViewById(R.id.title1);
        title2 = view.findViewById(R.id.title2);
        title3 = view.findViewById(R.id.title3);
        title4 = view.findViewById(R.id.title4);
        title5 = view.findViewById(R.id.title5);
        title6 = view.findViewById(R.id.title6);
        title7 = view.findViewById(R.id.title7);
        title8 = view.findViewById(R.id.title8);
        title9 = view.findViewById(R.id.title9);
        title10 = view.findViewById(R.id.title10);

        //region Tiles - Define os listeners referente a seleção dos tiles

        tile1.setOnFocusChangeListener((v, hasFocus) -> {
            // Each tile grows or shrinks through TileFocus, mirrors focus in its selected state,
            // and reports its number when it gains focus; the ten listeners follow the same
            // pattern.
            TileFocus.expand(v, hasFocus);
            tile1.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(1);
        });
        tile2.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile2.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(2);
        });
        tile3.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile3.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(3);
        });
        tile4.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile4.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(4);
        });
        tile5.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile5.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(5);
        });
        tile6.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile6.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(6);
        });
        tile7.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile7.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(7);
        });
        tile8.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile8.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(8);
        });
        tile9.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile9.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(9);
        });
        // The numbers reported run from 1 to 10, one higher than the tile's index in toModelList.
        tile10.setOnFocusChangeListener((v, hasFocus) -> {
            TileFocus.expand(v, hasFocus);
            tile10.setSelected(hasFocus);
            if(hasFocus)
                mTileFocusedListener.tileFocused(10);
        });

        //endregion Tiles
    }

    /**
     * A new list is built on each call. Its order, tile1 to tile10, is the index order
     * popularTiles uses, so reordering it moves streams between tiles. The views must already be
     * assigned, or every Model holds nulls.
     */
    public ArrayList<Model> toModelList(){
        return new ArrayList<Model>() {{
            add(new Model(tile1, image1, new1, title1));
            add(new Model(tile2, image2, new2, title2));
            add(new Model(tile3, image3, new3, title3));
            add(new Model(tile4, image4, new4, title4));
            add(new Model(tile5, image5, new5, title5));
            add(new Model(tile6, image6, new6, title6));
            add(new Model(tile7, image7, new7, title7));
            add(new Model(tile8, image8, new8, title8));
            add(new Model(tile9, image9, new9, title9));
            add(new Model(tile10, image10, new10, title10));
        }};
    }

    public void setTileFocusedListener(ITileFocusedListener listener) {
        this.mTileFocusedListener = listener;
    }

    //region Model
    class Model {
        /**
         * Groups the four views of one tile; popularTiles reads the tile field directly and the
         * other views through the getters.
         */
        public ConstraintLayout tile;
        public ImageView image, newIndicator;
        public TextView title;
        public Model(ConstraintLayout tile, ImageView image, ImageView newIndicator, TextView title) {
            this.tile = tile;
            this.image = image;
            this.newIndicator = newIndicator;
            this.title = title;
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView getNewIndicator() {
            return newIndicator;
        }

        public TextView getTitle() {
            return title;
        }
    }
    //endregion
}
