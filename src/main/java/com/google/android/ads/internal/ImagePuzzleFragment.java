/*
 * Builds a 3x3 tile puzzle from the background image. onCreateView shuffles the tile indices in
 * order, binds them to a GridView through an adapter that draws tiles[order[position]], and starts
 * loading the image. Once the image arrives on the main thread, cutTiles slices it into tiles.
 * Taps update selected and order, and each change is redrawn through notifyDataSetChanged.
 */
package com.google.android.ads.internal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdenia.bluegreenpurpleredwallpapers.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The background image cut into shuffled tiles; tapping two tiles swaps them
public class ImagePuzzleFragment extends BaseFragment {
    /**
     * Tiles per side; tiles and order each hold SIDE * SIDE = 9 entries.
     */
    private static final int SIDE = 3;
    /**
     * order[position] is the tile index shown in grid cell position. The adapter is backed by this
     * list, so swapping two entries moves those tiles on screen.
     */
    final List<Integer> order = new ArrayList<>();
    private final Bitmap[] tiles = new Bitmap[SIDE * SIDE];
    /**
     * Grid position of the first tap, or -1 when no tap is pending.
     */
    private int selected = -1;
    private ArrayAdapter<Integer> adapter;

    public static ImagePuzzleFragment newInstance(Bundle b) {
        ImagePuzzleFragment f = new ImagePuzzleFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_puzzle_fragment, container, false);
        // Cleared so a recreated view starts from a fresh shuffle instead of appending nine more
        // indices.
        order.clear();
        for (int i = 0; i < tiles.length; i++)
            order.add(i);
        Collections.shuffle(order);
        // Resource id 0 works here because getView builds its own ImageView rather than inflating
        // that resource.
        adapter = new ArrayAdapter<Integer>(inflater.getContext(), 0, order) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView v = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                v.setAdjustViewBounds(true);
                Bitmap tile = tiles[getItem(position)];
                if (tile != null)
                    v.setImageBitmap(tile);
                else
                    v.setImageResource(R.drawable.placeholder_image);
                // The pending first tap is drawn at half opacity.
                v.setAlpha(position == selected ? 0.5f : 1f);
                return v;
            }
        };
        GridView grid = rootView.findViewById(R.id.puzzle_grid);
        grid.setNumColumns(SIDE);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onTileTapped(position));
        // Cells show the placeholder until the image arrives. They keep it if loadBitmap delivers
        // null for a missing or unreadable image.
        ImageLoader.loadBitmap(inflater.getContext(), getArguments().getString("BUNDLE_KEY_BG_URL"), this::cutTiles);
        return rootView;
    }

    private void cutTiles(Bitmap image) {
        if (image == null)
            return;
        // Integer division: a 1000x800 image gives 333x266 tiles, dropping the last 1 and 2 pixels
        // on the right and bottom. Tile i sits at column i % 3 and row i / 3, so tile 5 starts at
        // (666, 266). An image narrower or shorter than 3 px gives a zero size, and createBitmap
        // throws.
        int w = image.getWidth() / SIDE, h = image.getHeight() / SIDE;
        for (int i = 0; i < tiles.length; i++)
            tiles[i] = Bitmap.createBitmap(image, (i % SIDE) * w, (i / SIDE) * h, w, h);
        adapter.notifyDataSetChanged();
    }

    // The first tap picks a tile, the second swaps it with the one tapped
    void onTileTapped(int position) {
        // Tapping the same cell twice swaps it with itself, which only clears the selection.
        if (selected < 0) {
            selected = position;
        } else {
            Collections.swap(order, selected, position);
            selected = -1;
        }
        adapter.notifyDataSetChanged();
    }
}
