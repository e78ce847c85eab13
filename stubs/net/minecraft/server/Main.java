// Stand-in for Minecraft's dedicated server (Main <world>) and Forge's data run (Main --data <output>).
package net.minecraft.server;

import com.electronwill.nightconfig.toml.TomlParser;
import com.garlania.battle_field1.PBF1Mod;
import com.garlania.battle_field1.worldgen.PBF1Dimensions;
import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.Level;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
	/**
	 * Unlike Minecraft's Main, the world folder is the first argument, and only the pbf1 common
	 * config is read, once, from the working directory before the server starts.
	 */
	public static void main(String[] args) throws Exception {
		new PBF1Mod();
		if (args[0].equals("--data")) {
			DataGenerator generator = new DataGenerator(Path.of(args[1]));
			FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator));
			generator.run();
			return;
		}
		Path config = Path.of("config/pbf1-common.toml");
		if (Files.exists(config)) { ModLoadingContext.get().configs.get(ModConfig.Type.COMMON).setConfig(new TomlParser().parse(Files.readString(config))); }
		MinecraftServer server = new MinecraftServer(Path.of(args[0]), Level.f_46428_, PBF1Dimensions.SANCTUM_OF_THE_BATTLE_LEVEL_KEY);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null; ) { lines.add(line.trim()); }
			} catch (IOException ignored) {
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		CommandSourceStack console = new CommandSourceStack(server, 4);
		server.start();
		while (true) {
			long nextTick = System.currentTimeMillis() + 50;
			for (String line; (line = lines.poll()) != null; ) {
				if (line.equals("stop")) {
					server.stop();
					return;
				}
				server.runCommand(console, line);
			}
			server.tick();
			Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
		}
	}
}
