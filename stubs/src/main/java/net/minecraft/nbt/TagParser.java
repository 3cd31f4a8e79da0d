/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.TagParser (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

/** Reads SNBT text, e.g. {CustomName:'"Bob"',Health:20.0f,Tags:["a","b"]}. Malformed input throws IllegalArgumentException. */
public class TagParser {
    private final String s;
    private int i;

    private TagParser(String s) {
        this.s = s;
    }

    /** parseTag */
    public static CompoundTag m_129359_(String text) {
        TagParser p = new TagParser(text);
        Tag tag = p.value();
        p.skip();
        // Bad input throws IllegalArgumentException in this stub; Minecraft's parseTag throws the
        // command library's CommandSyntaxException instead.
        if (!(tag instanceof CompoundTag c) || p.i != text.length()) throw p.error("Expected a single compound");
        return c;
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException(what + " at position " + i + ": " + s);
    }

    private void skip() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private boolean eat(char c) {
        skip();
        if (i < s.length() && s.charAt(i) == c) {
            i++;
            return true;
        }
        return false;
    }

    private void expect(char c) {
        if (!eat(c)) throw error("Expected '" + c + "'");
    }

    private String key() {
        skip();
        if (i < s.length() && (s.charAt(i) == '"' || s.charAt(i) == '\'')) return quoted();
        String k = unquoted();
        if (k.isEmpty()) throw error("Expected key");
        return k;
    }

    private String quoted() {
        char q = s.charAt(i++);
        StringBuilder b = new StringBuilder();
        while (i < s.length() && s.charAt(i) != q) {
            char c = s.charAt(i++);
            if (c == '\\' && i < s.length()) c = s.charAt(i++);
            b.append(c);
        }
        if (i >= s.length()) throw error("Unterminated string");
        i++;
        return b.toString();
    }

    private String unquoted() {
        int start = i;
        while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.+".indexOf(s.charAt(i)) >= 0)) i++;
        return s.substring(start, i);
    }

    private Tag value() {
        skip();
        if (i >= s.length()) throw error("Expected value");
        char c = s.charAt(i);
        if (c == '{') {
            i++;
            CompoundTag tag = new CompoundTag();
            if (!eat('}')) {
                do {
                    String k = key();
                    expect(':');
                    tag.m_128365_(k, value());
                } while (eat(','));
                expect('}');
            }
            return tag;
        }
        if (c == '[') {
            i++;
            skip();
            if (i + 1 < s.length() && s.charAt(i + 1) == ';' && "BIL".indexOf(s.charAt(i)) >= 0) return array();
            ListTag list = new ListTag();
            if (!eat(']')) {
                do {
                    list.add(value());
                } while (eat(','));
                expect(']');
            }
            return list;
        }
        if (c == '"' || c == '\'') return StringTag.m_129297_(quoted());
        String token = unquoted();
        if (token.isEmpty()) throw error("Expected value");
        return primitive(token);
    }

    private Tag array() {
        char kind = s.charAt(i);
        i += 2;
        java.util.List<Number> values = new java.util.ArrayList<>();
        if (!eat(']')) {
            do {
                skip();
                Tag v = primitive(unquoted());
                // Any integer type is accepted and then narrowed, so [B;300] gives 44; Minecraft
                // rejects an element that is not of the array's own type.
                if (!(v instanceof ValueTag n) || n.id > 4) throw error("Expected an integer");
                values.add(n.number());
            } while (eat(','));
            expect(']');
        }
        if (kind == 'B') {
            byte[] a = new byte[values.size()];
            for (int k = 0; k < a.length; k++) a[k] = values.get(k).byteValue();
            return new ValueTag(7, a);
        }
        if (kind == 'I') return new ValueTag(11, values.stream().mapToInt(Number::intValue).toArray());
        return new ValueTag(12, values.stream().mapToLong(Number::longValue).toArray());
    }

    private static Tag primitive(String t) {
        // Only lowercase true and false become booleans here; Minecraft matches them ignoring
        // case.
        if (t.equals("true")) return new ValueTag(1, (byte) 1);
        if (t.equals("false")) return new ValueTag(1, (byte) 0);
        try {
            char last = Character.toLowerCase(t.charAt(t.length() - 1));
            String body = t.substring(0, t.length() - 1);
            switch (last) {
                case 'b': return new ValueTag(1, Byte.parseByte(body));
                case 's': return new ValueTag(2, Short.parseShort(body));
                case 'l': return new ValueTag(4, Long.parseLong(body));
                case 'f': return new ValueTag(5, Float.parseFloat(body));
                case 'd': return new ValueTag(6, Double.parseDouble(body));
                default:
                    if (t.matches("[-+]?(?:0|[1-9][0-9]*)")) return new ValueTag(3, Integer.parseInt(t));
                    // Digits alone, as in 012, become a double here; Minecraft needs a dot for an
                    // unsuffixed double and keeps 012 as a string.
                    if (t.matches("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?")) return new ValueTag(6, Double.parseDouble(t));
            }
        } catch (NumberFormatException e) {
            // not a number: a plain string
        }
        return StringTag.m_129297_(t);
    }
}
