/*
 * Adds no members to e0_2.
 */
package W1;

public interface p_2 extends e0_2 {
}
