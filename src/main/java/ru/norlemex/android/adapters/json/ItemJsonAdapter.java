/*
 * Gson TypeAdapter for any ItemI subtype that only logs: write emits nothing to the writer, and
 * read skips one whole JSON value and returns null, so every such field ends up null after
 * reading.
 */
package ru.norlemex.android.adapters.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.norlemex.android.models.interfaces.ItemI;
import ru.braremex.utils.DLog;

public class ItemJsonAdapter<T extends ItemI> extends TypeAdapter<T> {

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        DLog.d("TAG", "write");
        DLog.d("TAG", "out " + out);
        DLog.d("TAG", "value " + value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        DLog.d("TAG", "read");
        // The value is skipped so the reader stays aligned.
        in.skipValue();
        return null;
    }

}
