/*
 * A CSV parent with no additions, built only from an id.
 */
package de.obsania.connect.logic.models.csv;

public class Header extends ACsvParent {

    public Header(int id) {
        super(id);
    }
}
