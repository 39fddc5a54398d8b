/*
 * Multipart upload part whose bytes come from a content Uri through the ContentResolver rather
 * than from a file path. The constructor adds a filename value taken from the document's display
 * name, keeps the context and Uri, and sets the content type. The stream is opened only when
 * getInputStream is called.
 */
package ru.braremex.model;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.koushikdutta.async.http.BasicNameValuePair;
import com.koushikdutta.async.http.NameValuePair;
import com.koushikdutta.async.http.body.StreamPart;

import java.io.InputStream;
import java.util.ArrayList;

public class FileUriPart extends StreamPart {
    private Context mContext;
    private Uri mUri;

    public FileUriPart(Context context, Uri uri, String name, String contentType, long len) {
        super(name, len, new ArrayList<NameValuePair>() {
            {
                // If the Uri does not resolve to a DocumentFile, the part is sent without a
                // filename parameter.
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
                if (documentFile != null) {
                    add(new BasicNameValuePair("filename", documentFile.getName()));
                }
            }
        });
        mContext = context;
        mUri = uri;
        setContentType(contentType);
    }

    @Override
    public InputStream getInputStream() {
        try {
            // Each call opens a new stream on the Uri.
            return mContext.getContentResolver().openInputStream(mUri);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * The cast to T is erased at runtime, so a checked exception such as FileNotFoundException
     * passes through unchanged without a throws clause; the RuntimeException return type lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable toThrow) throws T {
        throw (T) toThrow;
    }
}
