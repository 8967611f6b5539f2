/*
 * Checks that a map holding a non-ASCII String, a Date and an Integer survives serializing and
 * deserializing, both through SerializationUtils and through KryoSerializer used directly.
 */
package com.pelronor.core.common.ta3;

import com.pelronor.core.common.ta3.dto.TaBaseDto;
import com.pelronor.core.common.ta3.serialize.SerializationUtils;
import com.pelronor.core.common.ta3.serialize.kryo.KryoSerializer;

import com.netflix.config.ConfigurationManager;

import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SerializationTest {

    /**
     * Each call builds a new map, so the comparison is by value and not by identity.
     */
    private TaBaseDto sample() {
        TaBaseDto dto = new TaBaseDto();
        dto.put("name", "名字");
        dto.put("date", new Date(0));
        dto.put("count", 3);
        return dto;
    }

    @Test
    public void roundTripThroughTheDefaultFstSerializerAlsoForAnUnknownSetting() throws Exception {
        // The property is set on the shared configuration and stays set for later tests; an
        // unrecognised value must still give a working round trip.
        ConfigurationManager.getConfigInstance().setProperty("serializer", "unknown");
        assertEquals(sample(), SerializationUtils.deserialize(SerializationUtils.serialize(sample())));
    }

    @Test
    public void roundTripThroughKryo() {
        KryoSerializer kryo = new KryoSerializer();
        assertEquals("kryo", kryo.name());
        assertEquals(sample(), kryo.deserialize(kryo.serialize(sample())));
    }
}
