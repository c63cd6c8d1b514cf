/*
 * Converts a MeasureType to and from the integer stored in the database, using
 * Tracking.getMeasureTypeInt for the mapping in both directions.
 */
package de.obsania.connect.persistence;

import de.obsania.connect.logic.models.enums.MeasureType;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MeasureTypeConverter implements PropertyConverter<MeasureType, Integer> {

    private static final String TAG = "MeasureTypeConverter";

    @Override
    public MeasureType convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Linear search over all types. An integer that no type maps to yields null, and if
            // two types share one integer, the first one declared wins.
            for (MeasureType measureType : MeasureType.values()) {
                if (Tracking.getMeasureTypeInt(measureType) == databaseValue.intValue()) {
                    return measureType;
                }
            }
        }
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(MeasureType entityProperty) {
        return entityProperty == null ? null : Tracking.getMeasureTypeInt(entityProperty);
    }
}
