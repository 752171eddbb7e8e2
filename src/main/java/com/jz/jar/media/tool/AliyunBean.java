/*
 * Builds a screenshot URL by prefixing the aliyun.screenshot.domain system property to a picture
 * path.
 */
package com.jz.jar.media.tool;

import com.jz.common.utils.text.StringTools;

public class AliyunBean {
    public static String getScreenshotUrl(String pic) {
        // Null, empty or blank input is returned unchanged, so a pic of " " stays " ". When the
        // property is unset, the prefix is empty.
        if (StringTools.isEmptyAndBlank(pic)) return pic;
        return System.getProperty("aliyun.screenshot.domain", "") + pic;
    }
}
