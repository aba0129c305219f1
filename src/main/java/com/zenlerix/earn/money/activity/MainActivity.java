/*
 * Runs the app's main screen: a pager of five fragments under a header that shows the user's point
 * balance. Four pages are reached through bottom radio tabs, and a fifth commit page only through
 * the page-switch callback given to the offer and payouts fragments. onCreate shows a splash and
 * builds the fragments with their callbacks before the pager adapter hands them out. It then posts
 * a delayed message that removes the splash. Share results arriving in onActivityResult award
 * points, write a marker file and refresh the header, and back must be pressed twice within 2.5
 * seconds to exit.
 */
package com.zenlerix.earn.money.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.adxmi.customizedad.AdManager;
import com.app.make.money.cash.R;
import com.zenlerix.earn.money.base.BaseFragmentActivity;
import com.zenlerix.earn.money.fragment.InviteFragment;
import com.zenlerix.earn.money.fragment.OfferFragment;
import com.zenlerix.earn.money.fragment.PayoutsFragment;
import com.zenlerix.earn.money.fragment.PaypalCommitFragment;
import com.zenlerix.earn.money.fragment.SettingFragment;
import com.zenlerix.earn.money.impl.UpdateCreditsListiner;
import com.zenlerix.earn.money.impl.UpdateFlagmentClick;
import com.zenlerix.earn.money.utils.CoinUtils;
import com.zenlerix.earn.money.utils.CustomEventCommit;
import com.zenlerix.earn.money.utils.FileUtils;
import com.zenlerix.earn.money.utils.LogUtil;
import com.zenlerix.earn.money.utils.ShareUtil;
import com.zenlerix.earn.money.utils.SplashScreen;
import com.zenlerix.earn.money.view.NoScrollViewPager;

