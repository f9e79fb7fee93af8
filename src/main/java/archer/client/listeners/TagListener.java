/*
 * BaseView plus a setter that takes a list of string tags and a setter for an int tag count.
 */
package archer.client.listeners;

import java.util.List;

public interface TagListener extends BaseView {
    void setTags(List<String> tags);

    void setTag(int tagCount);
}
