/*
 * Gson adapter for IPoJo types that parses a JSON object by giving it to a fresh default Gson
 * instance with the requested type.
 */
package com.example.waheguru.vacantlanddda.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class Deserializer implements JsonDeserializer<IPoJo> {
    @Override
    public IPoJo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is an array or primitive,
        // so only object bodies are accepted.
        JsonObject jsonObject = json.getAsJsonObject();
        // A new Gson without the registered adapter keeps the call from looping back into this
        // deserializer, but it also uses default field naming rather than the converter's
        // underscore policy.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, typeOfT);
    }
}
