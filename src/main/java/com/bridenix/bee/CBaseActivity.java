/*
 * Base Activity that turns data-request callbacks and view action strings into shared screen
 * behaviour. The DataListener callbacks drive a single WaitingDialog that is created lazily:
 * onStart shows it, onProgress updates it, and onFinish hides it after passing status 0 to
 * handleWebError. onImageLoaded works as an action dispatcher that maps string keys to navigation,
 * dialling, SMS and toasts. Subclasses change behaviour by overriding onBackAction, onLoadData,
 * handleWebError and onImageLoaded. Screens are started for result with request codes 30, 31 and
 * 50, but onActivityResult handles only code 301 itself.
 */
package com.bridenix.bee;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bridenix.bee.activitys.publish.CPublishBrowerActivity;
import com.bridenix.bee.activitys.users.CUserEditorActivity;
import com.bridenix.bee.activitys.users.UserActivityStarter;
import com.bridenix.bee.data.CDataParam;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.element.Category;
import com.bridenix.bee.data.element.CategoryGroup;
import com.bridenix.bee.data.element.ElementType;
import com.bridenix.bee.data.element.TypeGroup;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.webxml.param.query.CQueryNeedsParam;
import com.bridenix.bee.data.webxml.param.query.CQueryServicesParam;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.dlg.CToastInfmation;
import com.bridenix.bee.ui.dlg.WaitingDialog;
import com.bridenix.bee.ui.home.HomePage;

/**
 * Implementing both listener interfaces lets one activity instance receive request progress and
 * view actions through the methods below.
 */
public abstract class CBaseActivity extends Activity implements ImageLoadListener, DataListener {
    /**
     * Stays null until the first showProgress and is then reused, so setProgressMessage and
     * hideProgress do nothing before any request has started.
     */
    protected WaitingDialog loadingDialog = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackAction. The default finishes and returns true, which consumes
        // the key; an override that returns false lets the platform handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackAction()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * onLoadData: 载入数据
     */
    protected void onLoadData() {
    }

    protected void queryServicesByType(int typeId) {
        CQueryServicesParam param = new CQueryServicesParam();

        // Queries by category only: the type is set to 0 and the current city is added before the
        // publish browser opens.
        param.setCategoryId(typeId);
        param.setTypeId(0);
        param.setCity(AppManagers.getLocationManager().getCity());
        openPublishQuery(param);

    }

    protected void queryServicesByParam(CDataParam param) {
        CQueryServicesParam queryParam = new CQueryServicesParam();

        // Wraps an existing data parameter and adds only the current city.
        queryParam.setDataParam(param);
        queryParam.setCity(AppManagers.getLocationManager().getCity());
        openPublishQuery(queryParam);

    }

    protected void queryServicesByCategory(Category category) {
        // A null category is ignored instead of starting a query.
        if (category != null) {
            queryServicesByType(category.getElementId());
        }

    }

