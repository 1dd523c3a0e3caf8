package dev.ralrarex.totemcustomizer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Launch;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.client.renderer.SubmitNodeCollector.SubmittedItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;

/**
 * A client started as the program starts it: the loader's entrypoint call (once), then a new client
 * with a fresh config, in the test game folder (Surefire's working directory).
 */
abstract class ClientFixture {

    static final Path CONFIG_FILE = Path.of("config", "kairostotemcustomizer.json");

    Minecraft mc;
    TotemCustomizerConfig cfg;

    @BeforeEach
    void startClient() throws Exception {
        Launch.start();
        Files.deleteIfExists(CONFIG_FILE);
        cfg = reloadConfig();
        TotemCustomizerState.flashTicks = 0;
        mc = new Minecraft();
    }

    /** Forgets the loaded config, as a new start does, and reads it again. */
    static TotemCustomizerConfig reloadConfig() throws ReflectiveOperationException {
        Field instance = TotemCustomizerConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return TotemCustomizerConfig.get();
    }

    void giveTotems(int slot, int count) {
        mc.player.getInventory().setItem(slot, new ItemStack(Items.TOTEM_OF_UNDYING, count));
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            mc.tick();
        }
    }

    /** The item drawn in the context this frame, or null. */
    SubmittedItem drawn(ItemDisplayContext context) {
        return mc.frame().world().items.stream().filter(item -> item.context() == context).findFirst().orElse(null);
    }

    static Vector3f translation(SubmittedItem item) {
        return item.pose().getTranslation(new Vector3f());
    }

    static float scale(SubmittedItem item) {
        return item.pose().getScale(new Vector3f()).x;
    }

    boolean shows(String text) {
        return mc.frame().gui().texts.stream().anyMatch(t -> t.text().equals(text));
    }

    List<Particle> particles() {
        return mc.level.particles.stream().filter(p -> !(p instanceof TrackingEmitter)).toList();
    }
}
