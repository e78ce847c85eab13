// Stand-in for Forge's ForgeConfigSpec: values with defaults, set from a loaded config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import java.util.*;

public class ForgeConfigSpec {
	final List<ConfigValue<?>> values;
	ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	public void setConfig(Config config) { values.forEach(value -> value.read(config)); }
	public static class Builder {
		final List<String> path = new ArrayList<>();
		final List<ConfigValue<?>> values = new ArrayList<>();
		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		/**
		 * The comment is dropped here; Forge writes it into the config file.
		 */
		public Builder comment(String comment) { return this; }
		public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }
		/**
		 * min and max are ignored here; Forge replaces an out-of-range loaded value with the
		 * default.
		 */
		public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(), name, defaultValue); }
		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(), name, defaultValue); }
		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
		<T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
			value.path = new ArrayList<>(path);
			value.path.add(name);
			value.defaultValue = value.value = defaultValue;
			values.add(value);
			return value;
		}
	}
	public static class ConfigValue<T> {
		List<String> path;
		T defaultValue, value;
		public T get() { return value; }
		@SuppressWarnings("unchecked")
		void read(Config config) {
			Object read = config.getOrElse(path, defaultValue);
			if (read instanceof Number number) { read = defaultValue instanceof Double ? (Object) number.doubleValue() : (Object) number.intValue(); }
			value = (T) read;
		}
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
	}
	public static class IntValue extends ConfigValue<Integer> {
	}
	public static class DoubleValue extends ConfigValue<Double> {
	}
}
