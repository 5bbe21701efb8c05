/*
 * Plain holder pairing an app's display name with its package name.
 */
package app.selravio.clean.booster.battery.bean;

public class AppInfo {
    public String appName = null;
    public String packageName = null;
}
