// Stand-in for Minecraft 1.20.1 ServerWorld (class_3218): one dimension, biome, sky and light everywhere.
package net.minecraft;

public class class_3218 implements class_5425 {
    private final class_5321<?> dimension;
    private final class_5321<Object> biome;
    private final boolean skyVisible;
    private final int blockLight;
    private final int skyLight;

    public class_3218(class_5321<?> dimension, class_5321<Object> biome, boolean skyVisible, int blockLight, int skyLight) {
        this.dimension = dimension;
        this.biome = biome;
        this.skyVisible = skyVisible;
        this.blockLight = blockLight;
        this.skyLight = skyLight;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    /** getRegistryKey */
    public class_5321<?> method_27983() {
        return dimension;
    }

    /** getBiome */
    public class_6880<Object> method_23753(class_2338 pos) {
        return () -> java.util.Optional.of(biome);
    }

    /** isSkyVisible */
    public boolean method_8311(class_2338 pos) {
        return skyVisible;
    }

    /** getLightLevel */
    public int method_8314(class_1944 type, class_2338 pos) {
        // Levels come back as given, unchecked against the game's 0 to 15 range.
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }
}
