package dev.zenlenix.runtime;

/** An item, by its material. */
public final class ItemValue {
    public final String material;

    public ItemValue(String material) {
        this.material = material;
    }
}
