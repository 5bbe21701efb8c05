/*
 * Holds two static string flags, each created from a key and a default value.
 */
package unnamed;

public final class CsaFlags {
  public static Flag<String> csaCustomDomainFlag = Flag.create("gads:afs:csa_webview_custom_domain_param_key", "csa_customDomain");
  public static Flag<String> additionalFlag = Flag.create("", "");

}
