/*
 * Orders list rows by their "title" values using the default-locale Collator, which gives
 * locale-aware order rather than plain code-point order.
 */
package com.dravibex.ebank.main;

import java.text.Collator;
import java.util.Comparator;
import java.util.Map;

final class TitleComparator implements Comparator<Map<String, Object>> {
    private final Collator   collator = Collator.getInstance();

    @Override
    public final int compare(Map<String, Object> map1, Map<String, Object> map2) {
        return collator.compare(map1.get("title"), map2.get("title"));
    }

}
