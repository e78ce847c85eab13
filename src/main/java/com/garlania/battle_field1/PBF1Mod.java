package com.garlania.battle_field1;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(PBF1Mod.MOD_ID)
public class PBF1Mod
{
	public static final String MOD_ID = "pbf1";
	public static final BlockPos START_POS = new BlockPos(0, 0, 0);

	public PBF1Mod() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PBF1Config.SPEC);
		MinecraftForge.EVENT_BUS.register(PBF1Events.class);
	}
}
