/*
 * Defines the sulfur cube feeling type, its registry keys and the entries that data generation
 * seeds. Each key built by createKey is also added to SULFUR_CUBE_FEELINGS, which the data
 * provider walks. bootstrap pairs every key with a texture and a weight, and the record's codecs
 * read entries from data, sync them and refer to them by registry id.
 */
package net.lornero.feelingcube.init;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.lornero.feelingcube.FeelingCube;

public class SulfurCubeFeelings {

    /**
     * This list must stay declared above the key fields. Static initializers run in order and
     * createKey adds to this list, so the list has to exist first.
     */
    public static final List<ResourceKey<SulfurCubeFeeling>> SULFUR_CUBE_FEELINGS = Lists.newArrayList();

    public static final ResourceKey<SulfurCubeFeeling> MODERATE = createKey("moderate");
    public static final ResourceKey<SulfurCubeFeeling> SCARED = createKey("scared");
    public static final ResourceKey<SulfurCubeFeeling> SHY = createKey("shy");
    public static final ResourceKey<SulfurCubeFeeling> PEACE = createKey("peace");
    public static final ResourceKey<SulfurCubeFeeling> AWKWARD = createKey("awkward");
    public static final ResourceKey<SulfurCubeFeeling> ANNOYED = createKey("annoyed");
    public static final ResourceKey<SulfurCubeFeeling> OOF = createKey("oof");

    /**
     * Each call appends to SULFUR_CUBE_FEELINGS, so a new key is written by the data provider only
     * if bootstrap registers it too.
     */
    private static ResourceKey<SulfurCubeFeeling> createKey(String name) {
        ResourceKey<SulfurCubeFeeling> key = ResourceKey.create(FeelingCubeRegistries.SULFUR_CUBE_FEELING, FeelingCube.id(name));
        SULFUR_CUBE_FEELINGS.add(key);
        return key;
    }

    public static void bootstrap(BootstrapContext<SulfurCubeFeeling> registry) {
        // MODERATE has an empty asset id and mc set, so it uses the base texture
        // minecraft:entity/sulfur_cube/sulfur_cube_outer. Its weight of 80 is the largest of the
        // seven.
        register(registry, MODERATE, "", 80, true);
        register(registry, SCARED, "scared", 15);
        register(registry, SHY, "shy", 10);
        register(registry, PEACE, "peace", 20);
        register(registry, AWKWARD, "awkward", 20);
        register(registry, ANNOYED, "annoyed", 20);
        register(registry, OOF, "oof", 1);
    }

    private static void register(BootstrapContext<SulfurCubeFeeling> context, ResourceKey<SulfurCubeFeeling> key, String assetId, int weight) {
        register(context, key, assetId, weight, false);
    }

    private static void register(BootstrapContext<SulfurCubeFeeling> context, ResourceKey<SulfurCubeFeeling> key, String assetId, int weight, boolean mc) {
        String path = "entity/sulfur_cube/sulfur_cube_outer";
        // For example, assetId "scared" with mc false gives
        // feelingcube:entity/sulfur_cube/sulfur_cube_outer_scared, while an empty id adds no
        // suffix.
        if (!Objects.equals(assetId, "")) {
            path += "_" + assetId;
        }
        Identifier id = mc ? Identifier.withDefaultNamespace(path) : FeelingCube.id(path);
        context.register(key, new SulfurCubeFeeling(new ClientAsset.ResourceTexture(id), weight));
    }

    public record SulfurCubeFeeling(ClientAsset.ResourceTexture asset, int weight) {

        /**
         * Weight must be in the range 1 to 99 and defaults to 10 when missing. A value outside
         * that range makes decoding fail.
         */
        public static final Codec<SulfurCubeFeeling> DIRECT_CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                ClientAsset.ResourceTexture.DEFAULT_FIELD_CODEC.forGetter(SulfurCubeFeeling::asset),
                                Codec.intRange(1, 99).optionalFieldOf("weight", 10).forGetter(SulfurCubeFeeling::weight)
                        )
                        .apply(instance, SulfurCubeFeeling::new)
        );
        public static final Codec<SulfurCubeFeeling> NETWORK_CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                ClientAsset.ResourceTexture.DEFAULT_FIELD_CODEC.forGetter(SulfurCubeFeeling::asset),
                                Codec.intRange(1, 99).optionalFieldOf("weight", 10).forGetter(SulfurCubeFeeling::weight)
                        )
                        .apply(instance, SulfurCubeFeeling::new)
        );
        /**
         * Encodes a feeling as its registry id rather than its fields, so it only resolves entries
         * present in the registry.
         */
        public static final Codec<Holder<SulfurCubeFeeling>> CODEC = RegistryFixedCodec.create(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        /**
         * Sends a feeling holder over the network by its registry entry; the entity-data
         * serializer uses it.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Holder<SulfurCubeFeeling>> STREAM_CODEC = ByteBufCodecs.holderRegistry(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
    }

}
