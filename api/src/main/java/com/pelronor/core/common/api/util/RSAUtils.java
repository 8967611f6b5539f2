/*
 * Provides RSA helpers: Base64 key parsing and encoding, key pair generation, SHA1WithRSA signing
 * and checking with hex signatures, and block-wise raw RSA encryption. A static block loads a
 * private key and a public key from classpath files when the class is initialized. Failures there
 * are only logged, which leaves both static keys null. encryptWidthEncode and descryptWidthEncode
 * use those loaded keys, while the other methods take the key as an argument. Both encryption and
 * decryption pass through segmentHandler, which splits data into fixed-size blocks.
 */
package com.pelronor.core.common.api.util;

import com.pelronor.core.common.api.exception.AppException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RSA加解码工具类
 */
public class RSAUtils {
    private static final Logger log = LoggerFactory.getLogger(RSAUtils.class);
    /**
     * 默认的签名算法
     */
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String PRIVATEKEY_FILE_PATH = "privatekey.pem";
    private static final String PUBLICKEY_FILE_PATH = "publickey.pem";

    private static final String KEY_ALGORITHM = "RSA";

    /**
     * Block sizes for segmentHandler: a 1024-bit key has a 128-byte modulus, so each ciphertext
     * block is 128 bytes and plaintext is cut into 117-byte pieces.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Used only by generateKeyPair; keys loaded from files keep whatever size they were created
     * with.
     */
    private static final int KEY_SIZE = 1024;

    private static PrivateKey privateKey;

    private static PublicKey publicKey;

    static {
        try {
            loadKey();
        } catch (Exception e) {
            // The error is not rethrown, so the class still loads and the methods that take an
            // explicit key keep working.
            log.error("加载密钥失败！", e);
        }
    }

    private RSAUtils() {
    }

    /**
     * 在初始化时加载密钥
     *
     * @throws Exception 加载密钥出错
     */
    private static void loadKey() throws Exception {
        try {
            // 加载私钥
            InputStream privateKeyIn = getResourceAsStream(PRIVATEKEY_FILE_PATH);
            privateKey = getPrivateKey(privateKeyIn);

            // 加载公钥
            InputStream publicKeyIn = getResourceAsStream(PUBLICKEY_FILE_PATH);
            publicKey = getPublicKey(publicKeyIn);

        } catch (Exception e) {
            throw new Exception("加载秘钥出错", e);
        }

    }

    /**
     * 获取文件流
     *
     * @param resource 文件路径（classpath下的路径）
     * @return 文件流
     * @throws AppException 文件读取异常
     */
    public static InputStream getResourceAsStream(String resource) throws AppException {
        /* 文件流 */
        InputStream in = null;
        /* 尝试获取类加载器，并加载密钥文件流 */
        ClassLoader classLoader = RSAUtils.class.getClassLoader();
        // Tries this class's loader first and then the system loader; a null result from both
        // means the resource is absent.
        if (classLoader != null) {
            in = classLoader.getResourceAsStream(resource);
        }
        if (in == null) {
            in = ClassLoader.getSystemClassLoader().getResourceAsStream(resource);
        }
        if (in == null) {
            throw new AppException("私钥文件" + resource + "读取失败");
        }
        return in;
    }

