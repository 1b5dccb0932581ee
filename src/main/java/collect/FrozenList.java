/*
 * Read-only list over an array snapshot taken at construction. Later changes to the source
 * collection don't show, and AbstractList rejects add, set and remove.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

public class FrozenList extends AbstractList {
    private final Object[] items;

    FrozenList(Collection items) {
        this.items = items.toArray();
    }

    public static FrozenList copyOf(Collection items) {
        return new FrozenList(items);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
