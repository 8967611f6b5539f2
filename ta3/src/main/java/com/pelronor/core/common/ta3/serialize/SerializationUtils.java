package com.pelronor.core.common.ta3.serialize;

import com.pelronor.core.common.api.config.impl.SysConfig;
import com.pelronor.core.common.api.serialize.Serializer;
import com.pelronor.core.common.ta3.serialize.fst.FSTSerializer;
import com.pelronor.core.common.ta3.serialize.kryo.KryoSerializer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 序列化功能
 * @see Serializer
 * @see FSTSerializer
 * @see KryoSerializer
 * @see SysConfig 参数 serializer
 */
public class SerializationUtils {

    private static final Logger log = LoggerFactory.getLogger(SerializationUtils.class);

    /**
     * Chosen once in the static block. Every serialize and deserialize call goes through this
     * single instance.
     */
    private static Serializer serializer = null;

    static {
        // Config key "serializer" takes "kryo" or "fst" and defaults to "fst". Any other value is
        // logged as an error and the default is used.
        String ser = SysConfig.getSysConfig("serializer", "fst");
        if ("kryo".equals(ser)) {
            serializer = new KryoSerializer();
        } else if ("fst".equals(ser)) {
            serializer = new FSTSerializer();
        } else {
            log.error("Undefined Serializer:" + ser);
            serializer = new FSTSerializer();
        }
        log.info("Using Serializer -> ["+serializer.name()+":"+serializer.getClass().getName()+']');
    }

    private SerializationUtils() {
    }

    /**
     * Bytes written under one serializer setting must be read back under the same setting.
     */
    public static byte[] serialize(Object obj) throws IOException {
        return serializer.serialize(obj);
    }

    public static Object deserialize(byte[] bytes) throws IOException {
        return serializer.deserialize(bytes);
    }

}
