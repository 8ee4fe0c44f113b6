// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which is not served: only the
// members the app calls. Files are uploaded with a plain HTTP PUT to the storage host below (the
// back-end stand-in keeps them and serves them back at the download URL); no Firebase project is used.
package com.google.firebase.storage;

public class FirebaseStorage {
    static final String HOST = "https://firebasestorage.example/v0/b/";
    private static FirebaseStorage instance;
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            String bucket = null;
            // Without a default app this stub falls back to "default"; Firebase throws.
            try {
                bucket = com.google.firebase.FirebaseApp.getInstance().getOptions().getStorageBucket();
            } catch (IllegalStateException noApp) { /* no default app: the bucket is named after nothing */ }
            instance = new FirebaseStorage(bucket == null || bucket.isEmpty() ? "default" : bucket);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    String bucket() {
        return bucket;
    }
}
