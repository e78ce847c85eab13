/*
 * Mod entry point: its constructor registers the common config spec and hooks event handlers onto
 * both Forge's game bus and the mod bus. A data-generation hook adds the worldgen provider.
 * Because whole classes are registered, only static @SubscribeEvent methods of PBF1Events and
 * PBF1Mod receive events.
 */
package com.garlania.battle_field1;

import com.garlania.battle_field1.worldgen.PBF1WorldGenProvider;
import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PBF1Mod.MOD_ID)
public class PBF1Mod
{
	public static final String MOD_ID = "pbf1";
	public static final BlockPos START_POS = new BlockPos(0, 0, 0);

	public PBF1Mod() {
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PBF1Config.SPEC);
		MinecraftForge.EVENT_BUS.register(PBF1Events.class);
		FMLJavaModLoadingContext.get().getModEventBus().register(PBF1Mod.class);
	}

	@SubscribeEvent
	public static void gatherData(GatherDataEvent event) {
		// The provider runs only when data generation includes server data, and it gets the pack
		// output and registry lookup from the event.
		event.getGenerator().addProvider(event.includeServer(),
				new PBF1WorldGenProvider(event.getGenerator().getPackOutput(), event.getLookupProvider()));
	}
}
