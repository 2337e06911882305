/* The console lines of the local client's screens: key, screen, click, type, esc, config and creative. */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public final class ClientConsole {
    private ClientConsole() {
    }

    /** Presses the key named k (a letter or digit as GLFW names them, "space", or a GLFW key code). With no screen open
        each key binding on that key gets a press for the next client tick; an open screen takes the key instead, and a
        focused text field gets its character. */
    public static void key(String k) {
        String name = k.trim();
        int code = name.length() == 1 && Character.isLetterOrDigit(name.charAt(0)) ? Character.toUpperCase(name.charAt(0))
                : name.equalsIgnoreCase("space") ? ' ' : name.matches("\\d{2,}") ? Integer.parseInt(name) : -1;
        if (code < 0) { Host.print("unknown key " + name); return; }
        class_437 s = class_310.method_1551().field_1755;
        if (s == null) {
            for (class_304 b : KeyBindingHelper.BINDINGS) if (b.code == code) b.press();
        } else if (s.focused instanceof class_342 f && code < 128) {
            // A field always gets the lower-case character; the game sends what the keyboard and
            // Shift produce.
            f.type(String.valueOf((char) Character.toLowerCase(code)));
        }
    }

    /** Prints the open screen: its title, then what rendering it draws, in order: texts, buttons as [label] (with
        "(inactive)" when they can't be pressed), text fields as <field: contents>. */
    public static void screen() {
        class_310 client = class_310.method_1551();
        class_437 s = client.field_1755;
        if (s == null) { Host.print("no screen"); return; }
        Host.print("screen: " + s.title.getString());
        class_332 context = new class_332(client);
        s.method_25394(context, 0, 0, 0f);
        for (int i = 0; i < context.records.size(); i++) {
            int at = i;
            class_364 w = s.children.stream().filter(c -> c instanceof class_4185 b ? b.drawnIn == context && b.drawnAt == at
                    : c instanceof class_342 f && f.drawnIn == context && f.drawnAt == at).findFirst().orElse(null);
            if (w instanceof class_4185 b) {
                Host.print("  [" + b.message.getString() + "]" + (b.active ? "" : " (inactive)"));
                i = b.drawnTo - 1;
            } else if (w instanceof class_342 f) {
                Host.print("  <field: " + f.method_1882() + ">" + (s.focused == f ? " (focused)" : ""));
                i = f.drawnTo - 1;
            } else if (context.records.get(i).startsWith("text \"")) {
                String r = context.records.get(i);
                Host.print("  " + r.substring(6, r.lastIndexOf("\" ")));
            }
        }
        if (client.field_1755 != s) Host.print(client.field_1755 == null ? "(the screen closed)" : "(another screen opened)");
    }

    /** Presses the shown button whose label is `label` (any case; a toggle "Name: value" also by its name alone; else the
        first label that starts so), or
        focuses the text field of that name with its text selected, so that typing replaces it. */
    public static void click(String label) {
        class_437 s = class_310.method_1551().field_1755;
        if (s == null) { Host.print("no screen"); return; }
        String want = label.trim();
        class_364 hit = null;
        for (int pass = 0; pass < 3 && hit == null; pass++) { // the whole label, a toggle's name, the start of a label
            for (class_364 c : s.children) {
                String name = c instanceof class_4185 b && b.visible ? b.message.getString() : c instanceof class_342 f ? f.message.getString() : null;
                if (name != null && pass == 1 && name.contains(": ")) name = name.substring(0, name.lastIndexOf(": "));
                if (name != null && pass == 2 && name.length() > want.length()) name = name.substring(0, want.length());
                if (name != null && name.equalsIgnoreCase(want)) { hit = c; break; }
            }
        }
        if (hit instanceof class_4185 b) {
            if (!b.active) Host.print("[" + b.message.getString() + "] is inactive");
            else b.press();
        } else if (hit instanceof class_342 f) {
            s.focused = f;
            f.selected = true;
        } else Host.print("no button " + want);
    }

    /** Types text into the focused text field, or the first one (which then has the focus). */
    public static void type(String text) {
        class_437 s = class_310.method_1551().field_1755;
        if (s == null) { Host.print("no screen"); return; }
        if (!(s.focused instanceof class_342)) s.focused = s.children.stream().filter(c -> c instanceof class_342).findFirst().orElse(null);
        if (s.focused instanceof class_342 f) f.type(text);
        else Host.print("no text field");
    }

    /** Turns the mouse wheel over the open screen by n notches, down for n > 0, one notch at a time. */
    public static void scroll(int n) {
        class_437 s = class_310.method_1551().field_1755;
        if (s == null) { Host.print("no screen"); return; }
        for (int i = 0; i < Math.abs(n); i++) s.method_25401(0, 0, 0, -Math.signum(n));
    }

    /** Esc: the open screen closes itself. */
    public static void esc() {
        class_437 s = class_310.method_1551().field_1755;
        if (s == null) Host.print("no screen");
        else s.method_25419();
    }

    /** Opens the config screen of the mod's "modmenu" entrypoint in fabric.mod.json (or of the given class), over the
        open screen, and prints it. */
    public static void config(String entrypointClass) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : ClientConsole.class.getClassLoader();
            String name = entrypointClass;
            if (name == null) {
                try (var in = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
                    JsonElement e = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("modmenu").get(0);
                    name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                }
            }
            ModMenuApi api = (ModMenuApi) Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
            class_310 client = class_310.method_1551();
            client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
        } catch (Exception | Error e) {
            Host.print("no config screen: " + e);
            return;
        }
        screen();
    }

    public static void config() { config(null); }

    /** Builds the creative tab with that id, as the creative inventory does, and prints its items in order. */
    public static void creative(String tab) {
        var entries = ItemGroupEvents.contents(class_5321.method_29179(class_7924.field_44688, class_2960.method_60654(tab)));
        Host.print("creative tab " + tab + ":");
        for (class_1792 item : entries.items) Host.print("  " + class_7923.field_41178.getId(item));
    }
}
