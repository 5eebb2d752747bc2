package net.lornero.feelingcube;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.SulfurCubeRenderer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.lornero.feelingcube.init.*;
import net.lornero.feelingcube.init.SulfurCubeFeelings.SulfurCubeFeeling;
import net.lornero.feelingcube.utils.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FeelingCubeTest {

    private static final String FEELINGS = "data/feelingcube/feelingcube/sulfur_cube_feeling/";
    private static Level level;

    @TempDir
    Path pack;

    @BeforeAll
    static void start() throws Exception {
        Main.init();
        level = Main.loadLevel(List.of(), 1);
    }

    private static String feeling(SulfurCube cube) {
        return ((CubeFeelingsVariant) cube).getVariant().unwrapKey().orElseThrow().location().path();
    }

    /** A spawned cube whose feeling isn't moderate. */
    private static SulfurCube spawned() {
        return Stream.generate(() -> Main.spawn(level)).filter(cube -> !feeling(cube).equals("moderate")).findFirst().orElseThrow();
    }

    @Test
    void initialisationRegistersAndAppliesTheMixins() {
        var id = FeelingCube.id("sulfur_cube_feeling");
        assertTrue(BuiltInRegistries.ENTITY_DATA_SERIALIZER.get(id).isPresent() && BuiltInRegistries.DATA_COMPONENT_TYPE.get(id).isPresent());
        assertEquals(7, level.registryAccess().lookupOrThrow(FeelingCubeRegistries.SULFUR_CUBE_FEELING).holders().size());
        assertEquals("moderate", feeling(new SulfurCube(level)));
    }

    @Test
    void datagenWritesTheShippedFeelings() throws Exception {
        Main.runDatagen(pack);
        var files = Files.list(pack.resolve(FEELINGS)).toList();
        assertEquals(7, files.size());
        for (var file : files) {
            assertEquals(Files.readString(Path.of("src/main/generated", FEELINGS, file.getFileName().toString())), Files.readString(file));
        }
        assertTrue(Files.readString(pack.resolve(FEELINGS + "scared.json")).contains("feelingcube:entity/sulfur_cube/sulfur_cube_outer_scared\",\"weight\":15}"));
    }

    @Test
    void packsReplaceFeelingsUnderTheWeightRules() throws Exception {
        Files.createDirectories(pack.resolve(FEELINGS));
        Files.writeString(pack.resolve(FEELINGS + "scared.json"), "{\"asset_id\":\"a:b\"}");
        var feelings = Main.loadLevel(List.of(pack), 1).registryAccess().lookupOrThrow(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        assertEquals(10, feelings.getOrThrow(SulfurCubeFeelings.SCARED).value().weight());
        assertEquals(7, feelings.holders().size());
        Files.writeString(pack.resolve(FEELINGS + "new.json"), "{\"asset_id\":\"a:b\",\"weight\":100}");
        assertTrue(assertThrows(IllegalStateException.class, () -> Main.loadLevel(List.of(pack), 1)).getMessage().contains("feelingcube:new"));
    }

    @Test
    void spawnRollsFeelings() {
        assertTrue(Stream.generate(() -> feeling(Main.spawn(level))).limit(20).distinct().count() > 2);
    }

    @Test
    void weightsAreWalkedInOrderAndTheDefaultIsAnyEntry() {
        var registry = new Registry<>(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        var first = registry.register(SulfurCubeFeelings.SCARED, new SulfurCubeFeeling(null, 3)).value();
        var second = registry.register(SulfurCubeFeelings.SHY, new SulfurCubeFeeling(null, 1)).value();
        for (int roll = 0; roll < 4; roll++) {
            int fixed = roll;
            var rigged = new Level(new HolderLookup.Provider(List.of(registry)), new Random() {
                public int nextInt(int bound) {
                    return fixed;
                }
            });
            var cube = (CubeFeelingsVariant) new SulfurCube(rigged);
            assertEquals(first, cube.getVariant().value());
            assertEquals(roll < 3 ? first : second, cube.getRandomFeeling(rigged).value());
        }
    }

    @Test
    void savesKeepTheFeelingAndUnknownOnesLoadModerate() {
        var cube = spawned();
        assertEquals(feeling(cube), feeling(Main.load(level, Main.save(cube))));
        assertEquals("moderate", feeling(Main.load(level, "{\"variant\":\"feelingcube:gone\"}")));
    }

    @Test
    void bucketsCarryTheFeeling() {
        var cube = spawned();
        assertEquals(feeling(cube), feeling(Main.bucketAndPlace(cube)));
        var plain = new SulfurCube(level);
        plain.applyImplicitComponents(new ItemStack(new JsonObject(), null));
        assertEquals("moderate", feeling(plain));
    }

    @Test
    void splitChildrenAreBabiesWithTheFeeling() {
        var cube = spawned();
        cube.size = 2;
        var children = cube.die();
        assertFalse(children.isEmpty());
        children.forEach(child -> assertTrue(child.baby && feeling((SulfurCube) child).equals(feeling(cube))));
    }

    @Test
    void theClientHoldsAndDrawsTheFeeling() {
        var client = Main.join(level);
        var cube = Main.send(spawned(), client);
        var feelings = client.registryAccess().lookupOrThrow(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        assertSame(feelings.get(FeelingCube.id(feeling(cube))).orElseThrow(), ((CubeFeelingsVariant) cube).getVariant());
        assertEquals(FeelingCube.id("textures/entity/sulfur_cube/sulfur_cube_outer_" + feeling(cube) + ".png"), new SulfurCubeRenderer().render(cube));
        assertEquals(CubeFeelingsInjection.DEFAULT_TEXTURE, new SulfurCubeRenderer().render(new SulfurCube(client)));
    }
}
