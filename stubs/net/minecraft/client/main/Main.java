// Stand-in for the game's client and its integrated server: starts the mods as the loader would, then plays.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import java.util.stream.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.registry.*;
import net.fabricmc.loader.*;
import net.minecraft.client.renderer.entity.*;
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
        long seed = 0;
        int cubes = 0;
        var packs = new ArrayList<Path>();
        init();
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
        for (int i = 0; i < cubes; i++) {
            var cube = spawn(server);
            var onClient = send(cube, client);
            System.out.println("size " + cube.size + " " + save(cube) + ", saved and loaded " + save(load(server, save(cube))) + ", bucketed and placed " + save(bucketAndPlace(cube))
                    + ", on the client " + save(onClient) + " drawn with " + new SulfurCubeRenderer().render(onClient));
            cube.die().forEach(child -> System.out.println("  split into size " + child.size + (child.baby ? " baby " : " ") + save((SulfurCube) child)));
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
        var generator = new FabricDataGenerator(new FabricPackOutput(output), CompletableFuture.completedFuture(registries.build()), new ArrayList<>());
        entrypoints.forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        generator.providers().forEach(provider -> provider.run());
    }

    /** A server level with the mods' data, then each pack's, a later entry replacing one of the same id. */
    public static Level loadLevel(List<Path> packs, long seed) throws Exception {
        var registries = new ArrayList<Registry<?>>();
        for (var entry : DynamicRegistries.REGISTRIES) {
            var registry = new Registry<>(entry.key());
            for (var data : Stream.concat(Loader.mods().keySet().stream(), packs.stream()).map(root -> root.resolve("data")).filter(Files::isDirectory).toList()) {
                for (var file : Files.walk(data).sorted().toList()) {
                    var id = Identifier.fromNamespaceAndPath(data.relativize(file).getName(0).toString(), file.getFileName().toString().replace(".json", ""));
                    if (file.getParent().equals(DynamicRegistries.directory(data.getParent(), id.namespace(), entry.key()))) {
                        decode(registry, entry.codec(), ResourceKey.create(entry.key(), id), Files.readString(file));
                    }
                }
            }
            registries.add(registry);
        }
        return new Level(new HolderLookup.Provider(registries), new Random(seed));
    }

    /** A client level with the server's synced registries, each entry sent through its network codec. */
    public static Level join(Level server) {
        var registries = new ArrayList<Registry<?>>();
        for (var entry : DynamicRegistries.REGISTRIES) {
            var registry = new Registry<>(entry.key());
            for (Holder holder : server.registryAccess().lookupOrThrow(entry.key()).holders()) {
                decode(registry, entry.networkCodec(), holder.key(), ((Codec) entry.networkCodec()).encode(holder.value()).toString());
            }
            registries.add(registry);
        }
        return new Level(new HolderLookup.Provider(registries), new Random());
    }

    /** Registers what json decodes to in place of an entry of the same key; what the codec refuses stops the load. */
    private static void decode(Registry registry, Codec<?> codec, ResourceKey key, String json) {
        try {
            registry.register(key, codec.decode(JsonParser.parseString(json), null));
        } catch (RuntimeException failure) {
            throw new IllegalStateException("Can't load " + key.location() + ": " + failure.getMessage(), failure);
        }
    }

    private static SulfurCube cube(Level level, Consumer<SulfurCube> setUp) {
        var cube = new SulfurCube(level);
        setUp.accept(cube);
        return cube;
    }

    public static SulfurCube spawn(Level level) { return cube(level, cube -> cube.finalizeSpawn(level, new DifficultyInstance(), EntitySpawnReason.NATURAL, null)); }
    public static SulfurCube load(Level level, String save) { return cube(level, cube -> cube.readAdditionalSaveData(new ValueInput(JsonParser.parseString(save).getAsJsonObject(), level.registryAccess()))); }

    public static String save(SulfurCube cube) {
        var output = new ValueOutput(new JsonObject());
        cube.addAdditionalSaveData(output);
        return output.json().toString();
    }

    /** Picks the cube up in a bucket, saves and loads the bucket, and places a cube from it. */
    public static SulfurCube bucketAndPlace(SulfurCube cube) {
        var bucket = new ItemStack(new JsonObject(), cube.registryAccess());
        cube.saveToBucketTag(bucket);
        return cube(cube.level(), placed -> placed.applyImplicitComponents(new ItemStack(JsonParser.parseString(bucket.components().toString()).getAsJsonObject(), cube.registryAccess())));
    }

    /** Sends the cube's synched data to the client, which makes its own cube from it. */
    public static SulfurCube send(SulfurCube cube, Level client) {
        var packet = new RegistryFriendlyByteBuf(ByteBuffer.allocate(256), cube.registryAccess());
        cube.getEntityData().pack(packet);
        return cube(client, onClient -> onClient.getEntityData().unpack(new RegistryFriendlyByteBuf(packet.buffer().flip(), client.registryAccess())));
    }
}
