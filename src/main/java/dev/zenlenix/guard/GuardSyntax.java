/*
 * Registers region scripting grammar with ZenleNixAPI: event names, expressions and statements.
 * Each rule pairs matches, which only peeks at the leading words, with parse, which consumes those
 * words and returns a lambda that runs later against an ExecutionContext. All region work goes to
 * the Zones implementation given to register, which passes it on to registerShapes; the copy and
 * fake-block statements instead read a region's corners through Zones and hand them to
 * ctx.host.act. Region and flag names go through id before they reach Zones, while locations and
 * audiences are passed as evaluated. The only shared state is lastClaim, which the claim statement
 * writes and the claim result expression reads.
 */
package dev.zenlenix.guard;

import dev.zenlenix.api.ZenleNixAPI;
import dev.zenlenix.api.Reader;
import dev.zenlenix.lang.Node;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.ExecutionContext;
import dev.zenlenix.runtime.ItemValue;

import java.util.List;
import java.util.Locale;

/**
 * The HyperGuard addon — all the region syntax, registered via {@link ZenleNixAPI}. It only talks
 * to a {@link Zones} façade, which the plugin implements.
 */
final class GuardSyntax {

    /**
     * Addon name passed with every registration below, so all of these rules and event names are
     * grouped under one addon.
     */
    static final String ADDON = "HyperGuard";

    /** The region operations, implemented by the plugin. */
    interface Zones {
        /**
         * Callers here pass center, size, corners or random as shape; the copy and fake-block
         * statements act only when corners comes back as a two-element List.
         */
        Object shape(ExecutionContext ctx, String region, String shape);
        /**
         * Defaults to false, so an implementation that does not override it makes the guard region
         * exists expression report false for every name.
         */
        default boolean exists(ExecutionContext ctx, String region) { return false; }

        /**
         * Location, target and audience arguments across this interface are the evaluated script
         * values, unconverted; only region and flag names go through id first.
         */
        List<Object> regionsAt(ExecutionContext ctx, Object location);
        List<Object> regionsOf(ExecutionContext ctx, Object target);
        List<Object> playersIn(ExecutionContext ctx, String region);
        /**
         * world is null when the script gives no in world clause.
         */
        List<Object> all(ExecutionContext ctx, String world);
        /**
         * owners is true for the owners of phrasing and false for members of.
         */
        List<Object> people(ExecutionContext ctx, String region, boolean owners);
        Object flagAt(ExecutionContext ctx, Object location, String flag);
        List<Object> between(ExecutionContext ctx, Object start, Object end, boolean fullHeight);
        boolean canBuild(ExecutionContext ctx, Object target, Object location);
        /**
         * prop is priority or parent, the two properties the read rules register.
         */
        Object read(ExecutionContext ctx, String region, String prop);

        /**
         * owner is false unless the add statement ends in as owner.
         */
        void add(ExecutionContext ctx, Object audience, String region, boolean owner);
        void remove(ExecutionContext ctx, Object audience, String region);
        /**
         * value is allow or deny for boolean script values, other values as text, or null for the
         * clear guard flag form.
         */
        void setFlag(ExecutionContext ctx, String region, String flag, String value);
        void create(ExecutionContext ctx, String name, Object start, Object end, boolean fullHeight);
        void delete(ExecutionContext ctx, String region);
        /**
         * value is null for the clear form; otherwise it is the evaluated script value,
         * unconverted.
         */
        void change(ExecutionContext ctx, String region, String prop, Object value);
        /**
         * vertical is false only when sideways follows the amount.
         */
        void expand(ExecutionContext ctx, String region, double by, boolean vertical);
        void move(ExecutionContext ctx, String region, Object newCenter);
        /**
         * Returns the id that the claim statement stores in lastClaim; owner is null when the
         * statement has no for clause.
         */
        String claim(ExecutionContext ctx, String nameBase, Object start, Object end, boolean fullHeight, Object owner);
        List<Object> ownedBy(ExecutionContext ctx, Object owner);
    }

    /**
     * Static registration only; never instantiated.
     */
    private GuardSyntax() {}

    /** Consumes an optional {@code full height} clause and reports whether it was there. */
    private static boolean fullHeight(Reader line) {
        // Both words are checked before either is consumed, so a lone full that is not followed by
        // height is left in place for the next parse step.
        if (line.peekWord("full") && line.peekWordAt(1, "height")) {
            line.expectWord("full");
            line.expectWord("height");
            return true;
        }
        return false;
    }

