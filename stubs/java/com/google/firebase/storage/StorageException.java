// Stand-in for Firebase Storage's StorageException (see FirebaseStorage.java).
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
