/*
 * Gson adapter that turns a JSON value into a list only when the value is an array, and yields
 * null for any other shape; register binds one instance to one concrete list type on a builder.
 */
package co.jalralin.e_situ.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class ArrayDeserializer implements JsonDeserializer<List<?>> {

    public static void register(GsonBuilder gsonBuilder, Type arrayListType) {
        Log.i("", "register: "+arrayListType);
        gsonBuilder.registerTypeAdapter(arrayListType, new ArrayDeserializer());
    }

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A fresh Gson without this adapter parses the array, because passing it back through the
        // context would call this adapter again for the same type.
        return json.isJsonArray() ? new Gson().fromJson(json, typeOfT) : null;
    }
}
