package com.galtevia.yezonghui.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request data with the server's RSA public key (RSA/ECB/PKCS1Padding, in blocks that fit
 * the key) and returns the cipher text as Base64, for the server to decrypt with its private key.
 */
public class RSAEncryptor {

    /** The server's public key, X.509 encoded, Base64. */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApmVV2gk3EDqzMjrXSFE2mNk6V5F4IqIGYvcnEljEn2I/kqN7jp7d2T9unTdHhGWUyuhI8k1FmxQzb5lOhaiS6Mc6kJocGfeela/fb0F/JGTi/2AuE2sVGM9uujZR+/WIUs30BaxniMtTOarpZqtsvg0NoM6m1EOQ2u26XynwgMVWJmBMW6hDPczQN/dIaAkX7Rb7UgUI7vEuEY7pOjhuEZcj4deN/IkAqSnhygGxzlQHtO3iOroeBlKr6COHKGqTVp8DyxT8F2Q2Z2pApNnqP1kZ0Gk6NOnsdzYcCM3vh1eZeApVBuQe68Px7ch7MVr6R/fPizCetcSR2CdOdOKqbQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static RSAEncryptor sInstance;

    private final PublicKey publicKey;

    private RSAEncryptor() throws Exception {
        byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static synchronized RSAEncryptor getInstance() throws Exception {
        if (sInstance == null) {
            sInstance = new RSAEncryptor();
        }
        return sInstance;
    }

    public String encryptWithBase64(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
        // PKCS#1 v1.5 padding takes 11 bytes of each block.
        int block = 2048 / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
