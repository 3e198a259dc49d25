package us.ixdador.stope.api.data;

import java.io.IOException;
import java.io.Reader;
import java.util.Optional;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;

/** A data file found in a data pack or in a config folder. */
@ApiStatus.Experimental
public interface DataFile {

    class_2960 id();

    Source source();

    Optional<String> packId();

    String location();

    Reader openReader() throws IOException;

    /**
     * This is where a file was found, matching the two cases named in the type's comment.
     */
    enum Source {
        DATA_PACK,
        CONFIG_FOLDER
    }
}
