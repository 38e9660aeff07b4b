/*
 * The storage.writeToDownloads job: copies a file into the public Downloads folder (through
 * MediaStore from API 29) and returns a map with ok and the saved location, or ok false and the
 * error; a missing source file is reported that way, not thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.selveto.posbilling.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the context, source path and target name given at construction, and does all of its work
 * in invoke, which builds a new reply map on each call. On API 29 and later it inserts a Downloads
 * row through the content resolver and streams into the returned URI. Below that it writes a plain
 * file in the public Downloads directory. Exceptions while opening or copying become ok false with
 * the exception message, so callers read the map rather than catch.
 */
public final class DownloadsWriteTask implements PrintCallback {
    public final MainActivity activity;
    public final Context context;
    public final String sourcePath;
    public final String fileName;

    public DownloadsWriteTask(MainActivity activity, Context context, String sourcePath, String fileName) {
        this.activity = activity;
        this.context = context;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
    }

    @Override
    public Object invoke() {
        Map<String, Object> reply = new HashMap<>();
        File source = new File(sourcePath);
        // isFile is false both for a missing path and for a directory, so either case returns ok
        // false with the path in the error text.
        if (!source.isFile()) {
            reply.put("ok", false);
            reply.put("error", "File nahi mili: " + sourcePath);
            return reply;
        }
        // The source stream closes on every path, including when the MediaStore insert below
        // fails.
        try (InputStream in = new FileInputStream(source)) {
            String saved;
            OutputStream out;
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                // The MIME type is generic binary, whatever the file's extension.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // insert gives null when the provider cannot create the row. Throwing here lands
                // in the catch below, which turns this message into an ok false reply.
                if (uri == null) throw new IllegalStateException("Downloads mein file nahi ban saki");
                out = resolver.openOutputStream(uri);
                saved = uri.toString();
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The result of mkdirs is ignored. If the folder is missing, the FileOutputStream
                // constructor throws and the catch reports it.
                dir.mkdirs();
                // A file of the same name already in Downloads is truncated and overwritten.
                File target = new File(dir, fileName);
                out = new FileOutputStream(target);
                saved = target.getAbsolutePath();
            }
            // Closes the destination stream after the copy, whichever branch opened it. ok true is
            // set only once both the copy and the close have finished.
            try (OutputStream o = out) {
                in.transferTo(o);
            }
            reply.put("ok", true);
            reply.put("path", saved);
        } catch (Exception e) {
            reply.put("ok", false);
            // String.valueOf turns a null message into the text "null", so the error entry is
            // never a null value.
            reply.put("error", String.valueOf(e.getMessage()));
        }
        return reply;
    }
}
