// Stand-in for the maker's common library, which no registry serves.
package com.jz.common.utils.collection;

import java.util.Collection;

public class ArrayMapTools {
    public static boolean isEmpty(Collection<?> c) {
        return null == c || c.isEmpty();
    }
}
