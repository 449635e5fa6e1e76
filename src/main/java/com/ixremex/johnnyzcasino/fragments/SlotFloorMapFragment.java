/*
 * Shows the floor map image for one slot and marks where its games stand on it. initView reads the
 * slot from the arguments and copies its game entries. onActivityCreated shows the spinner and
 * calls loadFloorMap, which downloads the map image. On success it stores the file path, shows the
 * bitmap and runs setupMapSlots. setupMapSlots decodes the file again, colours the container from
 * a map pixel, keeps the games that lie inside the bitmap, and passes them both to TouchImageView
 * and to setSlotMarkers as drawn layers. Selecting a marker zooms onto it and locks touch until a
 * reset control is clicked; the zoom buttons step the scale.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.calsarel.slotfinderlibrary.entity.GameSlotItemEntity;
import com.calsarel.slotfinderlibrary.entity.SlotItemEntity;
import com.calsarel.slotfinderlibrary.interfaces.SlotFloorMapCallback;
import com.calsarel.slotfinderlibrary.manager.SlotFinderManager;
import com.ixremex.johnnyzcasino.customviews.SlotMarkerDrawable;
import com.ixremex.johnnyzcasino.customviews.TouchImageView;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.listeners.SlotSelectionListener;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DateUtil;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.Logger;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.sitelibrary.entity.MobileMessage;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SlotFloorMapFragment extends BaseFragment implements View.OnClickListener
		, SlotSelectionListener {

	private final String logTag = "SlotFinderMapFragment";
	private String screenTitle = "";
	/**
	 * Set in setupMapSlots from the bitmap pixel at (1,1) as "#rrggbb".
	 */
	private String backgroundHex;

	private ProgressBar progressBar;
	private RelativeLayout mapContainer;
	private TouchImageView floorMap;
	private ImageView zoomInButton;
	private ImageView resetButton;
	private ImageView zoomOutButton;
	private TextView selectionText, searchGameName, resetText, emptyMapText;
	/**
	 * Read from the arguments in initView. When it is null, the selection texts are hidden and no
	 * markers are set up.
	 */
	private SlotItemEntity slotItem;

	/**
	 * Turned off in initView when there is no slot. setupMapSlots checks it before adding markers.
	 */
	private boolean showSlotDetails = true;
	private List<GameSlotItemEntity> gameSlotItems = new ArrayList<>();
    /**
     * Set only after a successful download. loadMapBitmap decodes from it on each call.
     */
    private String imagePath = "";

    /**
     * initView reads the slot back under "BUNDLE_KEY_SLOT". The slot may be null, which gives a
     * map without markers.
     */
    public static SlotFloorMapFragment newInstance(SlotItemEntity slot, String screenTitle) {
        SlotFloorMapFragment fragment = new SlotFloorMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_SLOT", slot);
        bundle.putString("screen_title", screenTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Layer 0 holds the map bitmap and layer i+1 the marker for game i; for example, 3 games make
     * an array of 4. The marker's last argument depends on selectedSiteId: 0.16f for sites 1 and
     * 3, 0.1f for site 2.
     */
    private void setSlotMarkers(List<GameSlotItemEntity> gameSlotItems){
        LayerDrawable layerDrawable;
        Drawable[] layerDrawables;
        BitmapDrawable mapImage;

        int layer = 1;
        layerDrawables = new Drawable[1 + gameSlotItems.size()];
        mapImage = new BitmapDrawable(getResources(), loadMapBitmap());
        layerDrawables[0] = mapImage;
        for (int i = 0; i < gameSlotItems.size(); i++) {
            SlotMarkerDrawable circle1 = null;
            if(selectedSiteId == 1){
                circle1 = new SlotMarkerDrawable(Color.GREEN, 90, 0.16f);
            }else if(selectedSiteId == 2){
                circle1 = new SlotMarkerDrawable(Color.GREEN, 90, 0.1f);
            }else if(selectedSiteId == 3){
                circle1 = new SlotMarkerDrawable(Color.GREEN, 90, 0.16f);
            }
            layerDrawables[layer++] = circle1;
        }
        layerDrawable = new LayerDrawable(layerDrawables);

        // Restarting at 0 with a pre-increment targets layers 1 to n and skips the map. The left
        // and top insets are the game's coordinates, cut to int; for example, (120.7, 340.2)
        // places layer 1 at left 120, top 340.
        layer = 0;
        for (int i=0; i < gameSlotItems.size(); i++) {
            layerDrawable.setLayerInset(++layer, (int) gameSlotItems.get(i).getXCord(), (int)gameSlotItems.get(i).getYCord(), 0, 0);
        }
        floorMap.setImageDrawable(layerDrawable);
    }

    /**
     * Decodes the file from disk on every call. It returns null when the path is empty by
     * DateUtil.isEmpty or when BitmapFactory cannot decode the file.
     */
    private Bitmap loadMapBitmap(){
        Bitmap originalBitmap = null;
        if(!DateUtil.isEmpty(imagePath)) {
            File file = new File(imagePath);
            originalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return originalBitmap;
    }

    private void loadFloorMap(){
        // With no slot there is no master image URL to download, so the empty map shows at once.
        if(slotItem == null){
            hideProgress();
            showEmptyMap();
            return;
        }
        SlotFinderManager.getInstance().getSlotFloorMap(mContext, slotItem.getMasterImage().getURL(),
                new SlotFloorMapCallback() {
                    @Override
                    public void onError(NetError error) {
                        if(!isAdded())return;
                        hideProgress();
                        // Code 1001 picks the no-internet message and any other code picks the
                        // server error message. In both dialogs, Retry calls loadFloorMap again
                        // and Cancel shows the empty map.
                        if (error.getErrorCode() == 1001) {
                            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_internet_not_available), getString(R.string.msg_internet_not_available), getString(R.string.dialog_title_default)
                                    , selectedSiteId);
                            DialogUtils.showConfirmationDialog(mContext
                                    , mobileMessage.getTitle()
                                    , mobileMessage.getMessage()
                                    , getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    loadFloorMap();
                                }

                                @Override
                                public void onNegativeClick() {
                                    showEmptyMap();
                                }
                            });

                        } else {
                            MobileMessage mobileMessage = CasinoSiteManager.getInstance().getMobileMessage(getString(R.string.message_unable_to_load_data_server_timeout), getString(R.string.msg_server_connection_error), getString(R.string.dialog_title_default)
                                    , selectedSiteId);
                            DialogUtils.showConfirmationDialog(mContext
                                    , mobileMessage.getTitle()
                                    , mobileMessage.getMessage()
                                    , getString(R.string.retry), getString(R.string.cancel), new ConfirmationDialog.ConfirmationListener() {
                                @Override
                                public void onPositiveClick() {
                                    loadFloorMap();
                                }

                                @Override
                                public void onNegativeClick() {
                                    showEmptyMap();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        if(!isAdded())return;
                        hideProgress();
                        File file = new File(imagePath);
                        // A returned path that does not exist on disk leads to the empty map
                        // instead of a blank image.
                        if(file.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            floorMap.setImageBitmap(bitmap);
                            // The path must be stored before setupMapSlots, because loadMapBitmap
                            // reads this field.
                            SlotFloorMapFragment.this.imagePath = imagePath;
                            setupMapSlots();
                        }else{
                            showEmptyMap();
                        }
                    }
                });
    }

    private void showEmptyMap(){
        emptyMapText.setVisibility(View.VISIBLE);
        floorMap.setVisibility(View.GONE);
    }

	private void setupMapSlots() {
	    // Posting defers this work to the container's message queue, after the bitmap set just
	    // before it, so floorMap is more likely to have its size when the center is computed.
	    mapContainer.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadMapBitmap();
                if(bitmap == null)return;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Uses the corner pixel so the container around the image matches the map's edge
                // colour. For example, red 255, green 250, blue 240 gives "#fffaf0".
                int pixel = bitmap.getPixel(1,1);
                int redValue = Color.red(pixel);
                int blueValue = Color.blue(pixel);
                int greenValue = Color.green(pixel);
                SlotFloorMapFragment.this.backgroundHex = String.format("#%02x%02x%02x", redValue, greenValue, blueValue);
                mapContainer.setBackgroundColor(Color.parseColor(SlotFloorMapFragment.this.backgroundHex));

                if (showSlotDetails && slotItem != null) {
                    List<GameSlotItemEntity> filterGames = new ArrayList<>();
                    List<GameSlotItemEntity> allGames = gameSlotItems;

                    Logger.getInstance().log("TouchImageView", "Scaled bitmap width : " + width + " height : " + height);

                    for(int i =0; i < allGames.size(); i++){
                        // Keeps only games inside the bitmap, with edges included. For a 800×600
                        // map, (800, 600) is kept and (850, 100) is dropped.
                        if(allGames.get(i).getXCord() <= width && allGames.get(i).getYCord() <= height){
                            filterGames.add(allGames.get(i));
                        }
                    }

                    // TouchImageView gets the same filtered games that setSlotMarkers draws.
                    floorMap.setGameSlots(showSlotDetails, filterGames);
                    setSlotMarkers(filterGames);

                    //Center The Image
                    int centerMapX = floorMap.getWidth()/2;
                    int centerMapY = floorMap.getHeight()/2;
                    Logger.getInstance().log("TouchImageView", "On Click slot click "+floorMap.getX()+" centerx: "+centerMapX+" imageview y: "+floorMap.getY()+" centery: "+centerMapY);
                    // Scale 1 at the view's center shows the whole map after the markers are
                    // added.
                    floorMap.zoomToPoint(1f, centerMapX, centerMapY);
                }
            }
        });
    }

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
        emptyMapText.setVisibility(View.GONE);
	}

	private void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onSlotSelected( GameSlotItemEntity gameSlotItem) {
		// The label reads "slot name : denomination" for the selected marker.
		searchGameName.setText(String.format("%s : %s", gameSlotItem.getSlotName(), gameSlotItem.getDenom()));
		focusOnSlot(gameSlotItem);
	}

	/**
	 * Zooms to 6 on the slot's bitmap coordinates and turns off touch. Touch stays off until
	 * txtReset or imgResetMap is clicked, which also hides the reset text again.
	 */
	private void focusOnSlot(GameSlotItemEntity gameSlotItem) {
		//Center The Image
		int centerMapX = floorMap.getWidth()/2;
		// The center values are only logged here; the zoom targets the marker's own coordinates.
		int centerMapY = floorMap.getHeight()/2;
		int markerX = (int) gameSlotItem.getXCord();
		int markerY = (int) gameSlotItem.getYCord();

		Logger.getInstance().log("TouchImageView", "On Click slot click x: "+markerX+" click y: "+markerY+" imageview x: "+floorMap.getX()+" centerx: "+centerMapX+" imageview y: "+floorMap.getY()+" centery: "+centerMapY);
		floorMap.zoomToPoint(6, markerX, markerY);
		resetText.setVisibility(View.VISIBLE);
		floorMap.setTouchEnable(false);
	}

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * Each zoom button steps by 6, clamped to the view's limits. For example, with max 10: 2
     * becomes 8, and 8 becomes 14, clamped to 10. imgResetMap resets the zoom and turns touch back
     * on. txtReset also restores the game name.
     */
    @Override
	public void onClick(View v) {
		float targetScale;
		switch (v.getId()) {
			case R.id.imgZoomInMap:
				targetScale = floorMap.getCurrentZoom() + 6;
				if (targetScale > floorMap.getMaxZoom())
					targetScale = floorMap.getMaxZoom();
				floorMap.setZoom(targetScale);
				break;
			case R.id.imgResetMap:
				floorMap.setZoom(1);
				resetText.setVisibility(View.INVISIBLE);
				floorMap.setTouchEnable(true);
				break;
			case R.id.imgZoomOutMap:
				targetScale = floorMap.getCurrentZoom() - 6;
				if (targetScale < floorMap.getMinZoom())
					targetScale = floorMap.getMinZoom();
				floorMap.setZoom(targetScale);
				break;
			case R.id.txtReset:
				// Unlike imgResetMap, this also puts back the game name that onSlotSelected
				// replaced.
				searchGameName.setText(slotItem.getGameName());
				floorMap.setZoom(1);
				resetText.setVisibility(View.INVISIBLE);
				floorMap.setTouchEnable(true);
				break;
		}
	}

	@Override
	public String getFragmentTitle() {
		return "Floor Map Detail";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			if (getArguments().containsKey("screen_title")) {
				screenTitle = getArguments().getString("screen_title");
			}
		}
	}

    @Override
    public int setContentView() {
        return R.layout.fragment_slot_finder_layout;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
		progressBar = view.findViewById(R.id.progressBarSlotFinder);
        mapContainer = view.findViewById(R.id.layoutMap);
		floorMap = view.findViewById(R.id.imgFloorMap);
        floorMap.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		floorMap.setTag(0);
		zoomInButton = view.findViewById(R.id.imgZoomInMap);
		resetButton = view.findViewById(R.id.imgResetMap);
		zoomOutButton = view.findViewById(R.id.imgZoomOutMap);
		selectionText = view.findViewById(R.id.txtYourSelection);
		searchGameName = view.findViewById(R.id.txtSearchGameName);
        emptyMapText = view.findViewById(R.id.txtEmptySlotMap);
        emptyMapText.setText(CasinoSiteManager.getInstance().getMobileMessage(
                getString(R.string.message_no_slot_image)
                ,getString(R.string.msg_no_slot_image)
                , getString(R.string.dialog_title_default)
                , selectedSiteId).getMessage());
		resetText = view.findViewById(R.id.txtReset);
		resetText.setOnClickListener(this);

        Bundle bundle = getArguments();
		// The fragment must be created through newInstance so that the arguments bundle exists.
		slotItem = (SlotItemEntity) bundle.getSerializable("BUNDLE_KEY_SLOT");

        if (slotItem == null) {
			showSlotDetails = false;
			selectionText.setVisibility(View.GONE);
			searchGameName.setVisibility(View.GONE);
		} else {
            selectionText.setVisibility(View.VISIBLE);
            searchGameName.setVisibility(View.VISIBLE);
			// These entries are the source that setupMapSlots filters against the bitmap bounds.
			gameSlotItems.addAll( slotItem.getGameSlotItem());
			searchGameName.setText(slotItem.getGameName());
		}
        AnalyticsTracker.trackScreen(mContext, "Floor Map Detail");
    }

    @Override
    public void setListeners() {
		// Touch starts enabled; focusOnSlot turns it off, and the reset controls turn it back on.
		floorMap.setTouchEnable(true);
		floorMap.setMapClickListener(this);
        zoomInButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    @Override
    public void setCurrentCasino() {

    }

    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (Activity) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after initView, so the spinner and the map views already exist.
		showProgress();
		loadFloorMap();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the map and its marker layers when the screen returns.
		floorMap.invalidate();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Hides the spinner so it is not left showing when the screen comes back.
		hideProgress();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
