package app.selravio.clean.booster.battery.lock;

import org.litepal.crud.DataSupport;

/**
 * One launchable app in the LitePal lock table, found by package name. isSysApp and topTitle are
 * set by the list loader for display.
 */
public class CommLockInfo extends DataSupport {

    public String packageName;
    public String appName;
    public boolean isLocked;
    public boolean isSetUnLock;
    public boolean isSysApp;
    public String topTitle;

    public CommLockInfo() {
    }

    public CommLockInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