import java.io.File;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Built once in findViewIds; the adapter's getItem returns these same instances.
     */
    private OfferFragment offerFragment;
    private PayoutsFragment payoutsFragment;
    private InviteFragment inviteFragment;
    private SettingFragment settingFragment;
    private PaypalCommitFragment paypalCommitFragment;

    private RadioButton main_tab_offer,
            main_tab_invite,
            main_tab_payouts,
            main_tab_setting;
    private NoScrollViewPager viewPager;
    private TextView getcredits;

    /**
     * Page indices in pager order; getItem, onClick and onPageSelected all switch on them, and the
     * adapter's TAB_COUNT must cover all five.
     */
    private final int TAB_OFFER = 0,
            TAB_INVITE = 1,
            TAB_PAYOUTS = 2,
            TAB_SETTING = 3,
            TAB_PAYPALCOMMIT = 4;

    /**
     * Category name under which tab-selection events are committed.
     */
    private static String MAIN_ACTIVITY = "MAIN_ACTIVITY";

    ShareUtil shareUtil;
    private SplashScreen mSplashScreen;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the pager's fragments are made anew below, with their listeners
        setContentView(R.layout.activity_main);
        mSplashScreen = new SplashScreen(MainActivity.this);
        mSplashScreen.show(SplashScreen.FADE_OUT);
        shareUtil = ShareUtil.getInstance();
        shareUtil.initFaceBookSDK(mContext);
        // Must run before init, because init hands these fragments to the adapter and uses the
        // views found here.
        findViewIds();
        init();


        /**
         * 显示启动界面4秒后关闭
         */
        handler.sendEmptyMessageDelayed(0, 4000);

        // Turns off the ad SDK's debug logging before its init call.
        AdManager.getInstance(mContext).setEnableDebugLog(false);
        AdManager.getInstance(mContext).init("YOUR_ADXMI_APP_ID", "YOUR_ADXMI_APP_SECRET", 1);


    }

    /**
     * Given to the offer and payouts fragments so they can switch the pager, including to the
     * commit page at index 4 that no tab selects, and hand a price, credit amount and type to the
     * commit fragment.
     */
    UpdateFlagmentClick flagmentClick = new UpdateFlagmentClick() {

        @Override
        public void update(int position) {
            // Passing false jumps straight to the page without the scroll animation, as the tab
            // clicks do.
            viewPager.setCurrentItem(position, false);
        }

        @Override
        public void updatePaypalInfo(int price, int credits, int type) {
            paypalCommitFragment.setValues(price, credits, type);
        }
    };


    /**
     * Shared with the offer and commit fragments; re-reads the balance from CoinUtils so the
     * header follows them when they signal a change.
     */
    UpdateCreditsListiner creditsListiner = new UpdateCreditsListiner() {

        @Override
        public void update() {
            getcredits.setText(CoinUtils.getUserPoint() + "");
        }
    };

    /**
     * Any message removes the splash; the delayed message 0 from onCreate is the only one posted
     * here.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            mSplashScreen.removeSplashScreen();
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the pending splash message so the handler cannot touch the splash after
        // destruction, then removes the splash directly in case the 4 seconds had not yet passed.
        handler.removeMessages(0);
        mSplashScreen.removeSplashScreen();
        super.onDestroy();
    }

    private void findViewIds() {
        offerFragment = new OfferFragment();
        offerFragment.setFlagmentClick(flagmentClick);
        offerFragment.setCreditsListiner(creditsListiner);
        // The invite fragment takes its share click listener from the same ShareUtil whose
        // callback manager onActivityResult feeds.
        inviteFragment = new InviteFragment(shareUtil.getShareClickListener());

        payoutsFragment = new PayoutsFragment();
        payoutsFragment.setFlagmentClick(flagmentClick);

        settingFragment = new SettingFragment();

        paypalCommitFragment = new PaypalCommitFragment();
        paypalCommitFragment.setCreditsListiner(creditsListiner);

        main_tab_offer = findViewById(R.id.main_tab_offer);
        main_tab_invite = findViewById(R.id.main_tab_invite);
        main_tab_payouts = findViewById(R.id.main_tab_payouts);
        main_tab_setting = findViewById(R.id.main_tab_setting);

        main_tab_offer.setOnClickListener(this);
        main_tab_invite.setOnClickListener(this);
        main_tab_payouts.setOnClickListener(this);
        main_tab_setting.setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);

        getcredits = findViewById(R.id.getcredits);


    }

    private void init() {
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one, so from the offer page 0 the
        // pages 1 to 3 stay created while the commit page at 4 is not kept.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(TAB_OFFER);
        addViewPagerListener();
        // Shows the stored balance at start; later refreshes come from creditsListiner and
        // onActivityResult.
        getcredits.setText(CoinUtils.getUserPoint() + "");
    }

    private void addViewPagerListener() {
        // Returning false leaves touch handling to the pager itself.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Keeps the radio tabs in step with the page however it was changed, and logs one
                // event per tab. The commit page (4) falls to default, so the previous tab stays
                // checked and nothing is logged.
                switch (position) {
                    case TAB_OFFER:
                        main_tab_offer.setChecked(true);
                        CustomEventCommit.commit(mContext.getApplicationContext(), MAIN_ACTIVITY, "offer");
                        break;
                    case TAB_INVITE:
                        main_tab_invite.setChecked(true);

                        CustomEventCommit.commit(mContext.getApplicationContext(), MAIN_ACTIVITY, "invite");
                        break;
                    case TAB_PAYOUTS:
                        main_tab_payouts.setChecked(true);

                        CustomEventCommit.commit(mContext.getApplicationContext(), MAIN_ACTIVITY, "payouts");
                        break;
                    case TAB_SETTING:
                        main_tab_setting.setChecked(true);
                        CustomEventCommit.commit(mContext.getApplicationContext(), MAIN_ACTIVITY, "setting");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only move the pager; checking the tab and logging happen in onPageSelected,
        // which fires when this changes the page.
        switch (v.getId()) {
            case R.id.main_tab_offer:
                viewPager.setCurrentItem(TAB_OFFER, false);
                break;
            case R.id.main_tab_invite:
                viewPager.setCurrentItem(TAB_INVITE, false);
                break;
            case R.id.main_tab_payouts:
                viewPager.setCurrentItem(TAB_PAYOUTS, false);
                break;
            case R.id.main_tab_setting:
                viewPager.setCurrentItem(TAB_SETTING, false);
                break;

            default:
                break;
        }
    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        private static final int TAB_COUNT = 5;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int id) {
            // An index outside 0 to 4 would yield null, but getCount keeps the pager within that
            // range.
            Fragment fr = null;
            switch (id) {
                case TAB_OFFER:
                    fr = offerFragment;
                    break;
                case TAB_INVITE:
                    fr = inviteFragment;
                    break;
                case TAB_PAYOUTS:
                    fr = payoutsFragment;
                    break;
                case TAB_SETTING:
                    fr = settingFragment;
                    break;
                case TAB_PAYPALCOMMIT:
                    fr = paypalCommitFragment;
                    break;
            }

            return fr;
        }


        @Override
        public int getCount() {
            // Five pages: the four tabs plus the commit page, which has no tab.
            return TAB_COUNT;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("debug", "HomeActivity_onActivityResult");
        // For request code 64208 the result first goes to the ShareUtil callback manager.
        // RESULT_OK then toasts, writes the marker file, awards 100 points and logs success, while
        // any other result code toasts and logs failure.
        if (requestCode == 64208) {

            shareUtil.getCallbackManager().onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK) {
                LogUtil.i("debug", "Shared success!");
                Toast.makeText(mContext, "Shared success!100 awarded!", Toast.LENGTH_SHORT).show();

                writeSharedFile();

                CoinUtils.addPoint(mContext, "facebookShare", 100);


                CustomEventCommit.commit(mContext.getApplicationContext(), InviteFragment.INVITE_FRAGMENT, "fb_share_success");


            } else {
                LogUtil.i("debug", "Shared failed!");
                Toast.makeText(mContext, "Shared failed!", Toast.LENGTH_SHORT).show();

                CustomEventCommit.commit(mContext.getApplicationContext(), InviteFragment.INVITE_FRAGMENT, "fb_share_error");

            }
        } else if (requestCode == 64207) {
            // Request code 64207 follows the same path, but also logs every extra key with its
            // string value and shows a toast only on success.
            shareUtil.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            if (data != null && data.getExtras() != null) {
                Set<String> key = data.getExtras().keySet();
                for (String str : key) {
                    Log.i("debug", "key:" + str + "---value:" + data.getExtras().getString(str));
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                LogUtil.i("debug", "Shared success!");
                CoinUtils.addPoint(mContext, "facebookShare", 100);
                Toast.makeText(mContext, "100 awarded!", Toast.LENGTH_SHORT).show();

                writeSharedFile();
                CustomEventCommit.commit(mContext.getApplicationContext(), InviteFragment.INVITE_FRAGMENT, "fb_share_success");
            } else {
                LogUtil.i("debug", "Shared failed!");

                CustomEventCommit.commit(mContext.getApplicationContext(), InviteFragment.INVITE_FRAGMENT, "fb_share_error");

            }


        }

        // Runs for every request code, so the header reflects any points just added.
        getcredits.setText(CoinUtils.getUserPoint() + "");

    }


    /**
     * Time of the last back press that showed the exit tip; starting at 0 makes the first press
     * always show it.
     */
    private long firstExitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. For example, a press at 10000 ms stores that
        // time and shows the tip, and a second press at 11500 ms (1500 < 2500) finishes and exits.
        // At 13000 ms instead (3000) the tip shows again and 13000 is stored. Other keys return
        // false without the superclass handling them.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            long doubleExitTime = System.currentTimeMillis();
            if (doubleExitTime - firstExitTime < 2500) {
                finish();
                overridePendingTransition(0, R.anim.fade_out);
                System.exit(0);
                return super.onKeyDown(keyCode, event);
            } else {
                firstExitTime = doubleExitTime;
                Toast.makeText(mContext, mContext.getString(R.string.exit_tip), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return false;
    }


    private void writeSharedFile() {
        // Creates the directory if it is missing, then writes "shared" to shareinfo inside it as a
        // marker that a share succeeded.
        File fileDir = new File(FileUtils.FILE_PATH);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        FileUtils.write(FileUtils.FILE_PATH + "/shareinfo", "shared");
    }


}
