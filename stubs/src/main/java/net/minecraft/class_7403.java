// Stand-in for Minecraft 1.20.1's DataWriter (yarn net.minecraft.data.DataWriter): where a data provider's files
// go. UNCACHED writes each file for real, creating its directories; the game's output cache is not rebuilt.
package net.minecraft;

import com.google.common.hash.HashCode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface class_7403 {
    class_7403 field_39439 = (path, data, hash) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void method_43346(Path path, byte[] data, HashCode hash) throws IOException;
}
