/*
 * Boots the game's Main with the mod, loads a level, joins a client to it and plays one shared
 * round whose cube is larger than size 1 and not moderate. Five tests check that this round's
 * feeling survives saving, bucketing, splitting, client sync and rendering. The rest check
 * registration, that datagen reproduces the checked-in generated files, that a bad datapack
 * feeling file stops level loading with an error naming it, and which feelings two fixed seeds
 * spawn.
 */
package net.lornero.feelingcube;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.level.Level;
import net.lornero.feelingcube.utils.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class FeelingCubeTest {

    /**
     * Matches what DynamicRegistries.directory builds for namespace feelingcube and registry id
     * feelingcube:sulfur_cube_feeling, whose ':' becomes '/'.
     */
    static final String FEELINGS = "data/feelingcube/feelingcube/sulfur_cube_feeling/";
    static Level level, client;
    static Main.Round round;

    @TempDir
    Path pack;

    @BeforeAll
    static void start() throws Exception {
        Main.main(new String[0]);
        level = Main.loadLevel(List.of());
        client = Main.join(level);
        // The stream never ends, so rounds are played until one fits; a size above 1 makes play
        // produce two children for the split test.
        round = Stream.generate(() -> Main.play(level, client)).filter(play -> play.cube().size > 1 && !feeling(play.cube()).equals("moderate")).findFirst().get();
    }

    static String feeling(SulfurCube cube) {
        return ((CubeFeelingsVariant) cube).getVariant().key().location().path();
    }

    @Test
    void init() {
        var id = FeelingCube.id("sulfur_cube_feeling");
        assertTrue(BuiltInRegistries.ENTITY_DATA_SERIALIZER.get(id).isPresent() && BuiltInRegistries.DATA_COMPONENT_TYPE.get(id).isPresent());
    }

    @Test
    void datagen() throws Exception {
        Main.runDatagen(pack);
        // Only files checked into src/main/generated are compared, so an extra generated file does
        // not fail this test.
        for (var file : Files.list(Path.of("src/main/generated", FEELINGS)).toList()) {
            assertEquals(Files.readString(file), Files.readString(pack.resolve(FEELINGS + file.getFileName())));
        }
    }

    @Test
    void packs() throws Exception {
        Files.writeString(Files.createDirectories(pack.resolve(FEELINGS)).resolve("new.json"), "{\"asset_id\":\"a:b\",\"weight\":100}");
        // Loading wraps the entry's decode failure in an IllegalStateException naming its id, and
        // the file name new.json gives feelingcube:new.
        assertTrue(assertThrows(IllegalStateException.class, () -> Main.loadLevel(List.of(pack))).getMessage().contains("feelingcube:new"));
    }

    /** By id, weights run 20, 20, 80 (moderate), 1 (oof), ...: seed 23 rolls 119, seed 4 rolls 120. */
    @Test
    void spawn() {
        assertEquals(List.of("moderate", "oof"), LongStream.of(23, 4).mapToObj(seed -> feeling(Main.play(new Level(level.registryAccess(), new Random(seed)), client).cube())).toList());
    }

    @Test
    void save() {
        assertEquals(feeling(round.cube()), feeling(round.loaded()));
    }

    @Test
    void bucket() {
        assertEquals(feeling(round.cube()), feeling(round.placed()));
    }

    @Test
    void split() {
        // The right side gains " baby" only for baby children, so each child must be a baby with
        // the parent's feeling.
        round.children().forEach(child -> assertEquals(feeling(round.cube()) + " baby", feeling(child) + (child.baby ? " baby" : "")));
    }

    @Test
    void client() {
        assertEquals(feeling(round.cube()), feeling(round.onClient()));
    }

    @Test
    void render() {
        assertEquals(FeelingCube.id("textures/entity/sulfur_cube/sulfur_cube_outer_" + feeling(round.cube()) + ".png"), round.texture());
    }
}
