/*
 * Runs the screen for creating or editing a publish entry. A PublishPresenter on the scroll view
 * holds the form. Field taps in onFieldChanged launch pickers with request codes, and
 * onActivityResult matches those codes to feed results back through applyInfo, addPicture,
 * addPhoto or bindUser. The toolbar's submit button arrives as the MENUS action in onImageLoaded,
 * which calls trySubmit. Server replies come back through handleWebError, which clears the
 * submitting flag and on success finishes with the filled info. A draft is saved on each pause and
 * once a minute by AutoSaveTask until stopEditing deletes it and turns saving off.
 */
package com.bridenix.bee.activitys.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.bridenix.bee.CPupopActivity;
import com.bridenix.bee.R;
import com.bridenix.bee.activitys.menu.MenuActivityLauncher;
import com.bridenix.bee.activitys.users.UserActivityStarter;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.ImageLoadListener;
import com.bridenix.bee.data.location.CLocationParam;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.part.ElementData;
import com.bridenix.bee.data.photo.CPhoto;
import com.bridenix.bee.data.publish.CPublishInfo;
import com.bridenix.bee.data.publish.PublishKind;
import com.bridenix.bee.data.publish.PublishParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.launch.ActivityLauncher;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.launch.PhoneHelper;
import com.bridenix.bee.ui.popup.ToolbarController;
import com.bridenix.bee.ui.publish.editor.PublishListener;
import com.bridenix.bee.ui.publish.editor.PublishPresenter;

public class CPublishEditorActivity extends CPupopActivity implements PublishListener {
    private PublishPresenter publishPresenter = null;
    /**
     * True while a submit request is outstanding, and trySubmit will not start another while it is
     * set. handleWebError clears it, except after a portrait upload that returned 0.
     */
    private boolean submitting = false;
    /**
     * Cleared by stopEditing so that later saveDraft calls, from onPause or the timer, do nothing
     * once the draft has been deleted.
     */
    private boolean autoSaveEnabled  = true;

    /**
     * Package-visible so AutoSaveTask can repost itself on the same handler; it is created in
     * scheduleAutoSave.
     */
    Handler handler = null;

    @Override
    protected void onLoadData(){
        super.onLoadData();
    }

