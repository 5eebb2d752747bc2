// Stand-in for the game's client and integrated server.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.registry.*;
import net.fabricmc.loader.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.cubemob.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class Main {

    /**
     * Only --cubes, --datapack and --datagen are read here, and cubes are then simulated without a
     * window, while the game's client Main parses its launch options and opens a window.
     */
    public static void main(String[] args) throws Exception {
        Loader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        var packs = new ArrayList<Path>();
        var cubes = 0;
        for (int i = 0; i < args.length; i += 2) {
            switch (args[i]) {
                case "--cubes" -> cubes = Integer.parseInt(args[i + 1]);
                case "--datapack" -> packs.add(Path.of(args[i + 1]));
                case "--datagen" -> runDatagen(Path.of(args[i + 1]));
            }
        }
        var server = loadLevel(packs);
        var client = join(server);
        while (cubes-- > 0) {
            var round = play(server, client);
            System.out.println("size " + round.cube().size + " " + save(round.cube()) + ", loaded " + save(round.loaded()) + ", bucketed " + save(round.placed())
                    + ", client " + save(round.onClient()) + ", " + round.texture());
            round.children().forEach(child -> System.out.println("  child of size " + child.size + (child.baby ? " baby " : " ") + save(child)));
        }
    }

    public static void runDatagen(Path output) throws Exception {
        var entrypoints = Loader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        var registries = new RegistrySetBuilder();
        entrypoints.forEach(entrypoint -> entrypoint.buildRegistry(registries));
        var generator = new FabricDataGenerator(new FabricPackOutput(output), CompletableFuture.completedFuture(registries.build()));
        entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
    }

    public static Level loadLevel(List<Path> packs) throws Exception {
        var roots = new ArrayList<>(Loader.mods().keySet());
        roots.addAll(packs);
        var server = level();
        for (var entry : DynamicRegistries.REGISTRIES.values()) {
            var registry = new Registry<>(entry.key());
            for (var root : roots) {
                for (var file : Files.walk(root).sorted().toList()) {
                    var path = root.relativize(file);
                    // Only files sitting directly in the registry folder load here, each id taken
                    // from its file name, while the game also reads subfolders and gives those
                    // entries ids containing slashes.
                    if (path.getNameCount() > 1 && file.getParent().equals(DynamicRegistries.directory(root, path.getName(1).toString(), entry.key()))) {
                        var id = Identifier.fromNamespaceAndPath(path.getName(1).toString(), file.getFileName().toString().replace(".json", ""));
                        decode(registry, entry.codec(), ResourceKey.create(entry.key(), id), JsonParser.parseString(Files.readString(file)));
                    }
                }
            }
            server.registryAccess().registries().add(registry);
        }
        return server;
    }

    public static Level join(Level server) {
        var client = level();
        for (var entry : DynamicRegistries.REGISTRIES.values()) {
            var registry = new Registry<>(entry.key());
            for (Holder holder : server.registryAccess().lookupOrThrow(entry.key()).holders()) {
                decode(registry, entry.networkCodec(), holder.key(), ((Codec) entry.networkCodec()).encode(holder.value()));
            }
            client.registryAccess().registries().add(registry);
        }
        return client;
    }

    private static Level level() { return new Level(new HolderLookup.Provider(new ArrayList<>()), new Random()); }

    private static void decode(Registry registry, Codec<?> codec, ResourceKey key, JsonElement json) {
        try {
            registry.register(key, codec.decode(json, null));
        } catch (RuntimeException failure) {
            throw new IllegalStateException("Can't load " + key.location() + ": " + failure.getMessage(), failure);
        }
    }

    public static String save(SulfurCube cube) { var output = new ValueOutput(new JsonObject()); cube.addAdditionalSaveData(output); return output.json().toString(); }

    public record Round(SulfurCube cube, SulfurCube loaded, SulfurCube placed, SulfurCube onClient, Identifier texture, List<SulfurCube> children) { }

    public static Round play(Level server, Level client) {
        var registries = server.registryAccess();
        var cube = new SulfurCube(server);
        cube.finalizeSpawn(server, new DifficultyInstance(), EntitySpawnReason.NATURAL, null);
        var bucket = new ItemStack(new JsonObject(), registries);
        cube.saveToBucketTag(bucket);
        var placed = new SulfurCube(server);
        placed.applyImplicitComponents(new ItemStack(JsonParser.parseString(bucket.components().toString()).getAsJsonObject(), registries));
        var packet = new RegistryFriendlyByteBuf(ByteBuffer.allocate(256), registries);
        cube.getEntityData().pack(packet);
        var onClient = new SulfurCube(client);
        onClient.getEntityData().unpack(new RegistryFriendlyByteBuf(packet.buffer().flip(), client.registryAccess()));
        var renderer = new SulfurCubeRenderer();
        var state = new SulfurCubeRenderState();
        renderer.extractRenderState(onClient, state, 1);
        var children = new ArrayList<SulfurCube>();
        for (int i = cube.size > 1 ? 2 : 0; i > 0; i--) {
            children.add(new SulfurCube(server));
            cube.setUpSplitCube(children.get(children.size() - 1), cube.size / 2, 0, 0);
        }
        var loaded = new SulfurCube(server);
        loaded.readAdditionalSaveData(new ValueInput(JsonParser.parseString(save(cube)).getAsJsonObject(), registries));
        return new Round(cube, loaded, placed, onClient, renderer.getTextureLocation(state), children);
    }
}
