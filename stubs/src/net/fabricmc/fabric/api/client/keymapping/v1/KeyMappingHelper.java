// Stand-in for Fabric API's KeyMappingHelper (Fabric API is not served here): the client keeps the
// mapping, so it can be bound and pressed.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.ALL.put(mapping.getName(), mapping);
        return mapping;
    }
}
