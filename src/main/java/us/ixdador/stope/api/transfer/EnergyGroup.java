package us.ixdador.stope.api.transfer;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;

/**
 * Several energy buffers seen as one. A buffer belongs to at most one group at a time.
 */
@ApiStatus.Experimental
public final class EnergyGroup implements EnergyAccess {

    /** Replaced as a whole, so one read of this is one whole membership. */
    private volatile List<EnergyBuffer> members = List.of();

    private EnergyGroup() {
    }

    /**
     * Makes a group of {@code members}, taking each out of any group it was in before.
     *
     * @param members the buffers this group is made of
     */
    public static EnergyGroup of(Collection<EnergyBuffer> members) {
        EnergyGroup group = new EnergyGroup();
        group.setMembers(members);
        return group;
    }

    /** The buffers in this group, in the order they were given. */
    public List<EnergyBuffer> members() {
        return members;
    }

    /**
     * Replaces membership. Buffers that left lose this group; buffers that join are taken out of
     * their old group.
     */
    public void setMembers(Collection<EnergyBuffer> members) {
        // The set drops repeated buffers and keeps first-seen order; List.copyOf then makes the
        // list unmodifiable and throws on a null entry.
        List<EnergyBuffer> next = List.copyOf(new LinkedHashSet<>(members));
        for (EnergyBuffer old : this.members) {
            // Only what left us. A buffer whose group is already someone else stays theirs.
            if (!next.contains(old) && old.group == this) old.group = null;
        }
        for (EnergyBuffer buffer : next) {
            EnergyGroup before = buffer.group;
            // A buffer sits in exactly one group.
            if (before != null && before != this) before.drop(buffer);
            buffer.group = this;
        }
        // Published last and in one write, so readers see either the old list or the new one.
        this.members = next;
    }

    /** Loses one member. */
    private void drop(EnergyBuffer buffer) {
        List<EnergyBuffer> now = members;
        // A fresh list instead of an edit, so a loop already going over the old list is
        // unaffected.
        if (now.contains(buffer)) members = now.stream().filter(m -> m != buffer).toList();
    }

    /** In, over the members in turn, until {@code max} is reached. */
    @Override
    public long insert(long max, boolean simulate) {
        long added = 0L;
        for (EnergyBuffer member : members) {
            // Each member is asked only for what is still missing, so the total stays within max.
            // Example: with max 100 and members taking 60 then 40, a third member is not asked.
            if (added >= max) break;
            added += member.insert(max - added, simulate);
        }
        return added;
    }

    /** Out, the same. */
    @Override
    public long extract(long max, boolean simulate) {
        long removed = 0L;
        for (EnergyBuffer member : members) {
            if (removed >= max) break;
            removed += member.extract(max - removed, simulate);
        }
        return removed;
    }

    /** Every member's energy, added up. */
    @Override
    public long amount() {
        long sum = 0L;
        for (EnergyBuffer member : members) sum = saturated(sum, member.amount());
        return sum;
    }

    /** Every member's room, added up. */
    @Override
    public long capacity() {
        long sum = 0L;
        for (EnergyBuffer member : members) sum = saturated(sum, member.capacity());
        return sum;
    }

    /** Whether any member accepts energy. */
    @Override
    public boolean canInsert() {
        for (EnergyBuffer member : members) if (member.canInsert()) return true;
        return false;
    }

    /** Whether any member gives energy out. */
    @Override
    public boolean canExtract() {
        for (EnergyBuffer member : members) if (member.canExtract()) return true;
        return false;
    }

    /** Adds, capping at Long.MAX_VALUE on overflow. */
    private static long saturated(long a, long b) {
        long sum = a + b;
        return sum < a ? Long.MAX_VALUE : sum;
    }

    @Override
    public String toString() {
        return "EnergyGroup[" + members.size() + " members]";
    }
}
