/*
 * Declares two shared settings flags: the reporting server address, and an on/off switch that is
 * off by default.
 */
package unnamed;

public final class CsiConfigFlags {
  public static Flag<String> csiServerUrl = Flag.create("gads:sdk_csi_server", "https://csi.gstatic.com/csi");
  public static Flag<Boolean> csiEnabled = Flag.create("gads:enabled_sdk_csi", false);
}
