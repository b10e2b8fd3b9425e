/*
 * Holds media, TapTap client, privacy link, ad unit and switch settings as public fields; only
 * enable_debug gets a non-default value, true, when constructed.
 */
package bee.union.app.taptap;

public class AppConfig {
    public long media_id;
    public String media_key;
    public String media_name;
    public String app_channel;
    public String tap_client_id;
    public String tap_client_token;
    public String privacy_url;
    public int banner_ad_id;
    public int inters_ad_id;
    public int reward_ad_id;
    public boolean shake_enabled;
    public boolean enable_ad;
    public boolean enable_event_report;
    public boolean enable_debug;

    public AppConfig() {
        enable_debug = true;
    }
}
