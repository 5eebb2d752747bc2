// Stand-in for the game's client and integrated server: starts the mods as the loader would, then plays.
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

    private static boolean initialised;

    /** Options: --seed N, --cubes N, --datapack DIR (repeatable), --datagen DIR. */
    public static void main(String[] args) throws Exception {
        init();
        var packs = new ArrayList<Path>();
        var cubes = 0;
        var seed = 0L;
        for (int i = 0; i < args.length; i += 2) {
            switch (args[i]) {
                case "--seed" -> seed = Long.parseLong(args[i + 1]);
                case "--cubes" -> cubes = Integer.parseInt(args[i + 1]);
                case "--datapack" -> packs.add(Path.of(args[i + 1]));
                case "--datagen" -> runDatagen(Path.of(args[i + 1]));
                default -> throw new IllegalArgumentException(args[i]);
            }
        }
        var server = loadLevel(packs, seed);
        var client = join(server);
        while (cubes-- > 0) {
            var cube = spawn(server);
            var onClient = send(cube, client);
            System.out.println("size " + cube.size + " " + save(cube) + ", saved and loaded " + save(load(server, save(cube))) + ", bucketed and placed "
                    + save(bucketAndPlace(cube)) + ", on the client " + save(onClient) + " drawn with " + render(onClient));
            die(cube).forEach(child -> System.out.println("  split into size " + child.size + (child.baby ? " baby " : " ") + save(child)));
        }
    }

    public static synchronized void init() throws Exception {
        if (!initialised) {
            initialised = true;
            Loader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        }
    }

    public static void runDatagen(Path output) throws Exception {
        var entrypoints = Loader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        var registries = new RegistrySetBuilder();
        entrypoints.forEach(entrypoint -> entrypoint.buildRegistry(registries));
        var generator = new FabricDataGenerator(new FabricPackOutput(output), CompletableFuture.completedFuture(registries.build()));
        entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
    }

    /** A server level with the mods' data, then each pack's, a later entry replacing one of the same id. */
    public static Level loadLevel(List<Path> packs, long seed) throws Exception {
        var roots = new ArrayList<>(Loader.mods().keySet());
        roots.addAll(packs);
        var server = new Level(new HolderLookup.Provider(new ArrayList<>()), new Random(seed));
        for (var entry : DynamicRegistries.REGISTRIES) {
            var registry = new Registry<>(entry.key());
            for (var root : roots) {
                for (var file : Files.walk(root).sorted().toList()) {
                    var path = root.relativize(file);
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

    /** A client level with the server's synced registries, each entry sent through its network codec. */
    public static Level join(Level server) {
        var client = new Level(new HolderLookup.Provider(new ArrayList<>()), new Random());
        for (var entry : DynamicRegistries.REGISTRIES) {
            var registry = new Registry<>(entry.key());
            for (Holder holder : server.registryAccess().lookupOrThrow(entry.key()).holders()) {
                decode(registry, entry.networkCodec(), holder.key(), ((Codec) entry.networkCodec()).encode(holder.value()));
            }
            client.registryAccess().registries().add(registry);
        }
        return client;
    }

    private static void decode(Registry registry, Codec<?> codec, ResourceKey key, JsonElement json) {
        try {
            registry.register(key, codec.decode(json, null));
        } catch (RuntimeException failure) {
            throw new IllegalStateException("Can't load " + key.location() + ": " + failure.getMessage(), failure);
        }
    }

    public static SulfurCube spawn(Level level) {
        var cube = new SulfurCube(level);
        cube.finalizeSpawn(level, new DifficultyInstance(), EntitySpawnReason.NATURAL, null);
        return cube;
    }

    public static String save(SulfurCube cube) {
        var output = new ValueOutput(new JsonObject());
        cube.addAdditionalSaveData(output);
        return output.json().toString();
    }

    public static SulfurCube load(Level level, String save) {
        var cube = new SulfurCube(level);
        cube.readAdditionalSaveData(new ValueInput(JsonParser.parseString(save).getAsJsonObject(), level.registryAccess()));
        return cube;
    }

    /** Picks the cube up in a bucket, saves and loads the bucket, and places a cube from it. */
    public static SulfurCube bucketAndPlace(SulfurCube cube) {
        var bucket = new ItemStack(new JsonObject(), cube.registryAccess());
        cube.saveToBucketTag(bucket);
        var placed = new SulfurCube(cube.level());
        placed.applyImplicitComponents(new ItemStack(JsonParser.parseString(bucket.components().toString()).getAsJsonObject(), cube.registryAccess()));
        return placed;
    }

    /** A cube bigger than size 1 dies into two to four cubes of half its size. */
    public static List<SulfurCube> die(SulfurCube cube) {
        var children = new ArrayList<SulfurCube>();
        for (int i = cube.size > 1 ? 2 + cube.level().getRandom().nextInt(3) : 0; i > 0; i--) {
            children.add(new SulfurCube(cube.level()));
            cube.setUpSplitCube(children.get(children.size() - 1), cube.size / 2, i % 2 - 0.5F, i / 2 - 0.5F);
        }
        return children;
    }

    public static SulfurCube send(SulfurCube cube, Level client) {
        var packet = new RegistryFriendlyByteBuf(ByteBuffer.allocate(256), cube.registryAccess());
        cube.getEntityData().pack(packet);
        var onClient = new SulfurCube(client);
        onClient.getEntityData().unpack(new RegistryFriendlyByteBuf(packet.buffer().flip(), client.registryAccess()));
        return onClient;
    }

    public static Identifier render(SulfurCube cube) {
        var renderer = new SulfurCubeRenderer();
        var state = new SulfurCubeRenderState();
        renderer.extractRenderState(cube, state, 1);
        return renderer.getTextureLocation(state);
    }
}
