/*
 * Wraps a Preferences DataStore in static typed getters and setters keyed by plain strings. init
 * must run before any other call, because every method goes through the one shared store. Each
 * read takes a snapshot with data.first() inside runBlocking, so getters block the calling thread
 * until the store answers. Writes either launch on a supervisor scope on the IO dispatcher and
 * return at once, or run under runBlocking and finish before returning. Null and empty strings are
 * treated alike: null is stored as "", and a stored "" reads back as null.
 */
package app.prefs

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util3.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

abstract class PrefsStore {
    companion object {
        /**
         * Any call before init throws UninitializedPropertyAccessException, since the field is
         * lateinit.
         */
        private lateinit var dataStore: DataStore<Preferences>

        /**
         * Only the coroutines launched on scope report here, and their failures are logged, not
         * rethrown; failures in the runBlocking methods propagate to the caller instead.
         */
        private val exceptionHandler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    LogUtils.logMessage(Log.getStackTraceString(exception))
                }
            }
        /**
         * A SupervisorJob keeps one failed launched write from cancelling the scope, so later
         * writes still run.
         */
        private val job: CompletableJob = SupervisorJob()
        private val scope: CoroutineScope = CoroutineScope(job + Dispatchers.IO + exceptionHandler)

        @JvmStatic
        fun init(dataStore: DataStore<Preferences>) {
            // The first store passed in is kept and any later call is ignored.
            if (!this::dataStore.isInitialized) this.dataStore = dataStore
        }

        @JvmStatic
        fun getBoolean(key: String, default: Boolean): Boolean = runBlocking {
            // The pair separates a missing key from a stored false, so a stored false beats a
            // default of true.
            val (hasValue, value) = readBooleanPair(key)
            if (hasValue) value else default
        }

        @JvmStatic
        fun getInt(key: String, default: Int): Int = runBlocking {
            readIntOrNull(key) ?: default
        }

        fun getLong(key: String, default: Long): Long = runBlocking {
            readLongOrNull(key) ?: default
        }

        @JvmStatic
        fun getString(key: String, default: String?): String? = runBlocking {
            val map = readStringMap(key)
            when {
                // For example, stored "abc" gives "abc" and stored "" gives null. A missing key
                // returns the default, but a default of "" also gives null.
                map["valueType"].equals("prefValue") ->
                    if (map["value"].equals("")) null else map["value"]
                default == "" -> null
                else -> default
            }
        }

        fun getAll(): String = runBlocking { dump() }

        @JvmStatic
        fun putInt(key: String, value: Int) {
            // This returns before the edit runs, so a getInt straight after may still see the old
            // value; use putIntBlocking when ordering matters.
            scope.launch { writeInt(key, value) }
        }

        /**
         * Waits for the edit to complete, so the next read sees the new value.
         */
        fun putIntBlocking(key: String, value: Int) = runBlocking { writeInt(key, value) }

        fun putLong(key: String, value: Long) {
            scope.launch { writeLong(key, value) }
        }

        fun putLongBlocking(key: String, value: Long) = runBlocking { writeLong(key, value) }

        @JvmStatic
        fun putStringBlocking(key: String, value: String?) = runBlocking { writeString(key, value) }

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            scope.launch { writeBoolean(key, value) }
        }

        fun putBooleanBlocking(key: String, value: Boolean) = runBlocking { writeBoolean(key, value) }

        fun putFloatBlocking(key: String, f: Float) = runBlocking { writeFloat(key, f) }

        @JvmStatic
        fun removeBlocking(key: String) = runBlocking { removeKey(key) }

        // The writes above under the names that callers written for other versions use. Strings
        // and removals are written before these return, as putStringBlocking and removeBlocking.

        @JvmStatic
        fun putString(key: String, value: String?) = putStringBlocking(key, value)

        @JvmStatic
        fun remove(key: String) = removeBlocking(key)

        @JvmStatic
        fun commitBoolean(key: String, value: Boolean) = putBooleanBlocking(key, value)

        private suspend fun writeInt(key: String, value: Int) {
            val k = intPreferencesKey(key)
            // edit applies the change as one read-modify-write transaction on the store.
            dataStore.edit { it[k] = value }
        }

        private suspend fun writeLong(key: String, value: Long) {
            val k = longPreferencesKey(key)
            dataStore.edit { it[k] = value }
        }

        private suspend fun writeString(key: String, value: String?) {
            val k = stringPreferencesKey(key)
            dataStore.edit {
                // Null is kept as "", which getString later turns back into null.
                if (value == null) it[k] = ""
                else it[k] = value
            }
        }

        private suspend fun removeKey(key: String) {
            // The key is built as a string key, whatever type the value was written with.
            val k = stringPreferencesKey(key)
            dataStore.edit { it.remove(k) }
        }

        private suspend fun writeBoolean(key: String, value: Boolean) {
            val k = booleanPreferencesKey(key)
            dataStore.edit { it[k] = value }
        }

        private suspend fun writeFloat(key: String, value: Float) {
            val k = floatPreferencesKey(key)
            dataStore.edit { it[k] = value }
        }

        private suspend fun dump(): String {
            // Reflects the store at the moment of the call; writes still in flight on scope may be
            // missing.
            val prefs = dataStore.data.first()
            return prefs.toString()
        }

        // [0]: whether the key is stored, [1]: the stored value
        private suspend fun readBooleanPair(key: String): BooleanArray {
            val result = BooleanArray(2)
            val k = booleanPreferencesKey(key)
            val prefs = dataStore.data.first()
            if (prefs.contains(k)) {
                result[0] = true
                // The let always runs here, because contains has just been checked; result[1]
                // keeps its initial false otherwise.
                prefs[k]?.let { result[1] = it }
            } else {
                result[0] = false
                result[1] = false
            }
            return result
        }

        private suspend fun readIntOrNull(key: String): Int? {
            val k = intPreferencesKey(key)
            val prefs = dataStore.data.first()
            // The contains check turns a missing key into null, so the caller's elvis supplies the
            // default.
            return if (prefs.contains(k)) prefs[k] else null
        }

        private suspend fun readLongOrNull(key: String): Long? {
            val k = longPreferencesKey(key)
            val prefs = dataStore.data.first()
            return if (prefs.contains(k)) prefs[k] else null
        }

        // "valueType" tells whether "value" holds a stored preference or the caller's default applies
        private suspend fun readStringMap(key: String): HashMap<String, String> {
            val map = HashMap<String, String>()
            val k = stringPreferencesKey(key)
            val prefs = dataStore.data.first()
            if (prefs.contains(k)) {
                map["valueType"] = "prefValue"
                // The cast holds because the key is string-typed, and contains guarantees a value
                // is present.
                map["value"] = prefs[k] as String
            } else {
                // No "value" entry is added, so getString reads map["value"] only when the type is
                // "prefValue".
                map["valueType"] = "default"
            }
            return map
        }
    }
}
