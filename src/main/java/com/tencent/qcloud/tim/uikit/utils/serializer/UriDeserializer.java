/*
 * Gson deserializer that turns a JSON string into an Android Uri.
 */
package com.tencent.qcloud.tim.uikit.utils.serializer;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Uri uri = null;
        try {
            // Any exception while reading or parsing, such as a JSON element that is not a string,
            // gives null instead of stopping the whole Gson parse.
            uri = Uri.parse(json.getAsString());
        } catch (Exception e) {
//          Ignore parsing error
        }
        return uri;
    }
}
