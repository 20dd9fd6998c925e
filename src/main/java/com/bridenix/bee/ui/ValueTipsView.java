/*
 * Relays data-request callbacks to an optional DataListener while also handling finished requests
 * itself. A finish with code 0 is split by the response's own code into success and failure hooks,
 * and a failure may show a toast. onDataSuccess is empty for subclasses to fill in.
 */
package com.bridenix.bee.ui;

import android.view.View;

import com.bridenix.bee.R;
import com.bridenix.bee.data.DataListener;
import com.bridenix.bee.data.DataRequest;
import com.bridenix.bee.data.DataResponse;
import com.bridenix.bee.launch.AppNavigator;

public class ValueTipsView extends ViewHolderBase implements DataListener {
    private DataListener dataListener = null;

    public ValueTipsView(View view) {
        super(view);
    }

    public void showTips(int resId) {
        AppNavigator.showToastRes(getContext2(), resId);
    }

    @Override
    public void onStart(DataRequest request) {
        if (dataListener != null) {
            dataListener.onStart(request);
        }
    }

    @Override
    public void onProgress(DataRequest request, int code) {
        if (dataListener != null) {
            dataListener.onProgress(request, code);
        }
    }

    @Override
    public void onFinish(DataRequest request, int code, DataResponse response) {
        // The local hooks run before the listener hears onFinish. A nonzero finish code skips them
        // and only reaches the listener.
        if (code == 0) {
            onDataResult(request, response);
        }
        if (dataListener != null) {
            dataListener.onFinish(request, code, response);
        }
    }

    protected void onDataResult(DataRequest request, DataResponse response) {
        if (response != null && response.getCode() == 0) {
            onDataSuccess(request, response);
        } else {
            onDataFailure(request, response);
        }
    }

    protected void onDataSuccess(DataRequest request, DataResponse response) {
    }

    protected void onDataFailure(DataRequest request, DataResponse response) {
        // A null response is treated as code -2, which showErrorTips ignores, so no toast appears.
        int code = response != null ? response.getCode() : -2;
        showErrorTips(code);
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    protected void showErrorTips(int code) {
        // Only codes -5 and -4 show the network-error toast; every other code shows nothing.
        switch (code) {
            case -5:
            case -4:
                showTips(R.string.prompt_tips_web_error);
                break;
        }
    }

}
