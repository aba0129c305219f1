/*
 * Collects the account for a chosen payout and submits it. The host calls setValues with the face
 * value, credit cost and card type, which updates the amount heading and the card badge. Tapping
 * the commit button runs submitPaypalAccount. It sends a GET request on a background thread and
 * then posts a result code to a Handler, which shows the outcome. A successful request deducts the
 * cost through CoinUtils and notifies the UpdateCreditsListiner.
 */
package com.zenlerix.earn.money.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.base.BaseFragment;
import com.zenlerix.earn.money.impl.UpdateCreditsListiner;
import com.zenlerix.earn.money.impl.UpdateFlagmentClick;
import com.zenlerix.earn.money.utils.CoinUtils;
import com.zenlerix.earn.money.utils.Constants;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.CustomHttpClient;

import java.net.URLEncoder;

public class PaypalCommitFragment extends BaseFragment implements View.OnClickListener{
	private UpdateFlagmentClick flagmentClick;
	private UpdateCreditsListiner creditsListiner;
	private View root_layout;
	private EditText paypal_edittext;	
	private TextView commit_paypaltext;
	private TextView money_count;
	private CustomHttpClient customHttpClient;
	private String httpUrl;	
	/**
	 * price and credits stay 0 until setValues runs, so the heading first shows $0.
	 */
	private int price = 0; 
	private int credits = 0;
	
	private TextView card_corner_textview;
	private ImageView card_corner_image;
	
	
	private static String PAYPAL = "paypal";
	private int mytype = Constants.MYTYPE_ONE_PAYPAL;
	/**
	 * This flag is set before the worker starts and is cleared only in handleMessage. Every path
	 * of the worker posts 2000 or 2001, which unlocks the button again; a new path that posted
	 * nothing would leave submissions blocked.
	 */
	private boolean submitting = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customHttpClient = CustomHttpClient.getInstance();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("debug", "SettingFragment");
		root_layout = inflater.inflate(R.layout.commitpaypal_fragment_layout, container, false);
		findViewByIds();
		return root_layout;
	}
	
	private void findViewByIds() {
		money_count = root_layout.findViewById(R.id.money_count);
		paypal_edittext = root_layout.findViewById(R.id.paypal_edittext);
		commit_paypaltext = root_layout.findViewById(R.id.commit_paypaltext);
		
		card_corner_image = root_layout.findViewById(R.id.card_corner_image);
		card_corner_textview = root_layout.findViewById(R.id.card_corner_textview);
		
		commit_paypaltext.setOnClickListener(this);
		
		money_count.setText("$" + price);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_paypaltext:
			submitPaypalAccount();
			break;
			default:
		}
	}
	
	public void setFlagmentClick(UpdateFlagmentClick flagmentClick) {
		this.flagmentClick = flagmentClick;
	}
	
	@SuppressLint("ShowToast")
	public void submitPaypalAccount() {
		Log.i("debug", "sub");
		if (submitting) {
			return;
		}
		submitting = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String paypalAccount = paypal_edittext.getText().toString().trim();
				// An empty or whitespace-only account skips the request and goes straight to
				// result 2001.
				if (!paypalAccount.equals("")) {
					try {
						Log.i("debug", "submitPaypalAccount");
						// Only the account is URL-encoded as UTF-8; the three int fields are
						// appended as they are. For example, price 5 and credits 5000 end the
						// query with &price=5&credits=5000.
						httpUrl = "https://api.rewards.example/credits?mytype=" +mytype + "&account=" + URLEncoder.encode(paypalAccount, "UTF-8") + "&price=" + price + "&credits=" + credits;
						Log.i("debug", "submitPaypalAccounthttpUrl：" + httpUrl);
						String returnMessages = customHttpClient.get(mContext ,httpUrl);
						// Credits are deducted once get returns, whatever text it returns. Only an
						// exception from the encoding or from get skips the deduction and reports
						// 2001.
						CoinUtils.addPoint(mContext, PAYPAL, -credits);
						Log.i("debug", "returnMessages:" + returnMessages + "----credits:" + -credits);
						handler.sendEmptyMessage(2000);
					} catch (Exception e) {
						handler.sendEmptyMessage(2001);
						e.printStackTrace();
					}
				}else {
					handler.sendEmptyMessage(2001);
				}
			}
		}).start();
	}
	
	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * fragment. The worker's result messages are handled on that thread.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			submitting = false;
			switch (msg.what) {
			case 2000:
				Toast.makeText(mContext, mContext.getResources().getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PayoutsFragment.PAYPAL_FRAGMENT, 
						"paypal_success");
				// creditsListiner must have been set through setCreditsListiner before a
				// successful submit reaches this line.
				creditsListiner.update();
				paypal_edittext.setText("");
				Log.i("debug", "creditsListiner.update()");
				break;
			case 2001:
				// Code 2001 covers both an empty account and a failed request. Both show the
				// input_account message and clear the field.
				Toast.makeText(mContext, mContext.getResources().getString(R.string.input_account), Toast.LENGTH_SHORT).show();
				CustomEventCommit.commit(mContext.getApplicationContext(), 
						PayoutsFragment.PAYPAL_FRAGMENT, 
						"paypal_fail");
				paypal_edittext.setText("");
				break;
			}
			return false;
		}
	});
	
	/**
	 * Writes to views found in findViewByIds, so it can only run after onCreateView. A type other
	 * than the three constants updates the amount but leaves the badge as it was.
	 */
	public void setValues(int price, int credits, int type) {
		this.price = price;
		this.credits = credits;
		this.mytype = type;
		
		money_count.setText("$" + price);
		
		if (type == Constants.MYTYPE_ONE_PAYPAL) {
			card_corner_image.setImageResource(R.drawable.paypal);
			card_corner_textview.setText(getString(R.string.paypal_card));
		}else if (type == Constants.MYTYPE_TWO_GP) {
			card_corner_image.setImageResource(R.drawable.google_play);
			card_corner_textview.setText(getString(R.string.googleplay_card));
		}else if (type == Constants.MYTYPE_THREE_AMAZON) {
			card_corner_image.setImageResource(R.drawable.amazon);
			card_corner_textview.setText(getString(R.string.amazon_card));
		}
	}

	public void setCreditsListiner(UpdateCreditsListiner creditsListiner) {
		this.creditsListiner = creditsListiner;
	}
}
