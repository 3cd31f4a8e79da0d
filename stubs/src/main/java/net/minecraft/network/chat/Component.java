/* Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** The plain text, siblings included. */
    String getString();

    /** getStyle */
    Style m_7383_();

    /** plainCopy: same contents, no style, no siblings. */
    MutableComponent m_6881_();

    /** getVisualOrderText: each character with its style, in order. */
    default FormattedCharSequence m_7532_() {
        String text = getString();
        Style style = m_7383_();
        return sink -> {
            for (int i = 0; i < text.length(); i++) {
                // Every character gets the root component's style, siblings' styles included,
                // while the real method keeps each part's own style.
                if (!sink.m_6411_(i, style, text.charAt(i))) return false;
            }
            return true;
        };
    }

    /** JSON text form: text or translate/with, color, bold, italic, underlined, extra. */
    class Serializer {
        /** toJson */
        public static String m_130703_(Component c) {
            return json(c).toString();
        }

        private static JsonElement json(Component c) {
            if (!(c instanceof MutableComponent m)) return new com.google.gson.JsonPrimitive(c.getString());
            JsonObject o = new JsonObject();
            if (m.literal != null) {
                o.addProperty("text", m.literal);
            } else {
                o.addProperty("translate", m.key);
                if (m.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.args) with.add(a instanceof Component ac ? json(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            }
            Style s = m.style;
            if (s.color != null) o.addProperty("color", s.color.toString());
            if (s.bold != null) o.addProperty("bold", s.bold);
            if (s.italic != null) o.addProperty("italic", s.italic);
            if (s.underlined != null) o.addProperty("underlined", s.underlined);
            if (!m.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sib : m.siblings) extra.add(json(sib));
                o.add("extra", extra);
            }
            return o;
        }

        /** fromJson */
        public static MutableComponent m_130701_(String json) {
            return parse(JsonParser.parseString(json));
        }

        private static MutableComponent parse(JsonElement e) {
            if (!e.isJsonObject()) return m_237113_(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = parse(with.get(i));
                m = m_237110_(o.get("translate").getAsString(), args);
            } else {
                m = m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = Style.f_131099_;
            // Takes the colour only as #RRGGBB hex; a named colour such as "red", which the real
            // class accepts, loses its first letter and parses as hex "ed".
            if (o.has("color")) s = s.m_178520_(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            if (o.has("bold") && o.get("bold").getAsBoolean()) s = s.m_131157_(net.minecraft.ChatFormatting.BOLD);
            if (o.has("italic")) s = s.m_131155_(o.get("italic").getAsBoolean());
            if (o.has("underlined")) s = s.m_131162_(o.get("underlined").getAsBoolean());
            m.style = s;
            if (o.has("extra")) for (JsonElement x : o.getAsJsonArray("extra")) m.m_7220_(parse(x));
            return m;
        }
    }
}
