/*
 * Carries an item's material name as an unchangeable runtime value.
 */
package dev.zenlenix.runtime;

public final class ItemValue {
    public final String material;

    public ItemValue(String material) { this.material = material; }
}
