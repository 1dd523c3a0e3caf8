// Stand-in for Fabric Loader's entrypoint stage (Fabric Loader is not served here): creates each
// mod's client entrypoints and calls them, and hands its modmenu entrypoints to Mod Menu.
package net.fabricmc.loader;

import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.standin.MixinClassLoader;

public final class Launch {

    private static boolean started;

    private Launch() {
    }

    /** Runs once, however often it is called. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws ReflectiveOperationException {
        if (started) {
            return;
        }
        started = true;
        for (Map<String, Object> mod : MixinClassLoader.mods()) {
            Map<String, List<String>> entrypoints = (Map<String, List<String>>) mod.getOrDefault("entrypoints", Map.of());
            for (String name : entrypoints.getOrDefault("client", List.of())) {
                ((ClientModInitializer) create(name)).onInitializeClient();
            }
            for (String name : entrypoints.getOrDefault("modmenu", List.of())) {
                ModMenu.register((String) mod.get("id"), (ModMenuApi) create(name));
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getConstructor().newInstance();
    }
}
