/*
 * Shows the payout catalogue of paypal_cash, giftcards_gp and giftcards_amazon tiles, and gates
 * each tile on the user's credit balance. Every tap reads the balance once from CoinUtils and
 * compares it with that tile's fixed cost. On success it passes the face value, cost and card type
 * to the UpdateFlagmentClick callback and then calls update(4). On failure it shows a toast. Each
 * outcome also records a success or fail analytics event. The balance itself is never changed
 * here. setFlagmentClick must be called before any tap, because the share button and every success
 * path use that callback.
 */
package com.zenlerix.earn.money.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.base.BaseFragment;
import com.zenlerix.earn.money.impl.UpdateCreditsListiner;
import com.zenlerix.earn.money.impl.UpdateFlagmentClick;
import com.zenlerix.earn.money.utils.CoinUtils;
import com.zenlerix.earn.money.utils.Constants;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.LogUtil;

/**
 * Registers itself as the single click listener for every tile and for the share button, then
 * routes by view id in onClick.
 */
public class PayoutsFragment extends BaseFragment implements View.OnClickListener{
	private UpdateFlagmentClick flagmentClick;
	private View root_layout;
	private LinearLayout button_layout;
	private UpdateCreditsListiner creditsListiner;
	
	/**
	 * This is public so that other screens can log events under the same category, as
	 * PaypalCommitFragment does.
	 */
	public static String PAYPAL_FRAGMENT = "PAYPAL_FRAGMENT";
	private static String PAYPAL = "paypal";
	
	private RelativeLayout paypal_cash_1;
	private RelativeLayout paypal_cash_5;
	private RelativeLayout paypal_cash_10;
	private RelativeLayout paypal_cash_25;
	private RelativeLayout paypal_cash_50;
	private RelativeLayout paypal_cash_100;
	
	private RelativeLayout giftcards_gp_1;
	private RelativeLayout giftcards_gp_2;
	
