/*
 * Snapshots a fixed box of the battle dimension into one NBT file and later writes it back,
 * spreading the work over server ticks. startBackup or startRestore checks the request and stores
 * a single static Operation. tick then handles up to the configured number of pieces per call and
 * advances the operation's index. Once the index reaches the piece count, completeOperation writes
 * the file or reports the reset. Only one operation exists at a time for both directions, and it
 * is cleared on completion, on any failure inside tick, or by cancelOperation. The area is cut
 * into pieces of at most 16 by 32 by 16 blocks, each stored with its own block-state palette.
 */
package com.garlania.battle_field1;

import com.mojang.logging.LogUtils;
import com.garlania.battle_field1.worldgen.PBF1Dimensions;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;

public final class DimensionBackupManager {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Written into the file header, and metadataMatches refuses any file whose stored version
     * differs.
     */
    private static final int FORMAT_VERSION = 1;
    /**
     * Piece size in blocks; a full piece holds 16 * 32 * 16 = 8192 states, so Piece.volume fits
     * easily in an int.
     */
    private static final int PIECE_X = 16;
    private static final int PIECE_Y = 32;
    private static final int PIECE_Z = 16;
    /**
     * Upper limit on the configured box volume, checked by validateBounds before any pieces are
     * created; it bounds both the piece list held in memory and the size of the written file.
     */
    private static final long MAX_BLOCKS = 5_000_000L;

    /**
     * The one running backup or restore, or null when idle; both start methods refuse while it is
     * set, and tick only acts on the level it was created for.
     */
    private static Operation operation;

    private DimensionBackupManager() {
    }

    /**
     * Checks config and bounds, then queues a backup without reading the world yet; capture
     * happens in tick. With overwrite false an existing file blocks the start, while with true the
     * old file stays in place until completeOperation replaces it.
     */
    public static StartResult startBackup(ServerLevel level, boolean overwrite) {
        if (!PBF1Config.DIMENSION_BACKUP_ENABLED.get()) {
            return StartResult.failure("Dimension backup is disabled in the config.");
        }
        if (operation != null) {
            return StartResult.failure("A dimension backup or reset is already running.");
        }

        Bounds bounds = configuredBounds(level);
        StartResult validation = validateBounds(bounds);
        if (!validation.started()) {
            return validation;
        }

        Path backupPath = backupPath(level.m_7654_());
        if (!overwrite && Files.exists(backupPath)) {
            return StartResult.failure("A dimension backup already exists.");
        }

        // root already carries the version, dimension and bounds; capturePiece appends each piece
        // tag to its pieces list.
        CompoundTag root = createMetadata(bounds);
        operation = Operation.backup(level, root, createPieces(bounds), backupPath);
        return StartResult.success("Dimension backup started for " + bounds.volume() + " blocks.");
    }

    /**
     * Reads the whole backup file up front and checks it against the current config, so a file
     * made for another area or format is rejected before any block changes.
     */
    public static StartResult startRestore(ServerLevel level) {
        if (!PBF1Config.DIMENSION_BACKUP_ENABLED.get()) {
            return StartResult.failure("Dimension backup is disabled in the config.");
        }
        if (operation != null) {
            return StartResult.failure("A dimension backup or reset is already running.");
        }

        Path path = backupPath(level.m_7654_());
        if (!Files.exists(path)) {
            return StartResult.failure("No dimension backup exists. Use /pbf1 recreate_dimension_backup first.");
        }

        try {
            CompoundTag root = NbtIo.m_128937_(path.toFile());
            Bounds configured = configuredBounds(level);
            if (!metadataMatches(root, configured)) {
                return StartResult.failure("The backup area does not match the current config. Recreate the backup first.");
            }

            ListTag pieces = root.m_128437_("pieces", 10);
            if (pieces.isEmpty()) {
                return StartResult.failure("The dimension backup contains no pieces.");
            }
            // Non-player entities in the box are removed once here, before any blocks change;
            // players are left where they are.
            discardNonPlayerEntities(level, configured);
            operation = Operation.restore(level, pieces);
            return StartResult.success("Dimension reset started using " + pieces.size() + " backup pieces.");
        } catch (IOException | RuntimeException exception) {
            LOGGER.error("Failed to read the battle dimension backup from {}.", path, exception);
            return StartResult.failure("Failed to read the dimension backup; see the server log.");
        }
    }

