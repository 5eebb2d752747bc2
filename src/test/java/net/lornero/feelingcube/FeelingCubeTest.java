package net.lornero.feelingcube;

import static net.lornero.feelingcube.init.FeelingCubeRegistries.SULFUR_CUBE_FEELING;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.main.Main;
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
    static Level client;
    static Main.Round round;
    static String feeling;

    @TempDir
    Path pack;

    /** Plays rounds until a cube of size 2 or more spawns with another feeling than moderate. */
    @BeforeAll
    static void start() throws Exception {
        Main.main(new String[0]);
        level = Main.loadLevel(List.of(), 1);
        client = Main.join(level);
        round = Stream.generate(() -> Main.play(level, client)).filter(play -> play.cube().size > 1 && !feeling(play.cube()).equals("moderate")).findFirst().get();
        feeling = feeling(round.cube());
    }

    static String feeling(SulfurCube cube) {
        return ((CubeFeelingsVariant) cube).getVariant().key().location().path();
    }

    @Test
    void init() {
        var id = FeelingCube.id("sulfur_cube_feeling");
        assertTrue(BuiltInRegistries.ENTITY_DATA_SERIALIZER.get(id).isPresent() && BuiltInRegistries.DATA_COMPONENT_TYPE.get(id).isPresent());
        assertEquals(7, level.registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING).holders().size());
    }

    @Test
    void datagen() throws Exception {
        Main.runDatagen(pack);
        for (var file : Files.list(Path.of("src/main/generated", FEELINGS)).toList()) {
            assertEquals(Files.readString(file), Files.readString(pack.resolve(FEELINGS + file.getFileName())));
        }
        assertEquals(7, Files.list(pack.resolve(FEELINGS)).count());
        assertTrue(Files.readString(pack.resolve(FEELINGS + "scared.json")).contains("outer_scared\",\"weight\":15"));
    }

    @Test
    void packs() throws Exception {
        Files.writeString(Files.createDirectories(pack.resolve(FEELINGS)).resolve("scared.json"), "{\"asset_id\":\"a:b\"}");
        var feelings = Main.loadLevel(List.of(pack), 1).registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING);
        assertEquals(List.of(7, 10), List.of(feelings.holders().size(), feelings.getOrThrow(SulfurCubeFeelings.SCARED).value().weight()));
        Files.writeString(pack.resolve(FEELINGS + "new.json"), "{\"asset_id\":\"a:b\",\"weight\":100}");
        assertTrue(assertThrows(IllegalStateException.class, () -> Main.loadLevel(List.of(pack), 1)).getMessage().contains("feelingcube:new"));
    }

    /** The first nextInt(4) of seed 0 is 2, the last unit of weight 3; of seed 256 it is 3, the one of weight 1. */
    @Test
    void spawn() {
        var registries = new HolderLookup.Provider(List.of(new Registry<>(SULFUR_CUBE_FEELING)));
        var first = registries.lookupOrThrow(SULFUR_CUBE_FEELING).register(SulfurCubeFeelings.SCARED, new SulfurCubeFeeling(null, 3));
        var second = registries.lookupOrThrow(SULFUR_CUBE_FEELING).register(SulfurCubeFeelings.SHY, new SulfurCubeFeeling(null, 1));
        var rolls = LongStream.of(0, 256).mapToObj(seed -> ((CubeFeelingsVariant) Main.play(new Level(registries, new Random(seed)), client).cube()).getVariant());
        assertEquals(List.of(first, second), rolls.toList());
        assertEquals(first, ((CubeFeelingsVariant) new SulfurCube(new Level(registries, null))).getVariant());
        assertEquals("moderate", feeling(new SulfurCube(level)));
    }

    @Test
    void save() {
        assertEquals(feeling, feeling(round.loaded()));
        assertEquals("moderate", feeling(Main.load(level, "{\"variant\":\"feelingcube:gone\"}")));
    }

    @Test
    void bucket() {
        assertEquals(feeling, feeling(round.placed()));
    }

    @Test
    void split() {
        assertEquals(Set.of(feeling + true), round.children().stream().map(child -> feeling(child) + child.baby).collect(Collectors.toSet()));
    }

    @Test
    void client() {
        assertSame(client.registryAccess().lookupOrThrow(SULFUR_CUBE_FEELING).get(FeelingCube.id(feeling)).get(), ((CubeFeelingsVariant) round.onClient()).getVariant());
    }

    @Test
    void render() {
        assertEquals(FeelingCube.id("textures/entity/sulfur_cube/sulfur_cube_outer_" + feeling + ".png"), round.texture());
        var moderate = Stream.generate(() -> Main.play(level, client)).filter(play -> feeling(play.cube()).equals("moderate")).findFirst().get();
        assertEquals(CubeFeelingsInjection.DEFAULT_TEXTURE, moderate.texture());
    }
}
