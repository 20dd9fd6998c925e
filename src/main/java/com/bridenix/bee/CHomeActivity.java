package com.bridenix.bee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.bridenix.bee.activitys.menu.MenuActivityLauncher;
import com.bridenix.bee.activitys.users.UserActivityStarter;
import com.bridenix.bee.data.CDataParam;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.location.CLocCity;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.launch.ActivityLauncher;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.DataBoundView;
import com.bridenix.bee.ui.dlg.AlertDialog;
import com.bridenix.bee.ui.home.AboutHolder;
import com.bridenix.bee.ui.home.FilterHolder;
import com.bridenix.bee.ui.home.HomeHolder;
import com.bridenix.bee.ui.home.HomePage;
import com.bridenix.bee.ui.home.MainListHolder;
import com.bridenix.bee.ui.home.PersonalPage;
import com.bridenix.bee.ui.home.SearchBarHolder;
import com.bridenix.bee.ui.home.TabBar;
import com.bridenix.bee.ui.home.TopPanel;
import com.norvelio.extend.helper.ClickListener;
import com.norvelio.extend.helper.CViewPagerHelper;
import com.norvelio.extend.helper.PageItem;
import com.norvelio.extend.helper.ViewRegistry;

import java.util.Locale;

/**
 * Home activity.
 */
