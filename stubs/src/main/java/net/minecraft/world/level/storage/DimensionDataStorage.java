// Stand-in for Minecraft's DimensionDataStorage: only what the mod calls.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data of one level, one file per id under {@code <level dir>/data}. */
public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        SavedData known = cache.get(id);
        if (known != null) {
            return (T) known;
        }
        CompoundTag file;
        try {
            file = NbtIo.read(file(id));
        } catch (Exception e) {
            throw new IllegalStateException("Could not read saved data " + id, e);
        }
        T data = file != null ? load.apply(file.getCompound("data")) : create.get();
        cache.put(id, data);
        return data;
    }

    /** Writes only the data marked dirty, then marks it clean. */
    public void save() {
        cache.forEach((id, data) -> {
            if (!data.isDirty()) {
                return;
            }
            CompoundTag file = new CompoundTag();
            file.put("data", data.m_7176_(new CompoundTag()));
            try {
                Files.createDirectories(dataDir);
                NbtIo.write(file, file(id));
            } catch (Exception e) {
                throw new IllegalStateException("Could not save saved data " + id, e);
            }
            data.setDirty(false);
        });
    }

    private Path file(String id) {
        return dataDir.resolve(id + ".dat");
    }
}
