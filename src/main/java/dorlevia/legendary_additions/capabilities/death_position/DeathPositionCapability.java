package dorlevia.legendary_additions.capabilities.death_position;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.api.death_position.IDeathPositionCapability;
import dorlevia.legendary_additions.util.DimensionNameUtil;

/**
 * A player's deaths: the numbered history shown by the death note, the last death position, and
 * the number of the death whose locator marker was already cleared.
 */
public class DeathPositionCapability implements IDeathPositionCapability {
    private final List<DeathRecord> deathRecords = new ArrayList<>();
    private int deathCount;
    // Record numbers start at 1, so 0 means no death has been cleared yet.
    private int locatorClearedDeath;
    private BlockPos deathPosition;
    private boolean positionUsed;

    /**
     * Clears the count, the history, the cleared marker and the stored death position.
     */
    public void init() {
        deathRecords.clear();
        deathCount = 0;
        locatorClearedDeath = 0;
        deathPosition = null;
        positionUsed = false;
    }

    /**
     * Records a death as the next numbered entry and makes it the stored death position.
     */
    public void addDeath(BlockPos pos, ResourceKey<Level> dimension, String cause) {
        deathRecords.add(new DeathRecord(++deathCount, pos, DimensionNameUtil.pretty(dimension), cause, System.currentTimeMillis()));
        setDeathPosition(pos);
    }

    public List<DeathRecord> getDeathRecords() {
        return deathRecords;
    }

    public int getDeathCount() {
        return deathCount;
    }

    /** The newest record, or null before the first death. */
    public DeathRecord getLatestDeathRecord() {
        return deathRecords.isEmpty() ? null : deathRecords.get(deathRecords.size() - 1);
    }

    public int getLocatorClearedDeath() {
        return locatorClearedDeath;
    }

    public void setLocatorClearedDeath(int number) {
        locatorClearedDeath = number;
    }

    @Override
    public BlockPos getDeathPosition() {
        return deathPosition;
    }

    /** A new position is unused again. */
    @Override
    public void setDeathPosition(BlockPos deathPosition) {
        this.deathPosition = deathPosition;
        this.positionUsed = false;
    }

    @Override
    public boolean hasDeathPosition() {
        return deathPosition != null;
    }

    @Override
    public void setPositionUsed(boolean used) {
        positionUsed = used;
    }

    @Override
    public boolean isPositionUsed() {
        return positionUsed;
    }

    public CompoundTag writeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("DeathCount", deathCount);
        tag.m_128405_("LocatorClearedDeath", locatorClearedDeath);
        tag.m_128379_("PositionUsed", positionUsed);
        if (deathPosition != null)
            tag.m_128365_("DeathPosition", writePos(deathPosition));
        ListTag records = new ListTag();
        for (DeathRecord record : deathRecords) {
            CompoundTag entry = writePos(record.pos);
            entry.m_128405_("Number", record.number);
            entry.m_128359_("Dimension", record.dimension);
            entry.m_128359_("Cause", record.cause);
            entry.m_128356_("Timestamp", record.timestamp);
            records.add(entry);
        }
        tag.m_128365_("Records", records);
        return tag;
    }

    /**
     * Replaces everything held with the tag's content; missing keys read as empty.
     */
    public void readNBT(CompoundTag tag) {
        init();
        deathCount = tag.m_128451_("DeathCount");
        locatorClearedDeath = tag.m_128451_("LocatorClearedDeath");
        if (tag.m_128441_("DeathPosition"))
            deathPosition = readPos(tag.m_128469_("DeathPosition"));
        positionUsed = tag.m_128471_("PositionUsed");
        ListTag records = tag.m_128437_("Records", Tag.TAG_COMPOUND);
        for (int i = 0; i < records.size(); i++) {
            CompoundTag entry = records.m_128728_(i);
            deathRecords.add(new DeathRecord(entry.m_128451_("Number"), readPos(entry),
                    entry.m_128461_("Dimension"), entry.m_128461_("Cause"), entry.m_128454_("Timestamp")));
        }
    }

    private static CompoundTag writePos(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }

    private static BlockPos readPos(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }
}
