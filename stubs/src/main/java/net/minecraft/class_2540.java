// Stand-in for Minecraft 1.20.1's PacketByteBuf (yarn net.minecraft.network.PacketByteBuf): a ByteBuf that wraps
// a parent buffer and delegates to it, with the game's wire forms written and read for real: VarInt and VarLong
// (7 bits a byte), UTF-8 strings with a VarInt byte length and a character limit, identifiers as strings, and a
// compound as binary NBT (type byte, empty name, payload; a lone 0 byte for none).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.WrappedByteBuf;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.Nullable;

public class class_2540 extends WrappedByteBuf {
    private static final int DEFAULT_MAX_STRING = 32767;

    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarLong too big");
    }

    public class_2540 method_10788(String text, int maxLength) {
        // This throws IllegalArgumentException here, while the game's buffer throws netty's
        // EncoderException for an over-long string.
        if (text.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        // These length checks throw IllegalStateException here, while the game's buffer throws
        // netty's DecoderException.
        if (length > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        }
        if (length < 0) {
            throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        }
        if (length > readableBytes()) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes, but only " + readableBytes() + " remain");
        }
        String text = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        if (text.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10788(id.toString(), DEFAULT_MAX_STRING);
    }

    public class_2960 method_10810() {
        return new class_2960(method_10800(DEFAULT_MAX_STRING));
    }

    public class_2540 method_10794(@Nullable class_2487 compound) {
        if (compound == null) {
            writeByte(0);
            return this;
        }
        try {
            DataOutput output = new ByteBufOutputStream(this);
            output.writeByte(compound.method_10711());
            output.writeUTF("");
            writePayload(output, compound);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /**
     * No size quota is kept while reading here, while the game's reader counts what it reads and
     * throws past a fixed limit.
     */
    public @Nullable class_2487 method_10798() {
        byte type = readByte();
        if (type == 0) {
            return null;
        }
        if (type != 10) {
            throw new IllegalStateException("Root tag must be a compound, was type " + type);
        }
        try {
            DataInput input = new ByteBufInputStream(this);
            input.readUTF();
            return (class_2487) readPayload(input, type, 0);
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable NBT", e);
        }
    }

    private static void writePayload(DataOutput output, class_2520 element) throws IOException {
        switch (element.method_10711()) {
            case 1 -> output.writeByte(((class_2514) element).method_10702().byteValue());
            case 2 -> output.writeShort(((class_2514) element).method_10702().shortValue());
            case 3 -> output.writeInt(((class_2514) element).method_10702().intValue());
            case 4 -> output.writeLong(((class_2514) element).method_10702().longValue());
            case 5 -> output.writeFloat(((class_2514) element).method_10702().floatValue());
            case 6 -> output.writeDouble(((class_2514) element).method_10702().doubleValue());
            case 8 -> output.writeUTF(element.method_10714());
            case 9 -> {
                class_2499 list = (class_2499) element;
                output.writeByte(list.method_10601());
                output.writeInt(list.size());
                for (class_2520 value : list) {
                    writePayload(output, value);
                }
            }
            default -> {
                class_2487 compound = (class_2487) element;
                for (String key : compound.method_10541()) {
                    class_2520 value = compound.method_10580(key);
                    output.writeByte(value.method_10711());
                    output.writeUTF(key);
                    writePayload(output, value);
                }
                output.writeByte(0);
            }
        }
    }

    private static class_2520 readPayload(DataInput input, byte type, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("NBT nested deeper than 512");
        }
        switch (type) {
            case 1: return class_2481.method_23233(input.readByte());
            case 2: return class_2516.method_23254(input.readShort());
            case 3: return class_2497.method_23247(input.readInt());
            case 4: return class_2503.method_23251(input.readLong());
            case 5: return class_2494.method_23244(input.readFloat());
            case 6: return class_2489.method_23241(input.readDouble());
            case 8: return class_2519.method_23256(input.readUTF());
            case 9: {
                byte held = input.readByte();
                int size = input.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(input, held, depth + 1));
                }
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (byte held = input.readByte(); held != 0; held = input.readByte()) {
                    String key = input.readUTF();
                    compound.method_10566(key, readPayload(input, held, depth + 1));
                }
                return compound;
            }
            // Byte, int and long arrays (types 7, 11 and 12) land here and throw, while the game's
            // reader decodes them.
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