    protected void openPublishBrowser(ElementType part) {
        if (part != null) {
            // The type's parent must be a Category: any other parent throws ClassCastException,
            // and a null parent throws NullPointerException at getElementId.
            Category category = (Category) part.getParent();
            Intent intent = new Intent(this, CPublishBrowerActivity.class);
            CQueryServicesParam param = new CQueryServicesParam();

            param.setCategoryId(category.getElementId());
            param.setTypeId(part.getElementId());
            param.setTypeName(part.getName());
            // Uses the same extra key as openPublishQuery, so the browser reads both the same way;
            // unlike the query helpers, this path sets no city.
            intent.putExtra("com.bridenix.bee.key.PUBLISH_QUERY", param);
            startActivity(intent);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.bridenix.bee.data.DataListener#onStart(com.bridenix.bee.data.DataRequest)
     */
    @Override
    public void onStart(DataRequest request) {
        // Shows the shared loading dialog, creating it on first use.
        showProgress();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.bridenix.bee.data.DataListener#onProgress(com.bridenix.bee.data.
     * DataRequest, int)
     */
    @Override
    public void onProgress(DataRequest request, int progress) {
        // The progress value is passed unchanged as a resource id to setProgressMessage, which
        // does nothing if no dialog exists yet.
        setProgressMessage(progress);
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.bridenix.bee.data.DataListener#onFinish(com.bridenix.bee.data.DataRequest,
     * int, com.bridenix.bee.data.DataResponse)
     */
    @Override
    public void onFinish(DataRequest request, int status, DataResponse response) {
        // Only status 0 is routed to handleWebError, but the dialog is hidden for every status.
        if (status == 0) {
            handleWebError(request.getTaskName(), response);
        }

        hideProgress();
    }

    protected void openPreview(ElementData data) {
        // Data of any type other than CPublishInfo is ignored.
        if (data instanceof CPublishInfo) {
            AppNavigator.openPublishPreview(this, (CPublishInfo) data);
        }
    }

    protected void openHomeNeeds(CQueryNeedsParam data) {
        Intent intent = new Intent(this, CHomeActivity.class);

        // The home activity receives the page as the enum constant's name string.
        intent.putExtra("com.bridenix.bee.param.home.PAGE_ACTIVE", HomePage.HOME_NEEDS.name());

        // The query extra is left out when null, so the home screen opens the needs page with no
        // query.
        if (data != null) {
            intent.putExtra("com.bridenix.bee.param.publish.needs.QUERY", data);
        }

        startActivity(intent);
    }

    protected void openPublishQuery(CQueryServicesParam data) {
        Intent intent = new Intent(this, CPublishBrowerActivity.class);

        intent.putExtra("com.bridenix.bee.key.PUBLISH_QUERY", data);
        startActivity(intent);
    }

    /**
     * showToast: 弹出提示信息
     * 
     * @param res
     */
    protected void showToast(CToastInfmation res) {
        AppNavigator.showToastInfo(this, res);

    }

    protected void handleWebError(String taskName, DataResponse response) {
        // A missing response maps to -2, which shows nothing; only code -5 shows the web error
        // prompt. Subclasses call this after their own handling.
        int status = response != null ? response.getCode() : -2;

        if (-5 == status) {
            AppNavigator.showToastRes(this, R.string.prompt_tips_web_error);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.bridenix.bee.data.ImageLoadListener#onImageLoaded(java.lang.String,
     * com.bridenix.bee.data.part.ElementData, android.view.View)
     */
    @Override
    public void onImageLoaded(String action, ElementData data, View imageView) {
        // Null or empty actions are ignored; any action that matches no branch also does nothing.
        if ((action != null) && (action.length() != 0)) {
            if ("com.bridenix.bee.action.BACK".equals(action)) {
                onBackAction();

            } else if ("com.bridenix.bee.action.MENUS".equals(action)) {
                // The result of isMenuEnabled is discarded here.
                isMenuEnabled();

            } else if ("com.bridenix.bee.action.TOAST".equals(action)) {
                // For the TOAST action, data must be a CToastInfmation or null, otherwise the cast
                // throws.
                showToast((CToastInfmation) data);

            } else if ("com.bridenix.bee.action.SHOW".equals(action)) {
                showPart(data);

            } else if ("com.bridenix.bee.action.PRVIEW".equals(action)) {
                openPreview(data);

            } else if (("com.bridenix.bee.action.EXPAND".equals(action)) || ("com.bridenix.bee.action.SCH".equals(action))) {

            } else if ("com.bridenix.bee.action.LOCATION_CITY".equals(action)) {
                openLocationCity();

            } else if ("com.bridenix.bee.action.LOCATION_AREA".equals(action)) {
                openLocationArea(false);

            } else if ("com.bridenix.bee.action.PHONE".equals(action)) {
                // For PHONE and SMS, name and phone stay null when data is neither CPublishInfo
                // nor CUsersInfo, and PhoneHelper is still called with those nulls.
                if (data != null) {
                    String phone = null;
                    String name = null;

                    if (data instanceof CPublishInfo) {
                        phone = ((CPublishInfo) data).getPhone();
                        name = ((CPublishInfo) data).getContacts();

                    } else if (data instanceof CUsersInfo) {
                        phone = ((CUsersInfo) data).getPhone();
                        name = ((CUsersInfo) data).getNickName();
                    }

                    dialPhone(name, phone);
                }

            } else if ("com.bridenix.bee.action.SMS".equals(action)) {
                if (data != null) {
                    String phone = null;
                    String name = null;

                    if (data instanceof CPublishInfo) {
                        phone = ((CPublishInfo) data).getPhone();
                        name = ((CPublishInfo) data).getContacts();

                    } else if (data instanceof CUsersInfo) {
                        phone = ((CUsersInfo) data).getPhone();
                        name = ((CUsersInfo) data).getNickName();
                    }

                    // The SMS opens with no preset body.
                    sendSms(name, phone, null);
                }

            } else if ("com.bridenix.bee.action.users.LOGIN".equals(action)) {
                UserActivityStarter.startLogin(this, 0);

            } else if ("com.bridenix.bee.action.IMAGE_PREVIEW".equals(action)) {
                // data must be a CPhoto or null for the cast to succeed.
                AppNavigator.openImageBrowser(this, (CPhoto) data);
            }
        }
    }

    /**
     * dialPhone: 拨打电话
     * 
     * @param name
     * @param phone
     */
    protected void dialPhone(String name, String phone) {
        PhoneHelper.callPhone(this, phone, name);
    }

    /**
     * sendSms: 发送短信
     * 
     * @param name
     * @param phone
     * @param body
     */
    protected void sendSms(String name, String phone, String body) {
        PhoneHelper.sendSms(this, phone, name, body);
    }

    protected void openLocationArea(boolean markAll) {
        Intent intent = new Intent(this, CLocationAreaActivity.class);

        intent.putExtra("com.bridenix.bee.param.loc.MARKALL", markAll);
        // Request code 31 is not handled in onActivityResult here, so it goes on to the superclass
        // unless a subclass catches it.
        startActivityForResult(intent, 31);
    }

    protected WaitingDialog setProgressMessage(int resId) {
        if (loadingDialog != null) {
            loadingDialog.setProgress(resId);
        }

        return loadingDialog;
    }

    protected void showPart(ElementData data) {
        // SHOW opens the user publish preview for publish info, unlike PRVIEW, which goes through
        // openPreview. Types go to the browser and categories to a category query; TypeGroup,
        // CategoryGroup and other data do nothing.
        if (data instanceof CPublishInfo) {
            AppNavigator.openUserPublishPreview(this, (CPublishInfo) data);

        } else if (data instanceof ElementType) {
            openPublishBrowser((ElementType) data);

        } else if (data instanceof Category) {
            queryServicesByCategory((Category) data);

        } else if (data instanceof TypeGroup) {

        } else if (data instanceof CategoryGroup) {

        }
    }

    /**
     * onBackAction: 接收返回事件
     * 
     * @return
     */
    public boolean onBackAction() {
        // The default closes the screen and reports the back action as handled.
        finish();
        return true;
    }

    /**
     * showMessageRes: 显示提示
     * 
     * @param resId
     */
    public void showMessageRes(int resId) {
        AppNavigator.showToastRes(this, resId);
    }

    protected boolean isMenuEnabled() {
        // Always false at this level.
        return false;
    }

    protected void openLocationCity() {
        Intent intent = new Intent(this, CLocationCityActivity.class);

        // Request code 30 falls through to the superclass in onActivityResult.
        startActivityForResult(intent, 30);
    }

    /**
     * openUserEditor: 打开用户编辑页面
     */
    protected void openUserEditor() {
        Intent intent = new Intent(this, CUserEditorActivity.class);

        // Request code 50 also falls through to the superclass.
        startActivityForResult(intent, 50);
    }

    protected WaitingDialog showProgress() {
        // The loading message is set only when the dialog is created; later calls show the same
        // instance again.
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog(this);
            loadingDialog.setMessageResource(R.string.prompt_loading);
        }

        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * hideProgress: 隐藏进度条
     * 
     * @return waiting
     */
    protected WaitingDialog hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        return loadingDialog;
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Only request 301 with that result is handled: it opens the
        // needs page of the home screen without a query and returns without calling super. Every
        // other combination goes to the superclass.
        if (-1 == resultCode) {
            switch (requestCode) {
            case 301:
                openHomeNeeds(null);
                return;

            default:
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
