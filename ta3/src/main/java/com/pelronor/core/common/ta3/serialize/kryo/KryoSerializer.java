/*
 * Turns objects into bytes and back with Kryo, keeping one Kryo instance per thread.
 */
package com.pelronor.core.common.ta3.serialize.kryo;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.pelronor.core.common.api.serialize.Serializer;

import java.io.ByteArrayOutputStream;

/**
 * Kryo序列化,Kryo非线程安全,每个线程一个实例
 */
public class KryoSerializer implements Serializer {

    /**
     * Each thread builds its own Kryo on first use and keeps it for later calls.
     */
    private static final ThreadLocal<Kryo> kryos = ThreadLocal.withInitial(Kryo::new);

    @Override
    public String name() {
        return "kryo";
    }

    @Override
    public byte[] serialize(Object object) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Output output = new Output(out);
        // Writing the class along with the object lets deserialize rebuild it without being told
        // the type.
        kryos.get().writeClassAndObject(output, object);
        // Closing flushes the Output buffer into out; without it the returned bytes could be
        // incomplete.
        output.close();
        return out.toByteArray();
    }

    @Override
    public Object deserialize(byte[] bytes) {
        Input input = new Input(bytes);
        try {
            return kryos.get().readClassAndObject(input);
        } finally {
            // The Input is closed even when reading fails.
            input.close();
        }
    }
}
