/*
 * Mod entry point: on initialization it registers the feeling entity-data serializer, then the
 * synced feeling registry, then the data components, in that order. The id method builds
 * identifiers in this mod's namespace for those registrations.
 */
package net.lornero.feelingcube;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;
import net.lornero.feelingcube.init.FeelingCubeDataComponents;
import net.lornero.feelingcube.init.FeelingCubeEntityDataSerializers;
import net.lornero.feelingcube.init.FeelingCubeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeelingCube implements ModInitializer {

    public static final String MOD_ID = "feelingcube";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        FeelingCubeEntityDataSerializers.init();
        FeelingCubeRegistries.init();
        FeelingCubeDataComponents.init();
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(FeelingCube.MOD_ID, path);
    }

}
