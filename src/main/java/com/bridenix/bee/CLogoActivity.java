package com.bridenix.bee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.DataTask;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.manager.DataStore;
import com.bridenix.bee.data.manager.ServiceManager;
import com.bridenix.bee.data.manager.SessionConfig;
import com.bridenix.bee.data.users.UserManager;

import java.util.Timer;

/**
 * Main logo activity.
 */
public class CLogoActivity
      extends Activity
   implements DataListener {
    /**
     * finishLogo closes the screen only while this is false. A successful LOAD task clears it.
     */
    boolean loadPending = false;

    /**
     * Wizard shown state.
     */
    private boolean wizardShown = false;

    /**
     * Finish request.
     */
    private boolean finishRequested = false;

    /**
     * Ready to finish.
     */
    private boolean readyToFinish = false;

    /**
     * Network waiting.
     */
    private boolean networkWaiting = false;

    /**
     * Time out state.
     */
    private boolean timedOut = false;

    /**
     * Override this method to do a thing when task started.
     *
     * @param request The task object.
     */
    @Override
    public void onStart(DataRequest request) {}

    /**
     * Override this method to do a thing when task progressing.
     *
     * @param request The task object.
     * @param value    Progress value.
     */
    @Override
    public void onProgress(DataRequest request, int value) {}

    /**
     * Override this method to do a thing when task finished.
     *
     * @param request The task object.
     * @param result   Result value, 0 for success, or else for failed.
     * @param response The return object.
     */
    @Override
    public void onFinish(DataRequest request, int result, DataResponse response) {
        //check task id
        String sTaskId = request.getTaskName();
        // For MANAGER, success finishes. On failure the network is checked, and that requests a
        // finish only when offline; a failure while online leaves the screen waiting.
        if ("com.bridenix.bee.task.app.MANAGER".equals(sTaskId)) {
            if (0 == result)
                finishLogo();
            else
                checkNetwork();
        }
        else if ("com.bridenix.bee.task.app.LOAD".equals(sTaskId)) {
            //check result value
            if (0 == result) {
                // A failed LOAD task changes nothing here.
                loadPending = false;
                finishLogo();
            }
        }
    }

    /**
     * Check network available.
     *
     * @return Available state.
     */
    public boolean isNetworkAvailable() {
        //get active network info
        NetworkInfo netInfo = ((ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // There is no active network when this info is null.
        return (null != netInfo) &&
                netInfo.isConnectedOrConnecting();
    }

    /**
     * Check time out state.
     *
     * @return True, if not time out.
     */
    protected boolean isNotTimedOut() {
        return !timedOut;
    }

    /**
     * Schedule time out timer.
     */
    protected void scheduleTimeout() {
        //create timer scheduler
        new Timer().schedule(new LogoTimerTask(this), 1000L);
    }

    /**
     * Time out reached.
     */
    protected void onTimeout() {
        // Until this is set, finishLogo only records readiness. If readiness was already recorded,
        // the screen finishes now.
        timedOut = true;
        if (readyToFinish)
            finishLogo();
    }

    /**
     * Initial local data.
     */
    protected void initLocalData() {
        //get database manager
        DataStore dbMan = AppManagers.getDataStore();
        // The store is initialized before it is opened.
        if (null != dbMan) {
            //initial database
            dbMan.initialize();
            //open database
            dbMan.open();
        }
    }

    /**
     * Init user data.
     */
    protected void initUserData() {
        //get services manager
        ServiceManager svrMan = AppManagers.getServiceManager();
        if (null != svrMan) {
            //open service manager
            svrMan.initialize();
            // The listener is set before start so that MANAGER task results reach onFinish.
            svrMan.setListener(this);
            svrMan.start();
        }
        //get user manager
        UserManager usrMan = AppManagers.getUserManager();
        if (null != usrMan) {
            //set default favorite item
            String sItem = getString(R.string.publish_item_needs_content);
            // The default favorite key comes from a string resource.
            usrMan.setFavoriteKey(sItem);
        }
    }

    /**
     * Load application data.
     */
    protected void loadAppData() {
        DataTask loader = new LogoLoadTask(this, "com.bridenix.bee.task.app.LOAD");
        loader.addListener(this);
        // All three task parameters are null.
        String sValue = null;
        loader.execute(sValue, sValue, sValue);
    }

    /**
     * Check wizard state.
     *
     * @return Shown state.
     */
    protected boolean isWizardShown() {
        return wizardShown;
    }

    /**
     * Show first run wizard.
     */
    protected void showWizard() {
        //start wizard activity
        Intent intent = new Intent(this, CWizardActivity.class);
        // Request code 40 returns to onWizardDone. While wizardShown is true, finishLogo will not
        // close the screen.
        startActivityForResult(intent, 40);
        //set shown state
        wizardShown = true;
    }

    /**
     * Check wizard done.
     */
    protected void onWizardDone() {
        // A pending finish request takes priority over a plain ready state.
        wizardShown = false;
        //check finish request
        if (finishRequested)
            requestFinish();
        else if (readyToFinish)
            finishLogo();
    }

    /**
     * Check first run.
     */
    protected boolean checkFirstRun() {
        //get database manager
        boolean isFirstRun = true;
        DataStore dbMan = AppManagers.getDataStore();
        // The session config is read only when a data store exists. Without it, every launch
        // counts as a first run and shows the wizard.
        SessionConfig sesCon = (null != dbMan) ?
                AppManagers.getSessionConfig() : null;
        //check session configure
        if (null != sesCon)
            isFirstRun = sesCon.isFirstRun();
        //check first run
        if (isFirstRun) {
            //show wizard
            showWizard();
            //check session configure
            if (null != sesCon) {
                // The flag is cleared and committed as soon as the wizard starts, so the wizard is
                // shown once even if it is not completed.
                sesCon.setFirstRun(false);
                dbMan.commit();
            }
        }
        return isFirstRun;
    }

    /**
     * Request to finish logo.
     */
    protected void requestFinish() {
        // The request is remembered while the wizard is open or the network is waited on.
        // onWizardDone retries it.
        finishRequested = true;
        //check network state
        if (!isWizardShown() && !networkWaiting) {
            finishRequested = false;
            finishLogo();
        }
    }

    /**
     * Check network state.
     */
    protected void checkNetwork() {
        // When offline, a finish is requested without waiting for a successful manager task.
        if (!isNetworkAvailable())
            requestFinish();
    }

    /**
     * Finish logo.
     */
    protected void finishLogo() {
        // The screen closes only when no load is pending, the wizard is closed and the timeout has
        // fired. Otherwise readiness is kept, and onTimeout or onWizardDone calls this again.
        readyToFinish = true;
        //check pending progress
        if (!loadPending) {
            if (!isWizardShown() && !isNotTimedOut()) {
                // OK with no data. CHomeActivity treats code 10 as a cue to refresh user data and
                // reload.
                setResult(RESULT_OK, null);
                finish();
            }
        }
    }

    /**
     * Process callback result.
     * @param requestCode Request code.
     * @param resultCode  Result code.
     * @param data        The data intent.
     */
    @Override
    protected void onActivityResult(
            int requestCode, int resultCode, Intent data)
    {
        //check first run
        if (40 == requestCode)
            onWizardDone();
        else if (41 == requestCode)
            finishLogo();
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Create activity.
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //create base activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        //set activity information
        AppManagers.attachContext(this);
        // The context and activity are attached before any manager is used below.
        AppManagers.attachActivity(this);

        // The timeout starts first, so the minimum display time counts from creation.
        scheduleTimeout();
        initLocalData();
        //check first run
        checkFirstRun();
        //load application data
        loadAppData();
        //check network connect
        checkNetwork();
    }

    /**
     * Press key event.
     *
     * @param keyCode   Key code.
     * @param keyEvent  Key event.
     * @return True, if the event was handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        //check key code
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is swallowed until the logo is ready to finish.
            if (!readyToFinish)
                return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
