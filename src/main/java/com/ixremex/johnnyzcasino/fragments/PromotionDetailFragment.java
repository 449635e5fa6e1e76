/*
 * Shows one promotion passed in through the fragment arguments: its tile image, its title and
 * description in server-supplied colors, and optional share, play and clear-cache controls.
 * newInstance stores the promotion in the bundle, onCreate reads it back, and initView then fills
 * the views from it, so the views can be bound only after onCreate has run. setListeners routes
 * all three controls to onClick. Play and share log an analytics event first. Play opens the
 * promotion through the dashboard activity and asks for login first when needed, share hands it to
 * other apps, and clear cache deletes the app cache directory.
 */
package com.ixremex.johnnyzcasino.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calsarel.clubz.R;
import com.ixremex.logging.LogUtils2;
import com.ixremex.logging.LoginHelper;
import com.ixremex.johnnyzcasino.activity.DashboardActivity;
import com.ixremex.johnnyzcasino.customviews.CustomButton;
import com.ixremex.johnnyzcasino.customviews.CustomTextView;
import com.ixremex.johnnyzcasino.dialog.ConfirmationDialog;
import com.ixremex.johnnyzcasino.settings.CasinoSettings;
import com.ixremex.johnnyzcasino.util.AnalyticsTracker;
import com.ixremex.johnnyzcasino.util.DialogUtils;
import com.ixremex.johnnyzcasino.util.ImageLoader;
import com.ixremex.johnnyzcasino.util.NetworkUtils;
import com.ixremex.networkinterface.entity.Promotion;

import java.io.File;

