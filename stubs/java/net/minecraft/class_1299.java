// Stand-in for Minecraft's EntityType: only the tags it is in.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1299<T extends class_1297> {
    public final Set<class_6862<class_1299<?>>> tags = new HashSet<>();

    public boolean method_20210(class_6862<class_1299<?>> tag) { return tags.contains(tag); }
}
