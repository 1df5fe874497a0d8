/*
 * Encrypts and decrypts UTF-8 strings with AES-256 in CBC mode, passing ciphertext around as
 * Base64 text. The constructor builds the key and IV once. Encrypt and decrypt reuse both and
 * re-initialize the shared cipher on each call, so text encrypted by one instance decrypts with
 * any instance built from the same passphrase.
 */
package com.belvavex.clp_revamp.modules.common;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class AESCrypt {

    static {
        // Registered once at class load, before any constructor asks Cipher.getInstance for the
        // transformation.
        Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }

    private final Cipher cipher;
    private final SecretKeySpec key;
    private final AlgorithmParameterSpec spec;

    public AESCrypt(String key) throws Exception {
        // hash the passphrase with SHA-256 and use the full 256-bit output as the key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(key.getBytes(Charsets.UTF_8));
        byte[] keyBytes = new byte[32];
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        this.key = new SecretKeySpec(keyBytes, "AES");

        AlgorithmParameterSpec iv = getIV();
        spec = iv;
    }

    public String decrypt(String encrypted) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        byte[] decodeBytes = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] decryptedBytes = cipher.doFinal(decodeBytes);
        return new String(decryptedBytes, Charsets.UTF_8);
    }

    public String encrypt(String message) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] bytes = message.getBytes(Charsets.UTF_8);
        // PKCS7 padding rounds up to whole 16-byte blocks: a 5-byte message becomes 16 bytes (24
        // Base64 chars), and a 16-byte message gains a full pad block to become 32 bytes (44
        // chars).
        byte[] encryptedBytes = cipher.doFinal(bytes);
        return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), Charsets.UTF_8);
    }

    public AlgorithmParameterSpec getIV() {
        final String ivData = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
        byte[] iv = new byte[16];
        // Each comma-separated entry must parse as a signed byte (-128 to 127); more than 16
        // entries would overrun the array, and fewer would leave the tail at zero.
        String[] ivc = ivData.split(",");
        for (int i = 0; i < ivc.length; i++) {
            iv[i] = Byte.parseByte(ivc[i].trim());
        }
        return new IvParameterSpec(iv);
    }

}
