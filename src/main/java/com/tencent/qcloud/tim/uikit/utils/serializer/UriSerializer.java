/*
 * Gson serializer that writes a Uri as its string form, the same form UriDeserializer parses back.
 */
package com.tencent.qcloud.tim.uikit.utils.serializer;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer<Uri> {
    @Override
    public JsonElement serialize(Uri uri, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(uri.toString());
    }
}
