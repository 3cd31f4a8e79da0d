/* Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializers (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    private static final net.minecraft.util.CrudeIncrementalIntIdentityHashBiMap<EntityDataSerializer<?>> SERIALIZERS =
            new net.minecraft.util.CrudeIncrementalIntIdentityHashBiMap<>(16);
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() {};
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};

    static {
        // Only five serializers are registered in this stub, unlike Minecraft, which registers
        // many more, so the ids these get differ from the game's.
        for (EntityDataSerializer<?> serializer : new EntityDataSerializer<?>[] {f_135027_, f_135028_, f_135029_, f_135030_, f_135035_})
            m_135050_(serializer);
    }

    /** registerSerializer */
    public static void m_135050_(EntityDataSerializer<?> serializer) {
        SERIALIZERS.m_13569_(serializer);
    }
}
