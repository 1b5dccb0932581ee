// Stand-in for AndroidX Fragment's special-effects controller and its operation.
package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

public class SpecialEffectsController {
    public static class Operation {
        public Set effects = new HashSet();

        /**
         * Only removes the effect, whereas Fragment also completes the operation once no effects
         * remain.
         */
        public void completeEffect(DefaultSpecialEffectsController.AnimationEffect effect) {
            effects.remove(effect);
        }
    }
}
