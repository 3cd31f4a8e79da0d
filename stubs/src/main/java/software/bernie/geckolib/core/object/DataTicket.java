/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.object.DataTicket, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.object;

/** A key for one kind of data attached to an animation pass. */
public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }
}
