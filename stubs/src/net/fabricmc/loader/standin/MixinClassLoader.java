// Stand-in for Fabric Loader's class loading (Fabric Loader is not served here). Used as the system
// class loader, it defines every class of the class path itself, after SpongePowered Mixin's
// transformer has applied the mods' mixins to it.
package net.fabricmc.loader.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinClassLoader extends ClassLoader {

    static {
        registerAsParallelCapable();
    }

    private IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** Every fabric.mod.json on the class path, as plain maps and lists. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> mods() {
        List<Map<String, Object>> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(MixinClassLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("org.spongepowered.") && !name.startsWith("org.spongepowered.asm.synthetic.")
                || name.startsWith("org.objectweb.asm.") || name.startsWith(getClass().getPackageName() + ".")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            URL url = getParent().getResource(name.replace('.', '/') + ".class");
            if (url != null && url.getProtocol().equals("jrt")) {
                return super.loadClass(name, resolve);
            }
            byte[] bytes;
            try (InputStream in = url == null ? null : url.openStream()) {
                // With no bytes, Mixin generates its synthetic classes (the Args of @ModifyArgs).
                bytes = transformer().transformClassBytes(name, name, in == null ? null : in.readAllBytes());
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    /** Boots Mixin with every mod's mixin configs before the first class is transformed. */
    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (Map<String, Object> mod : mods()) {
                for (Object config : (List<?>) mod.getOrDefault("mixins", List.of())) {
                    Mixins.addConfiguration((String) config);
                }
            }
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            service.enterDefaultPhase();
            transformer = service.createTransformer();
        }
        return transformer;
    }
}