    /**
     * 通过私钥文件流获取私钥对象
     *
     * @param in 私钥文件流
     * @return 私钥对象
     */
    public static PrivateKey getPrivateKey(InputStream in) {
        PrivateKey privateKey = null;

        if (null == in) {
            return null;
        }
        try {
            // The whole stream must be one Base64 run of a PKCS#8 key, which bytesToPrivateKey
            // decodes.
            byte[] keyBytes = IOUtils.toByteArray(in);
            IOUtils.closeQuietly(in);
            privateKey = bytesToPrivateKey(keyBytes);
        } catch (IOException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            // Checked errors are wrapped in the unchecked AppException. An
            // IllegalArgumentException from Base64 decoding is not caught here and propagates as
            // is.
            throw new AppException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return privateKey;
    }

    /**
     * 通过公钥文件流获取公钥对象
     *
     * @param in 公钥文件流
     * @return 公钥对象
     */
    public static PublicKey getPublicKey(InputStream in) {
        PublicKey publicKey = null;
        if (null == in) {
            return null;
        }

        try {
            // Expects one Base64 run of an X.509 SubjectPublicKeyInfo encoding, which
            // bytesToPublicKey decodes.
            byte[] keyBytes = IOUtils.toByteArray(in);
            IOUtils.closeQuietly(in);
            publicKey = bytesToPublicKey(keyBytes);
        } catch (IOException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new AppException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return publicKey;
    }

    /**
     * <p>
     * 把BASE64编码的key二进制码流转换为私钥对象
     * </p>
     *
     * @param bytes key的二进制码流
     * @return PrivateKey 私钥对象
     * @throws InvalidKeySpecException     key格式错误
     * @throws NoSuchAlgorithmException    加密算法不存在
     */
    public static PrivateKey bytesToPrivateKey(byte[] bytes) throws InvalidKeySpecException,
            NoSuchAlgorithmException {

        // The basic decoder accepts no line breaks or header lines, so a PEM file with BEGIN/END
        // lines or wrapped text fails here with IllegalArgumentException.
        byte[] encodedKey = Base64.getDecoder().decode(bytes);
        KeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * <p>
     * 把BASE64编码的key二进制码流转换为公钥对象
     * </p>
     *
     * @param bytes key的二进制码流
     * @return PublicKey 公钥对象
     * @throws InvalidKeySpecException     key格式错误
     * @throws NoSuchAlgorithmException    加密算法不存在
     */
    public static PublicKey bytesToPublicKey(byte[] bytes) throws InvalidKeySpecException,
            NoSuchAlgorithmException {

        byte[] encodedKey = Base64.getDecoder().decode(bytes);
        KeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * <p>
     * 把key通过BASE64编码转换为String
     * </p>
     *
     * @param key key对象
     * @return String 返回转换为BASE64编码后的String
     */
    public static String keyToString(Key key) {
        // 取得二进制数组
        byte[] keyBytes = key.getEncoded();
        return Base64.getEncoder().encodeToString(keyBytes);
    }

    /**
     * <p>
     * 把key通过BASE64编码转换为byte[]
     * </p>
     *
     * @param key key对象
     * @return byte[] 返回转换为BASE64编码后的byte[]
     */
    public static byte[] keyToBytes(Key key) {
        // 取得二进制数组
        byte[] keyBytes = key.getEncoded();
        // Produces the same Base64 as keyToString, but as bytes that bytesToPrivateKey or
        // bytesToPublicKey accept directly.
        return Base64.getEncoder().encode(keyBytes);
    }

    /**
     * 生成RSA密钥对
     *
     * @throws AppException 生成密钥对出错
     */
    public static KeyPair generateKeyPair() throws AppException {
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            // 生成密钥
            keyPairGen.initialize(KEY_SIZE, new SecureRandom());
            return keyPairGen.generateKeyPair();
        } catch (Exception e) {
            throw new AppException("生成秘钥对出错，请检查秘钥文件是否正确！");
        }
    }

    /**
     * 将密钥按照PEM格式转字符串
     *
     * @param key
     * @return String
     */
    public static String key2PEMString(Key key) {
        // Returns only the Base64 body with no BEGIN/END lines, which is exactly the form the key
        // file loaders expect.
        return keyToString(key);
    }

    /**
     * 私钥签名数据，签名结果为HEX格式
     */
    public static String sign(String content, PrivateKey privateKey) throws AppException {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(privateKey);
            // The content is hashed as UTF-8, so verify must be given the same text. The result is
            // lowercase hex, 256 characters for a 1024-bit key.
            signature.update(content.getBytes("UTF-8"));
            byte[] signed = signature.sign();
            return Hex.encodeHexString(signed);
        } catch (Exception e) {
            throw new AppException("数据签名失败!");
        }
    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param content   签名的数据
     * @param sign      数字签名 :校验格式为HEX
     * @param publicKey 公钥
     * @return 校验成功返回true 失败返回false
     */
    public static boolean verify(String content, String sign, PublicKey publicKey) {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(publicKey);
            signature.update(content.getBytes("UTF-8"));
            // Any failure, including a sign string that is not valid hex or has an odd length, is
            // logged and reported as false rather than thrown.
            return signature.verify(Hex.decodeHex(sign.toCharArray()));
        } catch (Exception e) {
            log.error("签名校验失败！");
        }
        return false;
    }

    /**
     * 分段加密，解密
     *
     * @param data      待加密，解密数据
     * @param cipher    加密对象
     * @param blockSize 加密块大小
     * @return 加解密后数据
     */
    private static byte[] segmentHandler(byte[] data, Cipher cipher, int blockSize) {
        // With empty data the loop never runs, and a zero-length array comes back without touching
        // the cipher.
        int inputLen = data.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] resultByte = new byte[0];
        int i = 0;
        try {
            while (inputLen - offSet > 0) {
                byte[] cache;
                // Each block goes through a separate doFinal. For example, 300 bytes with
                // blockSize 117 become blocks of 117, 117 and 66 bytes at offsets 0, 117 and 234.
                // Encrypted with a 1024-bit key, they yield 3 × 128 = 384 bytes.
                if (inputLen - offSet > blockSize) {
                    cache = cipher.doFinal(data, offSet, blockSize);
                } else {
                    cache = cipher.doFinal(data, offSet, (inputLen - offSet));
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * blockSize;
                // Snapshots the output after every block; the last snapshot is the result.
                resultByte = out.toByteArray();
            }
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // Cipher errors become the unchecked AppException, with the original error as its
            // cause.
            throw new AppException(e);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                log.error("资源关闭异常！");
            }
        }

        return resultByte;
    }

    /**
     * 公钥加密数据
     *
     * @param data 待加密的数据
     * @param key  密钥
     * @return byte[] 加密数据
     */
    public static byte[] encryptByKey(byte[] data, Key key) {
        Cipher cipher = null;
        try {
            // NoPadding applies raw RSA, so each block's output is the full modulus length no
            // matter how short the input block is.
            cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            throw new AppException(e);
        }

        return segmentHandler(data, cipher, MAX_ENCRYPT_BLOCK);
    }

    /**
     * 公钥加密数据
     *
     * @param content 待加密的数据
     * @param key     密钥
     * @return byte[] 加密数据
     */
    public static byte[] encryptByKey(String content, Key key) {
        // Uses the platform default charset, so the bytes, and therefore the ciphertext, can
        // differ between JVMs.
        return encryptByKey(content.getBytes(), key);
    }

    /**
     * 私钥解密数据
     *
     * @param encryptedData 待解密数据
     * @param key           密钥
     * @return byte[] 解密数据
     */
    public static byte[] decryptByKeyToBytes(byte[] encryptedData, Key key) {

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            throw new AppException(e);
        }

        // Ciphertext is split on 128-byte boundaries, matching one encrypted block of a 1024-bit
        // key.
        return segmentHandler(encryptedData, cipher, MAX_DECRYPT_BLOCK);
    }

