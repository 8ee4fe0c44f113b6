package com.co.melrevio.usecases

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class ManagerPreferencesSecure private constructor(context: Context) {
    /**
     * Creates the AES-256-GCM master key in the Android Keystore on first use and reuses the same
     * alias afterwards.
     */
    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    /**
     * Both keys and values in this file are stored encrypted, with keys under AES256_SIV and
     * values under AES256_GCM.
     */
    private val encryptedSharedPreferences: EncryptedSharedPreferences =
        EncryptedSharedPreferences.create(
            "SESSION_PREFERENCES", // File name for shared preferences
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences

    // Function to store string data securely
    fun putString(key: String, value: String) {
        // apply() writes to disk asynchronously, though a getString that follows in the same
        // process already sees the new value.
        encryptedSharedPreferences.edit().putString(key, value).apply()
    }

    // Function to retrieve string data securely
    fun getString(key: String, defValue: String): String? {
        // Returns defValue when the key is absent.
        return encryptedSharedPreferences.getString(key, defValue)
    }

    // Function to store int data securely
    fun putInt(key: String, value: Int) {
        encryptedSharedPreferences.edit().putInt(key, value).apply()
    }

    // Function to retrieve int data securely
    fun getInt(key: String, defValue: Int): Int {
        return encryptedSharedPreferences.getInt(key, defValue)
    }

    // Function to store long data securely
    fun putLong(key: String, value: Long) {
        encryptedSharedPreferences.edit().putLong(key, value).apply()
    }

    // Function to retrieve long data securely
    fun getLong(key: String, defValue: Long): Long {
        return encryptedSharedPreferences.getLong(key, defValue)
    }

    // Make the class a singleton
    companion object {
        @Volatile
        private var INSTANCE: ManagerPreferencesSecure? = null

        fun getInstance(context: Context): ManagerPreferencesSecure {
            // Once an instance exists it is returned directly, and any context passed on later
            // calls is not used.
            return INSTANCE ?: synchronized(this) {
                ManagerPreferencesSecure(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
