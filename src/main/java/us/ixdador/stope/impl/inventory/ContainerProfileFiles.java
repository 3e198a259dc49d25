package us.ixdador.stope.impl.inventory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.Nullable;

import us.ixdador.stope.api.Stope;
import us.ixdador.stope.api.inventory.ContainerProfile;

/**
 * The bundled container profiles from every pack's
 * {@code stope/container_profiles} directory.
 *
 * <p>Two files describing the same menu type are resolved by pack order:
 * the pack listed later wins whole.
 */
public final class ContainerProfileFiles {

    /** The path searched in each pack. */
    private static final String FOLDER = "stope/container_profiles";

    private ContainerProfileFiles() {}

    /** The last load, swapped whole; empty until the first load. */
    private static volatile Map<class_2960, ContainerProfile> profiles = Map.of();

    /** The profile the loaded files bundle for {@code menuType}, if any. */
    @Nullable
    public static ContainerProfile get(class_2960 menuType) {
        return profiles.get(menuType);
    }

    /** Replaces the profiles from every file found under {@link #FOLDER}. */
    public static void reload(class_3300 resources) {
        // Pack names in load order. A higher index is a later pack and wins.
        List<String> packOrder = resources.method_29213().map(class_3262::method_14409).toList();
        Map<class_2960, ContainerProfile> found = new HashMap<>();
        Map<class_2960, Integer> foundIn = new HashMap<>();
        Map<class_2960, class_3298> files = resources.method_14488(FOLDER, id -> id.method_12832().endsWith(".json"));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            ContainerProfileReader.Read read;
            try (InputStream in = file.getValue().method_14482()) {
                read = ContainerProfileReader.read(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                // One unreadable file is skipped and warned about; the rest still load.
                Stope.LOG.warn("Container profile {} could not be read: {}", file.getKey(), e.getMessage());
                continue;
            } catch (ContainerProfileReader.BadFile e) {
                Stope.LOG.warn("Container profile {} is passed over: {}", file.getKey(), e.getMessage());
                continue;
            }
            // A pack missing from the order gets -1 and loses to any listed pack.
            int pack = packOrder.indexOf(file.getValue().method_14480());
            Integer earlier = foundIn.get(read.menu());
            // Strictly less, so within one pack whichever file is met last wins.
            if (earlier != null && pack < earlier) continue;
            found.put(read.menu(), read.profile());
            foundIn.put(read.menu(), pack);
        }
        // Swaps in one immutable snapshot, so readers see the old map or the new one, never a mix.
        // Finding no files leaves it empty.
        profiles = Map.copyOf(found);
    }
}
