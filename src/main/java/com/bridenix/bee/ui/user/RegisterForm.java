/*
 * Extends the phone-verification form into registration, adding password, confirmation, nickname
 * and protocol-agreement inputs. It requests a registration code instead of a check code, and
 * sends a register request built from the fields plus any known location. Its onDataResult claims
 * the VCODE_REGISTER, REGISTER and LOGIN results and passes the rest to the parent. A successful
 * registration shows a tip and, with autoLogin on, starts a login with the returned user;
 * completion is reported either from that login result or directly, while a failed login hands off
 * to the login action. The protocol link opens a dialog of bundled HTML whose buttons set the
 * checkbox.
 */
package com.bridenix.bee.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.location.CLocationInfo;
import com.bridenix.bee.data.location.LocationManager;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersInfo;
import com.bridenix.bee.data.users.CUsersParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.users.UsersParamKey;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.data.webxml.param.CUserLoginParam;
import com.bridenix.bee.data.webxml.param.CUserRegisterParam;
import com.bridenix.bee.ui.dlg.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RegisterForm extends PhoneVerifyForm {
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText nickEdit;
    private CheckBox protocolCheck;
    private View protocolView;
    /**
     * When true, a successful registration tries loginAfterRegister before reporting completion;
     * nothing in this class changes it.
     */
    private boolean autoLogin = true;

    public RegisterForm(View view) {
        super(view);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        passwordEdit = (EditText) view.findViewById(R.id.user_item_pw1);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.user_item_pw2);
        nickEdit = (EditText) view.findViewById(R.id.user_item_nick);
        protocolCheck = (CheckBox) view.findViewById(R.id.btn_user_protocol_status);
        protocolView = view.findViewById(R.id.btn_user_protocol);
        if (protocolView != null) {
            protocolView.setOnClickListener(
                    new ProtocolClickListener(this));
        }
    }

    @Override
    protected void onDataResult(DataRequest req, DataResponse resp) {
        boolean handled = false;
        String taskName = req.getTaskName();
        // A VCODE_CHECK result is not matched here and reaches the parent's handler; the REGISTER
        // and LOGIN handlers always claim their result.
        if ("com.bridenix.bee.task.user.VCODE_REGISTER".equals(taskName)) {
            handled = onVcodeResult((CodedResult) resp);
        } else if ("com.bridenix.bee.task.user.REGISTER".equals(taskName)) {
            handled = onRegisterResult((CodedResult) resp);
        } else if ("com.bridenix.bee.task.user.LOGIN".equals(taskName)) {
            handled = onLoginResult((CodedResult) resp);
        }

        if (!handled) {
            super.onDataResult(req, resp);
        }
    }

    @Override
    public void doSubmit(CUsersParam param) {
        // The parent fills phone and code and runs init first; the phone is then written from
        // USER_NAME and again from PHONE, so PHONE's write comes last.
        super.doSubmit(param);
        String userName = (param != null) ? param.getString(UsersParamKey.USER_NAME, null) : null;
        fillPhone(userName);

        String userPhone = (param != null) ? param.getString(UsersParamKey.PHONE, null) : null;
        setPhone(userPhone);

        String vcode = (param != null) ? param.getString(UsersParamKey.RAND_CODE, null) : null;
        setVcode(vcode);

        String userPwd = (param != null) ? param.getString(UsersParamKey.PASSWORD, null) : null;
        // The same password fills both fields, so the match check in validateInputs passes for
        // prefilled data.
        fillPassword(userPwd);
        fillConfirmPassword(userPwd);
        String userNick = (param != null) ?  param.getString(UsersParamKey.NICK_NAME, null) : null;
        fillNick(userNick);
    }

    protected final void fillPhone(String phone) {
        setPhone(phone);
    }

    protected final void fillPassword(String password) {
        setTextIfPresent(passwordEdit, password);
    }

    protected final void fillConfirmPassword(String password) {
        setTextIfPresent(confirmPasswordEdit, password);
    }

    protected final void fillNick(String nick) {
        setTextIfPresent(nickEdit, nick);
    }

    protected final void setProtocolChecked(boolean checked) {
        if (protocolCheck != null) {
            protocolCheck.setChecked(checked);
        }
    }

    @Override
    protected boolean onVcodeResult(CodedResult resp) {
        boolean handled = false;
        // Unlike the parent, 11 rather than 4 reports an existing phone, and the tip is shown
        // before the countdown starts; other codes go to the parent handler.
        int code = (resp != null) ? resp.getCode() : -2;
        if (0 == code) {
            handled = true;
            showTips(R.string.prompt_users_vcode_send_success);
            startCountdown();
        } else if (11 == code) {
            handled = true;
            showTips(R.string.prompt_users_phone_exist);
        }
        return handled;
    }

    protected boolean onRegisterResult(CodedResult resp) {
        // resp is non-null whenever code is 0, since a null response maps to -2.
        int code = (resp != null) ? resp.getCode() : -2;
        if (0 == code) {
            CUsersInfo user = (CUsersInfo) resp.getData();
            showTips(R.string.prompt_users_register_success);
            // completes directly when auto login is off or could not be started
            if (!autoLogin ||
                    !loginAfterRegister(user)) {
                notifyComplete(user);
            }
        } else if (13 == code) {
            // 13 shows the code-failure tip, -4 and -5 a network-error tip, and any other code,
            // including -2 for a null response, the generic failure tip.
            showTips(R.string.prompt_users_register_failed_code);
        } else if (-4 == code ||
                -5 == code) {
            showTips(R.string.prompt_tips_web_error);
        } else {
            showTips(R.string.prompt_users_register_failed);
        }
        // Always claims the REGISTER result, so the parent handler never sees it.
        return true;
    }

    /**
     * Returns false when no user manager exists or the login is not started, which makes
     * onRegisterResult complete with the registered user instead.
     */
    protected boolean loginAfterRegister(CUsersInfo user) {
        boolean result = false;
        UserManager um = AppManagers.getUserManager();
        if (um != null) {
            CUserLoginParam param = new CUserLoginParam();
            param.fillFromInfo(user);
            result = um.login(param, this);
        }
        return result;
    }

    protected boolean onLoginResult(CodedResult resp) {
        int code = (resp != null) ? resp.getCode() : -2;
        if (0 == code) {
            CUsersInfo userInfo = (resp != null) ? (CUsersInfo) resp.getData() : null;
            notifyComplete(userInfo);
        } else {
            // Any failed login, including a null response, completes nothing and fires the login
            // action with no arguments.
            onAction("com.bridenix.bee.action.users.LOGIN", null, null);
        }
        return true;
    }

    @Override
    protected boolean validateInputs() {
        // Register checks run first, in order: phone present, password present, confirmation
        // equal, nickname present, protocol accepted; only then do the parent's phone-format and
        // code checks run.
        boolean result = true;
        String phone = getPhone2();
        if (phone == null || phone.length() == 0) {
            // An empty phone shows the name tip without focusing any field.
            showTips(R.string.prompt_users_name_invalid);
            result = false;
        } else {
            String password = getPassword();
            if (password == null || password.length() == 0) {
                showTips(R.string.prompt_users_pw_null);
                focusField(passwordEdit);
                result = false;
            } else {
                String confirm = getConfirmPassword();
                // A null confirmation counts as a mismatch, since equals returns false for null.
                if (!password.equals(confirm)) {
                    showTips(R.string.prompt_users_pw_invalid);
                    focusField(confirmPasswordEdit);
                    result = false;
                } else {
                    String nick = getNick();
                    if (nick == null
                            || nick.length() == 0) {
                        showTips(R.string.prompt_users_nick_null);
                        result = false;
                    } else if (!isProtocolChecked()) {
                        showTips(R.string.prompt_users_protocol_accpet);
                        result = false;
                    } else {
                        result = super.validateInputs();
                    }
                }

            }
        }
        return result;
    }

    @Override
    protected boolean requestVcode(String phone) {
        UserManager um = AppManagers.getUserManager();
        return (um != null) ? um.requestRegisterCode(phone, this) : false;
    }

    @Override
    protected boolean submitRequest() {
        CUserRegisterParam param = new CUserRegisterParam();
        // The phone number doubles as the user name.
        param.setUserName(getPhone2());
        param.setPhone(getPhone());
        param.setNickName(getNick());
        param.setPassword(getPassword());
        param.setRandCode(getVcode());
        CLocationInfo loc = getLocation();
        // Location is optional; without it the register request carries no coordinates or region.
        if (loc != null) {
            param.setRegLat(loc.getLatitude());
            param.setRegLng(loc.getLongitude());
            param.setLocProvince(loc.getProvince());
            param.setLocCity(loc.getCity());
            param.setLocDistrict(loc.getDistrict());
        }
        return submitRegister(param);
    }

    private boolean submitRegister(CUserRegisterParam param) {
        UserManager um = AppManagers.getUserManager();
        return (um != null) ? um.register(param, this) : false;
    }

    protected final String getPhone2() {
        return getPhone();
    }

    protected final String getPassword() {
        return readText(passwordEdit);
    }

    protected final String getConfirmPassword() {
        return readText(confirmPasswordEdit);
    }

    protected final String getNick() {
        return readText(nickEdit);
    }

    protected CLocationInfo getLocation() {
        LocationManager lm = AppManagers.getLocationManager();
        return (lm != null) ? lm.getLocation() : null;
    }

    protected final String readProtocolHtml() {
        String html = null;
        InputStream is = null;
        try {
            is = getContext().getResources().getAssets().open("protocol.html");

            // Reads the asset in 1024-byte chunks until read returns a non-positive count, then
            // decodes the collected bytes as UTF-8.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int count = 0;
            do {
                count = is.read(buffer);
                if (count > 0) os.write(buffer, 0, count);
            } while (count > 0);

            html = os.toString("utf-8");
        } catch (OutOfMemoryError oom) {
            html = null;
            oom.printStackTrace();
        } catch (IOException io) {
            html = null;
            io.printStackTrace();
        } catch (Exception e) {
            html = null;
            e.printStackTrace();
        } finally {
            // Once opened, the stream is closed on every path; a failure to close is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return html;
    }

    protected final boolean isProtocolChecked() {
        // With no checkbox bound, the agreement counts as accepted.
        return (protocolCheck != null) ? protocolCheck.isChecked() : true;
    }

    protected void showProtocolDialog() {
        Context ctxt = getContext();
        AlertDialog dlg = new AlertDialog(ctxt, R.layout.dlg_alert_web);
        // The message may be null when the asset could not be read.
        dlg.setMessage(readProtocolHtml());
        // Accept ticks and reject unticks the checkbox; either button also dismisses the dialog.
        dlg.setPositiveButton(R.string.btn_accept_yes, new AcceptClickListener(this));
        dlg.setNegativeButton(R.string.btn_accept_no, new RejectClickListener(this));
        dlg.show();
    }

}
