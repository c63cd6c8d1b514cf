package de.obsania.connect.persistence;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Gson adapter that writes a DateTime as its epoch millis. Reading also takes an ISO date string,
 * so a value written as text (for example a complex map key) is read back as well.
 */
public class DateSerializer implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getMillis());
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        final String value = json.getAsString();
        try {
            return new DateTime(Long.parseLong(value));
        } catch (NumberFormatException e) {
            try {
                return new DateTime(value);
            } catch (IllegalArgumentException e1) {
                throw new JsonParseException("Not a date: " + value, e1);
            }
        }
    }
}
