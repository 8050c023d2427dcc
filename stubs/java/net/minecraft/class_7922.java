// Stand-in for Minecraft's Registry: objects mapped to the ids they were registered under; others get the default id.
package net.minecraft;

import java.util.HashMap;

public class class_7922<T> extends HashMap<T, class_2960> {
    private final class_2960 defaultId;

    public class_7922(String defaultId) { this.defaultId = class_2960.method_60654(defaultId); }

    public class_2960 method_10221(T value) { return getOrDefault(value, defaultId); }
}
