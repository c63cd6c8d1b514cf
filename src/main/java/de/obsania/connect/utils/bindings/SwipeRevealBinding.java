/*
 * Declares no members, so it supplies no binding adapters.
 */
package de.obsania.connect.utils.bindings;

@SuppressWarnings("unused")
public class SwipeRevealBinding {

}
