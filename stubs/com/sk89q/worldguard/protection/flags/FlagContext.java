// Stand-in for WorldGuard's FlagContext, which here builds itself.
package com.sk89q.worldguard.protection.flags;

public final class FlagContext {
    private String input;

    public static FlagContext create() { return new FlagContext(); }
    public FlagContext build() { return this; }
    public String getUserInput() { return input; }

    public FlagContext setInput(String input) {
        this.input = input;
        return this;
    }
}
