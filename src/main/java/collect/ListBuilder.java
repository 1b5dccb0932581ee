/*
 * Mutable list whose build copies its current items into a FrozenArrayList.
 */
package collect;

import java.util.ArrayList;

public class ListBuilder extends ArrayList {
    public FrozenArrayList build() {
        return new FrozenArrayList(this);
    }
}