    /**
     * Called per level, so the level check keeps another dimension's tick from advancing this
     * operation. Any exception drops the whole operation: a failed backup writes no file, and a
     * failed reset leaves the blocks already placed as they are.
     */
    public static void tick(ServerLevel level) {
        if (operation == null || operation.level != level) {
            return;
        }

        try {
            // Example: with 4 pieces per tick and 250 pieces, the work spans 63 ticks, the last
            // one handling 2 pieces, and completion happens in that same tick.
            int piecesPerTick = PBF1Config.BACKUP_PIECES_PER_TICK.get();
            for (int i = 0; i < piecesPerTick && !operation.finished(); i++) {
                if (operation.type == OperationType.BACKUP) {
                    capturePiece(operation);
                } else {
                    restorePiece(operation);
                }
                operation.index++;
            }
            if (operation.finished()) {
                completeOperation();
            }
        } catch (IOException | RuntimeException exception) {
            LOGGER.error("Battle dimension {} failed.", operation.type.description, exception);
            broadcast(level.m_7654_(), "Battle dimension " + operation.type.description + " failed; see the server log.");
            operation = null;
        }
    }

    /**
     * True from a successful start until completion, failure or cancellation.
     */
    public static boolean isBusy() {
        return operation != null;
    }

    /**
     * Drops the operation at once without writing any file; a reset stopped this way keeps
     * whatever pieces were already restored.
     */
    public static void cancelOperation() {
        operation = null;
    }

    public static boolean backupExists(MinecraftServer server) {
        return Files.exists(backupPath(server));
    }

    /**
     * Outcome of a start request, whose message the command shows to the sender either way;
     * validateBounds also returns it, and there started only means the bounds passed.
     */
    public record StartResult(boolean started, String message) {
        private static StartResult success(String message) {
            return new StartResult(true, message);
        }

        private static StartResult failure(String message) {
            return new StartResult(false, message);
        }
    }

    /**
     * Captures the piece at the current index in Y, then Z, then X order; restorePiece walks the
     * same order, so a position in the states array alone identifies each block. Each new state
     * gets the next palette id when first seen, so stone, air, stone gives palette [stone, air]
     * and states [0, 1, 0]. Block entities are saved whole and matched back later by the x, y and
     * z keys in their tags.
     */
    private static void capturePiece(Operation current) {
        Piece piece = current.pieces.get(current.index);
        Map<BlockState, Integer> paletteIds = new HashMap<>();
        List<BlockState> palette = new ArrayList<>();
        int[] states = new int[piece.volume()];
        ListTag blockEntities = new ListTag();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        int stateIndex = 0;
        for (int y = piece.minY; y <= piece.maxY; y++) {
            for (int z = piece.minZ; z <= piece.maxZ; z++) {
                for (int x = piece.minX; x <= piece.maxX; x++) {
                    pos.m_122178_(x, y, z);
                    BlockState state = current.level.m_8055_(pos);
                    Integer paletteId = paletteIds.get(state);
                    if (paletteId == null) {
                        paletteId = palette.size();
                        paletteIds.put(state, paletteId);
                        palette.add(state);
                    }
                    states[stateIndex++] = paletteId;

                    BlockEntity blockEntity = current.level.m_7702_(pos);
                    if (blockEntity != null) {
                        blockEntities.add(blockEntity.m_187481_());
                    }
                }
            }
        }

        CompoundTag pieceTag = piece.saveBounds();
        ListTag paletteTag = new ListTag();
        palette.forEach(state -> paletteTag.add(NbtUtils.m_129202_(state)));
        pieceTag.m_128365_("palette", paletteTag);
        pieceTag.m_128385_("states", states);
        pieceTag.m_128365_("blockEntities", blockEntities);
        // Appends to the list created by createMetadata, so stored pieces follow the order
        // createPieces produced.
        current.root.m_128437_("pieces", 10).add(pieceTag);
    }

