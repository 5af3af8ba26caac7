/*
 * Gson fills the fields by name; ints missing from the JSON are 0 and strings missing from it are
 * null.
 */
package lib.feature.notify.exmsg.bean;

/**
 * One message the full-screen notification page can show. weightBound is worked out from the
 * weights when the page picks an item.
 */
public class ExMsgItem {
    public int weight;
    public int weightBound;
    public String link;
    public String funcType;
    public String imageUrl;
    public String title;
    public String content;
    public String closeText;
}
