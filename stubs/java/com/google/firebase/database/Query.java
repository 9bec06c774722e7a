// Stand-in for Firebase's com.google.firebase.database.Query (not served here): child listeners on
// one location of the in-memory database of the FirebaseDatabase stand-in.
package com.google.firebase.database;

public class Query {

    final FirebaseDatabase database;
    final String path;
    final String orderByChild;

    Query(FirebaseDatabase database, String path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    /**
     * A second ordering is not rejected here, unlike Firebase, which throws when a query is
     * already ordered.
     */
    public Query orderByChild(String childPath) {
        return new Query(database, path, childPath);
    }

    /** The listener first gets onChildAdded for each child already there, then every change. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
