/*
 * Base activity that keeps a static, lock-guarded list of every live instance, adding each one in
 * onCreate and removing it in onDestroy, and tracks which instance is between onResume and
 * onPause. The list lets finishAll, getCurrentActivity and exitApp act on all screens at once.
 * onCreate sets pan mode for the soft keyboard, inflates activity_home, starts the immersive
 * status bar, and then calls the initFindViewById and initEvent hooks, so those hooks run before a
 * subclass's own onCreate body continues.
 */
package com.cyvebex.appqi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MainBaseActivity extends AppCompatActivity {

    /**
     * Set in onResume and cleared in onPause, so it is null from any onPause until the next
     * onResume.
     */
    private static MainBaseActivity mForegroundActivity = null;
    private static final List<MainBaseActivity> mActivities = new LinkedList<MainBaseActivity>();

    /**
     * ImmersionBar
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (mActivities) {
            mActivities.add(this);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_home);

        /**
         * ImmersionBar
         */
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        initFindViewById();
        initEvent();
    }

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        super.onResume();
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        super.onPause();
    }

    protected void initActionBar() {
    }

    protected abstract void initView();

    protected abstract void initData();

    public static void finishAll() {
        List<MainBaseActivity> copy;
        synchronized (mActivities) {
            // Loops over a copy taken under the lock, so finish() and the removals in onDestroy
            // cannot change the list during the loop.
            copy = new ArrayList<MainBaseActivity>(mActivities);
        }
        for (MainBaseActivity activity : copy) {
            activity.finish();
        }
    }

    public static void finishAll(MainBaseActivity except) {
        List<MainBaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<MainBaseActivity>(mActivities);
        }
        for (MainBaseActivity activity : copy) {
            if (activity != except)
                activity.finish();
        }
    }

    /**
     * ImmersionBar
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public static boolean hasActivity() {
        return mActivities.size() > 0;
    }

    public static MainBaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * Returns the most recently created instance that is still alive, or null if there is none,
     * because onCreate appends each new instance to the end.
     */
    public static MainBaseActivity getCurrentActivity() {
        List<MainBaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<MainBaseActivity>(mActivities);
        }
        if (copy.size() > 0)
            return copy.get(copy.size() - 1);
        else
            return null;
    }

    protected void initFindViewById() {

    }

    protected void initEvent() {
    }

    public void exitApp() {
        finishAll();
        // Kills the process right after asking each activity to finish, so the app ends even
        // though the finish calls complete later.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
