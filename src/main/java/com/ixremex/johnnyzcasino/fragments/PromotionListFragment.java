/*
 * Lists promotions for the selected casino. The cached promotions show first, and a server fetch
 * through CasinoPromotionManager refreshes them on resume, on pull-to-refresh, and on connectivity
 * changes once a first fetch has answered. Each answer redraws the list from the cache in
 * showPromotions, which also picks the items to mark as updated: by the dashboard activity's last
 * update time, or by promotion type when offline or after an error. Tapping an item opens
 * PromotionDetailFragment through the dashboard activity, and taps under a second apart are
 * dropped. The connectivity receiver is registered in initView and unregistered in onDestroy.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsarel.clubz.R;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.adapter.PromotionAdapter;
import com.ixremex.johnnyzcasino.customviews.CustomTextView;
import com.ixremex.johnnyzcasino.listeners.IndexedValueListener;
import com.ixremex.johnnyzcasino.listeners.ScrollStateListener;
import com.ixremex.johnnyzcasino.config.RequestFactory;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.BaseRequest;
import com.ixremex.networkinterface.entity.NetError;
import com.ixremex.networkinterface.entity.PlayerData;
import com.ixremex.networkinterface.entity.Promotion;
import com.ixremex.promotionlibrary.interfaces.PromotionCallback;
import com.ixremex.promotionlibrary.manager.CasinoPromotionManager;
import com.ixremex.sitelibrary.manager.CasinoSiteManager;
import com.ixremex.userlibrary.CasinoUserManager;

import java.util.ArrayList;
import java.util.List;

public class PromotionListFragment extends BaseFragment
{
	private SwipeRefreshLayout	refreshLayout;
	private CustomTextView		emptyText;
	private PromotionAdapter	adapter;

	/**
	 * Elapsed-realtime of the last accepted item tap, used to drop taps that come within 1000 ms
	 * of it.
	 */
	private long	lastClickTime	= 0;
	private String	title			= "";
	/**
	 * True once any server answer, success or error, has arrived. Until then, connectivity
	 * broadcasts do not start a fetch.
	 */
	private boolean	loaded			= false;
	/**
	 * Outcome of the latest fetch. While true, showPromotions marks Playable and Drawing items
	 * even when the network is up.
	 */
	private boolean	hasError;
	/**
	 * Only ever set true in the loop; the list update that follows clears it.
	 */
	private boolean	hasPlayableItems;

	/**
	 * Method to get Instance of this Fragment
	 * @return PromotionListFragment
	 */
	public static PromotionListFragment newInstance(String title)
	{
		PromotionListFragment fragment = new PromotionListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("screen_title", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int setContentView()
	{
		return R.layout.fragment_promotion;
	}

	@Override
	public void initView(View view, Bundle savedInstance)
	{
		// Initialize main Frame
		RelativeLayout rlFMain = (RelativeLayout) mView.findViewById(R.id.rlFragmentMain);
		rlFMain.setBackgroundResource(NetworkUtils.getBackgroundResource(mContext, selectedSiteId));

		// Find objects by their id(s)
		TextView txtTitle = (TextView) view.findViewById(R.id.txtScreenTitle);
		emptyText = (CustomTextView) view.findViewById(R.id.txtEmptyData);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swlPromotion);
		RecyclerView rvPromotions = (RecyclerView) view.findViewById(R.id.rvPromotionList);

		// Set recycler view layout manager
		LinearLayoutManager llm = new LinearLayoutManager(mContext);
		rvPromotions.setLayoutManager(llm);

		adapter = new PromotionAdapter(mContext, emptyText);
		rvPromotions.setAdapter(adapter);

		txtTitle.setText(title);

		// The empty-list text is the message the site manager returns for the selected site, given
		// the local strings.
		emptyText.setText(CasinoSiteManager.getInstance().getMobileMessage(
				getString(R.string.message_no_promotion_available),
				getString(R.string.msg_no_my_promotion),
				getString(R.string.dialog_title_default),
				CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext)).getMessage());

		// Analytics
		AnalyticsTracker.trackScreen(mContext, "Promotions");

		// Register for network profile change
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Paired with unregisterReceiver in onDestroy. The receiver reacts only after loaded is
		// set.
		mContext.registerReceiver(connectivityReceiver, filter);
	}

	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		// The title stays empty when there are no arguments or no title key.
		if ((getArguments() != null) && getArguments().containsKey("screen_title"))
		{
			title = getArguments().getString("screen_title");
		}
	}

	@Override
	public String getFragmentTitle()
	{
		return title;
	}

	@Override
	public void setCurrentCasino()
	{

	}

	@Override
	public void setListeners()
	{
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				loadPromotions();
			}
		});

		adapter.setOnPromotionClickListener(new IndexedValueListener<Promotion>()
		{
			@Override
			public void onValueChanged(int position, Promotion value)
			{
				// lastClickTime is set only after a tap is handled, so dropped taps do not extend
				// the window. If a tap is accepted at 5000 ms, a tap at 5800 is dropped and one at
				// 6000 opens.
				if (SystemClock.elapsedRealtime() - lastClickTime < 1000L)
					return;

				((DashboardActivity) mActivity).showFragment(PromotionDetailFragment
						.newInstance(value), 2, "PromoDetail");

				// Analytics
				AnalyticsTracker.trackEvent(mContext, "Promotion Detail", "Promotion",
						value.getTitle().getText());

				lastClickTime = SystemClock.elapsedRealtime();
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Shows the cached list at once, without the delayed refresh animation, then asks the
		// server for fresh data.
		showPromotions(false);
		loadPromotions();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mContext.unregisterReceiver(connectivityReceiver);
	}

	/**
	 * Broadcast receiver to get informed about network profile change
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
	{
		/**
		 * This method will be called whenever the device network changed
		 * @param context The Context being referred
		 * @param intent The action invoked by this broadcast
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Broadcasts can arrive after the fragment is detached, and it then does nothing.
			if (!isAdded())
				return;

			if (loaded)
			{
				loadPromotions();
			}
		}
	};

	/**
	 * Method to get the list of promotions from the server
	 */
	private void loadPromotions()
	{
		boolean isCacheAvailable = CasinoPromotionManager.getInstance().isPromoCalledOnce(
				mContext, selectedSiteId);
		// The blocking progress screen appears only when isPromoCalledOnce reports false for this
		// site. Otherwise the cached list stays visible while the fetch runs.
		final boolean showLoading = !isCacheAvailable;
		if (showLoading)
		{
			// Hide empty promo content
			emptyText.setVisibility(View.GONE);

			// Show loading screen
			((DashboardActivity) mActivity).showProgress();
		}

		// Getting player id
		String playerId = CasinoUserManager.getInstance().getUserId(mContext);

		// Currently selected casino and its associated player
		int casinoId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
		PlayerData playerData = CasinoUserManager.getInstance().getPlayerData(mContext, casinoId);

		// Generating base request object
		BaseRequest request = RequestFactory.createDefaultRequest();
		CasinoPromotionManager.getInstance().getMobilePromotions(mContext, playerData, playerId,
				request, new PromotionCallback()
				{
					@Override
					public void onSuccess(List<Promotion> list)
					{
						// Callbacks can arrive after the fragment has left its activity, so both
						// return early before touching mActivity or the views.
						if (!isAdded())
							return;

						if (showLoading)
						{
							// Hide loading screen
							((DashboardActivity) mActivity).hideProgress();
						}
						hasError = false;
						loaded = true;

						dismissSnackBar();
						// The list argument is not used, because showPromotions(true) reloads from
						// the cache. It must run before setLastUpdateTime(0): its loop reads the
						// last update time synchronously to mark the updated promotion, and in the
						// other order nothing would be marked by id.
						showPromotions(true);
						((DashboardActivity) mActivity).setLastUpdateTime(0);
					}

					@Override
					public void onError(NetError netError)
					{
						if (!isAdded())
							return;

						loaded = true;
						if (showLoading)
						{
							// Hide loading screen
							((DashboardActivity) mActivity).hideProgress();
						}
						// Stops the swipe indicator directly. The showPromotions(false) below also
						// stops it.
						refreshLayout.setRefreshing(false);
						hasError = true;

						// With hasError now set, this pass marks cached Playable and Drawing items
						// even while connected.
						showPromotions(false);

						// manageError gets the showLoading flag and a listener whose start
						// callback retries the fetch and whose end callback redraws the cached
						// list.
						manageError(netError, showLoading, new ScrollStateListener()
						{
							@Override
							public void onScrollStart()
							{
								loadPromotions();
							}

							@Override
							public void onScrollEnd()
							{
								showPromotions(false);
							}
						});
					}
				});
	}

	/**
	 * Method to show the list of promotions
	 */
	private void showPromotions(boolean changeNow)
	{
		// Currently selected casino and its associated player
		int casinoId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
		PlayerData playerData = CasinoUserManager.getInstance().getPlayerData(mContext, casinoId);

		// Getting the promotions from cache
		final List<Promotion> promotions = CasinoPromotionManager.getInstance().getOfflineMobilePromotions(
				mContext, playerData);
		final List<Long> updatedItemsId = new ArrayList<>();
		// A nonzero last update time marks only the promotion whose id equals it. Otherwise, when
		// offline or after an error, every Playable or Drawing item is marked. With a last update
		// time of 42 and ids 41, 42, 43 the result is [42]. With zero while offline and types
		// Playable, Info, Drawing, the first and third ids are marked.
		for (Promotion promotion : promotions)
		{
			if (((DashboardActivity) mActivity).getLastUpdateTime() != 0)
			{
				if (promotion.getId() == ((DashboardActivity) mActivity).getLastUpdateTime())
				{
					hasPlayableItems = true;
					updatedItemsId.add(promotion.getId());
				}
			}
			else if (((!NetworkUtils.isNetworkAvailable(mContext) || hasError) && (promotion.getType()
					.equalsIgnoreCase("Playable")
					|| promotion.getType().equalsIgnoreCase("Drawing"))))
			{
				hasPlayableItems = true;
				updatedItemsId.add(promotion.getId());
			}
		}

		// Only a call after a successful fetch that found marked items animates: the spinner shows
		// and the adapter update waits 1000 ms. The lists are final so the delayed runnable uses
		// the ones built here.
		if (changeNow && hasPlayableItems)
		{
			// Show refresh layout
			refreshLayout.setRefreshing(true);

			// Delay the list update while the refresh indicator is shown
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Reset before updating, so the next call starts with nothing marked.
					hasPlayableItems = false;

					adapter.updatePromotions(promotions, updatedItemsId);

					refreshLayout.setRefreshing(false);
				}
			}, 1000);
		}
		else
		{
			hasPlayableItems = false;
			adapter.updatePromotions(promotions, updatedItemsId);
			refreshLayout.setRefreshing(false);
		}
	}
}
