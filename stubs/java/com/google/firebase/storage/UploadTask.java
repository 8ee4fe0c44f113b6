// Stand-in for Firebase Storage's UploadTask (see FirebaseStorage.java): only its TaskSnapshot, the
// result of StorageReference.putStream.
package com.google.firebase.storage;

public class UploadTask {
    /**
     * Holds only the reference, no byte counts.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
