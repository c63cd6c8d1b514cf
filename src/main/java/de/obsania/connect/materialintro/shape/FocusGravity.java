/*
 * Horizontal focus placement choices, LEFT, CENTER or RIGHT, with no extra data.
 */
package de.obsania.connect.materialintro.shape;

public enum FocusGravity {

    LEFT,

    CENTER,

    RIGHT
}
