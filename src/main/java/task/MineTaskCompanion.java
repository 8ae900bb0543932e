/*
 * Holds one constant: 20 orders are requested per page.
 */
package task;

/** MineViewModel's companion: the order list's page size. */
public final class MineTaskCompanion {
    public static final int PAGE_SIZE = 20;
}
