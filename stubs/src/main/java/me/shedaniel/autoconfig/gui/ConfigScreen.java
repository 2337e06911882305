/* Stand-in for AutoConfig's generated config screen: one tab per section of the config (its object fields), each
   option as a toggle button (booleans) or a text field (numbers, strings); Save writes the values into the live
   config object, clamping @BoundedDiscrete ones, and saves the file; Cancel or Esc drops the edits. */
package me.shedaniel.autoconfig.gui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import net.minecraft.*;

public class ConfigScreen extends class_437 {
    private static final class Option {
        final Object owner; final Field field; final String label;
        class_342 input; boolean toggle;
        Option(Object owner, Field field, String label) { this.owner = owner; this.field = field; this.label = label; }
        boolean isToggle() { return field.getType() == boolean.class || field.getType() == Boolean.class; }
    }
    private record Section(String label, List<Option> options) {}

    private final ConfigHolder<?> holder;
    private final String name;
    private final class_437 parent;
    private final List<Section> sections = new ArrayList<>();
    private int tab;
    private class_4185 save;

    public ConfigScreen(ConfigHolder<?> holder, String name, class_437 parent) {
        super(class_2561.method_43470(tr("text.autoconfig." + name + ".title", words(name))));
        this.holder = holder;
        this.name = name;
        this.parent = parent;
        Section general = new Section("General", new ArrayList<>());
        Object root = holder.getConfig();
        for (Field f : fields(root.getClass())) {
            if (simple(f.getType())) { general.options.add(option(root, f, f.getName())); continue; }
            // Each public object field becomes a tab of its own here, with or without
            // @CollapsibleObject, while AutoConfig forms tabs from @ConfigEntry.Category and shows
            // a collapsible object as a group inside its tab.
            Object section = get(f, root);
            Section s = new Section(tr("text.autoconfig." + name + ".option." + f.getName(), words(f.getName())), new ArrayList<>());
            // Only the simple fields of a section get options, so an object nested inside a
            // section is not shown, while AutoConfig recurses into collapsible objects.
            for (Field g : fields(f.getType())) if (simple(g.getType())) s.options.add(option(section, g, f.getName() + "." + g.getName()));
            sections.add(s);
        }
        if (!general.options.isEmpty()) sections.addFirst(general);
    }

    private Option option(Object owner, Field f, String path) {
        Option o = new Option(owner, f, tr("text.autoconfig." + name + ".option." + path, words(f.getName())));
        if (o.isToggle()) o.toggle = Boolean.TRUE.equals(get(f, owner));
        return o;
    }

    @Override
    protected void method_25426() {
        int n = sections.size(), w = n == 0 ? 0 : (field_22789 - 12 - 4 * (n - 1)) / n;
        for (int i = 0; i < n; i++) {
            int index = i;
            class_4185 b = method_37063(class_4185.method_46430(class_2561.method_43470(sections.get(i).label), x -> { tab = index; method_37067(); method_25426(); })
                    .method_46434(6 + i * (w + 4), 20, w, 16).method_46431());
            b.active = i != tab;
        }
        for (Section s : sections) for (Option o : s.options) if (o.input == null && !o.isToggle()) {
            o.input = new class_342(field_22793, 0, 0, 120, 16, class_2561.method_43470(o.label));
            o.input.method_1880(64);
            o.input.method_1852(String.valueOf(get(o.field, o.owner)));
        }
        int y = 44;
        for (Option o : n == 0 ? List.<Option>of() : sections.get(tab).options) {
            if (o.isToggle()) {
                method_37063(class_4185.method_46430(toggleText(o), b -> { o.toggle = !o.toggle; b.message = toggleText(o); })
                        .method_46434(10, y, field_22789 - 20, 16).method_46431());
            } else {
                o.input.method_46421(field_22789 - 130);
                o.input.method_46419(y);
                method_37063(o.input);
            }
            y += 20;
        }
        save = method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> save())
                .method_46434(field_22789 / 2 - 104, field_22790 - 26, 100, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(field_22789 / 2 + 4, field_22790 - 26, 100, 20).method_46431());
    }

    private static class_2561 toggleText(Option o) { return class_2561.method_43470(o.label + ": " + o.toggle); }

    /** Background, then each widget with the label of a text field drawn before it, then what cannot be saved. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        String invalid = invalid();
        if (save != null) save.active = invalid == null;
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_342 f) {
                ConfigEntry.BoundedDiscrete b = sections.stream().flatMap(s -> s.options.stream()).filter(o -> o.input == f).findFirst().map(o -> o.field.getAnnotation(ConfigEntry.BoundedDiscrete.class)).orElse(null);
                context.method_51439(field_22793, f.message.method_27661().method_27693(b == null ? "" : " [" + b.min() + ".." + b.max() + "]"), 10, f.y + 4, 0xFFFFFF, false);
                f.draw(context, field_22793);
            } else if (child instanceof class_4185 b && b.visible) b.draw(context, field_22793);
        }
        if (invalid != null) context.method_51433(field_22793, "Invalid value: " + invalid, 10, field_22790 - 40, 0xFF5555, false);
    }

    /** The typed value as the field's type, clamped to its bounds; null if it does not parse. */
    private Object parse(Option o) {
        String text = o.input.method_1882().trim();
        Class<?> t = o.field.getType();
        ConfigEntry.BoundedDiscrete bounds = o.field.getAnnotation(ConfigEntry.BoundedDiscrete.class);
        try {
            if (t == String.class) return o.input.method_1882();
            double v = t == float.class || t == double.class || t == Float.class || t == Double.class ? Double.parseDouble(text) : Long.parseLong(text);
            // AutoConfig shows @BoundedDiscrete fields as sliders that cannot leave the range,
            // while here the number is typed in and clamped when parsed.
            if (bounds != null) v = Math.clamp(Math.round(v), bounds.min(), bounds.max());
            if (t == int.class || t == Integer.class) return (int) Math.clamp((long) v, Integer.MIN_VALUE, Integer.MAX_VALUE);
            if (t == long.class || t == Long.class) return (long) v;
            if (t == float.class || t == Float.class) return (float) v;
            return v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The label of the first option whose text does not parse, or null. */
    private String invalid() {
        for (Section s : sections) for (Option o : s.options) if (o.input != null && parse(o) == null) return o.label;
        return null;
    }

    private void save() {
        if (invalid() != null) return;
        try {
            for (Section s : sections) for (Option o : s.options) o.field.set(o.owner, o.isToggle() ? o.toggle : parse(o));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        holder.save();
        method_25419();
    }

    @Override
    public void method_25419() { (field_22787 != null ? field_22787 : class_310.method_1551()).method_1507(parent); }

    private static List<Field> fields(Class<?> c) {
        return List.of(c.getFields()).stream().filter(f -> !Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())).toList();
    }

    private static boolean simple(Class<?> t) { return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class; }

    private static Object get(Field f, Object owner) {
        try { return f.get(owner); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    private static String tr(String key, String fallback) {
        // A missing translation falls back to the name split into words, while AutoConfig shows
        // the untranslated key as it stands.
        String s = class_2561.method_43471(key).getString();
        return s == null || s.equals(key) ? fallback : s;
    }

    /** "maxGroupSize" -> "Max Group Size". */
    private static String words(String id) {
        String s = id.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ');
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
