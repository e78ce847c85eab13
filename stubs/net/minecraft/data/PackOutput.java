// Stand-in for Minecraft's PackOutput: the folder that data is written to.
package net.minecraft.data;

import java.nio.file.Path;

public record PackOutput(Path outputFolder) {
}
