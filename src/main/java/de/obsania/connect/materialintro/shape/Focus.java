/*
 * Three focus levels, MINIMUM, NORMAL and ALL, with no fields or behavior.
 */
package de.obsania.connect.materialintro.shape;

public enum Focus {
    MINIMUM,

    NORMAL,

    ALL,
}
