// Stand-in for the game's ClientAsset.
package net.minecraft.core;

import com.mojang.serialization.*;

import net.minecraft.resources.*;

public interface ClientAsset {

    record ResourceTexture(Identifier id) {

        /**
         * A missing asset_id throws a NullPointerException here, while the game's codec reports a
         * decode error.
         */
        public static final MapCodec<ResourceTexture> DEFAULT_FIELD_CODEC = new MapCodec<>((texture, map) -> map.addProperty("asset_id", texture.id.toString()), (map, registries) -> new ResourceTexture(Identifier.parse(map.get("asset_id").getAsString())));

        public Identifier texturePath() { return Identifier.fromNamespaceAndPath(id.namespace(), "textures/" + id.path() + ".png"); }
    }
}
