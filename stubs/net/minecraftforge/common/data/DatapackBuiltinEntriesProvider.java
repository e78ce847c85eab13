// Stand-in for Forge's DatapackBuiltinEntriesProvider: writes the entries of the given mods as plain text.
package net.minecraftforge.common.data;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.*;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.*;

public class DatapackBuiltinEntriesProvider {
	final PackOutput output;
	final RegistrySetBuilder builder;
	final Set<String> modIds;
	public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
			RegistrySetBuilder builder, Set<String> modIds) {
		this.output = output;
		this.builder = builder;
		this.modIds = modIds;
	}
	public void m_213708_() throws IOException {
		for (Map.Entry<ResourceKey<?>, Object> entry : builder.build().entrySet()) {
			ResourceLocation name = entry.getKey().m_135782_();
			if (modIds.contains(name.namespace())) {
				Path file = output.outputFolder().resolve(Path.of("data", name.namespace(),
						entry.getKey().registry().path(), name.path() + ".json"));
				Files.createDirectories(file.getParent());
				// Writes the value's toString, where Forge encodes each entry as JSON through its
				// registry codec.
				Files.writeString(file, entry.getValue().toString());
			}
		}
	}
}
