/*
 * Checks the message format of the exception types: plain AppExceptions gain a node errorCode
 * suffix, while field and input exceptions keep or join plain messages.
 */
package com.pelronor.core.common.api;

import com.pelronor.core.common.api.exception.AppException;
import com.pelronor.core.common.api.exception.AppFieldException;
import com.pelronor.core.common.api.exception.IllegalInputAppException;
import com.pelronor.core.common.api.exception.PrcException;
import com.pelronor.core.common.api.util.NetUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppExceptionTest {

    private static final String CODE = " |[errorCode: "
            + new StringBuilder(NetUtils.getLocalHost().replace(".", "-") + "--1").reverse() + "]";

    @Test
    public void messagesEndWithTheNodeErrorCode() {
        assertEquals("boom" + CODE, new AppException("boom").getMessage());
        assertEquals("io" + CODE, new AppException(new java.io.IOException("io")).getMessage());
        assertEquals("prc" + CODE, new PrcException("prc").getMessage());
    }

    @Test
    public void fieldExceptionsKeepThePlainMessageAndJoinAddedOnes() {
        AppFieldException field = new AppFieldException("bad", "name");
        assertEquals("bad", field.getMessage());
        assertEquals("name", field.getFieldName());
        IllegalInputAppException input = new IllegalInputAppException("ignored");
        // The constructor message is not used, and an IllegalInputAppException with nothing added
        // reports an empty message.
        assertEquals("", input.getMessage());
        input.addException(new AppException("a"));
        input.addException(field);
        // Each added exception's message is followed by a backslash and the letter n (the Java
        // literal here is two characters, not a newline). The field exception adds no errorCode
        // suffix.
        assertEquals("a" + CODE + "\\nbad\\n", input.getMessage());
    }
}
