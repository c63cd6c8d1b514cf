/*
 * A CSV parent whose own id is the row number and which also carries a header id, both passed in
 * by Csv.addAsRow.
 */
package de.obsania.connect.logic.models.csv;

public class Row extends ACsvParent {

    private int mHeaderId;

    public Row(int headerId, int rowId) {
        super(rowId);
        mHeaderId = headerId;
    }

    public int getHeaderId() {
        return mHeaderId;
    }

    public void setHeaderId(int headerId) {
        mHeaderId = headerId;
    }

    @Override
    public String toString() {
        return "Row{" +
                "mHeaderId=" + mHeaderId +
                ", mRowId=" + getId() +
                ", mEntries=" + getEntries() +
                '}';
    }
}
