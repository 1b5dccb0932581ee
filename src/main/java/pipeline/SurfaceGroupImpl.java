/*
 * Subclass of SurfaceGroup that adds no members.
 */
package pipeline;

public class SurfaceGroupImpl extends SurfaceGroup {
}
