/*
 * Shows the settings screen, with a version label and three rows. The term row opens TermActivity,
 * support starts a feedback mail, and like_facebook opens a page address. Each tap launches its
 * target through the activity context and then records an analytics event under SETTING_FRAGMENT.
 */
package com.zenlerix.earn.money.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.activity.TermActivity;
import com.zenlerix.earn.money.base.BaseFragment;
import com.zenlerix.earn.money.utils.AppManagerUtils;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.ManagerUtils;

public class SettingFragment extends BaseFragment implements View.OnClickListener{
	private View root_layout;
	private RelativeLayout term;
	private RelativeLayout support;
	private RelativeLayout like_facebook;
	
	private TextView versionName;
	
	private Context mContext;
	public static String SETTING_FRAGMENT = "SETTING_FRAGMENT";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity context is captured here because findViewByIds, called later from
		// onCreateView, needs it for the version lookup.
		mContext = getActivity();
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("debug", "SettingFragment");
		root_layout = inflater.inflate(R.layout.setting_fragment_layout, container, false);
		findViewByIds();
		return root_layout;
	}
	
	private void findViewByIds() {
		term = root_layout.findViewById(R.id.term);
		term.setOnClickListener(this);
		
		support = root_layout.findViewById(R.id.support);
		support.setOnClickListener(this);
		
		like_facebook = root_layout.findViewById(R.id.like_facebook);
		like_facebook.setOnClickListener(this);
		
		versionName = root_layout.findViewById(R.id.version_name);
		
		// The version shown is read for this app's own package name through ManagerUtils and is
		// prefixed with "version ".
		String versionNameStr = ManagerUtils.getVersionName(mContext, mContext.getPackageName());
		versionName.setText("version " + versionNameStr);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.term:
			// TermActivity is started with an explicit intent built from the stored activity
			// context.
			mContext.startActivity(new Intent(mContext, TermActivity.class));
			CustomEventCommit.commit(mContext.getApplicationContext(), 
					SETTING_FRAGMENT, 
					"term_activity");
			break;
		case R.id.support:
			// The mail prompt text comes from the open_mail string resource; the two remaining
			// arguments are passed as empty strings.
			AppManagerUtils.feedBack(mContext, mContext.getString(R.string.open_mail), "", "");
			CustomEventCommit.commit(mContext.getApplicationContext(), 
					SETTING_FRAGMENT, 
					"support");
			break;
		case R.id.like_facebook:
			// The page address is read from the facebook_like string resource rather than written
			// in code.
			AppManagerUtils.visitUrl(mContext, mContext.getString(R.string.facebook_like));
			CustomEventCommit.commit(mContext.getApplicationContext(), 
					SETTING_FRAGMENT, 
					"like_facebook");
			break;

		default:
			break;
		}
		
	}
}