	private RelativeLayout giftcards_amazon_1;
	private RelativeLayout giftcards_amazon_2;
	private RelativeLayout giftcards_amazon_3;
	private RelativeLayout giftcards_amazon_4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("debug", "PayoutsFragment");
		// The inflated root is kept in a field because findViewByIds looks up every tile from it.
		root_layout = inflater.inflate(R.layout.payouts_fragment_layout,container, false);
		findViewByIds();
		return root_layout;
	}
	
	/**
	 * Binds the share button, six paypal_cash tiles, two giftcards_gp tiles and four
	 * giftcards_amazon tiles, and attaches this fragment as their listener. If an id is missing
	 * from the layout, findViewById returns null and the following setOnClickListener call throws
	 * a NullPointerException.
	 */
	private void findViewByIds() {
		button_layout = root_layout.findViewById(R.id.button_layout);
		button_layout.setOnClickListener(this);
		
		
		paypal_cash_1 = root_layout.findViewById(R.id.paypal_cash_1);
		paypal_cash_5 = root_layout.findViewById(R.id.paypal_cash_5);
		paypal_cash_10 = root_layout.findViewById(R.id.paypal_cash_10);
		paypal_cash_25 = root_layout.findViewById(R.id.paypal_cash_25);
		paypal_cash_50 = root_layout.findViewById(R.id.paypal_cash_50);
		paypal_cash_100 = root_layout.findViewById(R.id.paypal_cash_100);
		
		paypal_cash_1.setOnClickListener(this);
		paypal_cash_5.setOnClickListener(this);
		paypal_cash_10.setOnClickListener(this);
		paypal_cash_25.setOnClickListener(this);
		paypal_cash_50.setOnClickListener(this);
		paypal_cash_100.setOnClickListener(this);
		
		
		giftcards_gp_1 = root_layout.findViewById(R.id.giftcards_gp_1);
		giftcards_gp_2 = root_layout.findViewById(R.id.giftcards_gp_2);
		
		giftcards_amazon_1 = root_layout.findViewById(R.id.giftcards_amazon_1);
		giftcards_amazon_2 = root_layout.findViewById(R.id.giftcards_amazon_2);
		giftcards_amazon_3 = root_layout.findViewById(R.id.giftcards_amazon_3);
		giftcards_amazon_4 = root_layout.findViewById(R.id.giftcards_amazon_4);
		
		
		giftcards_gp_1.setOnClickListener(this);
		giftcards_gp_2.setOnClickListener(this);
		
		giftcards_amazon_1.setOnClickListener(this);
		giftcards_amazon_2.setOnClickListener(this);
		giftcards_amazon_3.setOnClickListener(this);
		giftcards_amazon_4.setOnClickListener(this);
	}
	
	/**
	 * Must be set before the view receives taps, because every branch of onClick except default
	 * dereferences this callback.
	 */
	public void setFlagmentClick(UpdateFlagmentClick flagmentClick) {
		this.flagmentClick = flagmentClick;
	}

	@Override
	public void onClick(View v) {
		// The balance is read once per tap, before the switch, so the chosen tier compares against
		// a single snapshot.
		int myCoin = CoinUtils.getUserPoint();
		switch (v.getId()) {
		case R.id.button_layout:
			// The share button asks the host to switch with update(1); no balance check applies to
			// it.
			flagmentClick.update(1);
			CustomEventCommit.commit(mContext.getApplicationContext(), 
					PAYPAL_FRAGMENT, 
					"share_click");
			break;
		// Each tier below follows the same pattern. It tests the balance with >= against the cost,
		// then calls updatePaypalInfo(face value, cost, type) followed by update(4); otherwise it
		// logs a fail event and shows a toast. For example, a balance of 999 fails this tier,
		// while 1000 passes and forwards (1, 1000, MYTYPE_ONE_PAYPAL). The event names embed the
		// cost, not the face value.
		case R.id.paypal_cash_1:
			if (myCoin >= 1000) {
				Log.i("debug", "1_1000");
				flagmentClick.updatePaypalInfo(1, 1000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_1000");
			} else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_1000");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.paypal_cash_5:
			if (myCoin >= 5000) {
				Log.i("debug", "5_5000");
				flagmentClick.updatePaypalInfo(5, 5000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_5000");
			} else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_5000");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.paypal_cash_10:
			if (myCoin >= 10000) {
				flagmentClick.updatePaypalInfo(10, 10000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_10000");
			} else {
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_10000");
			}
			break;
		case R.id.paypal_cash_25:
			if (myCoin >= 25000) {
				flagmentClick.updatePaypalInfo(25, 25000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_25000");
			} else {
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_25000");
			}
			break;
		case R.id.paypal_cash_50:
			if (myCoin >= 50000) {
				flagmentClick.updatePaypalInfo(50, 50000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_50000");
			} else {
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_50000");
			}
			break;
		// The lower paypal_cash tiers cost 1000 credits per unit of face value, but this tier
		// costs 75000 for a face value of 100. A balance of 80000 passes and forwards (100, 75000,
		// MYTYPE_ONE_PAYPAL), and the event names carry 75000.
		case R.id.paypal_cash_100:
			if (myCoin >= 75000) {
				flagmentClick.updatePaypalInfo(100, 75000, Constants.MYTYPE_ONE_PAYPAL);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_success_75000");
			} else {
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"paypal_fail_75000");
			}
			break;
		
		//googleplay
		case R.id.giftcards_gp_1:
			if (myCoin >= 7500) {
				LogUtil.i("debug", "giftcards_gp_25_7500");
				flagmentClick.updatePaypalInfo(25, 7500, Constants.MYTYPE_TWO_GP);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"googleplay_success_7500");
			} else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"googleplay_fail_7500");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		case R.id.giftcards_gp_2:
			if (myCoin >= 15000) {
				LogUtil.i("debug", "giftcards_gp_50_15000");
				flagmentClick.updatePaypalInfo(50, 15000, Constants.MYTYPE_TWO_GP);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"googleplay_success_15000");
			}else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"googleplay_fail_15000");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		//amazon
		case R.id.giftcards_amazon_1:
			if (myCoin >= 3000) {
				LogUtil.i("debug", "giftcards_gp_10_3000");
				flagmentClick.updatePaypalInfo(10, 3000, Constants.MYTYPE_THREE_AMAZON);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_success_3000");
			} else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_fail_3000");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		case R.id.giftcards_amazon_2:
			if (myCoin >= 4500) {
				LogUtil.i("debug", "giftcards_gp_15_4500");
				flagmentClick.updatePaypalInfo(15, 4500, Constants.MYTYPE_THREE_AMAZON);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_success_4500");
			}else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_fail_4500");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		case R.id.giftcards_amazon_3:
			if (myCoin >= 5000) {
				LogUtil.i("debug", "giftcards_gp_20_5000");
				flagmentClick.updatePaypalInfo(20, 5000, Constants.MYTYPE_THREE_AMAZON);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_success_5000");
			}else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_fail_5000");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		case R.id.giftcards_amazon_4:
			// This tier has the same cost and face value as giftcards_gp_1 (25 for 7500). Only the
			// type argument tells the two tiles apart downstream.
			if (myCoin >= 7500) {
				LogUtil.i("debug", "giftcards_gp_25_7500");
				flagmentClick.updatePaypalInfo(25, 7500, Constants.MYTYPE_THREE_AMAZON);
				flagmentClick.update(4);
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_success_7500");
			}else {
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PAYPAL_FRAGMENT, 
						"amazon_fail_7500");
				Toast.makeText(mContext, "Not enough credits to be submitted", Toast.LENGTH_LONG).show();
			}
			break;	
		// Taps from any other view are ignored.
		default:
			break;
		}
	}
}
