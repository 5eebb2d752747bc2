// Stand-in for LaunchWrapper's Launch: Mixin's own property service keeps its properties here.
package net.minecraft.launchwrapper;

import java.util.*;

public class Launch {

    public static final Map<String, Object> blackboard = new HashMap<>();
    public static final LaunchClassLoader classLoader = new LaunchClassLoader();
}
