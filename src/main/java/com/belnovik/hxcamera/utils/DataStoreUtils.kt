/*
 * Wraps one preferences DataStore in blocking calls. init binds it through the application
 * context. Each get or put then runs a coroutine under runBlocking, so the calling thread waits
 * until the read, or the committed write, has finished.
 */
package com.belnovik.hxcamera.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * preferencesDataStore gives a single DataStore per process for this file name, whichever Context
 * reads it.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_data_store")

/**
 * Blocking access to the app's preferences DataStore. init() must run before any other call.
 */
object DataStoreUtils {
    private lateinit var dataStore: DataStore<Preferences>

    fun init(context: Context) {
        dataStore = context.applicationContext.appDataStore
    }

    // Removes every stored key in one edit.
    fun clearSync() {
        runBlocking { dataStore.edit { it.clear() } }
    }

    // data.first() takes the current stored snapshot; a key that was never written gives default.
    fun getSyncData(key: String, default: String): String =
        runBlocking { dataStore.data.first()[stringPreferencesKey(key)] ?: default }

    fun getSyncData(key: String, default: Int): Int =
        runBlocking { dataStore.data.first()[intPreferencesKey(key)] ?: default }

    fun getSyncData(key: String, default: Boolean): Boolean =
        runBlocking { dataStore.data.first()[booleanPreferencesKey(key)] ?: default }

    fun putSyncData(key: String, value: String) {
        runBlocking { dataStore.edit { it[stringPreferencesKey(key)] = value } }
    }

    fun putSyncData(key: String, value: Int) {
        runBlocking { dataStore.edit { it[intPreferencesKey(key)] = value } }
    }

    fun putSyncData(key: String, value: Boolean) {
        runBlocking { dataStore.edit { it[booleanPreferencesKey(key)] = value } }
    }
}
