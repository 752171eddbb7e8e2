// Stand-in for the maker's common library, which no registry serves.
package com.jz.common.utils.text;

public class StringTools {
    public static boolean isEmptyAndBlank(String s) {
        return null == s || s.isBlank();
    }
}
