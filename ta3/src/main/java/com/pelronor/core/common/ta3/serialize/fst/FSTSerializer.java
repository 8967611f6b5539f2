/*
 * Turns an object graph into bytes and back with FST, using objects obtained from FSTFactory for
 * both directions.
 */
package com.pelronor.core.common.ta3.serialize.fst;

import com.pelronor.core.common.api.serialize.Serializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.nustaq.serialization.FSTObjectOutput;

/**
 * FST序列化,使用FSTFactory的默认配置
 */
public class FSTSerializer implements Serializer {

    @Override
    public String name() {
        // Identifies this serializer by the name "fst".
        return "fst";
    }

    @Override
    public byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FSTObjectOutput output = FSTFactory.getDefaultFactory().getObjectOutput(out);
        output.writeObject(object);
        // Flushing pushes the buffered bytes into out; without it toByteArray could return an
        // incomplete stream.
        output.flush();
        return out.toByteArray();
    }

    @Override
    public Object deserialize(byte[] bytes) throws IOException {
        try {
            return FSTFactory.getDefaultFactory().getObjectInput(new ByteArrayInputStream(bytes)).readObject();
        } catch (ClassNotFoundException e) {
            // Wrapping keeps IOException as the only checked exception, for example when the bytes
            // name a class that is not on the classpath.
            throw new IOException(e);
        }
    }
}
