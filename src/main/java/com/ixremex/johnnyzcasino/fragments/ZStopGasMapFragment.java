/*
 * Shows one station location on a map with a marker and offers turn-by-turn navigation to it. The
 * title, latitude and longitude all come from site-specific mobile messages, and the coordinates
 * are parsed to doubles in initView. The MapView reports back through onMapReady, which reveals
 * the direction image, centres the camera and drops a marker. The lifecycle overrides forward
 * their events to the MapView, and a locally stored "Map" image fills a separate image view.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.sitelibrary.entity.MiscImagesEntity;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.util.List;

public class ZStopGasMapFragment extends BaseFragment implements OnMapReadyCallback {

    private String title = "";
    /**
     * Set in initView after getMapAsync is called; both onMapReady and the navigation click read
     * them.
     */
    private double latitude;
    private double longitude;
    private MapView mapView;
    private GoogleMap googleMap;
    private AppCompatImageView mapDirectionImage;

    public ZStopGasMapFragment() {
        // Required empty public constructor
    }

    /**
     * The direction image becomes visible only here, so navigation is offered once a map is
     * available.
     */
    @Override
    public void onMapReady(GoogleMap aGoogleMap) {

        mapDirectionImage.setVisibility(View.VISIBLE);
        googleMap = aGoogleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().a(false);

        LatLng latLng = new LatLng(latitude, longitude);

        // Zoom 19 is close to the maximum and frames the immediate surroundings of the point.
        aGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));

        // The marker uses the screen title with an empty snippet.
        aGoogleMap.addMarker(new MarkerOptions().title(title).snippet("").position(latLng));
    }

    @Override
    public String getFragmentTitle() {
        return title;
    }

    @Override
    public void initView(View mainView, Bundle savedInstance) {

        TextView txtTitle = (TextView) mainView.findViewById(R.id.txtScreenTitle);

        // Replaces the empty default, so getFragmentTitle returns the site message only after
        // initView has run.
        title = CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_title_zstop_gas_station),
                getString(R.string.msg_title_zstop_gas_station),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage();

        txtTitle.setText(title);

        mapView = (MapView) mainView.findViewById(R.id.mapView);
        mapDirectionImage = (AppCompatImageView) mainView.findViewById(R.id.imgVMapDirection);
        // The MapView has to receive onCreate with the saved state before it can deliver the map.
        mapView.onCreate(savedInstance);
        if (mapView != null) {
            mapView.getMapAsync(this);
        }

        // The trimmed message must be a plain number, for example " 41.88 " parses to 41.88; any
        // other text throws NumberFormatException and ends initView early.
        latitude = Double.parseDouble(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_value_zstop_gas_station_latitude),
                getString(R.string.msg_value_zstop_gas_station_latitude),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage().trim());

        longitude = Double.parseDouble(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_value_zstop_gas_station_longitude),
                getString(R.string.msg_value_zstop_gas_station_longitude),
                getString(R.string.dialog_title_default),
                CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)
        ).getMessage().trim());


        AppCompatImageView ivZStopMap = (AppCompatImageView) mainView.findViewById(R.id.ivZStopMap);


        // Only an entry named "Map" (ignoring case) is used, and only if its file, named from the
        // last part of its URL, already exists in the images directory.
        List<MiscImagesEntity> miscImagesEntityList = CasinoSiteManager.getInstance().getMiscImages(CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext));

        if (null != miscImagesEntityList && !miscImagesEntityList.isEmpty()) {

            String url;
            String imageFileName;

            for (MiscImagesEntity miscImagesEntity : miscImagesEntityList) {


                if (miscImagesEntity.getName().equalsIgnoreCase("Map")) {

                    url = miscImagesEntity.getUrl();

                    imageFileName = URLUtil.guessFileName(url, null, null);

                    String imgPath = NetworkUtils.getImagesDirectory(mContext) + File.separator + imageFileName;

                    File imgFile = new File(imgPath);

                    Logger.getInstance().log("@@@", "Z Stop GAS Map images Path :: " + imgPath + ", isExist :: " + imgFile.exists());

                    if (imgFile.exists()) {


                        ivZStopMap.setImageURI(Uri.fromFile(imgFile));
                    }
                }
            }
        }

        AnalyticsTracker.trackScreen(mContext, "Z Stop Gas Station");

    }

    /**
     * The MapView follows the fragment's lifecycle only through these forwarding overrides.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the fragment's bundle, which it reads back through
        // the onCreate call in initView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_zstop_gas_map;
    }

    @Override
    public void setCurrentCasino() {
    }

    @Override
    public void setListeners() {
        mapDirectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Start turn-by-turn navigation to the gas station
                String stringUri = "google.navigation:q=" + latitude + "," + longitude;
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUri));
                // When no installed app can handle the navigation URI, a short toast is shown
                // instead of starting an activity.
                if (mapIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(mActivity, getString(R.string.map_not_supported), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
