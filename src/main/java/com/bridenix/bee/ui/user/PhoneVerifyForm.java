/*
 * Drives a phone field, a verification-code field, a send button and a resend countdown label.
 * Tapping the button runs sendVcodeAction, which checks the countdown and the phone before asking
 * the user manager for a code. The VCODE_CHECK result arrives in onDataResult, and on success
 * startCountdown schedules CountdownTask on a Handler. The count, label and handler are
 * package-visible so that task can tick them, and updateVerifyButton and updateCountdownView
 * re-derive button and label state from the count. Submission validates phone and code, then calls
 * submitRequest, which subclasses override.
 */
package com.bridenix.bee.ui.user;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.users.CUsersParam;
import com.bridenix.bee.data.users.UserManager;
import com.bridenix.bee.data.users.UsersParamKey;
import com.bridenix.bee.data.webxml.CodedResult;
import com.bridenix.bee.launch.PhoneHelper;

public class PhoneVerifyForm extends UserFormBase {

    private EditText phoneEdit;
    private EditText vcodeEdit;
    private TextView verifyButton;

    /**
     * -1 means idle; startCountdown sets 60 and CountdownTask lowers it each second, showing 0 as
     * the last tick before it returns to -1.
     */
    int countdown = -1;
    TextView countdownLabel;
    /**
     * Non-null only while a countdown is scheduled; CountdownTask clears it when the count runs
     * out.
     */
    Handler handler = null;

    public PhoneVerifyForm(View view) {
        super(view);
    }

    @Override
    protected void init() {
        super.init();
        updateVerifyButton();
        updateCountdownView();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        phoneEdit = (EditText) view.findViewById(R.id.user_item_phone);
        if (phoneEdit != null) {
            phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        }
        countdownLabel = (TextView) view.findViewById(R.id.user_label_counter);
        vcodeEdit = (EditText) view.findViewById(R.id.user_item_vcode);
        verifyButton = (TextView) view.findViewById(R.id.user_label_verify2);
        if (verifyButton != null) {
            verifyButton.setOnClickListener(new VerifyClickListener(this));
        }
    }

    @Override
    protected void onDataResult(DataRequest req, DataResponse resp) {
        boolean handled = false;
        String taskName = req.getTaskName();
        // Only the code-check task is claimed here; anything onVcodeResult leaves unhandled, or
        // any other task, falls through to the base handler.
        if ("com.bridenix.bee.task.user.VCODE_CHECK".equals(taskName)) {
            handled = onVcodeResult((CodedResult) resp);
        }

        if (!handled) {
            super.onDataResult(req, resp);
        }
    }

    @Override
    public void doSubmit(CUsersParam param) {
        String userPhone = (param != null) ? param.getString(UsersParamKey.PHONE, null) : null;
        setPhone(userPhone);

        String vcode = (param != null) ? param.getString(UsersParamKey.RAND_CODE, null) : null;
        setVcode(vcode);

        // init refreshes the button and countdown label against the just-filled phone and the
        // current count.
        init();
    }

    /**
     * Together with canResend this splits the count: above 0 is counting, while 0 or below,
     * including idle -1, allows a resend.
     */
    protected boolean isCounting() {
        return countdown > 0;
    }

    protected boolean canResend() {
        return countdown <= 0;
    }

    protected final String getPhone() {
        return readText(phoneEdit);
    }

    protected final boolean isPhoneValid(String phone) {
        return PhoneHelper.isValidPhone(phone);
    }

    protected final void setPhone(String phone) {
        setTextIfPresent(phoneEdit, phone);
    }

    protected final String getVcode() {
        return readText(vcodeEdit);
    }

    protected final void setVcode(String vcode) {
        setTextIfPresent(vcodeEdit, vcode);
    }

    protected void updateVerifyButton() {
        if (verifyButton != null) {
            // Enabled only for a valid phone with no running count, e.g. disabled at countdown 60
            // and enabled again once the task resets it to -1.
            boolean enabled = isPhoneValid(getPhone()) && canResend();
            verifyButton.setEnabled(enabled);
        }
    }

    protected void updateCountdownView() {
        boolean visible = isCounting();
        if (countdownLabel != null) {
            // Hidden at 0 and -1, so the label shows only while counting; its text is still set to
            // the current number.
            int visibility = visible ? View.VISIBLE : View.GONE;
            countdownLabel.setVisibility(visibility);
            String text = String.valueOf(countdown);
            countdownLabel.setText(text);
        }
    }

    protected boolean onVcodeResult(CodedResult resp) {
        boolean handled = false;
        // A null response becomes -2 and is not handled; 0 starts the countdown and 4 reports an
        // already-registered phone.
        int code = (resp != null) ? resp.getCode() : -2;
        if (0 == code) {
            handled = true;
            startCountdown();
            showSendResult(code);
        } else if (4 == code) {
            handled = true;
            showSendResult(code);
        }
        return handled;
    }

    protected void showSendResult(int code) {
        if (0 == code) {
            showTips(R.string.prompt_users_vcode_send_success);
        } else if (4 == code) {
            showTips(R.string.prompt_users_phone_exist);
        }
    }

    @Override
    public boolean submit() {
        if (!validateInputs()) {
            return false;
        } else {
            return submitRequest();
        }
    }

    /**
     * Checks run in order: empty phone, invalid phone, empty code; the first failure shows one
     * tip, focuses its field and stops.
     */
    protected boolean validateInputs() {
        boolean result = true;
        String phone = getPhone();
        if (phone == null || phone.length() == 0) {
            showTips(R.string.prompt_users_phone_null);
            focusField(phoneEdit);
            result = false;
        } else if (!isPhoneValid(phone)) {
            showTips(R.string.prompt_users_phone_invalid);
            focusField(phoneEdit);
            result = false;
        } else {
            String vcode = getVcode();
            if (vcode == null || vcode.length() == 0) {
                showTips(R.string.prompt_users_vcode_null);
                focusField(vcodeEdit);
                result = false;
            }
        }
        return result;
    }

    protected boolean checkVcodeRequest() {
        boolean result = false;
        // A running count refuses the request with a too-fast tip; otherwise the phone must be
        // valid before a request is allowed.
        if (isCounting()) {
            showTips(R.string.prompt_users_vcode_send_fast);
        } else if (canResend()) {
            String phone = getPhone();
            if (!isPhoneValid(phone)) {
                showTips(R.string.prompt_users_phone_invalid);
                focusField(phoneEdit);
            } else {
                result = true;
            }
        }
        return result;
    }

    public void startCountdown() {
        countdown = 60;
        updateCountdownView();
        updateVerifyButton();

        // The no-argument Handler binds to the calling thread's Looper, so ticks run on that
        // thread; the first fires one second after 60 is shown.
        handler = new Handler();
        CountdownTask ct = new CountdownTask(this);
        handler.postDelayed(ct, 1000);
    }

    public void sendVcodeAction() {
        if (checkVcodeRequest()) {
            final String phone = getPhone();
            boolean result = requestVcode(phone);
            // False covers both a missing user manager and a manager that did not start the
            // request.
            if (!result) {
                showTips(R.string.prompt_users_vcode_send_failed);
            }
        }
    }

    protected boolean requestVcode(String phone) {
        UserManager um = AppManagers.getUserManager();
        return (um != null) ? um.checkVerifyCode(phone, this) : false;
    }

    protected boolean submitRequest() {
        // Base forms send nothing, so submit returns false even after validation passes unless a
        // subclass overrides this.
        return false;
    }

}
