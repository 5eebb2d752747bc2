package net.lornero.feelingcube;

import static net.lornero.feelingcube.init.FeelingCubeRegistries.SULFUR_CUBE_FEELING;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.SulfurCubeRenderer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.level.Level;
import net.lornero.feelingcube.init.SulfurCubeFeelings;
import net.lornero.feelingcube.init.SulfurCubeFeelings.SulfurCubeFeeling;
import net.lornero.feelingcube.utils.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FeelingCubeTest {

    static final String FEELINGS = "data/feelingcube/feelingcube/sulfur_cube_feeling/";
    static Level level;

    @TempDir
    Path pack;

    @BeforeAll
    static void start() throws Exception {
        Main.init();
        level = Main.loadLevel(List.of(), 1);
    }

    static String feeling(SulfurCube cube) {
        return ((CubeFeelingsVariant) cube).getVariant().key().location().path();
    }

    static SulfurCube spawned() {
        return Stream.generate(() -> Main.spawn(level)).limit(50).filter(cube -> !feeling(cube).equals("moderate")).findFirst().get();
    }

    @Test
    void initialisationRegisters() {
        var id = FeelingCube.id("sulfur_cube_feeling");
        assertTrue(BuiltInRegistries.ENTITY_DATA_SERIALIZER.get(id).isPresent() && BuiltInRegistries.DATA_COMPONENT_TYPE.get(id).isPresent());
        assertEquals(7, level.registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING).holders().size());
    }

    @Test
    void datagenWritesTheShippedFeelings() throws Exception {
        Main.runDatagen(pack);
        assertEquals(7, Files.list(pack.resolve(FEELINGS)).count());
        for (var file : Files.list(pack.resolve(FEELINGS)).toList()) {
            assertEquals(Files.readString(Path.of("src/main/generated").resolve(pack.relativize(file))), Files.readString(file));
        }
        assertTrue(Files.readString(pack.resolve(FEELINGS + "scared.json")).contains("outer_scared\",\"weight\":15"));
    }

    @Test
    void packsReplaceFeelingsUnderTheWeightRules() throws Exception {
        Files.writeString(Files.createDirectories(pack.resolve(FEELINGS)).resolve("scared.json"), "{\"asset_id\":\"a:b\"}");
        var feelings = Main.loadLevel(List.of(pack), 1).registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING);
        assertEquals(List.of(7, 10), List.of(feelings.holders().size(), feelings.getOrThrow(SulfurCubeFeelings.SCARED).value().weight()));
        Files.writeString(pack.resolve(FEELINGS + "new.json"), "{\"asset_id\":\"a:b\",\"weight\":100}");
        assertTrue(assertThrows(IllegalStateException.class, () -> Main.loadLevel(List.of(pack), 1)).getMessage().contains("feelingcube:new"));
    }

    /** Seeds 0 and 256 make the first roll of nextInt(4) 2 and 3: the last unit of weight 3, then the weight 1. */
    @Test
    void spawnRollsByWeightAndAPlainCubeTakesTheDefault() {
        var registry = new Registry<>(SULFUR_CUBE_FEELING);
        var first = registry.register(SulfurCubeFeelings.SCARED, new SulfurCubeFeeling(null, 3));
        var second = registry.register(SulfurCubeFeelings.SHY, new SulfurCubeFeeling(null, 1));
        var rolls = LongStream.of(0, 256).mapToObj(seed -> ((CubeFeelingsVariant) Main.spawn(new Level(new HolderLookup.Provider(List.of(registry)), new Random(seed)))).getVariant());
        assertEquals(List.of(first, second), rolls.toList());
        assertEquals(first, ((CubeFeelingsVariant) new SulfurCube(new Level(new HolderLookup.Provider(List.of(registry)), null))).getVariant());
        assertEquals("moderate", feeling(new SulfurCube(level)));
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
    }

    @Test
    void splitChildrenAreBabiesWithTheFeeling() {
        var cube = spawned();
        cube.size = 2;
        assertEquals(Set.of(feeling(cube) + true), cube.die().stream().map(child -> feeling((SulfurCube) child) + child.baby).collect(Collectors.toSet()));
    }

    @Test
    void theClientHoldsAndDrawsTheFeeling() {
        var client = Main.join(level);
        var cube = Main.send(spawned(), client);
        assertSame(client.registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING).get(FeelingCube.id(feeling(cube))).get(), ((CubeFeelingsVariant) cube).getVariant());
        assertEquals(FeelingCube.id("textures/entity/sulfur_cube/sulfur_cube_outer_" + feeling(cube) + ".png"), new SulfurCubeRenderer().render(cube));
        assertEquals(CubeFeelingsInjection.DEFAULT_TEXTURE, new SulfurCubeRenderer().render(new SulfurCube(client)));
    }
}
