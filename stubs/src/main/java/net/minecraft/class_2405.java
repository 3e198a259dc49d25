// Stand-in for Minecraft 1.20.1's DataProvider (yarn net.minecraft.data.DataProvider): one generator of data
// files; writeToPath writes a JSON element (pretty-printed) to a file through the writer, for real.
package net.minecraft;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface class_2405 {
    CompletableFuture<?> method_10319(class_7403 writer);

    String method_10321();

    static CompletableFuture<?> method_10320(class_7403 writer, JsonElement json, Path path) {
        return CompletableFuture.runAsync(() -> {
            // Keeps the JSON's own key order and hashes with SHA-256 in this stub, whereas
            // Minecraft writes keys in its sorted order and hashes with SHA-1.
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            byte[] bytes = (gson.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
            try {
                writer.method_43346(path, bytes, Hashing.sha256().hashBytes(bytes));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
