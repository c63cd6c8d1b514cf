/*
 * Turns a JSON string into a constant of the enum class given at construction, for registration as
 * a Gson type adapter. The value is first matched against the constant names and then read as an
 * index into the constants. Blank input or no match gives null rather than a parse error.
 */
package de.obsania.connect.network.retrofit;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.obsania.connect.utils.ObsaniaUtility;
import de.obsania.connect.utils.StringUtils;

import java.lang.reflect.Type;

/**
 * Enum deserializer for GSON
 */
class EnumDeserializer<T extends Enum<T>> implements JsonDeserializer<T> {

	private static final int UNKNOWN_VALUE = -1;
	private Class<T> mClass;

	EnumDeserializer(Class<T> cls) {
		mClass = cls;
	}

	@Override
	public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		T result = null;
		if (!StringUtils.allStringsValid(json.getAsString())) {
			return null;
		}
		try {
			result = Enum.valueOf(mClass, json.getAsString());
		} catch (IllegalArgumentException e) {
			// fall back to interpreting the value as the constant's ordinal
			int number = ObsaniaUtility.parseInt(json.getAsString(), UNKNOWN_VALUE);
			// For example, "1" selects the second constant, while a non-number parses to
			// UNKNOWN_VALUE and yields null.
			if (number >= 0) {
				T[] enumConstants = mClass.getEnumConstants();
				if (enumConstants != null &&
					number < enumConstants.length) {
					result = enumConstants[number];
				}
			}
		}
		return result;
	}
}
