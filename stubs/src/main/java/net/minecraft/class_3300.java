/* Stand-in for net.minecraft.class_3300 (ResourceManager): (an interface in the game) the resources are read from the class path. */
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class class_3300 {
    /** Host side: the resource assets/<namespace>/<path>, or null when there is none. */
    public static Reader read(String namespace, String path) {
        InputStream in = class_3300.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path);
        return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
