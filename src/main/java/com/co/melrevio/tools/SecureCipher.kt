/*
 * Encrypts and decrypts UTF-8 strings with an AES-256 key kept in the Android Keystore under a
 * fixed alias and created on first use. encrypt returns the ciphertext and the IV as Base64 text.
 * decrypt needs that same pair back, since the IV is not stored here. Each call looks up the key
 * again.
 */
package com.co.melrevio.tools

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object SecureCipher {
    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    /**
     * Changing the alias points to a different keystore entry, so text encrypted under the old
     * alias can no longer be decrypted.
     */
    private const val KEY_ALIAS = "spy"

    private fun getOrCreateSecretKey(): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        // The Android Keystore must be loaded, with a null parameter, before entries can be read.
        keyStore.load(null)
        // With no entry under the alias, a new key is generated, which also stores it in the
        // keystore. Its allowed block mode and padding must match TRANSFORMATION, or cipher init
        // fails.
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey? ?: run {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setKeySize(256)
                .build()

            keyGenerator.init(keyGenParameterSpec)
            keyGenerator.generateKey()
        }
    }

    fun encrypt(text: String): Pair<String, String> {
        val secretKey = getOrCreateSecretKey()
        val cipher = Cipher.getInstance(TRANSFORMATION)

        // IV aleatorio generado por el Keystore
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The IV exists only after init; for AES/CBC it is 16 bytes.
        val iv = cipher.iv
        val encryptedBytes = cipher.doFinal(text.toByteArray(Charset.forName("UTF-8")))

        // Base64.DEFAULT adds line breaks every 76 characters and at the end, which decrypt
        // accepts because it decodes with the same flag.
        val encryptedText = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        val ivString = Base64.encodeToString(iv, Base64.DEFAULT)

        return Pair(encryptedText, ivString)
    }

    fun decrypt(encryptedText: String, ivBase64: String): String {
        val secretKey = getOrCreateSecretKey()
        val cipher = Cipher.getInstance(TRANSFORMATION)

        val iv = Base64.decode(ivBase64, Base64.DEFAULT)
        val ivSpec = IvParameterSpec(iv)

        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        val decodedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
        // Corrupted input or a different key usually fails here with a padding exception rather
        // than returning text.
        val decryptedBytes = cipher.doFinal(decodedBytes)

        return String(decryptedBytes, Charset.forName("UTF-8"))
    }
}
