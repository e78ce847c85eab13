/*
 * Registers the /pbf1 command tree, whose two subcommands start a dimension reset or rebuild the
 * backup through DimensionBackupManager. Each handler finds the battle dimension and reports any
 * refusal to the sender as an error with result 0. On success it echoes the start message and
 * returns 1, while the work itself runs across later ticks.
 */
package com.garlania.battle_field1;

import com.mojang.brigadier.CommandDispatcher;
import com.garlania.battle_field1.worldgen.PBF1Dimensions;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public final class PBF1Commands {

    private PBF1Commands() {
    }

    /**
     * The requires check sits on the root, so it gates both subcommands.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("pbf1")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("reset_dimension")
                        .executes(context -> resetDimension(context.getSource())))
                .then(Commands.m_82127_("recreate_dimension_backup")
                        .executes(context -> recreateDimensionBackup(context.getSource()))));
    }

    /**
     * Returns 1 once the restore is queued, not when it finishes; completion or failure is
     * broadcast later by DimensionBackupManager.
     */
    private static int resetDimension(CommandSourceStack source) {
        ServerLevel level = source.m_81377_().m_129880_(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
        if (level == null) {
            source.m_81352_(Component.m_237113_("The battle dimension is not loaded."));
            return 0;
        }

        DimensionBackupManager.StartResult result = DimensionBackupManager.startRestore(level);
        if (!result.started()) {
            source.m_81352_(Component.m_237113_(result.message()));
            return 0;
        }

        source.m_288197_(() -> Component.m_237113_(result.message()), true);
        return 1;
    }

    /**
     * Passes overwrite as true, so an existing backup does not block it; the old file stays until
     * the new one is fully written.
     */
    private static int recreateDimensionBackup(CommandSourceStack source) {
        ServerLevel level = source.m_81377_().m_129880_(PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
        if (level == null) {
            source.m_81352_(Component.m_237113_("The battle dimension is not loaded."));
            return 0;
        }

        DimensionBackupManager.StartResult result = DimensionBackupManager.startBackup(level, true);
        if (!result.started()) {
            source.m_81352_(Component.m_237113_(result.message()));
            return 0;
        }

        source.m_288197_(() -> Component.m_237113_(result.message()), true);
        return 1;
    }
}
