/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext in
 * and out as Base64 text. The constructor hashes the password into the key and an optional salt
 * into the IV, then creates one Cipher that every encrypt or decrypt call reinitializes. Any
 * failure, whether hashing, encoding or cipher work, surfaces as a RuntimeException that carries
 * only the original message.
 */
package com.telsalor.try_laba;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final String ALGORITHM = "AES";
    /**
     * Sixteen zero bytes, the AES block size, used as the IV when no salt is given.
     */
    private static final IvParameterSpec ZERO_IV = new IvParameterSpec(new byte[16]);
    private Cipher cipher;
    private Key key;
    private IvParameterSpec iv;

    public AesCipher(String password) {
        this(password, 128);
    }

    public AesCipher(String password, int aesKeyLength) {
        this(password, aesKeyLength, null);
    }

    public AesCipher(String password, int aesKeyLength, String usernameSalt) {
        // Only exactly 256 selects SHA-256 and its 32-byte key; any other value, 192 included,
        // uses MD5's 16 bytes and so a 128-bit key.
        if (aesKeyLength == 256) {
            key = new SecretKeySpec(digestString("SHA-256", password), ALGORITHM);
        } else {
            key = new SecretKeySpec(digestString("MD5", password), ALGORITHM);
        }
        if (usernameSalt != null) {
            // MD5 yields 16 bytes, the length a CBC IV needs for AES.
            iv = new IvParameterSpec(digestString("MD5", usernameSalt));
        } else {
            iv = ZERO_IV;
        }
        initCipher();
    }

    private static byte[] digestString(String algo, String s) {
        try {
            return digest(algo, s.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static byte[] digest(String algo, byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance(algo);
            md.update(bytes);
            return md.digest();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private void initCipher() {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String encrypt(String s) {
        try {
            return encrypt(s.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String encrypt(byte[] s) {
        try {
            // Reinitializing before each operation restarts from the same key and IV, so equal
            // plaintexts give equal ciphertexts; all calls on one instance share this Cipher
            // object.
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] bytes = cipher.doFinal(s);
            return new String(Base64.getEncoder().encode(bytes), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(String s) {
        try {
            // Text that is not valid Base64 fails here and comes out as a RuntimeException, as
            // does a wrong key or corrupted data failing the padding check in doFinal.
            return decrypt(Base64.getDecoder().decode(s));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public String decrypt(byte[] s) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] bytes = cipher.doFinal(s);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
