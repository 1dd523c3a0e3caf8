// Stand-in for Mod Menu (Mod Menu is not served here): keeps each mod's ModMenuApi and opens its
// config screen the way the mod list's Configure button does.
package com.terraformersmc.modmenu;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.gui.screens.Screen;

public final class ModMenu {

    private static final Map<String, ModMenuApi> APIS = new HashMap<>();

    private ModMenu() {
    }

    public static void register(String modId, ModMenuApi api) {
        APIS.put(modId, api);
    }

    public static Screen configScreen(String modId, Screen parent) {
        return APIS.get(modId).getModConfigScreenFactory().create(parent);
    }
}
