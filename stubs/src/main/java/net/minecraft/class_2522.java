// Stand-in for Minecraft 1.20.1's StringNbtReader (yarn net.minecraft.nbt.StringNbtReader): parses SNBT text into
// a compound, for real: compounds, lists, quoted and plain strings, true/false, and numbers with their type
// suffixes (b, s, L, f, d; a plain whole number is an int, one with a point a double). Arrays ([I; ...]) are not
// read. Malformed text throws brigadier's CommandSyntaxException.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.regex.Pattern;

public final class class_2522 {
    private static final Pattern DOUBLE_PLAIN = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final String text;
    private int cursor;

    private class_2522(String text) {
        this.text = text;
    }

    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {
        class_2522 reader = new class_2522(snbt);
        reader.skipWhitespace();
        class_2487 compound = reader.readCompound();
        reader.skipWhitespace();
        if (reader.cursor < snbt.length()) {
            throw reader.error("Unexpected trailing data");
        }
        return compound;
    }

    private class_2520 readValue() throws CommandSyntaxException {
        skipWhitespace();
        if (cursor >= text.length()) {
            throw error("Expected value");
        }
        char c = text.charAt(cursor);
        if (c == '{') {
            return readCompound();
        }
        if (c == '[') {
            return readList();
        }
        if (c == '"' || c == '\'') {
            return class_2519.method_23256(readQuoted());
        }
        int start = cursor;
        String token = readPlain();
        if (token.isEmpty()) {
            cursor = start;
            throw error("Expected value");
        }
        return typed(token);
    }

    private class_2487 readCompound() throws CommandSyntaxException {
        expect('{');
        class_2487 compound = new class_2487();
        skipWhitespace();
        // At the end of the input, peek gives '\0', so the loop goes on and fails with "Expected
        // key"; the game's reader stops and reports the missing '}'.
        while (peek() != '}') {
            skipWhitespace();
            String key = peek() == '"' || peek() == '\'' ? readQuoted() : readPlain();
            if (key.isEmpty()) {
                throw error("Expected key");
            }
            skipWhitespace();
            expect(':');
            compound.method_10566(key, readValue());
            if (!separated()) {
                break;
            }
        }
        skipWhitespace();
        expect('}');
        return compound;
    }

    private class_2499 readList() throws CommandSyntaxException {
        expect('[');
        class_2499 list = new class_2499();
        skipWhitespace();
        while (peek() != ']') {
            int start = cursor;
            class_2520 value = readValue();
            try {
                list.add(value);
            } catch (UnsupportedOperationException mixed) {
                cursor = start;
                // The message gives the value's SNBT and the list's numeric type id, while the
                // game's names both tag types, so the error text differs.
                throw error("Can't insert " + value + " into a list of type " + list.method_10601());
            }
            if (!separated()) {
                break;
            }
        }
        skipWhitespace();
        expect(']');
        return list;
    }

    private boolean separated() {
        skipWhitespace();
        if (peek() == ',') {
            cursor++;
            skipWhitespace();
            return true;
        }
        return false;
    }

    private class_2520 typed(String token) {
        try {
            if (FLOAT.matcher(token).matches()) {
                return class_2494.method_23244(Float.parseFloat(token.substring(0, token.length() - 1)));
            }
            if (BYTE.matcher(token).matches()) {
                return class_2481.method_23233(Byte.parseByte(token.substring(0, token.length() - 1)));
            }
            if (LONG.matcher(token).matches()) {
                return class_2503.method_23251(Long.parseLong(token.substring(0, token.length() - 1)));
            }
            if (SHORT.matcher(token).matches()) {
                return class_2516.method_23254(Short.parseShort(token.substring(0, token.length() - 1)));
            }
            if (INT.matcher(token).matches()) {
                return class_2497.method_23247(Integer.parseInt(token));
            }
            if (DOUBLE.matcher(token).matches()) {
                return class_2489.method_23241(Double.parseDouble(token.substring(0, token.length() - 1)));
            }
            if (DOUBLE_PLAIN.matcher(token).matches()) {
                return class_2489.method_23241(Double.parseDouble(token));
            }
        } catch (NumberFormatException outOfRange) {
            // a number too large for its type stays a string, as below
        }
        if (token.equalsIgnoreCase("true") || token.equalsIgnoreCase("false")) {
            return class_2481.method_23233((byte) (token.equalsIgnoreCase("true") ? 1 : 0));
        }
        return class_2519.method_23256(token);
    }

    private String readPlain() {
        int start = cursor;
        while (cursor < text.length() && isPlain(text.charAt(cursor))) {
            cursor++;
        }
        return text.substring(start, cursor);
    }

    private static boolean isPlain(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = text.charAt(cursor++);
        StringBuilder value = new StringBuilder();
        while (cursor < text.length()) {
            char c = text.charAt(cursor++);
            if (c == quote) {
                return value.toString();
            }
            if (c == '\\') {
                if (cursor >= text.length() || text.charAt(cursor) != quote && text.charAt(cursor) != '\\') {
                    throw error("Invalid escape sequence in quoted string");
                }
                c = text.charAt(cursor++);
            }
            value.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private void expect(char c) throws CommandSyntaxException {
        if (peek() != c) {
            throw error("Expected '" + c + "'");
        }
        cursor++;
    }

    private char peek() {
        return cursor < text.length() ? text.charAt(cursor) : '\0';
    }

    private void skipWhitespace() {
        while (cursor < text.length() && Character.isWhitespace(text.charAt(cursor))) {
            cursor++;
        }
    }

    private CommandSyntaxException error(String message) {
        class_2561 reason = class_2561.method_43470(message);
        // A new exception type is made for each error, so getType() never matches the shared types
        // the game's reader throws with.
        return new CommandSyntaxException(new SimpleCommandExceptionType(reason), reason, text, cursor);
    }
}