    /**
     * Rebuilds the palette through the level's block registry lookup and checks the state count
     * against the stored bounds. It then places every block before loading block entities.
     */
    private static void restorePiece(Operation current) {
        CompoundTag pieceTag = current.pieceTags.m_128728_(current.index);
        Piece piece = Piece.load(pieceTag);

        ListTag paletteTag = pieceTag.m_128437_("palette", 10);
        List<BlockState> palette = new ArrayList<>(paletteTag.size());
        for (int i = 0; i < paletteTag.size(); i++) {
            palette.add(NbtUtils.m_247651_(
                    current.level.m_9598_().m_175515_(Registries.f_256747_).m_255303_(),
                    paletteTag.m_128728_(i)
            ));
        }

        int[] states = pieceTag.m_128465_("states");
        // A mismatch means the stored bounds and states disagree, and reading on would misplace
        // blocks or run past the array.
        if (states.length != piece.volume()) {
            throw new IllegalStateException("Invalid state count in backup piece at "
                    + piece.minX + ", " + piece.minY + ", " + piece.minZ);
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int stateIndex = 0;
        for (int y = piece.minY; y <= piece.maxY; y++) {
            for (int z = piece.minZ; z <= piece.maxZ; z++) {
                for (int x = piece.minX; x <= piece.maxX; x++) {
                    int paletteId = states[stateIndex++];
                    // Checked per block; an out-of-range id throws, and tick abandons the reset
                    // with earlier blocks already placed.
                    if (paletteId < 0 || paletteId >= palette.size()) {
                        throw new IllegalStateException("Invalid palette index in dimension backup: " + paletteId);
                    }
                    pos.m_122178_(x, y, z);
                    current.level.m_7731_(pos, palette.get(paletteId), 2);
                }
            }
        }

        // Runs after every block of the piece is placed, so the lookup sees the restored block;
        // tags whose position holds no block entity are skipped silently.
        ListTag blockEntities = pieceTag.m_128437_("blockEntities", 10);
        for (int i = 0; i < blockEntities.size(); i++) {
            CompoundTag blockEntityTag = blockEntities.m_128728_(i);
            BlockPos blockEntityPos = new BlockPos(
                    blockEntityTag.m_128451_("x"),
                    blockEntityTag.m_128451_("y"),
                    blockEntityTag.m_128451_("z")
            );
            BlockEntity blockEntity = current.level.m_7702_(blockEntityPos);
            if (blockEntity != null) {
                // Saved data is loaded into the block entity already present at that position
                // rather than into a new one.
                blockEntity.m_142466_(blockEntityTag);
                blockEntity.m_6596_();
                BlockState state = current.level.m_8055_(blockEntityPos);
                current.level.m_7260_(blockEntityPos, state, state, 3);
            }
        }
    }

    /**
     * Called only from tick, once the index has reached the piece count. For a backup, the whole
     * root is written in one go, including every captured piece.
     */
    private static void completeOperation() throws IOException {
        Operation completed = operation;
        if (completed.type == OperationType.BACKUP) {
            Files.createDirectories(completed.path.getParent());
            // Write to a temporary file first so an existing backup is only replaced by a complete one.
            Path temporaryPath = completed.path.resolveSibling(completed.path.getFileName() + ".tmp");
            NbtIo.m_128944_(completed.root, temporaryPath.toFile());
            try {
                // An atomic replacement is tried first; the fallback in the catch still replaces
                // the old file, but on that file system the move may not be atomic.
                Files.move(
                        temporaryPath,
                        completed.path,
                        StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE
                );
            } catch (AtomicMoveNotSupportedException exception) {
                Files.move(temporaryPath, completed.path, StandardCopyOption.REPLACE_EXISTING);
            }
            LOGGER.info("Battle dimension backup completed: {} pieces written to {}.",
                    completed.pieces.size(), completed.path);
            broadcast(completed.level.m_7654_(), "Battle dimension backup completed.");
        } else {
            LOGGER.info("Battle dimension reset completed: {} pieces restored.", completed.pieceTags.size());
            broadcast(completed.level.m_7654_(), "Battle dimension reset completed.");
        }
        // Cleared last, so an IOException while writing leaves the operation set until tick's
        // catch clears it and reports the failure.
        operation = null;
    }

    /**
     * Accepts from and to values in either order by taking min and max per axis. Y is clamped
     * between the level's m_141937_ value and one less than its m_151558_ value, so a range lying
     * wholly outside leaves minY above maxY. For example, with a top of 319, a configured 400 to
     * 500 gives minY 400 and maxY 319.
     */
    private static Bounds configuredBounds(ServerLevel level) {
        int minY = Math.max(level.m_141937_(),
                Math.min(PBF1Config.BACKUP_FROM_Y.get(), PBF1Config.BACKUP_TO_Y.get()));
        int maxY = Math.min(level.m_151558_() - 1,
                Math.max(PBF1Config.BACKUP_FROM_Y.get(), PBF1Config.BACKUP_TO_Y.get()));
        return new Bounds(
                Math.min(PBF1Config.BACKUP_FROM_X.get(), PBF1Config.BACKUP_TO_X.get()),
                minY,
                Math.min(PBF1Config.BACKUP_FROM_Z.get(), PBF1Config.BACKUP_TO_Z.get()),
                Math.max(PBF1Config.BACKUP_FROM_X.get(), PBF1Config.BACKUP_TO_X.get()),
                maxY,
                Math.max(PBF1Config.BACKUP_FROM_Z.get(), PBF1Config.BACKUP_TO_Z.get())
        );
    }

    /**
     * The Y check comes first because volume on an inverted Y range is zero or negative and would
     * slip under the limit.
     */
    private static StartResult validateBounds(Bounds bounds) {
        if (bounds.minY > bounds.maxY) {
            return StartResult.failure("The configured backup Y range is outside the dimension build height.");
        }
        if (bounds.volume() > MAX_BLOCKS) {
            return StartResult.failure("The configured backup area exceeds the safety limit of "
                    + MAX_BLOCKS + " blocks.");
        }
        return StartResult.success("Backup area is valid.");
    }

    /**
     * Tiles the bounds in steps of the piece size and clips the last piece on each axis to the
     * bound. Example: X from 0 to 40 gives pieces 0-15, 16-31 and 32-40, the last only 9 blocks
     * wide.
     */
    private static List<Piece> createPieces(Bounds bounds) {
        List<Piece> pieces = new ArrayList<>();
        for (int y = bounds.minY; y <= bounds.maxY; y += PIECE_Y) {
            for (int z = bounds.minZ; z <= bounds.maxZ; z += PIECE_Z) {
                for (int x = bounds.minX; x <= bounds.maxX; x += PIECE_X) {
                    pieces.add(new Piece(
                            x,
                            y,
                            z,
                            Math.min(x + PIECE_X - 1, bounds.maxX),
                            Math.min(y + PIECE_Y - 1, bounds.maxY),
                            Math.min(z + PIECE_Z - 1, bounds.maxZ)
                    ));
                }
            }
        }
        return pieces;
    }

    /**
     * Header at the top of the file; metadataMatches compares these same fields on restore.
     */
    private static CompoundTag createMetadata(Bounds bounds) {
        CompoundTag root = new CompoundTag();
        root.m_128405_("formatVersion", FORMAT_VERSION);
        root.m_128359_("dimension", PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_().toString());
        bounds.save(root);
        root.m_128365_("pieces", new ListTag());
        return root;
    }

    /**
     * Bounds are compared by record equality, so any config change to the area after the backup
     * makes restore refuse the file.
     */
    private static boolean metadataMatches(CompoundTag root, Bounds bounds) {
        return root.m_128451_("formatVersion") == FORMAT_VERSION
                && root.m_128461_("dimension").equals(
                PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY.m_135782_().toString()
        )
                && Bounds.load(root).equals(bounds);
    }

    /**
     * One is added to each maximum so the box reaches the far side of the last block column, since
     * a block's coordinates mark its lower corner.
     */
    private static void discardNonPlayerEntities(ServerLevel level, Bounds bounds) {
        AABB area = new AABB(
                bounds.minX,
                bounds.minY,
                bounds.minZ,
                bounds.maxX + 1.0D,
                bounds.maxY + 1.0D,
                bounds.maxZ + 1.0D
        );
        for (Entity entity : level.m_6443_(Entity.class, area,
                candidate -> !(candidate instanceof Player))) {
            entity.m_146870_();
        }
    }

    /**
     * The same fixed file under the world directory serves both backup and restore, so only one
     * backup exists at a time.
     */
    private static Path backupPath(MinecraftServer server) {
        return server.m_129843_(LevelResource.f_78182_)
                .resolve("pbf1")
                .resolve("backups")
                .resolve("sanctum_of_the_battle1.nbt");
    }

    /**
     * Completion and failure are broadcast because they happen ticks after the command has
     * returned to its sender.
     */
    private static void broadcast(MinecraftServer server, String message) {
        server.m_6846_().m_240416_(Component.m_237113_(message), false);
    }

    /**
     * description fills the log and chat messages in tick and completeOperation; RESTORE is
     * reported to players as a reset.
     */
    private enum OperationType {
        BACKUP("backup"),
        RESTORE("reset");

        private final String description;

        OperationType(String description) {
            this.description = description;
        }
    }

    private record Bounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        /**
         * Computed as a long because a large configured box can overflow int before validateBounds
         * compares it with MAX_BLOCKS.
         */
        private long volume() {
            return (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
        }

        private void save(CompoundTag tag) {
            tag.m_128405_("minX", minX);
            tag.m_128405_("minY", minY);
            tag.m_128405_("minZ", minZ);
            tag.m_128405_("maxX", maxX);
            tag.m_128405_("maxY", maxY);
            tag.m_128405_("maxZ", maxZ);
        }

        private static Bounds load(CompoundTag tag) {
            return new Bounds(
                    tag.m_128451_("minX"),
                    tag.m_128451_("minY"),
                    tag.m_128451_("minZ"),
                    tag.m_128451_("maxX"),
                    tag.m_128451_("maxY"),
                    tag.m_128451_("maxZ")
            );
        }
    }

    private record Piece(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        /**
         * An int is enough because createPieces caps each piece at 8192 blocks; pieces loaded from
         * a file are checked against the states length instead.
         */
        private int volume() {
            return (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
        }

        private CompoundTag saveBounds() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("minX", minX);
            tag.m_128405_("minY", minY);
            tag.m_128405_("minZ", minZ);
            tag.m_128405_("maxX", maxX);
            tag.m_128405_("maxY", maxY);
            tag.m_128405_("maxZ", maxZ);
            return tag;
        }

        private static Piece load(CompoundTag tag) {
            return new Piece(
                    tag.m_128451_("minX"),
                    tag.m_128451_("minY"),
                    tag.m_128451_("minZ"),
                    tag.m_128451_("maxX"),
                    tag.m_128451_("maxY"),
                    tag.m_128451_("maxZ")
            );
        }
    }

    /**
     * Holds the state of one run. A backup uses pieces, root and path, while a restore uses only
     * pieceTags and leaves the others null, which is why finished picks its count by type.
     */
    private static final class Operation {
        private final OperationType type;
        private final ServerLevel level;
        private final CompoundTag root;
        private final List<Piece> pieces;
        private final ListTag pieceTags;
        private final Path path;
        /**
         * Next piece to process; tick advances it after each piece.
         */
        private int index;

        private Operation(OperationType type, ServerLevel level, CompoundTag root, List<Piece> pieces,
                          ListTag pieceTags, Path path) {
            this.type = type;
            this.level = level;
            this.root = root;
            this.pieces = pieces;
            this.pieceTags = pieceTags;
            this.path = path;
        }

        private static Operation backup(ServerLevel level, CompoundTag root, List<Piece> pieces, Path path) {
            return new Operation(OperationType.BACKUP, level, root, pieces, null, path);
        }

        private static Operation restore(ServerLevel level, ListTag pieces) {
            return new Operation(OperationType.RESTORE, level, null, null, pieces, null);
        }

        private boolean finished() {
            return index >= (type == OperationType.BACKUP ? pieces.size() : pieceTags.size());
        }
    }
}
