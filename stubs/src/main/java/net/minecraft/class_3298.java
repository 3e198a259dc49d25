// Stand-in for Minecraft 1.20.1's Resource (yarn net.minecraft.resource.Resource): one file of one pack, opened
// for real from its path (a folder's or a jar file system's).
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final class_3262 pack;
    private final Path file;

    public class_3298(class_3262 pack, Path file) {
        this.pack = pack;
        this.file = file;
    }

    public String method_14480() {
        return pack.method_14409();
    }

    public InputStream method_14482() throws IOException {
        return Files.newInputStream(file);
    }

    public BufferedReader method_43039() throws IOException {
        return Files.newBufferedReader(file, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "Resource[" + file + " from " + pack.method_14409() + "]";
    }
}
