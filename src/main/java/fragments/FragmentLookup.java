package fragments;

import androidx.fragment.app.v_2;
import java.util.HashMap;
import java.util.Map;

public class FragmentLookup {
    public final Map active = new HashMap();

    public v_2 find(String who) {
        return (v_2) active.get(who);
    }
}
