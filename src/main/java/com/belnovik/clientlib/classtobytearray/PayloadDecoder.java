/*
 * Fills a Codecable object's fields from bytes. It walks the object's field wrapper list in the
 * order the list gives and reads each field from a Netty ByteBuf, whose reader index moves past
 * the bytes of each read. Some resolve overloads create the instance through its no-argument
 * constructor and others fill an instance they are given. The byte-array forms first copy the
 * chosen range into a new buffer; the ByteBuf form reads straight from the caller's buffer.
 * fillData picks the read from the field's declared type name and applies the littleEndian flag to
 * numeric types. It recurses into nested Codecable fields through the ByteBuf overload, so a
 * nested object uses up the same buffer in sequence with its parent.
 */
package com.belnovik.clientlib.classtobytearray;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * 有效负载解析类
 */
public class PayloadDecoder {
    private static final String TAG = "PayloadDecoder";
    /**
     * 解析有效负载
     *
     * @param payload   有效负载 bytes
     * @param offset    开始读取位置
     * @param length    解析长度
     * @param tClass    解析后的类,自动创建类实例
     * @param littleEndian 是否是小端字节序
     * @param <T>       泛型：解析后会初始化泛型类的实例
     */
    public static <T extends Codecable> T resolve(byte[] payload, int offset, int length, Class<T> tClass, boolean littleEndian) {
        //获取类实例
        T t;
        try {
            // This needs an accessible no-argument constructor; an abstract class or a missing
            // constructor ends up in the RuntimeException below.
            t = tClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("实例化类失败", e);
        }
        List<FieldWrapper> fieldWrapperList = t.getFieldWrapperList();
        // Copies only payload[offset, offset + length) into a new buffer, so offset 2 and length 9
        // on a 20-byte array expose bytes 2 to 10, and a read past them throws.
        ByteBuf byteBuf = Unpooled.buffer().writeBytes(payload, offset, length);
        // Each field starts where the previous one stopped; any bytes left after the last field
        // are ignored.
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            fillData(fieldWrapper, t, byteBuf, littleEndian);
        }
        return t;
    }

    /**
     * 解析有效负载
     *
     * @param payload   有效负载 bytes
     * @param tClass    解析后的类,自动创建类实例
     * @param littleEndian 是否是小端字节序
     * @param <T>       泛型：解析后会初始化泛型类的实例
     */
    public static <T extends Codecable> T resolve(byte[] payload, Class<T> tClass, boolean littleEndian) {
        // Decodes the whole array, starting at index 0.
        return resolve(payload, 0, payload.length, tClass, littleEndian);
    }

    /**
     * 解析有效负载
     *
     * @param payload   有效负载 bytes
     * @param offset    开始读取位置
     * @param length    解析长度
     * @param t         填入的类的实例
     * @param littleEndian 是否是小端字节序
     * @param <T>       泛型：解析后会初始化泛型类的实例
     */
    public static <T extends Codecable> T resolve(byte[] payload, int offset, int length, T t, boolean littleEndian) {
        // Fills the caller's instance, so values set beforehand can supply the lengths of strings
        // and arrays and keep nested objects in place.
        List<FieldWrapper> fieldWrapperList = t.getFieldWrapperList();
        ByteBuf byteBuf = Unpooled.buffer().writeBytes(payload, offset, length);
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            fillData(fieldWrapper, t, byteBuf, littleEndian);
        }
        return t;
    }

    /**
     * 解析有效负载
     *
     * @param payload   有效负载 bytes
     * @param t         填入的类的实例
     * @param littleEndian 是否是小端字节序
     * @param <T>       泛型：解析后会初始化泛型类的实例
     */
    public static <T extends Codecable> T resolve(byte[] payload, T t, boolean littleEndian) {
        return resolve(payload, 0, payload.length, t, littleEndian);
    }

    /**
     * 解析有效负载
     *
     * @param byteBuf   有效负载
     * @param t         填入的类的实例
     * @param littleEndian 是否是小端字节序
     * @param <T>       泛型：解析后会初始化泛型类的实例
     */
    public static <T extends Codecable> void resolve(ByteBuf byteBuf, T t, boolean littleEndian) {
        // Makes no copy: reading starts at the buffer's current reader index and ends just past
        // the last field, which is how a nested object continues inside its parent's buffer.
        List<FieldWrapper> fieldWrapperList = t.getFieldWrapperList();
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            fillData(fieldWrapper, t, byteBuf, littleEndian);
        }
    }

    /**
     * Reads one field at the buffer's reader index and stores it by reflection; the current value
     * is fetched first because strings, arrays and nested objects may depend on it.
     */
    private static void fillData(FieldWrapper fieldWrapper, Codecable t, ByteBuf byteBuf, boolean littleEndian) {
        Field field = fieldWrapper.field;
        field.setAccessible(true);
        // Matching on the type name lets each boxed type share a case with its primitive; arrays
        // show up in JVM form, such as [B for byte[].
        String typeName = field.getType().getName();
        Object fieldData = null;
        try {
            fieldData = field.get(t);
        } catch (IllegalAccessException e) {
            new RuntimeException("反射获取值失败，filed:" + field.getName(), e);
        }
        try {
            switch (typeName) {
                case "java.lang.Boolean":
                case "boolean":
                    // Takes one byte; any nonzero value reads as true.
                    field.set(t, byteBuf.readBoolean());
                    break;
                case "java.lang.Character":
                case "char":
                    // Two bytes, always big-endian; littleEndian is not applied to chars or char
                    // arrays.
                    field.set(t, byteBuf.readChar());
                    break;
                case "java.lang.Byte":
                case "byte":
                    // A single byte, so byte order plays no part.
                    field.set(t, byteBuf.readByte());
                    break;
                case "java.lang.Short":
                case "short":
                    // With littleEndian true, bytes 01 00 give 1; big-endian they give 256.
                    field.set(t, littleEndian ? byteBuf.readShortLE() : byteBuf.readShort());
                    break;
                case "java.lang.Integer":
                case "int":
                    // Takes four bytes: 01 00 00 00 gives 1 little-endian and 16777216 big-endian.
                    field.set(t, littleEndian ? byteBuf.readIntLE() : byteBuf.readInt());
                    break;
                case "java.lang.Long":
                case "long":
                    // Takes eight bytes, in the order set by the flag.
                    field.set(t, littleEndian ? byteBuf.readLongLE() : byteBuf.readLong());
                    break;
                case "java.lang.Float":
                case "float":
                    field.set(t, littleEndian ? byteBuf.readFloatLE() : byteBuf.readFloat());
                    break;
                case "java.lang.Double":
                case "double":
                    field.set(t, littleEndian ? byteBuf.readDoubleLE() : byteBuf.readDouble());
                    break;
                case "java.lang.String":

                    // UTF-8 is used unless the field carries a Charset annotation naming another
                    // charset.
                    String charsetName = "UTF-8";
                    Charset charsetAno = field.getAnnotation(Charset.class);
                    if (charsetAno != null) {
                        charsetName = charsetAno.charset();
                    }
                    int fieldLen = 0;
                    // A positive length from the wrapper wins; otherwise the existing string's
                    // encoded byte count is used, as PayloadEncoder writes it.
                    if (fieldData != null && fieldWrapper.length(t) <= 0) {
                        // For example, a preset value "é" encodes to 2 bytes in UTF-8, so 2 bytes
                        // are read.
                        fieldLen = ((String) fieldData).getBytes(java.nio.charset.Charset.forName(charsetName)).length;
                    } else {
                        // This branch is also taken when the field is null, so a wrapper length of
                        // 0 then decodes to an empty string.
                        fieldLen = fieldWrapper.length(t);
                    }
                    // The start position is kept for the log and for rewinding after the extra
                    // read below.
                    int startIndex = byteBuf.readerIndex();
                    Log.e(TAG, "fillData: charset = "+charsetName+" "+field.getName()+" "+fieldLen );
                    // For this one field name the raw bytes are read and logged first, then the
                    // reader index goes back to startIndex, so the string read below still begins
                    // at the same byte.
                    if (field.getName().equals("powerDeviceSerialNum")){
                        byte[] readBytes = new byte[fieldLen];
                        byteBuf.readBytes(readBytes);
                        Log.i(TAG, "fillData: "+ Arrays.toString(readBytes));
                        byteBuf.readerIndex(startIndex);

                    }
                    // Uses up exactly fieldLen bytes, however many characters they decode to.
                    CharSequence charSequence = byteBuf.readCharSequence(fieldLen, java.nio.charset.Charset.forName(charsetName));
                    Log.i(TAG, "fillData: readString "+startIndex+" endIndex"+byteBuf.readerIndex()+" "+field.getName()+" "+charSequence.toString());
                    String value = charSequence.toString();
                    // Cuts at the first NUL: "ab\0\0" becomes "ab", and all NULs become "".
                    int end = value.indexOf('\0');
                    if (end >= 0){
                        field.set(t, value.substring(0, end));
                    }else {
                        field.set(t, value);
                    }

                    break;
                case "[B":
                    // Byte, float, int and char arrays follow the same length rule as strings; for
                    // example, a preset new byte[16] with no positive wrapper length reads 16
                    // bytes.
                    int fieldLen1 = 0;
                    if (fieldData != null && fieldWrapper.length(t) <= 0) {
                        fieldLen1 = ((byte[]) fieldData).length;
                    } else {
                        fieldLen1 = fieldWrapper.length(t);
                    }
                    field.set(t, byteBuf.readBytes(fieldLen1).array());
                    break;
                case "[F":
                    int fieldLen2 = 0;
                    if (fieldData != null && fieldWrapper.length(t) <= 0) {
                        fieldLen2 = ((float[]) fieldData).length;
                    } else {
                        fieldLen2 = fieldWrapper.length(t);
                    }
                    // Each float takes four bytes, so a length of 3 uses 12 bytes; the byte order
                    // is chosen once, outside the loop.
                    float[] floats = new float[fieldLen2];
                    if (littleEndian) {
                        for (int i = 0; i < fieldLen2; i++) {
                            floats[i] = byteBuf.readFloatLE();
                        }
                    } else {
                        for (int i = 0; i < fieldLen2; i++) {
                            floats[i] = byteBuf.readFloat();
                        }
                    }
                    field.set(t, floats);
                    break;
                case "[I":
                    int fieldLen3 = 0;
                    if (fieldData != null && fieldWrapper.length(t) <= 0) {
                        fieldLen3 = ((int[]) fieldData).length;
                    } else {
                        fieldLen3 = fieldWrapper.length(t);
                    }
                    // Each element takes four bytes, as a single int does.
                    int[] ints = new int[fieldLen3];
                    if (littleEndian) {
                        for (int i = 0; i < fieldLen3; i++) {
                            ints[i] = byteBuf.readIntLE();
                        }
                    } else {
                        for (int i = 0; i < fieldLen3; i++) {
                            ints[i] = byteBuf.readInt();
                        }
                    }
                    field.set(t, ints);
                    break;
                case "[C":
                    int fieldLen4 = 0;
                    if (fieldData != null && fieldWrapper.length(t) <= 0) {
                        fieldLen4 = ((char[]) fieldData).length;
                    } else {
                        fieldLen4 = fieldWrapper.length(t);
                    }
                    // Each element takes two bytes, so 5 chars use 10 bytes.
                    char[] chars = new char[fieldLen4];
                    for (int i = 0; i < fieldLen4; i++) {
                        chars[i] = byteBuf.readChar();
                    }
                    field.set(t, chars);
                    break;
                default:
                    // A nested Codecable that is already present is filled in place and keeps its
                    // own preset lengths; reading goes on in the same buffer.
                    if (fieldData != null && (fieldData instanceof Codecable)) {
                        resolve(byteBuf, (Codecable) fieldData, littleEndian);
                        break;
                    }
                    // Otherwise a new instance is created, filled and then assigned; a type
                    // without an accessible no-argument constructor fails at this point.
                    Object defaultObj = field.getType().newInstance();
                    if (defaultObj instanceof Codecable) {
                        resolve(byteBuf, (Codecable) defaultObj, littleEndian);
                        field.set(t, defaultObj);
                        break;
                    }
                    // A type that is neither handled above nor Codecable is only logged: the field
                    // keeps its value and no bytes are used.
                    Log.e(TAG, typeName + " 不支持，bug");
            }
        } catch (Exception e) {
            // Failures, including a buffer too short for the read, end the decoding with an
            // exception rather than a half-filled result.
            throw new RuntimeException(typeName + "读取失败，field:" + field.getName(), e);
        }
    }
}
