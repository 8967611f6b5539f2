/*
 * Exercises RSAUtils: signing, key text round trips, raw encryption, and the encode and decode
 * wrappers that read the key files publickey.pem and privatekey.pem from the classpath.
 */
package com.pelronor.core.common.api;

import com.pelronor.core.common.api.util.RSAUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RSAUtilsTest {

    @Test
    public void signsAndVerifies() {
        // A fresh pair per test, so no test depends on the key files except the last one.
        KeyPair pair = RSAUtils.generateKeyPair();
        String sign = RSAUtils.sign("content", pair.getPrivate());
        assertTrue(RSAUtils.verify("content", sign, pair.getPublic()));
        assertFalse(RSAUtils.verify("changed", sign, pair.getPublic()));
    }

    @Test
    public void encryptsAndDecryptsWithKeysReadBackFromText() throws Exception {
        KeyPair pair = RSAUtils.generateKeyPair();
        // Checks that keyToString output, read back as bytes, yields a usable public key.
        PublicKey publicKey = RSAUtils.bytesToPublicKey(RSAUtils.keyToString(pair.getPublic()).getBytes());
        byte[] encrypted = RSAUtils.encryptByKey("secret", publicKey);
        String decrypted = RSAUtils.decryptByKeyToString(encrypted,
                RSAUtils.bytesToPrivateKey(RSAUtils.keyToBytes(pair.getPrivate())));
        // RSA/ECB/NoPadding: the block comes back with leading zero bytes
        assertEquals("secret", decrypted.trim());
    }

    @Test
    public void encryptAndDescryptWidthEncodeUseTheKeyFilesAndPassPlainText() throws Exception {
        // Input that is not cipher text is returned unchanged by descryptWidthEncode.
        assertEquals("plain text", RSAUtils.descryptWidthEncode("plain text"));
        PublicKey publicKey = RSAUtils.getPublicKey(RSAUtils.getResourceAsStream("publickey.pem"));
        // descryptWidthEncode expects hex of RSA cipher text made from the URL-encoded text
        // reversed. It decrypts, reverses and URL-decodes it, giving back "a b&c=中".
        String reversed = new StringBuilder(URLEncoder.encode("a b&c=中", "UTF-8")).reverse().toString();
        String cipher = Hex.encodeHexString(RSAUtils.encryptByKey(reversed, publicKey));
        assertEquals("a b&c=中", RSAUtils.descryptWidthEncode(cipher));

        // encryptWidthEncode output, once URL-decoded, is hex of RSA cipher text. That text
        // decrypts to the Base64 of the plain text.
        String encoded = URLDecoder.decode(RSAUtils.encryptWidthEncode("a b&c=中"), "UTF-8");
        PrivateKey privateKey = RSAUtils.getPrivateKey(RSAUtils.getResourceAsStream("privatekey.pem"));
        String base64 = RSAUtils.decryptByKeyToString(Hex.decodeHex(encoded.toCharArray()), privateKey).trim();
        assertEquals("a b&c=中", new String(Base64.getDecoder().decode(base64)));
    }
}
