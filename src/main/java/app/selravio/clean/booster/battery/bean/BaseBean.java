/*
 * Empty Serializable base, so subclasses can be passed as Serializable.
 */
package app.selravio.clean.booster.battery.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public BaseBean() {
    }
}