public class PromotionDetailFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Set only in onCreate from the bundle key written by newInstance; every later method
	 * dereferences it without a null check.
	 */
	private Promotion promotion;

	private AppCompatImageView	imgPromoTile, imgShare;
	private CustomTextView		txtTitle, txtDesc;
	private CustomButton		btnPlayNow, btnClearCache;

	/**
	 * Method to get Instance of this Fragment
	 * @return PromotionDetailFragment
	 */
	public static PromotionDetailFragment newInstance(Promotion promotion)
	{
		PromotionDetailFragment fragment = new PromotionDetailFragment();
		Bundle bundle = new Bundle();
		// The key must match the one read back in onCreate.
		bundle.putSerializable("bundle_key_promotion", promotion);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int setContentView()
	{
		return R.layout.fragment_promo_detail;
	}

	@Override
	public void initView(View view, Bundle savedInstance)
	{
		//Initialize main layout
		RelativeLayout rlFMain = (RelativeLayout) mView.findViewById(R.id.rlFragmentMain);
		// selectedSiteId here is the inherited field, not the local of the same name declared
		// further down for the play button.
		rlFMain.setBackgroundResource(NetworkUtils.getBackgroundResource(mContext, selectedSiteId));

		imgPromoTile = (AppCompatImageView) mView.findViewById(R.id.imgVPromoTile);

		imgShare = (AppCompatImageView) mView.findViewById(R.id.imgVSharePromo);

		txtTitle = (CustomTextView) mView.findViewById(R.id.txtPromoTitle);

		txtDesc = (CustomTextView) mView.findViewById(R.id.txtPromoDesc);

		btnPlayNow = (CustomButton) mView.findViewById(R.id.btnPlayPromotion);

		btnClearCache = (CustomButton) mView.findViewById(R.id.btnClearCache);

		// A promotion without a tile URL hides the image view instead of showing the placeholder,
		// but sharing still passes this view to getImageFile.
		if (promotion.getTile().getURL() != null)
		{
			ImageLoader.with(this).asBitmap().load(promotion.getTile().getURL())
					.placeholder(R.drawable.default_placeholder_large).into(imgPromoTile);
		}
		else
		{
			imgPromoTile.setVisibility(View.GONE);
		}

		if (promotion.isAllowShare())
		{
			imgShare.setVisibility(View.VISIBLE);
		}
		else
		{
			imgShare.setVisibility(View.GONE);
		}

		txtTitle.setText(promotion.getTitle().getText());
		txtTitle.setTextColor(NetworkUtils.getTextColor(mContext, promotion.getTitle().getColor(),
				R.color.def_text_color_server));

		txtDesc.setText(promotion.getDescription().getText());
		txtDesc.setTextColor(NetworkUtils.getTextColor(mContext, promotion.getDescription().getColor(),
				R.color.def_text_color_server));

		// Only a promotion whose type is Playable, case ignored, gets a visible play button, so
		// playPromotion is reached only for those promotions.
		if (promotion.getType().equalsIgnoreCase("Playable"))
		{
			btnPlayNow.setVisibility(View.VISIBLE);
			// Site ids 1, 2 and 3 each pick a matching text color and background. Any other id
			// falls through both switches and keeps the layout's defaults.
			int selectedSiteId = CasinoSettings.getInstance().getSelectedCasinoSiteId(mContext);
			switch (selectedSiteId)
			{
				case 1:
					btnPlayNow.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_johnnyz));
					break;
				case 2:
					btnPlayNow.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_grandz));
					break;
				case 3:
					btnPlayNow.setTextColor(mContext.getResources().getColor(
							R.color.sidemenu_btn_blackhawk));
					break;
			}

			switch (selectedSiteId)
			{
				case 1:
					btnPlayNow.setBackgroundResource(R.drawable.bg_button_johnnyz);
					break;
				case 2:
					btnPlayNow.setBackgroundResource(R.drawable.bg_button_grandz);
					break;
				case 3:
					btnPlayNow.setBackgroundResource(R.drawable.bg_button_blackhawk);
					break;
			}

			// The layout's label is replaced only when both the play button data and its text are
			// present.
			if (promotion.getPlayButton() != null)
			{
				if (promotion.getPlayButton().getText() != null)
				{
					btnPlayNow.setText(promotion.getPlayButton().getText());
				}
			}
		}
		else
		{
			btnPlayNow.setVisibility(View.GONE);
		}

		String mode = "production";
		if (mode.equalsIgnoreCase("development") && promotion.isWebURL())
		{
			btnClearCache.setVisibility(View.VISIBLE);
		}
		else
		{
			btnClearCache.setVisibility(View.GONE);
		}

		// Analytics
		AnalyticsTracker.trackScreen(mContext, "Promotion Detail");
	}

	@Override
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		// Throws if the fragment was created without newInstance, because getArguments() is then
		// null.
		promotion = ((Promotion) getArguments().getSerializable("bundle_key_promotion"));
	}

	@Override
	public String getFragmentTitle()
	{
		return "Promotion Detail";
	}

	@Override
	public void setCurrentCasino()
	{

	}

	@Override
	public void setListeners()
	{
		btnPlayNow.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		btnClearCache.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Views are matched by identity against the fields bound in initView. The analytics label
		// is the action plus the title; for a promotion titled Summer Bonus this is Play/Summer
		// Bonus.
		if (v == btnPlayNow)
		{
			AnalyticsTracker
					.trackEvent(mContext, "Promotion Detail", "Promotion", "Play/" + promotion.getTitle().getText());
			playPromotion();
		}
		else if (v == imgShare)
		{
			AnalyticsTracker
					.trackEvent(mContext, "Promotion Detail", "Promotion", "Sharing/" + promotion.getTitle().getText());
			sharePromotion();
		}
		else if (v == btnClearCache)
		{
			clearCache(mContext);
		}
	}

	/**
	 * Method to share promotion with other applications
	 */
	private void sharePromotion()
	{
		String type = getString(R.string.promotion);
		// The share label is the promotion string by default and becomes the drawing string only
		// for Drawing promotions, case ignored.
		if (promotion.getType().equalsIgnoreCase("Drawing"))
		{
			type = getString(R.string.drawing);
		}

		// Getting image file of the promotion tile
		File file = NetworkUtils.getImageFile(mActivity, imgPromoTile, promotion
				.getTitle().getText());

		NetworkUtils.shareContent(mActivity, type, promotion.getTitle().getText(),
				promotion.getStartDate(), promotion.getDescription().getText(), file);
	}

	/**
	 * Method to clear the cache files
	 * @param target Target Context
	 */
	private void clearCache(Context target)
	{
		// Any exception is only printed. The toast appears whenever deleteRecursively returns
		// without throwing, even if it returned false.
		try
		{
			File dir = target.getCacheDir();
			deleteRecursively(dir);
			Toast.makeText(mContext, "Cache cleared", Toast.LENGTH_SHORT).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Method to delete the cache file(s)
	 * @param fileOrDirectory Target file or Directory
	 */
	private static boolean deleteRecursively(File fileOrDirectory)
	{
		// Returns false for null, or for a path that is neither a directory nor a file, such as
		// one that no longer exists.
		if (fileOrDirectory != null)
		{
			if (fileOrDirectory.isDirectory())
			{
				String[] children = fileOrDirectory.list();
				// Children go first because File.delete() fails on a non-empty directory. The
				// first child that fails stops the walk and leaves later siblings and this
				// directory in place.
				for (int i = 0; i < children.length; i++)
				{
					boolean success = deleteRecursively(new File(fileOrDirectory,
							children[i]));
					if (!success)
					{
						return false;
					}
				}
				// The directory itself is removed too, so a call on the cache directory deletes
				// that directory as well as its contents.
				return fileOrDirectory.delete();
			}
			else if (fileOrDirectory.isFile())
			{
				LogUtils2.getInstance().probeWritable(fileOrDirectory);
				return fileOrDirectory.delete();
			}
		}

		return false;
	}

	/**
	 * Method to play the current promotion
	 */
	private void playPromotion()
	{
		// mContext is cast to DashboardActivity, so this fragment must live in that activity. A
		// positive click on the login dialog calls this method again, which checks login again and
		// shows the dialog again if the user is still logged out.
		if (LoginHelper.isLoggedIn(mContext))
		{
			((DashboardActivity) mContext).openPromotion(promotion);
		}
		else
		{
			DialogUtils.showLoginDialog(mContext, selectedSiteId, new ConfirmationDialog.ConfirmationListener()
			{
				@Override
				public void onPositiveClick()
				{
					playPromotion();
				}

				@Override
				public void onNegativeClick()
				{

				}
			});
		}
	}
}
