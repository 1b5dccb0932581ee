/*
 * Shared QuirkRegistry singleton whose find delegates to the inherited get.
 */
package quirks;

public class QuirkRegistry extends QuirkSource {
    public static final QuirkRegistry instance = new QuirkRegistry();

    public Object find(Class type) {
        return get(type);
    }
}