    /**
     * 私钥解密数据
     *
     * @param encryptedData 待解密数据
     * @param key           密钥
     * @return String 解密数据
     */
    public static String decryptByKeyToString(byte[] encryptedData, Key key) {
        // Decodes with the platform default charset.
        return new String(decryptByKeyToBytes(encryptedData, key));
    }


    /**
     * BASE64编码后用公钥加密，密文转为HEX格式，再进行URL编码
     */
    public static String encryptWidthEncode(String p) throws UnsupportedEncodingException {
        // For example, a 10-character ASCII string gives 16 Base64 bytes, one block, 128
        // ciphertext bytes and 256 hex characters. Hex digits need no URL escaping, so URL
        // encoding leaves them unchanged.
        byte[] base64Bytes = Base64.getEncoder().encode(p.getBytes());
        // Uses the statically loaded public key, so loadKey must have succeeded.
        return URLEncoder.encode(Hex.encodeHexString(RSAUtils.encryptByKey(base64Bytes,publicKey)),"UTF-8");
    }

    public static String descryptWidthEncode(String p) throws Exception {
        /** 秘文是如果是明文 则不解析 */
        byte[] enResult = null;
        // Input that is not valid hex, such as an odd length or a non-hex character, is taken as
        // plaintext and returned unchanged.
        try {
            enResult = Hex.decodeHex(p.toCharArray());
        }catch (DecoderException | NumberFormatException e){
            return p;
        }
        // Decrypts with the statically loaded private key and decodes the bytes with the platform
        // default charset.
        StringBuilder sb = new StringBuilder(new String(RSAUtils.decryptByKeyToBytes(enResult, privateKey)));
        // The decrypted text is reversed character by character, stripped of leading and trailing
        // characters at or below U+0020, and then URL-decoded as UTF-8.
        return URLDecoder.decode(sb.reverse().toString().trim(), "UTF-8");
    }
}
