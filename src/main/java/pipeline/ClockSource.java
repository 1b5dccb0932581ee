/*
 * Clock source type with no members, passed on by ProfileConfigSupplier's constructor.
 */
package pipeline;

public class ClockSource {
}
