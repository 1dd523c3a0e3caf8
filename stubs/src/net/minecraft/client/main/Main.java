// Stand-in for Minecraft's client main class (Minecraft is not served here). Run through the
// stand-in loader in a game folder: it calls the mods' entrypoints, creates the client, then runs
// the commands typed on standard input, one a line, until end of input or "quit".
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.terraformersmc.modmenu.ModMenu;

import net.fabricmc.loader.Launch;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class Main {

    private Main() {
    }

    /**
     * Unlike Minecraft's client main, which parses its launch options from args and then runs the
     * game window, this stub ignores args and drives the client only through commands read from
     * standard input.
     */
    public static void main(String[] args) throws Exception {
        Launch.start();
        Minecraft mc = new Minecraft();
        AbstractClientPlayer other = new AbstractClientPlayer(2, 64, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            String[] a = line.trim().split("\\s+");
            try {
                System.out.println(run(mc, other, a));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static String run(Minecraft mc, AbstractClientPlayer other, String[] a) throws Exception {
        switch (a[0]) {
            case "bind" -> KeyMapping.ALL.get(a[1]).setKey(Integer.parseInt(a[2]));
            case "key" -> KeyMapping.click(Integer.parseInt(a[1]));
            case "modmenu" -> mc.setScreen(ModMenu.configScreen(a[1], mc.screen));
            case "click" -> mc.mouseClicked(Integer.parseInt(a[1]), Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
            case "drag" -> mc.mouseDragged(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "release" -> mc.mouseReleased(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "close" -> mc.screen.onClose();
            case "give" -> {
                Inventory inventory = mc.player.getInventory();
                int slot = a.length < 3 ? inventory.selected : a[2].equals("offhand") ? Inventory.SLOT_OFFHAND : Integer.parseInt(a[2]);
                inventory.setItem(slot, new ItemStack(Items.TOTEM_OF_UNDYING, Integer.parseInt(a[1])));
                return "slot " + slot + ": " + inventory.getItem(slot);
            }
            case "pop" -> {
                boolean self = a.length < 2 || a[1].equals("self");
                return mc.popTotem(self ? mc.player : other) ? "totem popped" : "no totem held: not saved";
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    mc.tick();
                }
            }
            case "frame" -> {
                return frame(mc, a.length > 1 ? new File(a[1]) : null);
            }
            default -> {
                return "unknown command: " + a[0];
            }
        }
        return "ok; screen: " + (mc.screen == null ? "none" : mc.screen.getClass().getName());
    }

    private static String frame(Minecraft mc, File png) throws Exception {
        Minecraft.Frame frame = mc.frame();
        List<String> lines = new ArrayList<>();
        lines.add("screen: " + (mc.screen == null ? "none" : mc.screen.getClass().getName()));
        for (SubmitNodeCollector.SubmittedItem item : frame.world().items) {
            Vector3f angles = item.pose().getNormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
            lines.add("item " + item.stack() + " " + item.context() + " at " + vector(item.pose().getTranslation(new Vector3f()))
                    + " scale " + vector(item.pose().getScale(new Vector3f()))
                    + " rotation " + vector(angles.mul((float) (180 / Math.PI))));
        }
        for (GuiGraphicsExtractor.Text text : frame.gui().texts) {
            lines.add("text \"" + text.text() + "\" at (" + text.x() + ", " + text.y() + ")");
        }
        for (int overlay : frame.gui().overlays) {
            lines.add(String.format("overlay #%08X", overlay));
        }
        List<Particle> particles = mc.level.particles.stream().filter(p -> !(p instanceof TrackingEmitter)).toList();
        long emitters = mc.level.particles.size() - particles.size();
        lines.add("particles: " + particles.size() + " live from " + emitters + " emitters");
        if (!particles.isEmpty()) {
            Map<String, Long> colours = particles.stream().collect(Collectors.groupingBy(p -> String.format("#%02X%02X%02X",
                    Math.round(p.rCol * 255), Math.round(p.gCol * 255), Math.round(p.bCol * 255)), Collectors.counting()));
            lines.add("  " + colours.size() + " colours, most: " + colours.entrySet().stream()
                    .sorted(Map.Entry.<String, Long>comparingByValue(Comparator.reverseOrder())).limit(3)
                    .map(e -> e.getKey() + " x" + e.getValue()).collect(Collectors.joining(", ")));
            lines.add("  size " + range(particles, p -> p.quadSize) + ", lifetime " + range(particles, p -> p.lifetime)
                    + ", spawn height " + range(particles, p -> p.spawnY) + ", speed " + range(particles, p -> p.spawnSpeed));
        }
        if (png != null) {
            ImageIO.write(frame.gui().image, "png", png);
            lines.add("saved " + png.getAbsolutePath());
        }
        return String.join("\n", lines);
    }

    private static String vector(Vector3f v) {
        return String.format("(%.2f, %.2f, %.2f)", v.x, v.y, v.z);
    }

    private static String range(List<Particle> particles, ToDoubleFunction<Particle> value) {
        var stats = particles.stream().mapToDouble(value).summaryStatistics();
        return String.format("%.2f..%.2f", stats.getMin(), stats.getMax());
    }
}
