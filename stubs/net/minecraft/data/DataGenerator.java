// Stand-in for Minecraft's DataGenerator: runs the providers added to it.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.common.data.DatapackBuiltinEntriesProvider;

public class DataGenerator {
	final PackOutput output;
	final List<DatapackBuiltinEntriesProvider> providers = new ArrayList<>();
	public DataGenerator(Path outputFolder) { output = new PackOutput(outputFolder); }
	public PackOutput getPackOutput() { return output; }
	public <T extends DatapackBuiltinEntriesProvider> T addProvider(boolean run, T provider) {
		if (run) { providers.add(provider); }
		return provider;
	}
	/**
	 * Runs each provider in turn with no output cache, unlike Minecraft's.
	 */
	public void run() throws IOException {
		for (DatapackBuiltinEntriesProvider provider : providers) { provider.m_213708_(); }
	}
}
