// Stand-in for Firebase's com.google.firebase.database.DatabaseReference (not served here).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        String child = FirebaseDatabase.normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** Writes the value here (null removes it) and tells the listeners above of the change. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // The task is already complete on return, where Firebase completes it once the server
        // accepts the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
