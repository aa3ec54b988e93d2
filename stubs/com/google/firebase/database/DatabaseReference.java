// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), used
// because the real library is not served here. A reference is a path in the local JSON tree; each
// listener added reads the file named by FirebaseDatabase's setting once and gets one callback,
// posted to the main looper: onDataChange with the node at the path (a snapshot that does not
// exist when the path is missing), or onCancelled when the file can't be read or parsed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** The reference at a path below this one; the path may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    /** The local tree never changes, so the listener is called once, as for a single event. */
    public void addValueEventListener(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        final DataSnapshot snapshot;
        try {
            snapshot = new DataSnapshot(readTree()).child(path);
        } catch (final IOException | JSONException e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static Object readTree() throws IOException, JSONException {
        String name = System.getProperty(FirebaseDatabase.FILE_PROPERTY, FirebaseDatabase.DEFAULT_FILE);
        File file = new File(name);
        String text;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IOException("Cannot read the database file " + file.getAbsolutePath()
                    + ": " + e.getMessage(), e);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new JSONException("Cannot parse the database file " + file.getAbsolutePath()
                    + ": " + e.getMessage());
        }
    }
}
