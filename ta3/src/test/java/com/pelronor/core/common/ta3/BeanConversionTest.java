/*
 * Checks the BaseVo conversions. toObject must turn the text birthday "2024-01-31" into a Date for
 * that day. toMap must expose properties by name with the Date kept as it is. toPO must copy into
 * the given object and return an object equal to it. A null Date in the source must overwrite an
 * existing Date in the target.
 */
package com.pelronor.core.common.ta3;

import com.pelronor.core.common.ta3.vo.BaseVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BeanConversionTest {

    /**
     * This VO and the one below differ only in the type of birthday, so each conversion has to go
     * between String and Date.
     */
    public static class PersonVo extends BaseVo {
        private String name;
        private Date birthday;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Date getBirthday() {
            return birthday;
        }

        public void setBirthday(Date birthday) {
            this.birthday = birthday;
        }
    }

    public static class PersonTextVo extends BaseVo {
        private String name;
        private String birthday;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    @Test
    public void toObjectToMapAndToPoCopyPropertiesWithDates() throws Exception {
        PersonTextVo text = new PersonTextVo();
        text.setName("n");
        text.setBirthday("2024-01-31");
        PersonVo person = text.toObject(PersonVo.class);
        assertEquals("n", person.getName());
        // The expected value is local midnight of that day, parsed in the default time zone with
        // the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-01-31"), person.getBirthday());

        Map<String, Object> map = person.toMap();
        assertEquals("n", map.get("name"));
        assertEquals(person.getBirthday(), map.get("birthday"));

        PersonVo copy = new PersonVo();
        // The returned object must equal the target that was passed in.
        assertEquals(copy, person.toPO(copy));
        assertEquals(person.getBirthday(), copy.getBirthday());

        copy.setBirthday(null);
        PersonVo target = new PersonVo();
        target.setBirthday(new Date());
        copy.toPO(target);
        // Shows that a null source value is copied over and does not leave the target's old Date
        // in place.
        assertNull(target.getBirthday());
    }
}
