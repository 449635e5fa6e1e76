/*
 * Shows the selected casino site's contact details: a map centred on its coordinates with a
 * marker, its address and toll-free number, and buttons to email, call or get driving directions.
 * The screen title arrives in the arguments Bundle built by newInstance and is read in onCreate.
 * initView, which BaseFragment runs once, looks up the views, fills them from CasinoSiteManager,
 * styles the buttons per site and starts the map load. onMapReady then places the camera and
 * marker using the coordinates initView stored. The fragment's lifecycle calls are passed on to
 * the MapView.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.sitelibrary.entity.ContactUs;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ContactUsFragment extends BaseFragment implements OnMapReadyCallback {


    private Button emailButton, callButton;
    private GoogleMap googleMap;
    private MapView mapView;
    /**
     * Stays empty unless onCreate finds a screen_title argument.
     */
    private String screenTitle = "";
    private AppCompatTextView phoneNumberText;
    /**
     * Set in initView and read by onMapReady and the directions click handler.
     */
    private double latitude;
    private double longitude;
    private AppCompatImageView directionImage;

    /**
     * Fragments need a public no-arg constructor so the system can recreate them; newInstance
     * passes data through arguments instead.
     */
    public ContactUsFragment() {
        // Required empty public constructor
    }

    public static ContactUsFragment newInstance(String screenTitle) {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the title comes back when the system recreates the
        // fragment.
        args.putString("screen_title", screenTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_contactus;
    }

    @Override
    public void setCurrentCasino() {

    }

    @Override
    public void setListeners() {
        // Fetched once when the listeners are wired, and both click handlers reuse this object.
        final ContactUs contactUs = CasinoSiteManager.getInstance().getContactUsInfoByCurrentCasinoSite(selectedSiteId);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(mContext, "Contact Us", "Contact_Us", "Email Us: " + contactUs.getEmailId());
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                // ACTION_SENDTO with a mailto: URI targets email apps. The address goes into
                // EXTRA_EMAIL as an array.
                intent.setData(Uri.parse("mailto:"));

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactUs.getEmailId()});
                // The subject is the site name, " | ", the version string resource and the literal
                // 1.1.
                intent.putExtra(Intent.EXTRA_SUBJECT, CasinoSiteManager.getInstance().getCurrentCasinoSiteName(selectedSiteId) + " | " + getString(R.string.version) + " 1.1");

                startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackEvent(mContext, "Contact Us", "Contact_Us", "Call Us: " + contactUs.getTollFreeNumber());
                View parentView = mActivity.findViewById(R.id.linearDashboardParent);
                TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);

                // A device with no phone radio gets a snackbar showing the message followed by the
                // number. If the telephony service is null, the click does nothing.
                if (telManager != null) {
                    if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                        DialogUtils.showSnackBar(parentView, CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_direct_calling_not_supported), getString(R.string.msg_direct_calling_not_supported),
                                getString(R.string.dialog_title_default), selectedSiteId).getMessage() + contactUs.getTollFreeNumber());
                    } else {
                        Intent callIntent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        callIntent.setAction(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + contactUs.getTollFreeNumber()));
                        startActivity(callIntent);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        TextView screenTitleText = (TextView) view.findViewById(R.id.txtScreenTitle);
        screenTitleText.setText(screenTitle);
        // Gets the MapView from the XML layout and creates it
        mapView = (MapView) view.findViewById(R.id.mapView);
        directionImage = (AppCompatImageView) view.findViewById(R.id.imgVMapDirection);
        // The MapView needs its onCreate call, with the saved state, before the map can be
        // requested.
        mapView.onCreate(savedInstanceState);
        // Gets to GoogleMap from the MapView and does initialization stuff
        if (mapView != null) {
            mapView.getMapAsync(this);
        }

        emailButton = (Button) view.findViewById(R.id.btnEmailUS);
        callButton = (Button) view.findViewById(R.id.btnCallUS);

        AppCompatTextView casinoAddressText = (AppCompatTextView) view.findViewById(R.id.txtCasinoAddress);
        phoneNumberText = (AppCompatTextView) view.findViewById(R.id.txtPhoneNumber);

        ContactUs contactUs = CasinoSiteManager.getInstance().getContactUsInfoByCurrentCasinoSite(selectedSiteId);
        phoneNumberText.setText(contactUs.getTollFreeNumber());
        casinoAddressText.setText(CasinoSiteManager.getInstance().getCasinoSiteCollection(selectedSiteId).getAddress());

        // Reads the site id from settings again rather than using selectedSiteId. Ids 1, 2 and 3
        // choose a button background and text colour; any other id keeps the layout's defaults.
        int casinoSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
        switch (casinoSiteId) {
            case 1:
                emailButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                callButton.setBackgroundResource(R.drawable.bg_button_johnnyz);
                emailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                callButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_johnnyz));
                break;
            case 2:
                emailButton.setBackgroundResource(R.drawable.bg_button_grandz);
                callButton.setBackgroundResource(R.drawable.bg_button_grandz);
                emailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                callButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_grandz));
                break;
            case 3:
                emailButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                callButton.setBackgroundResource(R.drawable.bg_button_blackhawk);
                emailButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                callButton.setTextColor(mContext.getResources().getColor(R.color.sidemenu_btn_blackhawk));
                break;
        }

        // Coordinates are looked up by the same re-read id and kept for onMapReady and the
        // directions button.
        latitude = CasinoSiteManager.getInstance().getLatitudeOfCurrentCasinoSite(casinoSiteId);
        longitude = CasinoSiteManager.getInstance().getLongitudeOfCurrentCasinoSite(casinoSiteId);

        directionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, latitude 36.5 and longitude -115.25 give
                // google.navigation:q=36.5,-115.25.
                String mapUri = "google.navigation:q=" + latitude + "," + longitude;
                Intent locationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUri));

                // resolveActivity checks that some installed app handles the navigation URI before
                // starting it; otherwise a short toast is shown.
                if (locationIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                    startActivity(locationIntent);
                } else {
                    Toast.makeText(mActivity, getString(R.string.map_not_supported), Toast.LENGTH_SHORT).show();
                }
            }
        });

        AnalyticsTracker.trackScreen(mContext, "Contact Us");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("screen_title")) {
            screenTitle = getArguments().getString("screen_title");
        }
    }

    @Override
    public String getFragmentTitle() {
        return screenTitle;
    }

    @Override
    public void onResume() {
        // The map resumes before the base onResume, which then shows the dashboard slider button.
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            // The map pauses after the base class, the reverse of the resume order.
            mapView.onPause();
        }
    }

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the fragment's outState so onCreate can hand it
        // back.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        // The directions button only becomes visible once the map has loaded.
        directionImage.setVisibility(View.VISIBLE);
        googleMap = gMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().a(false);
        LatLng latLng = new LatLng(latitude, longitude);
        // Centres on the site's coordinates at zoom level 15.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        MarkerOptions markerOptions = new MarkerOptions();
        String title = CasinoSiteManager.getInstance().getCurrentCasinoSiteName(selectedSiteId);
        // The marker shows the site name as its title and an empty snippet.
        String snippet = "";
        markerOptions.title(title).snippet(snippet);
        markerOptions.position(latLng);
        gMap.addMarker(markerOptions);
    }
}
