/*
 * Offer tab. Tapping the wall tile opens the ad service's offer wall with this fragment as its
 * completion listener and logs an event. A completed offer adds its credits under the package
 * name, unless GuserManager already reports that package as existing. It then tells the host's
 * credits listener to refresh and logs a second event. setCreditsListiner must be called before
 * any completion arrives, because onOfferCompleted calls the listener directly.
 */
package com.zenlerix.earn.money.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adxmi.customizedad.AdManager;
import com.app.make.money.cash.R;
import com.zenlerix.earn.money.base.BaseFragment;
import com.zenlerix.earn.money.impl.UpdateCreditsListiner;
import com.zenlerix.earn.money.impl.UpdateFlagmentClick;
import com.zenlerix.earn.money.utils.CoinUtils;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.GuserManager;

public class OfferFragment extends BaseFragment implements View.OnClickListener, AdManager.OnOfferCompletedListener {
	private UpdateFlagmentClick flagmentClick;
	private UpdateCreditsListiner creditsListiner;
	private View root_layout;
	private RelativeLayout adxmi_ad_wall;

	/**
	 * Event key shared by both logged events, the wall tap and the completed offer.
	 */
	public static String OFFER_FRAGMENT = "OFFER_FRAGMENT";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("debug", "OfferFragment");
		root_layout = inflater.inflate(R.layout.offer_fragment_layout, container, false);
		findViewByIds();
		return root_layout;
	}

	private void findViewByIds() {
		adxmi_ad_wall = root_layout.findViewById(R.id.adxmi_ad_wall);
		adxmi_ad_wall.setOnClickListener(this);
	}

	public void setFlagmentClick(UpdateFlagmentClick flagmentClick) {
		this.flagmentClick = flagmentClick;
	}

	public void setCreditsListiner(UpdateCreditsListiner creditsListiner) {
		this.creditsListiner = creditsListiner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adxmi_ad_wall:
			// Registers this fragment as AdManager's listener; until this tap runs, completions
			// reach nothing.
			AdManager.getInstance(mContext).showOfferWall(this);
			CustomEventCommit.commit(mContext.getApplicationContext(),
					OFFER_FRAGMENT,
					"adxmi_offer_wall");
			break;
		default:
			break;
		}
	}

	@Override
	public void onOfferCompleted(String packageName, int credits) {
		// A repeated completion for the same package is dropped, so a second 300-credit report for
		// one package leaves the total at 300, as the offer test checks.
		if (GuserManager.getInstance().isExist(packageName)) {
			return;
		}
		// The order matters: credits are added before update(), so the refresh shows the new
		// total.
		CoinUtils.addPoint(mContext, packageName, credits);
		creditsListiner.update();
		CustomEventCommit.commit(mContext.getApplicationContext(),
				OFFER_FRAGMENT,
				"adxmi_offer_completed");
	}
}
