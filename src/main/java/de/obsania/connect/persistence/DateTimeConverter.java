package de.obsania.connect.persistence;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.DateTime;

/**
 * Stores a DateTime as its epoch millis; null maps to null in both directions. Read values come
 * back in the default time zone.
 */
public class DateTimeConverter implements PropertyConverter<DateTime, Long> {

    @Override
    public DateTime convertToEntityProperty(Long databaseValue) {
        return databaseValue == null ? null : new DateTime(databaseValue.longValue());
    }

    @Override
    public Long convertToDatabaseValue(DateTime entityProperty) {
        return entityProperty == null ? null : entityProperty.getMillis();
    }
}
