/*
 * Marks an encoder that is fed from a surface; holds no state.
 */
package codec;

public class SurfaceInput {
}
