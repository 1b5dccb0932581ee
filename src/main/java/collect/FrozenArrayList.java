/*
 * FrozenList variant that ListBuilder produces from its collected items.
 */
package collect;

import java.util.Collection;

public class FrozenArrayList extends FrozenList {
    FrozenArrayList(Collection items) {
        super(items);
    }
}