    private static String id(Object value) {
        // Normalizes region and flag names: null becomes the empty string, anything else goes
        // through String.valueOf, is trimmed and is lower-cased with Locale.ROOT so the result
        // does not depend on the default locale; for example " Spawn " becomes spawn.
        return value == null ? "" : String.valueOf(value).trim().toLowerCase(Locale.ROOT);
    }

    /** The id {@code claim guard region} assigned — read back via {@code the guard claim result}. */
    private static volatile String lastClaim = "";

    /** {@code center of}/{@code size of}/{@code corners of guard region E} and
     *  {@code random location in guard region A}, plus the copy/expand/move/claim and fake-block
     *  statements. */
    private static void registerShapes(Zones zones) {
        // Each pass registers its own rule capturing one word, and that same word is passed to
        // Zones.shape as the shape kind, so center of guard region X asks shape for center.
        for (String which : new String[] { "center", "size", "corners" }) {
            ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
                public boolean matches(Reader line) {
                    return line.peekWord(which) && line.peekWordAt(1, "of")
                            && line.peekWordAt(2, "guard") && line.peekWordAt(3, "region");
                }
                public Node.Expression parse(Reader line) {
                    line.expectWord(which);
                    line.expectWord("of");
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    // The name is evaluated against ctx each time the expression runs, not at
                    // parse time, and normalized through id.
                    return ctx -> zones.shape(ctx, id(name.eval(ctx)), which);
                }
            });
        }
        // Same shape query with the fixed kind random, for random location in guard region X.
        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("random") && line.peekWordAt(1, "location")
                        && line.peekWordAt(2, "in") && line.peekWordAt(3, "guard");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("random");
                line.expectWord("location");
                line.expectWord("in");
                line.expectWord("guard");
                line.expectWord("region");
                Node.Expression name = line.value();
                return ctx -> zones.shape(ctx, id(name.eval(ctx)), "random");
            }
        });
        // `the guard regions owned by P` — the regions a player/group owns.
        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("guard") && line.peekWordAt(1, "regions")
                        && line.peekWordAt(2, "owned");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("regions");
                line.expectWord("owned");
                line.expectWord("by");
                // The owner is parsed as an audience rather than a plain value, and its evaluated
                // result goes to ownedBy as is.
                Node.Expression who = line.audience();
                return ctx -> zones.ownedBy(ctx, who.eval(ctx));
            }
        });
        // `the guard claim result` — the region id the last {@code claim guard region} assigned.
        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("guard") && line.peekWordAt(1, "claim")
                        && line.peekWordAt(2, "result");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("claim");
                line.expectWord("result");
                // Reads lastClaim when evaluated, so it yields the id from the most recent claim
                // that ran, since the field is static and shared, or the empty string before any
                // claim.
                return ctx -> lastClaim;
            }
        });
        //   copy guard region A as S
        //   expand / move / claim guard region ...
        //   set fake blocks in guard region X to B [for P]
        //   clear fake blocks in guard region X [for P]
        ZenleNixAPI.registerStatement(ADDON, new ZenleNixAPI.StatementRule() {
            public boolean matches(Reader line) {
                // && binds tighter than ||, so there are two alternatives: copy, expand, move or
                // claim followed by guard region, or set or clear followed by fake blocks in
                // guard.
                return (line.peekWord("copy") || line.peekWord("expand")
                                || line.peekWord("move") || line.peekWord("claim"))
                                && line.peekWordAt(1, "guard") && line.peekWordAt(2, "region")
                        || (line.peekWord("set") || line.peekWord("clear"))
                                && line.peekWordAt(1, "fake") && line.peekWordAt(2, "blocks")
                                && line.peekWordAt(3, "in") && line.peekWordAt(4, "guard");
            }
            public Node.Statement parse(Reader line) {
                // Each leading verb is tried in turn; the fake-block form is the fall-through once
                // copy, expand, move and claim have not matched.
                if (line.matchWord("copy")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    line.expectWord("as");
                    Node.Expression target = line.value();
                    return ctx -> {
                        Object corners = zones.shape(ctx, id(name.eval(ctx)), "corners");
                        // The copy happens only when shape returns a List of exactly two corners;
                        // any other result makes the statement do nothing.
                        if (corners instanceof List<?> c && c.size() == 2) {
                            // The host receives the action copy with the two corners and the
                            // target name as text.
                            ctx.host.act(ctx, "copy", new Object[] {
                                    c.get(0), c.get(1), Values.text(target.eval(ctx)) });
                        }
                    };
                }
                // expand guard region NAME by N [block(s)] [sideways]
                if (line.matchWord("expand")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    line.expectWord("by");
                    Node.Expression by = line.value();
                    // Either unit word is optional; with neither, parsing moves straight on to the
                    // sideways check.
                    if (!line.matchWord("blocks")) line.matchWord("block");
                    // Example: expand guard region Spawn by 5 blocks sideways calls expand with
                    // spawn, 5 after Values.toNumber, and vertical false; without sideways,
                    // vertical is true.
                    boolean vertical = !line.matchWord("sideways");
                    return ctx -> zones.expand(ctx, id(name.eval(ctx)), Values.toNumber(by.eval(ctx)),
                            vertical);
                }
                // move guard region NAME to LOCATION
                if (line.matchWord("move")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    line.expectWord("to");
                    Node.Expression loc = line.value();
                    // The new center is passed as the raw evaluated value.
                    return ctx -> zones.move(ctx, id(name.eval(ctx)), loc.eval(ctx));
                }
                // claim guard region NAME from L1 to L2 [full height] [for WHO]
                if (line.matchWord("claim")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    line.expectWord("from");
                    Node.Expression start = line.value();
                    line.expectWord("to");
                    Node.Expression end = line.value();
                    // The full height clause must come before for, because it is checked first.
                    boolean full = fullHeight(line);
                    Node.Expression who = line.matchWord("for") ? line.audience() : null;
                    // The assignment runs only when the statement executes, storing whatever id
                    // claim returns for the claim result expression.
                    return ctx -> lastClaim = zones.claim(ctx, id(name.eval(ctx)), start.eval(ctx),
                            end.eval(ctx), full, who == null ? null : who.eval(ctx));
                }
                // Reached only for the fake-block form, which begins with clear or set.
                boolean clear = line.matchWord("clear");
                if (!clear) line.expectWord("set");
                line.expectWord("fake");
                line.expectWord("blocks");
                line.expectWord("in");
                line.expectWord("guard");
                line.expectWord("region");
                Node.Expression name = line.value();
                Node.Expression material = null;
                if (!clear) {
                    line.expectWord("to");
                    material = line.value();
                }
                // Effectively final copy so the lambda can capture it, since material is
                // reassigned above.
                Node.Expression shown = material;
                Node.Expression who = line.matchWord("for") ? line.audience() : null;
                return ctx -> {
                    Object corners = zones.shape(ctx, id(name.eval(ctx)), "corners");
                    if (corners instanceof List<?> c && c.size() == 2) {
                        // For clear, shown is null, so the host gets a null material name.
                        Object m = shown == null ? null : shown.eval(ctx);
                        // An ItemValue contributes its material field; any other value is turned
                        // into text.
                        String materialName = m == null ? null : (m instanceof ItemValue it
                                ? it.material : Values.text(m));
                        // The host receives the action fake blocks with both corners, the material
                        // name or null, and the evaluated audience or null when no for clause was
                        // given.
                        ctx.host.act(ctx, "fake blocks", new Object[] {
                                c.get(0), c.get(1), materialName,
                                who == null ? null : who.eval(ctx) });
                    }
                };
            }
        });
    }

    /** Registers all grammar — expressions, statements, and event types — on the addon. */
    static void register(Zones zones) {
        // Events fired through ZenleNixAPI.fire.
        ZenleNixAPI.registerEvent(ADDON,
                new String[] { "guard region enter", "guard region leave", "guard build denied",
                        "guard pvp denied" });
        registerShapes(zones);

        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("guard") && line.peekWordAt(1, "region") && line.peekWordAt(2, "exists");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("region");
                line.expectWord("exists");
                Node.Expression name = line.value();
                // The name passes through id, so padded or mixed-case names look up the same
                // region.
                return ctx -> zones.exists(ctx, id(name.eval(ctx)));
            }
        });

        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                // Matches both guard regions at and guard regions of; parse then picks the form by
                // the third word.
                return line.peekWord("guard") && line.peekWordAt(1, "regions")
                        && (line.peekWordAt(2, "at") || line.peekWordAt(2, "of"));
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("regions");
                // at takes a plain value such as a location, while of takes an audience, so the
                // two forms use different parsers.
                if (line.matchWord("at")) {
                    Node.Expression where = line.value();
                    return ctx -> zones.regionsAt(ctx, where.eval(ctx));
                }
                line.expectWord("of");
                Node.Expression who = line.audience();
                return ctx -> zones.regionsOf(ctx, who.eval(ctx));
            }
        });

        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("players") && line.peekWordAt(1, "in") && line.peekWordAt(2, "guard");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("players");
                line.expectWord("in");
                line.expectWord("guard");
                line.expectWord("region");
                Node.Expression name = line.value();
                // The region name is normalized with id before the players query.
                return ctx -> zones.playersIn(ctx, id(name.eval(ctx)));
            }
        });

        // Every region, optionally scoped to a world: `all guard regions [in world W]`.
        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("all") && line.peekWordAt(1, "guard") && line.peekWordAt(2, "regions");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("all");
                line.expectWord("guard");
                line.expectWord("regions");
                Node.Expression world = null;
                // Both words are peeked before either is consumed, so the scope is taken only when
                // in is followed by world.
                if (line.peekWord("in") && line.peekWordAt(1, "world")) {
                    line.expectWord("in");
                    line.expectWord("world");
                    world = line.value();
                }
                // Effectively final copy of world for the lambda; when there is no world clause,
                // all receives null.
                Node.Expression scope = world;
                return ctx -> zones.all(ctx, scope == null ? null : Values.text(scope.eval(ctx)));
            }
        });

        // One rule per word: `owners of guard region R` / `members of guard region R`.
        for (String kind : new String[] { "owners", "members" }) {
            // Each pass registers a rule for one word; people receives true for owners and false
            // for members.
            ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
                public boolean matches(Reader line) {
                    return line.peekWord(kind) && line.peekWordAt(1, "of") && line.peekWordAt(2, "guard");
                }
                public Node.Expression parse(Reader line) {
                    line.expectWord(kind);
                    line.expectWord("of");
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    return ctx -> zones.people(ctx, id(name.eval(ctx)), kind.equals("owners"));
                }
            });
        }

        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                // Matches on two words only; the flag name, then at and a location, must follow.
                return line.peekWord("guard") && line.peekWordAt(1, "flag");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("flag");
                Node.Expression flag = line.value();
                line.expectWord("at");
                Node.Expression where = line.value();
                // The flag name is normalized through id and the location is passed unconverted;
                // flagAt takes the location first, the reverse of the script order.
                return ctx -> zones.flagAt(ctx, where.eval(ctx), id(flag.eval(ctx)));
            }
        });

        // `guard regions between A and B [full height]`
        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("guard") && line.peekWordAt(1, "regions") && line.peekWordAt(2, "between");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("regions");
                line.expectWord("between");
                Node.Expression start = line.value();
                line.expectWord("and");
                Node.Expression end = line.value();
                boolean full = fullHeight(line);
                return ctx -> zones.between(ctx, start.eval(ctx), end.eval(ctx), full);
            }
        });

        ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
            public boolean matches(Reader line) {
                return line.peekWord("guard") && line.peekWordAt(1, "allows") && line.peekWordAt(2, "building");
            }
            public Node.Expression parse(Reader line) {
                line.expectWord("guard");
                line.expectWord("allows");
                line.expectWord("building");
                line.expectWord("at");
                Node.Expression where = line.value();
                Node.Expression who = line.matchWord("for") ? line.audience() : null;
                // who is null when no for clause follows; canBuild receives the target first and
                // the location second.
                return ctx -> zones.canBuild(ctx, who == null ? null : who.eval(ctx), where.eval(ctx));
            }
        });

        // One rule per property: `priority of guard region R` / `parent of guard region R`.
        for (String prop : new String[] { "priority", "parent" }) {
            // One rule per property word, and that word is also the prop string given to read.
            ZenleNixAPI.registerExpression(ADDON, new ZenleNixAPI.ExpressionRule() {
                public boolean matches(Reader line) {
                    return line.peekWord(prop) && line.peekWordAt(1, "of") && line.peekWordAt(2, "guard");
                }
                public Node.Expression parse(Reader line) {
                    line.expectWord(prop);
                    line.expectWord("of");
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    return ctx -> zones.read(ctx, id(name.eval(ctx)), prop);
                }
            });
        }

        // Region lifecycle and properties — create/delete, and set/clear priority or parent.
        ZenleNixAPI.registerStatement(ADDON, new ZenleNixAPI.StatementRule() {
            public boolean matches(Reader line) {
                // As above, && binds tighter than ||: create or delete followed by guard region,
                // or set or clear followed by priority or parent and then of guard.
                return (line.peekWord("create") || line.peekWord("delete"))
                        && line.peekWordAt(1, "guard") && line.peekWordAt(2, "region")
                        || (line.peekWord("set") || line.peekWord("clear"))
                        && (line.peekWordAt(1, "priority") || line.peekWordAt(1, "parent"))
                        && line.peekWordAt(2, "of") && line.peekWordAt(3, "guard");
            }
            public Node.Statement parse(Reader line) {
                if (line.matchWord("create")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    line.expectWord("from");
                    Node.Expression start = line.value();
                    line.expectWord("to");
                    Node.Expression end = line.value();
                    boolean full = fullHeight(line);
                    // Example: create guard region Spawn from A to B full height calls create with
                    // spawn, both evaluated locations and fullHeight true.
                    return ctx -> zones.create(ctx, id(name.eval(ctx)), start.eval(ctx), end.eval(ctx), full);
                }
                if (line.matchWord("delete")) {
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    return ctx -> zones.delete(ctx, id(name.eval(ctx)));
                }
                // Fall-through form: clear or set priority or parent of guard region NAME, with to
                // VALUE only for set.
                boolean clear = line.matchWord("clear");
                if (!clear) line.expectWord("set");
                // If priority is absent the property must be parent, and the next line consumes
                // that word.
                String prop = line.matchWord("priority") ? "priority" : "parent";
                if (prop.equals("parent")) line.expectWord("parent");
                line.expectWord("of");
                line.expectWord("guard");
                line.expectWord("region");
                Node.Expression name = line.value();
                if (clear) {
                    // Clearing is expressed as change with a null value.
                    return ctx -> zones.change(ctx, id(name.eval(ctx)), prop, null);
                }
                line.expectWord("to");
                Node.Expression value = line.value();
                // Example: set priority of guard region Spawn to 10 calls change with spawn,
                // priority and the evaluated value, unconverted.
                return ctx -> zones.change(ctx, id(name.eval(ctx)), prop, value.eval(ctx));
            }
        });

        ZenleNixAPI.registerStatement(ADDON, new ZenleNixAPI.StatementRule() {
            public boolean matches(Reader line) {
                // The audience before to or from has no fixed length, so add and remove are
                // recognized by the word after the last to or from rather than by a fixed
                // position; the flag form uses fixed positions.
                return (line.peekWord("add") && "guard".equals(line.wordAfterLast("to")))
                        || (line.peekWord("remove") && "guard".equals(line.wordAfterLast("from")))
                        || (line.peekWord("set") || line.peekWord("clear"))
                        && line.peekWordAt(1, "guard") && line.peekWordAt(2, "flag");
            }
            public Node.Statement parse(Reader line) {
                if (line.matchWord("add")) {
                    Node.Expression who = line.audience();
                    line.expectWord("to");
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    // Membership defaults to member; after as, only owner or member is accepted.
                    boolean owner = false;
                    if (line.matchWord("as")) {
                        if (line.matchWord("owner")) owner = true;
                        else line.expectWord("member");
                    }
                    // Effectively final copy of owner for the lambda.
                    boolean asOwner = owner;
                    return ctx -> zones.add(ctx, who.eval(ctx), id(name.eval(ctx)), asOwner);
                }
                if (line.matchWord("remove")) {
                    Node.Expression who = line.audience();
                    line.expectWord("from");
                    line.expectWord("guard");
                    line.expectWord("region");
                    Node.Expression name = line.value();
                    return ctx -> zones.remove(ctx, who.eval(ctx), id(name.eval(ctx)));
                }
                boolean clear = line.matchWord("clear");
                if (!clear) line.expectWord("set");
                line.expectWord("guard");
                line.expectWord("flag");
                Node.Expression flag = line.value();
                line.expectWord("of");
                // This form names the region as of region NAME, without the word guard.
                line.expectWord("region");
                Node.Expression name = line.value();
                if (clear) {
                    // Clearing passes a null state, with the flag name normalized through id like
                    // the region name.
                    return ctx -> zones.setFlag(ctx, id(name.eval(ctx)), id(flag.eval(ctx)), null);
                }
                line.expectWord("to");
                Node.Expression value = line.value();
                return ctx -> {
                    Object evaluated = value.eval(ctx);
                    // Booleans map to allow and deny and other values to their text; for example
                    // set guard flag "PvP" of region spawn to false calls setFlag with spawn, pvp
                    // and deny.
                    String state = Boolean.TRUE.equals(evaluated) ? "allow"
                            : Boolean.FALSE.equals(evaluated) ? "deny" : Values.text(evaluated);
                    zones.setFlag(ctx, id(name.eval(ctx)), id(flag.eval(ctx)), state);
                };
            }
        });
    }
}
