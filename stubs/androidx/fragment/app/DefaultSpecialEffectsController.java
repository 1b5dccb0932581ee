// Stand-in for AndroidX Fragment's animation effect and the animation info it runs for.
package androidx.fragment.app;

public class DefaultSpecialEffectsController {
    public static class AnimationEffect {
        public AnimationInfo animationInfo;
    }

    public static class AnimationInfo {
        public SpecialEffectsController.Operation operation;
    }
}
