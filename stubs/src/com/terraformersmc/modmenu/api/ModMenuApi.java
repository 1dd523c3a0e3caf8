// Stand-in for Mod Menu's API (Mod Menu is not served here).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {

    ConfigScreenFactory<?> getModConfigScreenFactory();
}
