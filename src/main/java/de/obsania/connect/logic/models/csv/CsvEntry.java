/*
 * Holds one cell: its text, its column id and the id of the Header or Row it was created for, as
 * set by ACsvParent.addAsEntry.
 */
package de.obsania.connect.logic.models.csv;

public class CsvEntry {

    /**
     * Copied from the parent at creation; changing the parent's id later leaves this value as it
     * was.
     */
    private int mParentId;
    private int mColumnId;
    private String mText;

    public CsvEntry(int parentId, int columnId, String text) {
        mParentId = parentId;
        mColumnId = columnId;
        mText = text;
    }

    public int getParentId() {
        return mParentId;
    }

    public void setParentId(int parentId) {
        mParentId = parentId;
    }

    public int getColumnId() {
        return mColumnId;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public String toString() {
        return "CsvEntry{" +
                "mParentId=" + mParentId +
                ", mColumnId=" + mColumnId +
                ", mText='" + mText + '\'' +
                '}';
    }
}
