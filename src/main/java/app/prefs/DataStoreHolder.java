package app.prefs;

import aj.g_2;

import android.content.Context;

import app.arrays.n_2;

import java.util.List;

import m0.e_2;

import ti.l_2;
import ti.r_2;
import ti.x_2;

import wi.a_2;

public final class DataStoreHolder {

    static final g_2[] properties;
    private final a_2 provider;
    private final Context context;

    // The preferences data store is created without migrations.
    private static final List defaultMigrations(Context it) {
        l_2.e(it, "it");
        return n_2.i();
    }

    public DataStoreHolder(Context context) {
        l_2.e(context, "context");
        this.context = context;
        String packageName = context.getPackageName();
        l_2.d(packageName, "getPackageName(...)");
        // The package name is passed in together with a callback that supplies the migration list
        // for a given context.
        provider = o0.a_2.b(packageName, null, given -> defaultMigrations((Context) given), null, 10, null);
    }

    private final e_2 getDataStore(Context context) {
        // Resolves the store through the provider, using the single property entry built in the
        // static block.
        return (e_2)
                provider.a(context, properties[0]);
    }

    public final e_2 getDataStore2() {
        return getDataStore(context);
    }

    static {
        g_2[] arrayOfObjects = new g_2[1];
        // Index 0 is the only slot, and getDataStore reads it. It records the dataStore name and
        // the getter's signature.
        arrayOfObjects[0] =
                x_2.e(
                        new r_2(
                                DataStoreHolder.class,
                                "dataStore",
                                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                                0));
        properties = arrayOfObjects;
    }
}
