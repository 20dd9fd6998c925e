/*
 * Binds the about page. The constructor looks up its views by id and attaches click listeners to
 * whichever of the upgrade, share and clear-cache views exist. handleIntent reads the system info
 * from AppManagers, shows the client version from its contact info and shows or hides the upgrade
 * button. It then hides both system-info views and finally calls the onBindDone hook. clearCache
 * empties the file cache and, only when that succeeds, refreshes the element catalog and shows a
 * toast.
 */
package com.bridenix.bee.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bridenix.bee.R;
import com.bridenix.bee.data.cache.FileCache;
import com.bridenix.bee.data.element.ElementCatalog;
import com.bridenix.bee.data.manager.AppManagers;
import com.bridenix.bee.data.system.ContactInfo;
import com.bridenix.bee.data.system.SystemInfo;
import com.bridenix.bee.launch.AppNavigator;
import com.bridenix.bee.ui.DataBoundView;

/**
 * 关于界面 Holder。<br>
 */
public class AboutHolder extends DataBoundView {

    /**
     * Any of these views is null when the page layout lacks its id, so every use below checks for
     * null first; the two system-info views are only ever hidden.
     */
    private final View sysInfoItem;
    private final View sysInfoText;
    private final View aboutVersion;
    private final View upgradeButton;
    private final TextView shareLabel;
    private final View clearLabel;
    /**
     * 构造 Holder。<br>
     * 
     * @param page	页面视图。<br>
     */
    public AboutHolder(View page) {
        super(page);
        sysInfoItem = page.findViewById(R.id.list_item_sysinfo);
        sysInfoText = page.findViewById(R.id.text_about_sysinfo);
        // Kept as a plain View; setVersionInfo writes text only when it is actually a TextView.
        aboutVersion= page.findViewById(R.id.text_about_ver);
        upgradeButton = page.findViewById(R.id.btn_about_upgrade);
        if (upgradeButton != null) {
            // Each listener keeps a reference to this holder and calls back into it on click.
            upgradeButton.setOnClickListener(new UpgradeClickListener(this));
        }
        // The cast assumes the view with this id is a TextView; a null result passes the cast
        // unchanged.
        shareLabel = (TextView) page.findViewById(R.id.label_about_share);
        if (shareLabel != null) {
            shareLabel.setOnClickListener(new ShareClickListener(this));
        }
        clearLabel = page.findViewById(R.id.label_about_clear);
        if (clearLabel != null) {
            clearLabel.setOnClickListener(new ClearCacheClickListener(this));
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // When no system info is available, contact info is null and needUpgrade is false, so the
        // version text is left as it was and the upgrade button becomes invisible.
        final SystemInfo sysInfo= AppManagers.getSystemInfo();
        final ContactInfo contactInfo= (sysInfo != null) ? sysInfo.getContactInfo(): null;
        final boolean needUpgrade= (sysInfo != null)?
            sysInfo.hasUpgrade(): false;
        setVersionInfo(contactInfo);
        setUpgradeVisible(needUpgrade);
        
        // Runs after the version and the upgrade state are set, and before onBindDone, so a
        // subclass hook sees the fully bound page.
        hideSysInfo();
        onBindDone();
    }

    /**
     * 设置显示客户端版本。<br>
     * 
     * @param contactInfo	联系信息。<br>
     */
    protected void setVersionInfo(final ContactInfo contactInfo) {
        if ((aboutVersion != null) && (aboutVersion instanceof TextView) && (contactInfo != null)) {
            ((TextView) aboutVersion).setText(contactInfo.version);
        }
    }

    /**
     * 设置显示客户端升级按钮。<br>
     * 
     * @param visible	是否显示。<br>
     */
    protected void setUpgradeVisible(boolean visible) {
        if (upgradeButton != null) {
            final int visibility= visible
                    ? View.VISIBLE: View.INVISIBLE;
            upgradeButton.setVisibility(visibility);
        }
    }

    /**
     * 清除缓存。<br>
     */
    protected void clearCache() {
        // The catalog refresh and the success toast happen only when clearCache returns true; a
        // failed clear gives no feedback here.
        if (FileCache.clearCache(getContext2())) {
            final ElementCatalog catalog = AppManagers.getElementCatalog();
            if (catalog != null) {
                // Asks the catalog to refreshAll after its cached files have been removed.
                catalog.refreshAll();
            }
            AppNavigator.showToastRes(getContext2(), R.string.prompt_sys_cache_clear_success);
        }
    }

    /**
     * 隐藏系统信息。<br>
     */
    protected void hideSysInfo() {
        if (sysInfoText != null) {
            // GONE removes the view from layout as well as hiding it.
            sysInfoText.setVisibility(View.GONE);
        }
        if (sysInfoItem != null) {
            sysInfoItem.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定完成。<br>
     * 在 handleIntent 末尾调用，缺省不做处理。<br>
     */
    protected void onBindDone() {
    }
}
