// Stand-in for Forge's mod loader: only what the host needs to load the one mod on the classpath.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean started;
    private static boolean loaded;
    private static IEventBus modBus;
    private static String modId;
    private static final List<ModConfig> configs = new ArrayList<>();

    private ModLoader() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static IEventBus getModEventBus() {
        return modBus;
    }

    static String activeModId() {
        return modId;
    }

    static void addConfig(ModConfig config) {
        configs.add(config);
    }

    public static synchronized void load(Path gameDir) {
        if (started) {
            throw new IllegalStateException("The mod is already loaded in this JVM");
        }
        started = true;
        Bootstrap.bootStrap();
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            URL toml = loader.getResource("META-INF/mods.toml");
            try (InputStream in = toml.openStream()) {
                List<Config> mods = new TomlParser().parse(in).get("mods");
                // Only the first entry under mods is read, while Forge loads every mod the file
                // lists.
                modId = mods.get(0).get("modId");
            }
            List<Class<?>> classes = scanClasses(classpathRoot(toml), loader);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst()
                    .orElseThrow();
            modBus = new EventBus();
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Subscribers outside the mod class's package are skipped here, while Forge
                // registers annotated classes anywhere in the mod file.
                if (sub != null && (c.getPackageName() + ".").startsWith(modClass.getPackageName() + ".")
                        && (sub.modid().isEmpty() || sub.modid().equals(modId))
                        && Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
            modBus.post(new RegisterEvent(Registries.BLOCK));
            modBus.post(new RegisterEvent(Registries.ITEM));
            modBus.post(new RegisterEvent(Registries.ENTITY_TYPE));
            modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE));
            modBus.post(new RegisterEvent(Registries.MENU));
            modBus.post(new RegisterEvent(Registries.f_279569_));
            modBus.post(new RegisterCapabilitiesEvent());
            for (ModConfig config : configs) {
                ((ForgeConfigSpec) config.getSpec()).load(gameDir.resolve("config").resolve(config.getFileName()));
            }
            // Both setup events run here on the calling thread, one after the other, while Forge
            // dispatches them to mods on a parallel worker pool.
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            loaded = true;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path classpathRoot(URL toml) throws IOException, URISyntaxException {
        if ("jar".equals(toml.getProtocol())) {
            return Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
        }
        return Paths.get(toml.toURI()).getParent().getParent();
    }

    private static List<Class<?>> scanClasses(Path root, ClassLoader loader) throws IOException {
        List<String> names;
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), ".")).toList();
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                names = jar.stream().map(e -> e.getName().replace('/', '.')).toList();
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String file : names.stream().filter(n -> n.endsWith(".class") && !n.endsWith("-info.class")).sorted().toList()) {
            try {
                classes.add(Class.forName(file.substring(0, file.length() - 6), false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that can't be linked can't be the mod or one of its subscribers.
            }
        }
        return classes;
    }
}