public class CHomeActivity
     extends CBaseActivity
  implements ViewPager.OnPageChangeListener, ClickListener {
    /**
     * View pager helper.
     */
    private CViewPagerHelper pagerHelper = null;

    /**
     * Tab bar.
     */
    private TabBar tabBar = null;

    /**
     * Top panel.
     */
    private TopPanel topPanel = null;

    /**
     * Last back time.
     */
    private long lastBackTime = 0;

    /**
     * Page names.
     */
    private String[] pageNames = null;

    /**
     * Change location.
     * @param locId Location ID.
     */
    private void changeLocation(int locId) {
        // Nothing happens when there is no location manager. If the selected city differs from the
        // nearest one, the user is asked before switching. Otherwise the city is selected directly
        // and the pages reload.
        LocationManager locMgr = AppManagers.getLocationManager();
        if (null != locMgr) {
            //get current location
            CLocCity curCity = locMgr.getNearestCity();
            CLocCity selCity = locMgr.findCityById(locId);

            //check changed
            if (curCity.getId() != selCity.getId()) {
                AlertDialog dlg = new AlertDialog(this);
                dlg.setTitle(R.string.dlg_prompt_title);

                String sMessage = getString(R.string.prompt_location_change);
                // The prompt resource takes two arguments in this order: the current city name,
                // then the selected city name.
                String sNewMsg = String.format(Locale.getDefault(),
                        sMessage, curCity.getName(), selCity.getName());

                dlg.setMessage(sNewMsg);

                //set positive button
                dlg.setPositiveButton(R.string.btn_location_switch,
                        new CityPickListener(this, locMgr, selCity));

                //set negative button
                dlg.setNegativeButton(R.string.btn_cancel,
                        new HomeDialogDismissListener(this));

                //show dialog
                dlg.show();
            }
            else {
                // The selected city is the same as the nearest one, so it is selected without a
                // prompt and the current page is reloaded.
                locMgr.selectCityById(locId);
                onLoadData();
            }
        }
    }

    /**
     * Load data.
     */
    @Override
    protected void onLoadData() {
        // A null intent asks the current page to reload with no new arguments. onResume and
        // onPageSelected both run this.
        dispatchIntent((Intent)null);
        hideTopPanel();
        syncTabBar();
    }

    /**
     * Start task.
     * @param dr Data request.
     */
    @Override
    public void onStart(DataRequest dr) {
        super.onStart(dr);
    }

    /**
     * Report task progress.
     *
     * @param dr      Data request.
     * @param progress Progressing.
     */
    @Override
    public void onProgress(DataRequest dr, int progress) {
        super.onProgress(dr, progress);
    }

    /**
     * End task.
     *
     * @param dr   Data request.
     * @param code Exit code.
     * @param dp   Data response.
     */
    @Override
    public void onFinish(DataRequest dr, int code, DataResponse dp) {
        super.onFinish(dr, code, dp);
    }

    /**
     * Start publish.
     * @param pi Publish info.
     */
    protected void startPublish(CPublishInfo pi) {
        if (null != pi) {
            // Request code 201 is handled in onActivityResult, which turns the returned publish
            // info into a services query.
            AppNavigator.startPublishEditor(this, pi, 201);
        }
    }

    /**
     * Process click listener.
     *
     * @param registry  View registry.
     * @param sAction  Action string ID.
     * @param element Clicked view.
     */
    @Override
    public void onViewClicked(ViewRegistry registry, String sAction, View element) {
        // The action string is used as a page name. A name that is not in pageNames selects
        // nothing.
        selectPage(sAction, (Intent)null);
    }

    /**
     * Handle view action.
     *
     * @param sAction Action string ID.
     * @param element Element data.
     * @param view    Source view.
     */
    @Override
    public void onImageLoaded(String sAction, ElementData element, View view) {
        // The top panel is closed for every action, including actions that fall through to the
        // base handler.
        hideTopPanel();

        // A null or empty action goes straight to the base handler.
        if ((null != sAction) && (sAction.length() > 0)) {
            //publish properties
            if ("com.bridenix.bee.action.publish.SUBMIT".equals(sAction)) {
                openPublishFlow();
                return;
            }
            //publish needs
            if ("com.bridenix.bee.action.needs.SUBMIT".equals(sAction)) {
                openNeedsPublish();
                return;
            }
            //select post area
            if ("com.bridenix.bee.action.LOCATION_AREA".equals(sAction)) {
                openLocationArea(true);
                return;
            }

            //register users
            if ("com.bridenix.bee.action.users.REGISTER".equals(sAction)) {
                UserActivityStarter.startRegister(this, 0);
                return;
            }
            //logout users
            if ("com.bridenix.bee.action.users.LOGOUT".equals(sAction)) {
                confirmLogout();
                return;
            }

            //more category
            if ("com.bridenix.bee.action.MORE_GROUP".equals(sAction)) {
                // Unlike the other branches, the two "more" actions do not return, so the action
                // also reaches super.onImageLoaded.
                openMoreGroup(element);
            }
            if ("com.bridenix.bee.action.MORE_LIST".equals(sAction)) {
                openMoreList(element);
            }

            //manage favorite needs
            if ("com.bridenix.bee.action.users.NEEDS".equals(sAction)) {
                openNeeds();
                return;
            }
            //manage favorite services
            if ("com.bridenix.bee.action.users.FAVORITES".equals(sAction)) {
                openFavorites();
                return;
            }
            //manage users infomation
            if ("com.bridenix.bee.action.users.INFOMATION".equals(sAction)) {
                openUserEditor();
                return;
            }

            //share to friends
            if ("com.bridenix.bee.action.SHARE".equals(sAction)) {
                // Share is launched with no title and no content.
                MenuActivityLauncher.launchShare((Activity) this, (String) null, (String) null);
                return;
            }
        }

        // Every action not matched above reaches the base handler here. This includes the LOGIN
        // action sent by requireLogin.
        super.onImageLoaded(sAction, element, view);
    }

    /**
     * Select page with index and forward the intent to it.
     *
     * @param index Page index.
     * @param intent   Intent object.
     * @return True, if setup finished.
     */
    public boolean forwardResult(int index, Intent intent) {
        //check pager helper
        boolean result = false;
        // With no pager helper the result stays false, but the tab bar sync and the panel hide
        // still run.
        if (null != pagerHelper)
            result = pagerHelper.deliverToPage(index, intent);

        //synchronize tab bar
        syncTabBar();
        hideTopPanel();
        return result;
    }

    /**
     * Dispatch intent to the current page.
     *  @param intent Intent object.
     * @return Always false.
     */
    protected boolean dispatchIntent(Intent intent) {
        //get current page
        if (null != pagerHelper) {
            // The intent is passed on as given, and may be null. Only the current page receives
            // it.
            PageItem pageItem = pagerHelper.getCurrentItem();
            if (null != pageItem)
                pageItem.handleIntent(intent);
        }
        return false;
    }

    /**
     * Select page with page name.
     *
     * @param pageName Page name.
     * @return True, if select finished.
     */
    public boolean selectPage(String pageName, Intent intent) {
        if ((null != pageName) && (pageName.length() > 0)) {
            // pageNames is filled by createTabBar, which onCreate runs before any page is
            // selected. An index here is also the pager index, because createPagerHelper adds one
            // page per name in the same order. The first match wins.
            for (int index = 0; index < pageNames.length; index++) {
                if (pageNames[index].equals(pageName))
                    return forwardResult(index, intent);
            }
        }
        return false;
    }

    /**
     * Check return back action.
     *
     * @return True, if back action.
     */
    @Override
    public boolean onBackAction() {
        //check back touch to exit
        boolean bFinish = true;
        // Press-twice-to-exit. A return of true consumes the key. A press within 2000 ms of the
        // recorded one returns false, so onKeyDown lets the system close the activity. Example:
        // presses at 0 and 1500 ms exit; presses at 0 and 2500 ms show the hint again and restart
        // the window.
        if (0 == lastBackTime) {
            lastBackTime = System.currentTimeMillis();
            showReturnAgainHint();
        }
        else {
            long currBackTime = System.currentTimeMillis();
            // The test is strictly greater than, so a press exactly 2000 ms later still counts as
            // the second press.
            if ((currBackTime - lastBackTime) > 2000) {
                lastBackTime = currBackTime;
                showReturnAgainHint();
            }
            else {
                bFinish = false;
            }
        }
        return bFinish;
    }

    /**
     * Open more group.
     */
    protected void openMoreGroup(ElementData element) {
        //check category
        if (element instanceof Category) {
            // Only Category elements open a category; any other element is ignored.
            ActivityLauncher.startCategory(this, element.getElementId(), 0);
        }
    }

    /**
     * Open more list.
     * @param element Element data.
     */
    protected void openMoreList(ElementData element) {
        //check category
        if (element instanceof Category) {
            // Request code 20 comes back in onActivityResult, which builds a services query from
            // the returned category and type extras.
            MenuActivityLauncher.launchTypeSelect(
                    this, (Category) element, 20);
        }
    }

    /**
     * Create top panel.
     */
    protected TopPanel createTopPanel() {
        View view = findViewById(R.id.activity_layout_home);
        assert(null != view);
        if (null != view) {
            TopPanel topPanel = new TopPanel(view);
            if (null != topPanel) {
                topPanel.setListener(this);
                return topPanel;
            }
        }
        return null;
    }

    /**
     * Create tab bar.
     *
     * @return Current tab bar.
     */
    protected TabBar createTabBar() {
        //get tab bar layout
        View layTabBar = findViewById(R.id.layout_sbar);
        assert(null != layTabBar);
        if (null != layTabBar) {
            // This order sets both the tab order and the pager page order. It must stay matched,
            // index by index, with iconIds below.
            pageNames = new String[] {
                HomePage.HOME_NAVI.name(), HomePage.HOME_NEEDS.name(),
                HomePage.HOME_PERSANOL.name(), HomePage.HOME_ABOUT.name(),
            };

            //create new tab bar
            int[] iconIds = new int[] {
                R.id.btn_sbar_home, R.id.btn_sbar_needs,
                R.id.btn_sbar_persanol, R.id.btn_sbar_about,
            };
            // TabBar pairs each page name with an icon id by position.
            TabBar tabBar = new TabBar(layTabBar, pageNames, iconIds);
            if (null != tabBar) {
                tabBar.setClickListener(this);
                return tabBar;
            }
        } ///end if
        return null;
    } ///end createTabBar

    /**
     * Create view pager helper.
     */
    protected CViewPagerHelper createPagerHelper() {
        //get main list view
        View layView = findViewById(R.id.vPager_view);
        assert(null != layView);
        if (null != layView && layView instanceof ViewPager) {
            // pageNames is read below, so createTabBar must run first.
            CViewPagerHelper pagerHelper = new CViewPagerHelper((ViewPager)layView);
            if (null != pagerHelper) {
                DataBoundView dataParent = null;
                LayoutInflater layInflater = LayoutInflater.from(this);
                assert(null != pageNames);
                for (int index = 0; index < pageNames.length; index++) {
                    //get page name and layout id
                    HomePage pageId = HomePage.valueOf(pageNames[index]);
                    // dataParent is reset on every pass so that a name without a case adds no
                    // page.
                    dataParent = null;
                    switch (pageId) {

                        case HOME_NAVI:
                            layView = layInflater.inflate(R.layout.home_navi, null);
                            dataParent = new HomeHolder(layView);
                            break;

                        case HOME_NEEDS:
                            layView = layInflater.inflate(R.layout.home_needs, null);
                            dataParent = new FilterHolder(layView);
                            break;

                        case HOME_FINDER:
                            layView = layInflater.inflate(R.layout.layout_home_nearby, null);
                            dataParent = new MainListHolder(layView);
                            break;

                        case HOME_MESSAGE:
                            layView = layInflater.inflate(R.layout.layout_home_msg, null);
                            dataParent = new SearchBarHolder(layView);
                            break;

                        case HOME_PERSANOL:
                            layView = layInflater.inflate(R.layout.home_persanol, null);
                            dataParent = new PersonalPage(layView);
                            break;

                        case HOME_ABOUT:
                            layView = layInflater.inflate(R.layout.home_about, null);
                            dataParent = new AboutHolder(layView);
                            break;
                    }

                    //add new page
                    if (null != dataParent) {
                        // The page name becomes the page tag.
                        dataParent.setTag(pageId.name());
                        dataParent.setClickListener(this);
                        dataParent.setDataListener(this);

                        pagerHelper.addPage(dataParent);
                    }
                }

                //notify data changed
                pagerHelper.setPageListener(this);
                pagerHelper.notifyDataChanged();
                return pagerHelper;
            }
        }
        return null;
    }

    /**
     * Confirm logout users.
     */
    protected void confirmLogout() {
        AlertDialog dlg = new AlertDialog(this);
        dlg.setTitle(R.string.dlg_prompt_title);
        // OK logs out through LogoutListener. Cancel only closes the dialog.
        dlg.setMessageResource(R.string.prompt_users_logout_question);

        //set positive button
        dlg.setPositiveButton(R.string.btn_ok, new LogoutListener(this));
        //set negative button
        dlg.setNegativeButton(R.string.btn_cancel, new HomeDialogCancelListener(this));
        //show dialog
        dlg.show();
    }

    /**
     * Show return touched again hint.
     */
    protected void showReturnAgainHint() {
        AppNavigator.showToastRes(this, R.string.prompt_return_again);
    }

    /**
     * Refresh user data.
     */
    protected void refreshUserData() {
        PhoneHelper.showUserInfoDialog(this);
    }

    /**
     * Require login.
     *
     * @return Require result.
     */
    protected boolean requireLogin() {
        //get user manager
        UserManager userMgr = AppManagers.getUserManager();
        // Returns true only when a user manager exists and reports a logged-in user.
        if ((null != userMgr) && userMgr.isLoggedIn())
            return true;

        //open login view
        showMessageRes(R.string.prompt_users_login_please);
        // No branch in onImageLoaded matches LOGIN, so this action goes to the base handler.
        onImageLoaded("com.bridenix.bee.action.users.LOGIN", null, null);
        return false;
    }

    /**
     * Synchronize tab bar.
     */
    protected void syncTabBar() {
        //get current page
        if ((null != pagerHelper) && (null != tabBar)) {
            PageItem pageItem = pagerHelper.getCurrentItem();
            if (null != pageItem) {
                // The page data is cast to a String and used as the tab name to select.
                String pageName = (String)pageItem.getData();
                tabBar.setSelected(pageName, true);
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
        //check result code
        if (Activity.RESULT_OK == resultCode) {
            // Cases that break, and results that are not RESULT_OK, continue on to the base
            // handler. Cases that return do not.
            switch (requestCode) {
                //logo activity finished
                case 10:
                    refreshUserData();
                    onLoadData();
                    break;

                //query services
                case 20: {
                    // Without result data the ids fall back to 0 and the type name to null.
                    int cateId = (null != data) ?
                            data.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0) : 0;
                    int typeId = (null != data) ?
                            data.getIntExtra("com.bridenix.bee.key.TYPE_ID", 0) : 0;
                    String sTypeName = (null != data) ?
                            data.getStringExtra("com.bridenix.bee.key.TYPE_NAME") : null;
                    //start publish query
                    CQueryServicesParam qParam = new CQueryServicesParam();
                    qParam.setCategoryId(cateId);
                    qParam.setTypeId(typeId);
                    qParam.setTypeName(sTypeName);
                    openPublishQuery(qParam);
                    return;
                }
                case 30: {
                    CLocationParam locParam = (null != data) ?
                            (CLocationParam) data.getParcelableExtra("com.bridenix.bee.param.loc.AREA") : null;
                    // -1 is passed on when no location parameter came back.
                    int locId = (null != locParam) ? locParam.getId() : -1;
                    // The pages reload right away, even while the location-change dialog is still
                    // waiting for an answer.
                    changeLocation(locId);
                    onLoadData();
                    return;
                }
                case 31:
                    dispatchIntent(data);
                    return;

                case 52:
                    onLoadData();
                    break;

                case 200:
                    // This is the result of the category select started by openPublishFlow. It
                    // opens the publish editor with code 201.
                    startPublish((CPublishInfo) data.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO"));
                    return;

                //publish services
                case 201: {
                    // The category, type and name come from the returned publish info. They are 0,
                    // 0 and null when it is missing.
                    CPublishInfo pubInfo = (null != data) ?
                            (CPublishInfo)data.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
                    int cateId = (null != pubInfo) ? pubInfo.getCategoryId() : 0;
                    int typeId = (null != pubInfo) ? pubInfo.getTypeId() : 0;
                    String sTypeName = (null != pubInfo) ? pubInfo.getTypeName() : null;
                    //start publish query
                    CQueryServicesParam qParam = new CQueryServicesParam();
                    qParam.setCategoryId(cateId);
                    qParam.setTypeId(typeId);
                    qParam.setTypeName(sTypeName);
                    openPublishQuery(qParam);
                    return;
                }
                case 301:
                    // This is the result of the needs editor started with code 301.
                    openHomeNeeds((CQueryNeedsParam) null);
                    return;

                case 203:
                case 500: {
                    // Codes 203 and 500 share this handling. Nothing is queried when no publish
                    // info is returned.
                    CPublishInfo pubInfo = (null != data) ?
                            (CPublishInfo)data.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
                    if (null != pubInfo)
                        queryServicesByParam((CDataParam) pubInfo);
                    return;
                }

                default:
                    break;
            }
        }
        // This is reached for results that are not OK, for codes 10 and 52, and for unknown codes.
        super.onActivityResult(requestCode, resultCode, data);
    } ///end onActivityResult

    /**
     * Create activity.
     * @param savedInstanceState Saved instance state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //create base activity
        super.onCreate(savedInstanceState);
        // The order matters: the tab bar fills pageNames, which the pager helper reads. The logo
        // screen runs first with code 10; its result refreshes user data and reloads the pages.
        setContentView(R.layout.activity_home_main);

        //open logo activity
        openLogo();

        //create tab bar
        tabBar = createTabBar();

        //create view pager helper
        pagerHelper = createPagerHelper();

        //create top panel
        topPanel = createTopPanel();

        //select default page
        Intent intent = getIntent();
        // A missing or unknown page extra falls back to page 0, the navigation page.
        String sMidName = (intent != null) ?
                intent.getStringExtra("com.bridenix.bee.param.home.PAGE_ACTIVE") : null;
        if (!selectPage(sMidName, intent))
            forwardResult(0, intent);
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
            //check top panel
            if ((null != topPanel) && topPanel.isPopupShown()) {
                // A back press first closes an open top popup and goes no further.
                topPanel.setVisible(false);
                return true;
            }
            //check back touch to exit
            if (onBackAction())
                return true;
        }

        //dispatch base key event
        return super.onKeyDown(keyCode, keyEvent);
    } ///end onKeyDown

    /**
     * New intent event.
     *
     * @param intent New intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        //check start
        if (null != intent) {
            // An unknown or missing page name leaves the current page as it is. Unlike onCreate,
            // there is no fallback to page 0.
            String sMidName = intent.getStringExtra("com.bridenix.bee.param.home.PAGE_ACTIVE");
            selectPage(sMidName, intent);
        }
        super.onNewIntent(intent);
    }

    /**
     * View pager state changed.
     *
     * @param state Changed state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * Page scrolled.
     *
     * @param position    Position for scrolled.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Page selected, reload data.
     *
     * @param position Selected position.
     */
    @Override
    public void onPageSelected(int position) {
        // Every page change reloads the current page and resyncs the tab bar.
        onLoadData();
    }

    /**
     * Pause activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Resume activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads the current page with a null intent.
        onLoadData();
    }

    /**
     * Open logo activity.
     */
    protected void openLogo() {
        //start activity for result
        startActivityForResult(
                new Intent(this, CLogoActivity.class), 10);
    }

    /**
     * Open category select after login check; the result is
     * handled in onActivityResult to publish the contents.
     */
    protected void openPublishFlow() {
        //check login
        if (requireLogin()) {
            //launch category select
            MenuActivityLauncher.launchCategorySelect(this, 200);
        }
    }

    /**
     * Open needs submit view.
     */
    protected void openNeedsPublish() {
        if (requireLogin()) {
            //launch needs editor
            CPublishInfo pubInfo = new CPublishInfo();
            pubInfo.setCategoryType(PublishKind.EXTERN_NEEDS);
            // Request code 301 is handled in onActivityResult, which opens the home needs page.
            AppNavigator.startNeedsEditor(this, pubInfo, 301);
        }
    }

    /**
     * Open favorites activity.
     */
    protected void openFavorites() {
        //create query parameter
        CQueryServicesParam qParam = new CQueryServicesParam();
        qParam.setMinPageId(0);
        // The page range runs from 0 to 1073741823, which is 2^30 - 1.
        qParam.setMaxPageId(1073741823);
        //start services list
        AppNavigator.openServicesList(this, qParam);
    }

    /**
     * Open needs activity.
     */
    protected void openNeeds() {
        //create query parameter
        CQueryNeedsParam qParam = new CQueryNeedsParam();
        qParam.setMinPageId(0);
        // This uses the same page range as openFavorites.
        qParam.setMaxPageId(1073741823);
        //start needs list
        AppNavigator.openNeedsList(this, qParam);
    }

    /**
     * Hide top panel.
     */
    protected void hideTopPanel() {
        // Nothing happens when no top panel was created.
        if (null != topPanel)
            topPanel.setVisible(false);
    }
}
