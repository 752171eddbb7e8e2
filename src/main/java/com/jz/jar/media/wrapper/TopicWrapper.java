/*
 * Copies a Topic's cid and pic into a detached object. Callers can then rewrite pic, for example
 * into a screenshot URL, without touching the Topic.
 */
package com.jz.jar.media.wrapper;

import com.jz.jooq.media.tables.pojos.Topic;
public class TopicWrapper {
    private String cid, pic;
    public static TopicWrapper of(Topic topic) {
        TopicWrapper it = new TopicWrapper();
        it.cid = topic.getCid();
        it.pic = topic.getPic();
        return it;
    }
    public String getCid() {
        return cid;
    }
    public String getPic() {
        return pic;
    }
    /**
     * Returns this, so the replacement can be chained straight after of.
     */
    public TopicWrapper setPic(String pic) {
        this.pic = pic;
        return this;
    }
}
