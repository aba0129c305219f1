/*
 * Shows the invite screen and reacts to a tap on its facebook_layout tile. A marker file named
 * shareinfo under FileUtils.FILE_PATH decides the outcome. When the file is absent, the tap goes
 * to the ShareClickListener to start a share. When it is present, a toast says the user has
 * already shared. Either way, one analytics event is recorded under the INVITE_FRAGMENT category.
 */
package com.zenlerix.earn.money.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.make.money.cash.R;
import com.zenlerix.earn.money.base.BaseFragment;
import com.zenlerix.earn.money.impl.ShareClickListener;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.FileUtils;
import com.zenlerix.earn.money.utils.LogUtil;
import com.zenlerix.earn.money.utils.ShareUtil;

import java.io.File;

/**
 * The lint suppression is needed because the class has a constructor that takes an argument in
 * addition to the no-argument one.
 */
@SuppressLint("ValidFragment")
public class InviteFragment extends BaseFragment {
	private Context mContext;
	private ShareClickListener shareClickListener;
	
	public static String INVITE_FRAGMENT = "INVITE_FRAGMENT";
	
	private RelativeLayout facebook_layout;
	
	public InviteFragment() {
		// The framework uses this no-argument path when it recreates the fragment. It falls back
		// to the listener held by the ShareUtil singleton.
		this(ShareUtil.getInstance().getShareClickListener());
	}
	
	public InviteFragment(ShareClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, because the framework
		// attaches the returned view itself.
		View view = inflater.inflate(R.layout.invite_fragment_layout,container, false);
		Log.i("debug", "InviteFragment");
		facebook_layout = view.findViewById(R.id.facebook_layout);
		facebook_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.i("debug", "InviteFragment_onClick");
				// This fragment only checks whether the marker file exists; nothing here creates
				// it, so the branch stays the same until other code writes the file.
				File file = new File(FileUtils.FILE_PATH + "/shareinfo");
				LogUtil.i("debug", "file.exits:" + file.exists() + "---FileUtils.FILE_PATH+/shareinfo：" + FileUtils.FILE_PATH+"/shareinfo");
				if(!file.exists()){//不存在
					Log.i("debug", "InviteFragment_share");
					shareClickListener.onShareFaceBookClickListener("");
					CustomEventCommit.commit(mContext.getApplicationContext(), 
							INVITE_FRAGMENT, 
							"fb_share_request");
				}else{
					Log.i("debug", "InviteFragment_notshare");
					Toast.makeText(mContext, R.string.have_shared, Toast.LENGTH_SHORT).show();
					CustomEventCommit.commit(mContext.getApplicationContext(), 
							INVITE_FRAGMENT, 
							"fb_share_fail_request_more");
				}
			}
		});
		return view;
	}
}
