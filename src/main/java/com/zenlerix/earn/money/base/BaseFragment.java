/*
 * Fragment base that stores the attaching activity as mContext in onAttach, which runs before
 * onCreateView, so subclasses can use it there.
 */
package com.zenlerix.earn.money.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	protected Context mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
}
