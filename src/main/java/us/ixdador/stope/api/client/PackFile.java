package us.ixdador.stope.api.client;

import java.io.IOException;
import java.io.Reader;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/**
 * One file from a pack, tagged with the pack it came from. {@link ClientReloaders#registerFiles} hands these over.
 *
 * @see ClientReloaders#registerFiles
 */
@ApiStatus.Experimental
public interface PackFile {

    class_2960 id();

    /**
     * The file's location.
     */
    String location();

    /**
     * The id of the pack the file came from.
     */
    String packId();

    /** A reader for the file. The caller closes it. */
    Reader openReader() throws IOException;
}
