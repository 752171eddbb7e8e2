/*
 * Keeps an in-memory cache of online topics keyed by cid and serves lookups, display wrappers and
 * home-page cards from it. loadTopicCache builds a fresh map and swaps it in as a whole, so
 * readers see either the old map or the new one. Until the first load the map is empty, so lookups
 * return null or empty lists. Wrappers replace each topic's pic with its screenshot URL, and the
 * home lists keep only topics with phomeShow 1, sorted by seq.
 */
package com.jz.jar.media.proxy;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.jar.media.common.ItemCard;
import com.jz.jar.media.service.TopicService;
import com.jz.jar.media.tool.AliyunBean;
import com.jz.jar.media.wrapper.TopicWrapper;
import com.jz.jooq.media.tables.pojos.Topic;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class TopicProxy {
    /**
     * Static, so every instance shares one cache; it is replaced, never edited in place, and
     * volatile makes the new map visible to other threads.
     */
    private volatile static Map<String, Topic> id2Topic = Maps.newHashMap();
    @Autowired
    private TopicService topicService;
    public void loadTopicCache() {
        List<Topic> topics = topicService.findOnline();
        // An empty result keeps the previous cache instead of clearing it.
        if (ArrayMapTools.isEmpty(topics)) return;
        Map<String, Topic> map = Maps.newHashMap();
        // If two topics share a cid, the later one wins.
        for (Topic it : topics) map.put(it.getCid(), it);
        id2Topic = map;
    }
    public List<Topic> getTopics() {
        return Lists.newArrayList(id2Topic.values());
    }
    public List<Topic> getTopics(Collection<String> topicIds) {
        // Input order is lost after the set step, and ids with no cached topic are dropped.
        if (ArrayMapTools.isEmpty(topicIds)) return Lists.newArrayList();
        //去重以后再循环
        return Sets.newHashSet(topicIds).stream().map(it -> id2Topic.get(it)).filter(it -> it != null).collect(Collectors.toList());
    }
    public Map<String, Topic> getTopicsHas(Collection<String> topicIds) {
        List<Topic> topics = getTopics(topicIds);
        if (ArrayMapTools.isEmpty(topics)) return Maps.newHashMap();
        return topics.stream().collect(Collectors.toMap(it -> it.getCid(), it -> it));
    }
    public Topic getTopic(String  cid) {
        return id2Topic.get(cid);
    }
    public TopicWrapper getTopicWrapper(String  cid) {
        Topic it = id2Topic.get(cid);
        if (null == it) return null;
        return TopicWrapper.of(it).setPic(AliyunBean.getScreenshotUrl(it.getPic()));
    }
    public List<TopicWrapper> getTopicWrappers(Collection<String> cids) {
        // Keeps the input order and repeats a topic once for each repeated cid.
        return cids.stream().map(id2Topic::get).filter(it -> it != null).map(it -> TopicWrapper.of(it).setPic(AliyunBean.getScreenshotUrl(it.getPic()))).collect(Collectors.toList());
    }
    public Map<String, TopicWrapper> getTopicWrapperHas(Collection<String> cids) {
        // For duplicate cids the merge function keeps the first wrapper.
        return getTopicWrappers(cids).stream().collect(Collectors.toMap(it -> it.getCid(), it -> it, (a, b) -> a));
    }
    public List<Topic> getPHomeTopics() {
        return getTopics().stream().filter(it -> it.getPhomeShow() == 1).sorted(new Comparator<Topic>() {
            @Override
            public int compare(Topic o1, Topic o2) {
                // Ascending by seq: topics with seq 3 and 1 come out as 1, then 3.
                return Integer.compare(o1.getSeq(), o2.getSeq());
            }
        }).collect(Collectors.toList());
    }
    public List<TopicWrapper> getPHomeTopicWrapper() {
        return getPHomeTopics().stream().map(it -> TopicWrapper.of(it).setPic(AliyunBean.getScreenshotUrl(it.getPic()))).collect(Collectors.toList());
    }
    public List<ItemCard> getPHomeTopicCard() {
        return getPHomeTopicWrapper().stream().map(it -> ItemCard.of(it)).collect(Collectors.toList());
    }
}
