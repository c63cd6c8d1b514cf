/*
 * Two shape choices, CIRCLE and RECTANGLE, with no fields or behavior.
 */
package de.obsania.connect.materialintro.shape;

public enum ShapeType {
    CIRCLE,

    RECTANGLE

}
