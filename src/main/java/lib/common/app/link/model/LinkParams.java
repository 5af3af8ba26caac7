/*
 * Holds one link string, which LinkJumper parses as the data of a VIEW intent.
 */
package lib.common.app.link.model;

public class LinkParams {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
