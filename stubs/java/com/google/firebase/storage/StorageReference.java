// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage.java): a path in the bucket.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor UPLOADS = Executors.newSingleThreadExecutor();
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String p = (path.isEmpty() ? "" : path + "/") + pathString;
        return new StorageReference(storage, p.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /** Uploads the stream's bytes; the task fails when the storage host doesn't answer 2xx. */
    public Task<UploadTask.TaskSnapshot> putStream(InputStream stream) {
        return Tasks.call(UPLOADS, () -> {
            HttpURLConnection c = (HttpURLConnection) new URL(objectUrl()).openConnection();
            try {
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    stream.transferTo(out);
                }
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new StorageException("Upload of " + path + " answered HTTP " + code);
                return new UploadTask.TaskSnapshot(this);
            } finally {
                c.disconnect();
            }
        });
    }

    /**
     * Builds the URL locally and always succeeds, unlike Firebase, whose task asks the server and
     * fails when the object does not exist.
     */
    public Task<Uri> getDownloadUrl() {
        return Tasks.forResult(Uri.parse(objectUrl() + "?alt=media"));
    }

    private String objectUrl() {
        return FirebaseStorage.HOST + storage.bucket() + "/o/" + URLEncoder.encode(path, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
