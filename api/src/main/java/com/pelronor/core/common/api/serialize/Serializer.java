/*
 * Contract for a named codec that turns objects into bytes and back.
 */
package com.pelronor.core.common.api.serialize;

import java.io.IOException;

public interface Serializer {
    String name();

    byte[] serialize(Object object) throws IOException;

    Object deserialize(byte[] bytes) throws IOException;
}
