package dorlevia.legendary_additions.client;

/**
 * Multi-state HUD/hand toggle. Cycle order and {@link #next()} are
 * declared per-constant — adding a fourth state means adding an enum entry
 * and updating the previous one's {@code next()}.
 *
 * <ul>
 *     <li>{@link #VISIBLE} — both HUD and hand visible.</li>
 *     <li>{@link #HAND_ONLY} — HUD hidden, hand still rendered.</li>
 *     <li>{@link #HIDDEN} — both HUD and hand hidden.</li>
 * </ul>
 */
public enum HudVisibility {
    VISIBLE {
        @Override public HudVisibility next() { return HAND_ONLY; }
    },
    HAND_ONLY {
        @Override public HudVisibility next() { return HIDDEN; }
    },
    HIDDEN {
        @Override public HudVisibility next() { return VISIBLE; }
    };

    /**
     * The cycle comes from each constant's next(), not ordinal(), so reordering declarations keeps
     * VISIBLE -> HAND_ONLY -> HIDDEN -> VISIBLE.
     */
    public abstract HudVisibility next();
}
