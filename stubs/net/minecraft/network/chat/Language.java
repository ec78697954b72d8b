// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Looks translation keys up in assets/<ns>/lang/en_us.json on the classpath. A key's namespace is
 * one of its dot-separated parts (item.nightfall.x, itemGroup.nightfall), so those namespaces are
 * loaded on demand. A few vanilla keys are built in, the game's own lang file not being here.
 */
final class Language {
    private static final Map<String, String> BUILT_IN = Map.of("gui.done", "Done");
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new ConcurrentHashMap<>();

    private Language() {
    }

    static String get(String key) {
        for (String part : key.split("\\.")) {
            if (part.matches("[a-z0-9_.-]+")) {
                String v = namespace(part).get(key);
                if (v != null) {
                    return v;
                }
            }
        }
        String v = namespace("minecraft").get(key);
        return v != null ? v : BUILT_IN.getOrDefault(key, key);
    }

    /** The translation with %s and %n$s filled from args; a missing key shows as itself. */
    static String format(String key, Object[] args) {
        String pattern = get(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(arg(args, next++));
                i++;
            } else if (Character.isDigit(d)) {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) {
                    j++;
                }
                if (j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else {
                    out.append(c);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String arg(Object[] args, int index) {
        if (index < 0 || index >= args.length) {
            return "";
        }
        Object a = args[index];
        return a instanceof FormattedText t ? t.getString() : String.valueOf(a);
    }

    // Every en_us.json of the namespace on the classpath, merged.
    private static Map<String, String> namespace(String ns) {
        return BY_NAMESPACE.computeIfAbsent(ns, n -> {
            Map<String, String> map = new HashMap<>();
            try {
                Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + n + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                            map.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read lang files of " + n, e);
            }
            return map;
        });
    }
}
