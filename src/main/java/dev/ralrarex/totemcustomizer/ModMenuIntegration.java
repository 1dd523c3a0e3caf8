/*
 * Hands Mod Menu a factory that builds a fresh config screen on top of its parent each time it
 * opens.
 */
package dev.ralrarex.totemcustomizer;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Modmenu integration
 */

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ConfigScreen.build(parent);
    }
}
