// Stand-in for Minecraft's DimensionDataStorage: only what the mod calls.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) { this.dataDir = dataDir; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        SavedData known = cache.get(id);
        if (known != null) {
            return (T) known;
        }
        CompoundTag file;
        try {
            file = NbtIo.read(file(id));
        } catch (IOException e) {
            // A read error throws here; Minecraft logs it and creates fresh data instead.
            throw new UncheckedIOException(e);
        }
        T data = file != null ? load.apply(file.getCompound("data")) : create.get();
        cache.put(id, data);
        return data;
    }

    public void save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) {
                return;
            }
            CompoundTag file = new CompoundTag();
            // No DataVersion is written, unlike Minecraft's saved data files.
            file.put("data", data.m_7176_(new CompoundTag()));
            try {
                Files.createDirectories(dataDir);
                NbtIo.write(file, file(id));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }

    private Path file(String id) { return dataDir.resolve(id + ".dat"); }
}
