/*
 * Orders items by ascending sortOrder. T is cast to SecurityEntryItem, so comparing any other type
 * throws ClassCastException.
 */
package app.security.suggest;

import app.security.model.SecurityEntryItem;

import java.util.Comparator;

public final class SecurityItemComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return Integer.compare(((SecurityEntryItem) first).getSortOrder(), ((SecurityEntryItem) second).getSortOrder());
    }
}
