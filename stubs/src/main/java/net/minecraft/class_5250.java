/* Stand-in for net.minecraft.class_5250 (MutableText / MutableComponent): text content, appended siblings and formatting;
   translatable keys resolve through the game's and the mod's lang files (assets, lang, en_us.json) on the class path. */
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class class_5250 implements class_2561 {
    private static final String LANG = "assets/zenithra/lang/en_us.json";
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static Map<String, String> lang;
    private final String literal, key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formats = new ArrayList<>();

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) { formats.add(formatting); return this; }
    public class_5250 method_27695(class_124... formattings) { formats.addAll(List.of(formattings)); return this; }
    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.formats.addAll(formats);
        return copy;
    }

    /** Host: the formatting given to this text (not its siblings'). */
    public List<class_124> formats() { return formats; }

    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }

    /** The key's translation with %s, %d and %N$s filled from the arguments; a missing key reads as the key. */
    private String translate() {
        String pattern = lang().get(key);
        if (pattern == null) return key;
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = m.group();
            if (m.group(2).equals("%")) rep = "%";
            else {
                // Takes %d like %s, filling it in order; Minecraft's translations accept only %s
                // and %%.
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (i >= 0 && i < args.length) rep = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        Map<String, String> map = new HashMap<>();
        // Only these two en_us files on the class path are read, once, and then cached;
        // Minecraft's language follows the chosen language and resource packs.
        for (String file : new String[] {"assets/minecraft/lang/en_us.json", LANG}) {
            InputStream in = class_5250.class.getClassLoader().getResourceAsStream(file);
            if (in == null) continue;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lang = map;
    }
}