    @Override
    public void onFieldChanged(PublishParam param, CharSequence text, View field) {
        CPublishInfo info = publishPresenter.fillInfo(null);
        switch (param) {
            case PIC:
                ActivityLauncher.startImageSelect(this, text, 600);
                break;
            case CATEGORY:
                // Both category fields choose the launcher from the form's needs flag. They differ
                // only in request code, 400 versus 401, and onActivityResult uses that code to
                // decide whether CATEGORY_ID is stripped from the result.
                if (info.isNeedsExtern()){
                    MenuActivityLauncher.launchNeedsCategory(this , 400);
                }else{
                    MenuActivityLauncher.launchCategorySelect(this, 400);
                }
                break;
            case CATEGORY_ID:
                if (info.isNeedsExtern()){
                    MenuActivityLauncher.launchNeedsCategory(this , 401);
                }else{
                    MenuActivityLauncher.launchCategorySelect(this, 401);
                }
                break;
            case TYPE_ID:
                CPublishInfo param1 = publishPresenter.fillInfo(null);
                MenuActivityLauncher.launchPublishParam(this, PublishParam.ROLE_LIST, param1);
                break;
            case EDUCATION:
                openFieldEditor(param, false);
                break;
            case LEVEL:
                openFieldEditor(param, false);
                break;
            case AREA:
                // AREA and AREA_FROM share the location screen but use 31 and 502, so each result
                // is stored in its own field.
                ActivityLauncher.startLocationArea(this, 31, false );
                break;
            case PROF_LIST:
                openFieldEditor(param, true);
                break;
            case COMPANY:
                openFieldEditor(param, false);
                break;
            case AREA_FROM:
                    ActivityLauncher.startLocationArea(this, 502, false);
                break;
            case CERT_LIST:
                openFieldEditor(param, true);
                break;
            case CERT_OP:
                // Certificate category results return under 21 and are added as a certificate
                // option.
                ActivityLauncher.startCertCategory(this, 21);
                break;
            case PROJ_LIST:
                openFieldEditor(param, true);
                break;
            case BRAND:
                openFieldEditor(param, false);
                break;
            case EQUIP:
                openFieldEditor(param, false);
                break;
            case USER_ID:
                // The login result comes back as 52 and makes the presenter bind the user.
                UserActivityStarter.startLogin(this, 52);
                break;
            case ROLE_LIST:
                // Only the category whose id equals RLFW_SGD.getX() opens the category screen;
                // every other category gets the multi-select role list.
                int aCateId = info.getCategoryId();
                if(PublishKind.RLFW_SGD.getX() == aCateId){
                    ActivityLauncher.startCategory(this, aCateId, 0);
                }else{
                    MenuActivityLauncher.launchCheckedPublishParam(this, PublishParam.ROLE_LIST, info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice fields go to the for-result param screen and multi-choice ones to the checked
     * list. Both get a fresh snapshot of the form so the picker can show the current values.
     */
    protected void openFieldEditor(PublishParam param, boolean isMultSelect){
        CPublishInfo param2 = publishPresenter.fillInfo(null);
        if(isMultSelect){
            MenuActivityLauncher.launchCheckedPublishParam(this, param, param2);
        }else{
            MenuActivityLauncher.launchPublishParamForResult(this, param, param2);
        }
    }

    @Override
     protected void handleWebError(String taskAction, DataResponse error){
        // A null response maps to -2, which no case matches, so it is handled as a generic
        // failure. For example, a null error on a portrait upload shows the disconnect toast when
        // there is no network, and otherwise the upload-failed toast.
        final int code = (error!= null) ? error.getCode() : -2;
        if ("com.bridenix.bee.task.user.upload.PORTRAIT".equals(taskAction)) {
            switch (code) {
                case 0:
                    break;
                case -5:
                case -4:
                    // Codes -4 and -5 show the general web-error message instead of the
                    // upload-specific one.
                    showMessageRes(R.string.prompt_tips_web_error);
                    break;
                default:
                    if (!handleOffline())
                        AppNavigator.showToastRes(this, R.string.prompt_image_up_portoait_failed);
            }
            // Only a portrait upload with code 0 keeps a pending submit alive; any other code ends
            // it so the user can press submit again.
            submitting = (0 == code) && submitting;

        } else if ("com.bridenix.bee.task.user.upload.EQUIPMENT".equals(taskAction)) {
            switch (code) {
                case 0:
                    break;
                case -5:
                case -4:
                    showMessageRes(R.string.prompt_tips_web_error);
                    break;
                default:
                    if (!handleOffline())
                        showMessageRes(R.string.prompt_image_up_equipment_failed);
            }
        }else if ("com.bridenix.bee.task.user.upload.CASE".equals(taskAction)) {
            switch (code) {
                case 0:
                    break;
                case -5:
                case -4:
                    showMessageRes(R.string.prompt_tips_web_error);
                    break;
                default:
                    if (!handleOffline())
                        showMessageRes(R.string.prompt_image_up_caseinfo_failed);
            }
        }else if ("com.bridenix.bee.task.user.SERVICES_ADD".equals(taskAction) ||
                  "com.bridenix.bee.task.user.NEEDS_ADD".equals(taskAction)) {
            // Adds are handled as follows: 0 reports success and finishes with the result, 11
            // shows the already-exists message, and anything else shows the failure toast. In
            // every case submitting is cleared afterwards.
            switch (code) {
                case 0:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_insert_success);
                    onSaveSuccess();
                    break;
                case 11:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_insert_exist);
                    break;
                default:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_insert_failed);
            }
            submitting = false;
        }else if ("com.bridenix.bee.task.user.SERVICES_UPDATE".equals(taskAction)||
                "com.bridenix.bee.task.user.NEEDS_UPDATE".equals(taskAction)){
            // Same codes as the add branch, with the update-specific messages.
            switch (code) {
                case 0:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_update_success);
                    onSaveSuccess();
                    break;
                case 11:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_update_exist);
                    break;
                default:
                    AppNavigator.showToastRes(this, R.string.prompt_publish_update_failed);
            }
            submitting = false;
        } else {
            // Actions not listed here fall through to the base class.
            super.handleWebError(taskAction, error);
        }
    }

    @Override
    public void onImageLoaded(String taskAction, ElementData dataSet, View view){
       // MENUS is the action the toolbar maps to the submit button, so a tap there starts a
       // submit.
       if ("com.bridenix.bee.action.MENUS".equals(taskAction)){
           // 处理菜单返回
           trySubmit();
        }else{
           if ("com.bridenix.bee.action.IMAGE_SET".equals(taskAction)){
                // Photo picks return under 43 and are added through addPhoto; the event is still
                // passed to the base class afterwards.
                ActivityLauncher.startPhotoSelect(this, (CPhoto) dataSet, 43);

            }
           super.onImageLoaded(taskAction, dataSet, view);
        }
    }

    /**
     * Returns null when the layout lacks a ScrollView with this id, and onCreate then neither
     * applies the intent data nor closes the screen. The casts pick the two setListener overloads
     * so this activity receives both image events and field changes.
     */
    protected  PublishPresenter createMainListPresenter(){
        PublishPresenter list = null;
        View v = findViewById(R.id.layout_mainlist);
        if (v != null && (v instanceof ScrollView)) {
            list = new PublishPresenter((ScrollView) v);
            if (list != null) {
                // 注册回调
                list.setListener((ImageLoadListener) this);
                list.setListener((PublishListener) this);
            }
        }
        return  list;
    }

    @Override
    protected ToolbarController createDefaultToolbar(){
        View v = findViewById(R.id.layout_tbar);
        ToolbarController tbc = null;
        if (v != null){
            // Action names and button ids are matched by position: back, submit (reported as
            // MENUS) and caption. The two arrays must keep the same length and order.
            tbc = new ToolbarController(v, new String[]{"com.bridenix.bee.action.BACK",
                    "com.bridenix.bee.action.MENUS",
                    "com.bridenix.bee.action.CAPTION"},
                    new int[]{R.id.btn_back, R.id.btn_publish_submit, R.id.btn_caption});
            if (tbc != null){
                tbc.setListener(this);
            }
        }
        return tbc;
    }



    /**
     * Returns true after showing the disconnect toast when no network is available. Callers use it
     * to abort a submit or to replace a failure message.
     */
    protected boolean handleOffline(){
        boolean offline = false;
        if (!PhoneHelper.isNetworkAvailable(this)){
            AppNavigator.showToastRes(this, R.string.prompt_web_disconnect);
            offline = true;
        }
        return offline;
    }

    /**
     * Does nothing once stopEditing has run or if the presenter was never built.
     */
    protected void saveDraft(){
        if (autoSaveEnabled && publishPresenter != null)
            publishPresenter.saveDraft();
    }
    /**
     * Calls the presenter without a null check, so it may run only when publishPresenter exists;
     * returnResultAndFinish checks this before calling.
     */
    protected void stopEditing(){
        // 不在存入草稿
        publishPresenter.deleteDraft();
        autoSaveEnabled = false;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent param) {
        switch (reqCode){
            case 31:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        CLocationParam selAreaParam = (param != null) ? (CLocationParam) param.getParcelableExtra("com.bridenix.bee.param.loc.AREA") : null;
                        // The result is wrapped in a new CPublishInfo holding just the returned
                        // value; cases 21, 502 and 20 follow the same pattern.
                        CPublishInfo info = new CPublishInfo();
                        info.setArea(selAreaParam);
                        publishPresenter.applyInfo(info);
                    }
                }
                break;
            case 21:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        String certName = (param != null) ? param.getStringExtra("com.bridenix.bee.key.TYPE_NAME") : null;
                        CPublishInfo info = new CPublishInfo();
                        info.addCertOp(certName);
                        publishPresenter.applyInfo(info);
                    }
                }
                break;
            case 600:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        String pickedPath = (param!= null) ? param.getStringExtra("com.bridenix.bee.key.IMAGE_PATH") :null;
                        publishPresenter.addPicture(pickedPath);
                    }
                }
                break;
            case 502:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        CLocationParam locParam = (param != null) ? (CLocationParam) param.getParcelableExtra("com.bridenix.bee.param.loc.AREA") : null;
                        CPublishInfo info = new CPublishInfo();
                        info.setAreaFrom(locParam);
                        publishPresenter.applyInfo(info);
                    }
                }
                break;
            case 401:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        CPublishInfo pubInf = (param != null) ? param.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
                        publishPresenter.applyInfo(pubInf);
                    }
                }
                break;
            case 400:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        // The category list result has its CATEGORY_ID removed before it is
                        // applied, while case 401 applies the returned info unchanged.
                        CPublishInfo pubInf = (param != null) ? param.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
                        if (null != pubInf){
                            pubInf.removeField(PublishParam.CATEGORY_ID);
                        }
                        publishPresenter.applyInfo(pubInf);
                    }
                }
                break;
            case 43:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        CPhoto pickedPic = (param != null) ? (CPhoto)param.getParcelableExtra("com.bridenix.bee.key.PHOTO_INFO") : null;
                        publishPresenter.addPhoto(pickedPic);
                    }
                }
                break;
            // All four login-related codes just rebind the user; only 52 is started from this
            // class.
            case 52:
            case 53:
            case 54:
            case 55:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null) {
                        publishPresenter.bindUser();
                    }
                }
                break;
            // None of these four codes is started in this class; each returns a full CPublishInfo
            // that is applied as is.
            case 102:
            case 103:
            case 500:
            case 501:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        CPublishInfo pubInf = null;
                        if (param != null)
                            pubInf = (CPublishInfo) param.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO");
                        publishPresenter.applyInfo(pubInf);
                    }
                }
                break;
            case 20:
                if (RESULT_OK == resCode) {
                    if (publishPresenter != null){
                        // Missing extras default to ids of 0 and a null name. The type name fills
                        // both the TYPE string and the role list.
                        int typeId = (param != null) ? param.getIntExtra("com.bridenix.bee.key.TYPE_ID", 0) : 0;
                        int categoryId = (param != null) ? param.getIntExtra("com.bridenix.bee.key.CATEGORY_ID", 0) : 0;
                        String typeName = (param != null) ? param.getStringExtra("com.bridenix.bee.key.TYPE_NAME") : null;

                        CPublishInfo info = new CPublishInfo();
                        info.setCategoryId(categoryId);
                        info.setTypeId(typeId);
                        info.setString(PublishParam.TYPE, typeName);
                        info.setRoleList(typeName);
                        publishPresenter.applyInfo(info);
                    }
                }
                break;
            // Code 601 is consumed here without any action, so it never reaches the base class.
            case 601:
                break;
            default:
                super.onActivityResult(reqCode, resCode, param);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 关闭手势返回
        setGestureEnabled(false);
        //解析参数
        Intent param = getIntent();
        CPublishInfo publicInfo1 = param != null ? (CPublishInfo) param.getParcelableExtra("com.bridenix.bee.key.PUBLISH_INFO") : null;
        setContentView(R.layout.activity_publish_submit);
        publishPresenter = createMainListPresenter();

        if (publishPresenter != null && !publishPresenter.applyInfo(publicInfo1))
            onBackAction();

        // 定时保存草稿
        scheduleAutoSave();
    }


    @Override
    protected void onPause(){
        // Saving before the base pause keeps edits when the user leaves. After
        // returnResultAndFinish this does nothing, because auto-save is off.
        saveDraft();
        super.onPause();
    }

    protected void scheduleAutoSave(){
        // The no-argument Handler binds to the looper of the thread running onCreate, so
        // AutoSaveTask runs on that thread. The first save comes 60000 ms after creation.
        handler = new Handler();
        // 每一分钟存个草稿
        AutoSaveTask runnable = new AutoSaveTask(this) ;
        handler.postDelayed(runnable, 60000);
    }
    /**
     * 与后台交互 保存
     */
    protected void trySubmit(){
        // An offline submit stops here with the disconnect toast and leaves submitting unchanged.
        if (handleOffline())
            return;
        try {
            if(!submitting) {
                // submitting takes whatever runAction returns. A false result lets the user retry
                // at once; a true result blocks new submits until handleWebError resets it.
                submitting = ((publishPresenter != null) && publishPresenter.runAction(this));
            }
        }catch (Exception e) {
            e.printStackTrace();
            // If starting the request throws, the draft is saved so the form is not lost.
            saveDraft();
        }

    }


    protected void resetUserCache(){
        // 用户数据重置
        UserManager manager = AppManagers.getUserManager();
        if (manager != null)
            // 重新加载个人发布数据
            manager.loadUserServices(null);
    }

    protected void onSaveSuccess() {
        resetUserCache();
        returnResultAndFinish();
    }

    protected void returnResultAndFinish(){
        // 存回
        Intent result = new Intent();
        if (publishPresenter != null) {
            // The form is read before stopEditing deletes the draft. Saving is turned off before
            // finishing so the pause that follows cannot write the draft back.
            CPublishInfo info = publishPresenter.fillInfo(null);
            result.putExtra("com.bridenix.bee.key.PUBLISH_INFO", info);
            // 不在存入草稿
            stopEditing();
        }
        finishWithResult(result);
    }

}
