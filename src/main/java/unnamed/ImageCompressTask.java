package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies a picked image (a content Uri) into a cache file and compresses it (FileUtils.compressFile)
 * in the background; the file, or null when it could not be read, comes back on the main thread.
 */
public class ImageCompressTask extends AsyncTask<Uri, Void, File> {
    public interface Callback {
        void onCompressed(File file);
    }

    private Context context;
    private Callback callback;

    public void setContext(Context context) { this.context = context.getApplicationContext(); }

    public void setCallback(Callback callback) { this.callback = callback; }

    @Override
    protected File doInBackground(Uri... uris) {
        try (InputStream in = context.getContentResolver().openInputStream(uris[0])) {
            File copy = FileUtils.createImageFile(context, "picked_" + System.currentTimeMillis());
            try (FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return FileUtils.compressFile(copy);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback != null) callback.onCompressed(file);
    }
}
