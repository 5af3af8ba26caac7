/*
 * Gson fills these fields by name; booleans missing from the JSON stay false and a missing items
 * list stays null.
 */
package lib.feature.notify.exmsg.bean;

import java.util.List;

/**
 * The full-screen notification page's config, saved as JSON under SHOW_CONFIG_EXMSG.
 */
public class ExMsgConfig {
    public List<ExMsgItem> items;
    public boolean showSplash;
    public boolean closeOnRootClick;
}
