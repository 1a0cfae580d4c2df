/*
 * Serializes a Codecable object into a flat byte array and computes the size that serialization
 * would have, using reflection over the fields its getFieldWrapperList returns. The fields are
 * written in list order into a growing Netty heap buffer, in big- or little-endian order as the
 * caller asks. write2ByteBuf and getByteBufSize choose a layout from the field type's name.
 * Primitives and their boxes get fixed widths. Strings and int, byte and float arrays use the
 * wrapper's fixed length, where zero means the value's own size. Nested Codecable values recurse.
 * Each public method empties the wrapper list after its loop.
 */
package com.belnovik.clientlib.classtobytearray;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 描述:通过实现Codecable接口获取payload的代码实现
 */
public class PayloadEncoder {
    private static final String TAG = PayloadEncoder.class.getSimpleName();
    private static ReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * The result's size is the sum of the byte counts that write2ByteBuf returns, and each branch
     * returns exactly what it appends, so the sum equals the buffer's writer index. For example,
     * an int 1 followed by a short 2, big-endian, gives 00 00 00 01 00 02 and a size of 6.
     */
    public static <T extends Codecable> byte[] getPayload(T t, boolean littleEndian) {
        List<FieldWrapper> fieldWrapperList = t.getFieldWrapperList();
        ByteBuf buffer = Unpooled.buffer(0);
        int size = 0;
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            size += write2ByteBuf(fieldWrapper, t, buffer, littleEndian);
            String simpleName = t.getClass().getSimpleName();
            if(simpleName.equals("DatBean")||simpleName.equals("ImageDataBean")){
                Log.i(TAG, "getPayload: readString "+buffer.writerIndex()+" "+fieldWrapper.field.getName()+" "+simpleName);
            }
        }
        // The list returned by getFieldWrapperList is emptied once every field has been written.
        fieldWrapperList.clear();
        byte[] bytes = new byte[size];
        // Unpooled.buffer gives a heap buffer, so array() exposes its backing array, which may be
        // longer than size because it grows.
        System.arraycopy(buffer.array(), 0, bytes, 0, size);
        // The bytes have already been copied into their own array, so the buffer can be released
        // here.
        buffer.release();
        return bytes;
    }

    /**
     * Gives the same total that getPayload would return for t, by summing getByteBufSize over the
     * fields without writing anything.
     */
    public static <T extends Codecable> int getSize(T t) {
        List<FieldWrapper> fieldWrapperList = t.getFieldWrapperList();
        int size = 0;
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            size += getByteBufSize(fieldWrapper, t);
        }
        fieldWrapperList.clear();
        return size;
    }

    /**
     * 实例化class后计算其payload大小
     *
     * @param clazz class of  Codecable impl
     */
    public static <T extends Codecable> int getSize(Class<T> clazz) {
        Codecable codecable = null;
        try {
            // This needs an accessible no-arg constructor, and any failure is rethrown unchecked.
            // The size then comes from default field values, so a null string or array counts only
            // its fixed length.
            codecable = clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("实例化类失败", e);
        }
        List<FieldWrapper> fieldWrapperList = codecable.getFieldWrapperList();
        int size = 0;
        for (FieldWrapper fieldWrapper : fieldWrapperList) {
            size += getByteBufSize(fieldWrapper, codecable);
        }
        fieldWrapperList.clear();
        return size;
    }

    /**
     * Appends one field's bytes to buffer and returns how many were appended, which getPayload
     * sums. length is the wrapper's fixed size for strings and arrays, and 0 means the value's
     * natural size.
     */
    private static int write2ByteBuf(FieldWrapper fieldWrapper, Codecable t, ByteBuf buffer, boolean littleEndian) {
        int length = fieldWrapper.length(t);
        Field field = fieldWrapper.field;
        String typeName = field.getType().getName();
        field.setAccessible(true);
        Object o = null;
        try {
             o = field.get(t);
        } catch (IllegalAccessException e) {
            new RuntimeException("反射获取值失败，filed:"+field.getName(),e);
        }
        // A primitive and its box share a branch. A null boxed value fails when it is unboxed, so
        // boxed fields must hold values.
        switch (typeName) {
            case "int":
            case "java.lang.Integer":
                if(littleEndian){
                    buffer.writeIntLE((Integer) o);
                }else {
                    buffer.writeInt((Integer) o);
                }
                return 4;
            case "long":
            case "java.lang.Long":
                if(littleEndian){
                    buffer.writeLongLE((Long) o);
                }else {
                    buffer.writeLong((Long) o);
                }
                return 8;
            case "double":
            case "java.lang.Double":
                if(littleEndian){
                    buffer.writeDoubleLE((Double) o);
                }else {
                    buffer.writeDouble((Double) o);
                }
                return 8;
            case "float":
            case "java.lang.Float":
                if(littleEndian){
                    buffer.writeFloatLE((Float) o);
                }else {
                    buffer.writeFloat((Float) o);
                }
                return 4;
            case "short":
            case "java.lang.Short":
                if(littleEndian){
                    buffer.writeShortLE(((Short) o));
                }else {
                    buffer.writeShort(((Short) o));
                }
                return 2;
            case "char":
            case "java.lang.Character":
                // Characters, booleans and bytes ignore littleEndian. A char is two bytes in the
                // buffer's default big-endian order.
                buffer.writeChar((Character) o);
                return 2;
            case "boolean":
            case "java.lang.Boolean":
                buffer.writeBoolean((Boolean) o);
                return 1;
            case "byte":
            case "java.lang.Byte":
                buffer.writeByte((Byte) o);
                return 1;
            case "java.lang.String":
                // A null string becomes length zero bytes, or nothing when length is 0.
                if (o == null){
                    if (length > 0) {
                        Log.i(TAG, "write2ByteBuf: readString writeChar "+length);
                        for (int i = 0; i < length; i++) {
                            buffer.writeByte(0x0000);
                        }
                    }
                    return length;
                }
                // The @Charset annotation on the field picks the encoding, and UTF-8 is the
                // fallback.
                Charset charset = field.getAnnotation(Charset.class);
                String charsetName = null;
                if(charset!=null){
                    charsetName=charset.charset();
                }else {
                    charsetName="UTF-8";
                }
                Log.e(TAG, "write2ByteBuf: charset = "+charsetName+" "+field.getName());
                byte[] bs = ((String) o).getBytes(java.nio.charset.Charset.forName(charsetName));
                // A fixed length truncates or pads. "ab" with length 5 writes 61 62 00 00 00 and
                // returns 5, and a 6-byte encoding with length 4 writes its first 4 bytes and
                // returns 4. With length 0 the whole encoding is written.
                if (length > 0 && bs.length>length) {
                    Log.e(TAG, "write2ByteBuf: 字符串长度预设值超出 readString "+bs.length+" "+((String) o).length());
                    buffer.writeBytes(bs,0,length);
                    return length;
                }else {
                    buffer.writeBytes(bs);
                    if(bs.length < length){
                        for (int i =0;i<length-bs.length;i++){
                            buffer.writeByte(0x0000);
                        }
                    }
                    return length>0?length:bs.length;
                }
            // The array is copied to exactly length elements, dropping extras or leaving zeros.
            // {7,8,9} with length 2 writes 7 and 8 and returns 8. A null with length 3 writes 12
            // zero bytes. With length 0 the whole array is written.
            case "[I": {
                if (o == null && length == 0) {
                    return 0;
                }
                int[] ts = null;
                if (o == null) {
                    ts = new int[length];
                }else {
                    int len = ((int[]) o).length;
                    if (length == 0) {
                        ts = new int[len];
                        System.arraycopy(o, 0, ts, 0, len);
                    } else {
                        ts = new int[length];
                        System.arraycopy(o, 0, ts, 0, len >= length ? length : len);
                    }
                }
                for (int i = 0; i < ts.length; i++) {
                    if(littleEndian){
                        buffer.writeIntLE(ts[i]);
                    }else {
                        buffer.writeInt(ts[i]);
                    }
                }
                return 4 * ts.length;
            }
            // Byte arrays follow the same fit-to-length rule as int arrays, at one byte per
            // element.
            case "[B":
                if (o == null && length == 0) {
                    return 0;
                }
                byte[] bytes = null;
                if (o == null) {
                    bytes = new byte[length];
                }else {
                    int len = ((byte[]) o).length;
                    if (length == 0) {
                        bytes = new byte[len];
                        System.arraycopy(o, 0, bytes, 0, len);
                    } else {
                        bytes = new byte[length];
                        System.arraycopy(o, 0, bytes, 0, len >= length ? length : len);
                    }
                }
                buffer.writeBytes(bytes);
                return bytes.length;
            // Float arrays follow the same rule at four bytes per element, honouring littleEndian.
            case "[F":
                if (o == null && length == 0) {
                    return 0;
                }
                float[] floats = null;
                if (o == null) {
                    floats = new float[length];
                } else {
                    int len = ((float[]) o).length;
                    if (length == 0) {
                        floats = new float[len];
                        System.arraycopy(o, 0, floats, 0, len);
                    } else {
                        floats = new float[length];
                        System.arraycopy(o, 0, floats, 0, len >= length ? length : len);
                    }
                }
                for (int i = 0; i < floats.length; i++) {
                    if(littleEndian){
                        buffer.writeFloatLE(floats[i]);
                    }else {
                        buffer.writeFloat(floats[i]);
                    }
                }
                return 4 * floats.length;
            // A nested Codecable is encoded recursively with the same byte order and inlined
            // without a size prefix. A null one, or an unsupported type, becomes length zero bytes.
            default:
                if(o instanceof Codecable) {
                    byte[] payload = getPayload((Codecable) o, littleEndian);
                    buffer.writeBytes(payload);
                    return payload.length;
                } else {
                    Log.e(TAG, typeName+" 不支持，bug");
                    buffer.writeZero(length);
                    return length;
                }
        }
    }

     /**
      * Mirrors write2ByteBuf's return values without writing, so getSize matches getPayload's
      * length for the same field values.
      */
     private static int getByteBufSize(FieldWrapper fieldWrapper, Codecable t) {
        int length = fieldWrapper.length(t);
        Field field = fieldWrapper.field;
        Object o;
        String typeName = field.getType().getName();
        field.setAccessible(true);
        try {
            o = field.get(t);
        } catch (IllegalAccessException e) {
            new RuntimeException("反射获取值失败，filed:"+field.getName(),e);
            o = null;
        }
        switch (typeName) {
            case "int":
            case "java.lang.Integer":
            case "float":
            case "java.lang.Float":
                return 4;
            case "long":
            case "java.lang.Long":
            case "double":
            case "java.lang.Double":
                return 8;
            case "short":
            case "java.lang.Short":
            case "char":
            case "java.lang.Character":
                return 2;
            case "boolean":
            case "java.lang.Boolean":
                return 1;
            case "byte":
            case "java.lang.Byte":
                return 1;
            case "java.lang.String":
                // With no fixed length this counts the bytes encoded with the field's @Charset
                // name, or UTF-8, as write2ByteBuf writes them.
                Charset charset = field.getAnnotation(Charset.class);
                return o == null || length > 0?length:((String)o).getBytes(java.nio.charset.Charset.forName(charset != null ? charset.charset() : "UTF-8")).length;
            case "[I":
                // A fixed length wins. Otherwise the element count is used, and a null with length
                // 0 gives 0. For example, an int[3] with length 0 gives 12.
                return ( o == null || length > 0? length:((int[])o).length)*4;
            case "[F":
                return ( o == null || length > 0? length:((float[])o).length)*4;
            case "[B":
                return ( o == null || length > 0? length:((byte[])o).length);
            default:
                    // Only a non-null nested Codecable is sized here, through getSize. A null
                    // value or any other type throws.
                    if(o instanceof Codecable) {
                        Codecable codecable = (Codecable) o;
                        return getSize(codecable);
                    }else{
                        throw new RuntimeException(typeName + "不支持，bug");
                    }
        }
    }

}
