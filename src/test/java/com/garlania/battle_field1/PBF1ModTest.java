/*
 * Runs the mod on a server built over a temporary world folder and checks the reset command and
 * its refusals, the first-start platform and backup, the entity boundary, protection and the data
 * run. The mod is built once for the class, so its listeners stay on the static event buses for
 * every test. Each test starts its own server, and the tests expect a config installed by
 * configure to take effect on the next command, event or tick without a restart.
 */
package com.garlania.battle_field1;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.Config;
import com.garlania.battle_field1.worldgen.PBF1Dimensions;
import java.nio.file.*;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PBF1ModTest {
    /**
     * Run without a leading slash, while the backup command is run with one, so both forms must be
     * accepted.
     */
    private static final String RESET = "pbf1 reset_dimension";

    @TempDir
    Path world;
    private MinecraftServer server;
    private ServerLevel level;

    /**
     * Once for the whole class: the listeners it registers stay on the static buses for every
     * test.
     */
    @BeforeAll
    static void loadMod() {
        new PBF1Mod();
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    @Test
    void resetRestoresTheRecreatedBackupAndRefusesWithReasons() throws Exception {
        // Starting the server begins the first backup, so an immediate reset is refused as already
        // running; at permission 1 the command is unknown.
        start();
        assertTrue(run(RESET, 1).startsWith("Unknown command"));
        assertTrue(run(RESET, 2).startsWith("A dimension backup or reset is already running"));
        // These ticks let the first backup complete, so the recreated backup below is the one that
        // holds the chest.
        tick();
        BlockPos chest = new BlockPos(2, 0, 2), floor = new BlockPos(0, -1, 0), added = new BlockPos(3, 0, 3);
        set(chest, Blocks.f_50087_);
        level.m_7702_(chest).data.m_128359_("Items", "diamond");
        assertEquals("Dimension backup started for 1259126 blocks.", run("/pbf1 recreate_dimension_backup", 2));
        // After this backup completes, the world is changed in three ways the reset must undo: the
        // chest becomes stone, the floor becomes air, and stone appears where the backup has air.
        tick();
        set(chest, Blocks.f_50069_);
        set(floor, Blocks.f_50016_);
        set(added, Blocks.f_50069_);
        add(new LivingEntity(), 1, 5);
        Player player = add(new Player(), 1, 5);
        // The reset removes the non-player living entity at once, before any tick, and keeps the
        // player; 192 pieces at 64 per tick take exactly the three ticks that follow.
        assertEquals("Dimension reset started using 192 backup pieces.", run(RESET, 2));
        assertEquals(List.of(player), level.entities);
        tick();
        assertEquals(List.of(Blocks.f_50087_, Blocks.f_50752_, Blocks.f_50016_), List.of(block(chest), block(floor), block(added)));
        assertEquals("diamond", level.m_7702_(chest).data.m_128461_("Items"));
        assertEquals(List.of("Battle dimension backup completed.", "Battle dimension backup completed.",
                "Battle dimension reset completed."), server.m_6846_().messages);

        // configure replaces the whole config, so every other setting is dropped here. With the
        // file deleted, the missing-backup refusal wins over the area mismatch, and disabling wins
        // over both.
        configure("dimensionBackup.toX", 59);
        assertTrue(run(RESET, 2).startsWith("The backup area does not match the current config"));
        Files.delete(world.resolve("pbf1/backups/sanctum_of_the_battle1.nbt"));
        assertTrue(run(RESET, 2).startsWith("No dimension backup exists"));
        configure("dimensionBackup.enabled", false);
        assertTrue(run(RESET, 2).startsWith("Dimension backup is disabled"));
    }

    /**
     * The second start on the same world folder must not lay the platform again; the third, with
     * default settings, must leave (0,-1,0) as air.
     */
    @Test
    void firstStartMakesThePlatformAndBackupOnce() {
        start("bedrock.radius", 3);
        server.stop();
        start("bedrock.radius", 3);
        tick();
        int bedrock = 0;
        // Scans a 9×9×7 box with x and z from -4 to 4 and y from -6 to 0: i=0 gives (-4,-6,-4) and
        // i=566 gives (4,0,4). Radius 3 must yield exactly 7×7×5 = 245 bedrock blocks inside it.
        for (int i = 0; i < 9 * 9 * 7; i++) {
            bedrock += block(new BlockPos(i % 9 - 4, i / 81 - 6, i / 9 % 9 - 4)) == Blocks.f_50752_ ? 1 : 0;
        }
        assertEquals(List.of(7 * 7 * 5, Blocks.f_50752_), List.of(bedrock, block(new BlockPos(3, -5, -3))));
        server.stop();
        start();
        assertEquals(Blocks.f_50016_, block(new BlockPos(0, -1, 0)));
    }

    @Test
    void livingEntitiesOutOfBoundsAreMovedToTheTarget() {
        start("entityBoundary.targetY", 64);
        Entity fallen = add(new LivingEntity(), 0, 2);
        Entity far = add(new LivingEntity(), 30, 10);
        Entity inside = add(new LivingEntity(), 20, 10);
        fallen.m_20334_(1, -1, 1);
        fallen.f_19789_ = 10;
        // One tick is enough: the fallen entity lands at targetY 64 with vertical motion and fall
        // distance cleared, the far one moves to x=0, y=64, and the inside one stays.
        server.tick();
        assertEquals(List.of(64.0, 0.0, 0.0), List.of(fallen.y, fallen.motionY, (double) fallen.f_19789_));
        assertEquals(List.of(0.0, 64.0, 20.0, 10.0), List.of(far.x, far.y, inside.x, inside.y));
    }

    @Test
    void protectionFollowsTheSettingsInTheBattleDimensionOnly() {
        start();
        Entity mob = add(new LivingEntity(), 0, 5);
        Player survival = add(new Player(), 0, 5);
        Player creative = add(new Player(), 0, 5);
        creative.creative = true;
        // With default settings, mob griefing is denied and survival players are stopped, but
        // creative ones are not.
        assertEquals(List.of(Event.Result.DENY, true, false), List.of(griefing(mob), blocked(survival), blocked(creative)));
        configure("protection.allowMobGriefing", true, "protection.allowCreativeModificationAndInteraction", false);
        assertEquals(List.of(Event.Result.DEFAULT, true), List.of(griefing(mob), blocked(creative)));
        // Default settings again, but in the overworld, where nothing is denied or canceled.
        configure();
        level = server.m_129880_(Level.f_46428_);
        Player player = add(new Player(), 0, 5);
        assertEquals(List.of(Event.Result.DEFAULT, false), List.of(griefing(player), blocked(player)));
    }

    @Test
    void dataRunWritesTheBattleDimension() throws Exception {
        // Set only so that stopServer has a server to stop; Main runs its own data generator.
        server = new MinecraftServer(world);
        Main.main(new String[] {"--data", world.toString()});
        Path data = world.resolve("data/pbf1");
        String dimension = Files.readString(data.resolve("dimension/sanctum_of_the_battle1.json"));
        for (String registry : List.of("dimension_type", "worldgen/biome", "worldgen/noise_settings")) {
            assertTrue(Files.exists(data.resolve(registry + "/sanctum_of_the_battle1.json")));
            assertTrue(dimension.contains("[minecraft:" + registry + " / pbf1:sanctum_of_the_battle1]"), dimension);
        }
        assertTrue(Files.readString(data.resolve("dimension_type/sanctum_of_the_battle1.json")).contains("minY=-64, height=384"));
    }

    /**
     * Installs a fresh in-memory config built from path/value pairs, replacing the previous one.
     * piecesPerTick is set to 64 first, so a pair can override it. An odd argument count fails on
     * the missing value.
     */
    private static void configure(Object... pathsAndValues) {
        Config config = Config.inMemory();
        config.set("dimensionBackup.piecesPerTick", 64);
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        PBF1Config.SPEC.setConfig(config);
    }

    private void start(Object... pathsAndValues) {
        configure(pathsAndValues);
        server = new MinecraftServer(world, Level.f_46428_, PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
        server.start();
        level = server.m_129880_(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
    }

    private void tick() {
        for (int i = 0; i < 3; i++) {
            server.tick();
        }
    }

    /**
     * A fresh source per call, so the text holds only this command's messages, joined by newlines.
     */
    private String run(String command, int permission) {
        CommandSourceStack source = new CommandSourceStack(server, permission);
        server.runCommand(source, command);
        return String.join("\n", source.messages);
    }

    private void set(BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 2);
    }

    private Block block(BlockPos pos) {
        return level.m_8055_(pos).m_60734_();
    }

    private <T extends Entity> T add(T entity, double xz, double y) {
        entity.m_6021_(xz, y, xz);
        level.m_7967_(entity);
        return entity;
    }

    private static Event.Result griefing(Entity entity) {
        EntityMobGriefingEvent event = new EntityMobGriefingEvent(entity);
        EVENT_BUS.post(event);
        return event.getResult();
    }

    /**
     * All three events must end up canceled alike, and that shared state is returned.
     */
    private static boolean blocked(Player player) {
        List<Event> events = List.of(new BlockEvent.BreakEvent(player), new BlockEvent.EntityPlaceEvent(player),
                new PlayerInteractEvent.RightClickBlock(player));
        events.forEach(EVENT_BUS::post);
        assertEquals(1, events.stream().map(Event::isCanceled).distinct().count());
        return events.get(0).isCanceled();
    }
}
