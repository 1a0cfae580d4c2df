package com.belnovik.clientlib.classtobytearray;

import java.lang.reflect.Field;

/**
 * 变长数据获取长度接口
 */
public interface FieldDataLen<T extends Codecable> {
    /**
     * 确定属性数据长度
     */
    int dataLen(T codecable,Field field);
}
