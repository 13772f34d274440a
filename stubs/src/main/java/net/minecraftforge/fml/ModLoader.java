// Stand-in for Forge's mod loader: only what the host needs to load the one mod on the classpath.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.electronwill.nightconfig.core.CommentedConfig;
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

/**
 * Loads the mod as FML does, in FML's order: mods.toml, the @Mod class, its subscribers, the
 * registry events, capabilities, configs, then the setup events. Once per JVM, as in the game.
 */
public final class ModLoader {
    private static boolean started;
    private static boolean loaded;
    @Nullable
    private static IEventBus modBus;
    @Nullable
    private static String modId;
    private static final List<ModConfig> configs = new ArrayList<>();

    private ModLoader() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static IEventBus getModEventBus() {
        if (modBus == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return modBus;
    }

    static String activeModId() {
        if (modId == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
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
        ClassLoader loader = Thread.currentThread().getContextClassLoader() != null
                ? Thread.currentThread().getContextClassLoader() : ModLoader.class.getClassLoader();
        try {
            URL toml = findModsToml(loader);
            modId = readModId(toml);
            List<Class<?>> classes = scanClasses(classpathRoot(toml), loader);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("No class annotated @Mod(\"" + modId + "\") next to " + toml));

            modBus = new EventBus();
            modClass.getDeclaredConstructor().newInstance();
            registerSubscribers(classes, modClass.getPackageName());

            modBus.post(new RegisterEvent(Registries.BLOCK));
            modBus.post(new RegisterEvent(Registries.ITEM));
            modBus.post(new RegisterEvent(Registries.ENTITY_TYPE));
            modBus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE));
            modBus.post(new RegisterEvent(Registries.MENU));
            modBus.post(new RegisterEvent(Registries.f_279569_));
            modBus.post(new RegisterCapabilitiesEvent());
            for (ModConfig config : configs) {
                if (config.getSpec() instanceof ForgeConfigSpec spec) {
                    spec.load(gameDir.resolve("config").resolve(config.getFileName()));
                }
            }
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            loaded = true;
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException("Mod construction failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod construction failed", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static URL findModsToml(ClassLoader loader) throws IOException {
        Enumeration<URL> found = loader.getResources("META-INF/mods.toml");
        if (!found.hasMoreElements()) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        return found.nextElement();
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream()) {
            CommentedConfig config = new TomlParser().parse(in);
            List<Config> mods = config.get("mods");
            if (mods == null || mods.isEmpty() || mods.get(0).get("modId") == null) {
                throw new IllegalStateException("mods.toml declares no [[mods]] modId: " + toml);
            }
            return mods.get(0).get("modId");
        }
    }

    /** The directory or jar that holds META-INF/mods.toml. */
    private static Path classpathRoot(URL toml) throws IOException {
        try {
            if ("jar".equals(toml.getProtocol())) {
                return Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            }
            return Paths.get(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static List<Class<?>> scanClasses(Path root, ClassLoader loader) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(root.relativize(p).toString().replace(root.getFileSystem().getSeparator(), ".")));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().filter(e -> e.getName().endsWith(".class")).forEach(e -> names.add(e.getName().replace('/', '.')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String file : names.stream().sorted().toList()) {
            String name = file.substring(0, file.length() - ".class".length());
            if (name.endsWith("module-info") || name.endsWith("package-info")) {
                continue;
            }
            try {
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // A class that can't be linked can't be the mod or one of its subscribers.
            }
        }
        return classes;
    }

    private static void registerSubscribers(List<Class<?>> classes, String modPackage) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(c.getPackageName().equals(modPackage) || c.getPackageName().startsWith(modPackage + "."))) {
                continue;
            }
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)
                    || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                continue;
            }
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }
}
