/*
 * Creates a Jetpack preferences DataStore named after the app's package and hands it out for the
 * context given at construction. The preferencesDataStore delegate must be read with a KProperty,
 * so the static block builds one property reference once. getDataStore passes that reference to
 * the delegate along with the context.
 */
package app.prefs;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class DataStoreHolder {

    static final KProperty[] properties;
    /**
     * The delegate builds the DataStore on the first getValue and returns that same instance on
     * later calls through this holder.
     */
    private final ReadOnlyProperty provider;
    private final Context context;

    // The preferences data store is created without migrations.
    private static final List defaultMigrations(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.emptyList();
    }

    public DataStoreHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // preferencesDataStore uses this name for its file, so the store lives at
        // datastore/<package>.preferences_pb in the app's files directory.
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        // The package name is passed in together with a callback that supplies the migration list
        // for a given context.
        // The scope is the one preferencesDataStore uses by default: IO with a SupervisorJob.
        provider = PreferenceDataStoreDelegateKt.preferencesDataStore(packageName, null, given -> defaultMigrations((Context) given),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    /**
     * The context serves as the delegate's thisRef; the delegate works from its application
     * context.
     */
    private final DataStore getDataStore(Context context) {
        return (DataStore)
                provider.getValue(context, properties[0]);
    }

    public final DataStore getDataStore2() {
        return getDataStore(context);
    }

    static {
        // The reference only names the dataStore property; the delegate takes it as its required
        // property argument.
        KProperty[] arrayOfObjects = new KProperty[1];
        arrayOfObjects[0] =
                Reflection.property1(
                        new PropertyReference1Impl(
                                DataStoreHolder.class,
                                "dataStore",
                                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                                0));
        properties = arrayOfObjects;
    }
}
