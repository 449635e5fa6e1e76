/*
 * Shows dynamic menu entries as image tiles with a title and a description. Each tile's background
 * comes from an image file already saved in local storage. A tap on the tile image passes the
 * entry to DashboardActivity.onDynamicMenuSelected. Taps that come within one second of the last
 * accepted tap are dropped. A single lastClickTime field is shared by all tiles, so this
 * one-second limit applies across the whole list.
 */
package com.ixremex.johnnyzcasino.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.dynamicentity.DynamicMenuEntity;

import java.io.File;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link TileViewHolder}.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, and must be non-null for getItemCount.
     */
    private List<DynamicMenuEntity> menuItems ;

    private Context context;

    /**
     * Elapsed realtime of the last accepted tap, shared by every tile holder.
     */
    private long lastClickTime = 0;

    /**
     * Instantiates a new Navigation drawer adapter.
     *
     * @param context    the context
     * @param menuItems the menu items
     */
    public NavigationDrawerAdapter(Context context, List<DynamicMenuEntity> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTileViewHolder(parent,viewType);
    }

    /**
     * Create tile view holder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the tile view holder
     */
    public TileViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.list_item_home_tiles, parent, false);
        }
        return new TileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TileViewHolder tileViewHolder = (TileViewHolder) holder;
        bindTile(tileViewHolder,position);
    }

    /**
     * Bind tile.
     *
     * @param holder the holder
     * @param index  the position
     */
    public void bindTile(final TileViewHolder holder, final int index) {
        DynamicMenuEntity navigation = menuItems.get(index);
        // getType must be non-null, but the identifier check handles null. Matching is
        // case-insensitive, so a "native" entry with the zstop identifier shows no text and leaves
        // only its image.
        if(navigation.getType().equalsIgnoreCase("NATIVE") && (navigation.getIdentifier() !=null) &&
                navigation.getIdentifier().equalsIgnoreCase(context.getString(R.string.zstop_identifier))) {
            holder.titleText.setText("");
            holder.descriptionText.setText("");
        }else{
            holder.titleText.setText(navigation.getTitle());
            holder.descriptionText.setText(navigation.getDescription());
        }


        // The local file name is guessed from the image URL and looked up under the app's storage
        // path. Nothing is downloaded here, so a missing file just clears the image.
        String fileName = URLUtil.guessFileName(navigation.getImage().getURL(), null, null);
        String filePath = NetworkUtils.getStoragePath(context) + File.separator + fileName;
        File imageFile = new File(filePath);
        Logger.getInstance().debug("@@@", "navigation drawer child image Path :: " + filePath + ", isExist :: " + imageFile.exists());
        if (imageFile.exists())
            holder.backgroundImage.setImageURI(Uri.fromFile(imageFile));
        else
            holder.backgroundImage.setImageDrawable(null);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * The type Tile view holder.
     */
    class TileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView backgroundImage;
        private TextView titleText;
        private TextView descriptionText;

        /**
         * Instantiates a new Tile view holder.
         *
         * @param itemView the item view
         */
        TileViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (AppCompatImageView) itemView.findViewById(R.id.img_homeBackground);
            titleText = (TextView) itemView.findViewById(R.id.txtTitle);
            descriptionText = (TextView) itemView.findViewById(R.id.txtDescription);
            // Only the background image takes clicks, not the whole row.
            backgroundImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                // Example: the last accepted tap was at 5000 ms and a new tap comes at 5600 ms,
                // giving 600 < 1000, so it is ignored. A tap at 6000 ms goes through.
                return;
            }
            // context must be a DashboardActivity or the cast fails. The entry is chosen by the
            // holder's current adapter position.
            DynamicMenuEntity entity = menuItems.get(getAdapterPosition());
            ((DashboardActivity)context).onDynamicMenuSelected(entity, 0);
            // Updated only after a tap is dispatched, so ignored taps do not extend the one-second
            // window.
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
