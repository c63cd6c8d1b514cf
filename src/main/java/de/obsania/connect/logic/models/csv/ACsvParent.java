/*
 * Holds an id and an ordered list of CsvEntry cells, and turns any objects into cells through
 * their toString text. Each cell is stamped with this parent's id when it is created, and Header
 * and Row build on this.
 */
package de.obsania.connect.logic.models.csv;

import java.util.ArrayList;
import java.util.List;

public class ACsvParent {

    private int mId;
    private List<CsvEntry> mEntries;

    public ACsvParent(int id) {
        mId = id;
        mEntries = new ArrayList<>();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public List<CsvEntry> getEntries() {
        return mEntries;
    }

    public void setEntries(List<CsvEntry> entries) {
        mEntries = entries;
    }

    public void addAsEntries(Object... entries) {
        for (Object entry : entries) {
            addAsEntry(entry);
        }
    }

    public void addAsEntry(Object entry) {
        // The column id is the current list size, so a skipped null leaves no gap:
        // addAsEntries("a", null, "b") puts "b" in column 1.
        addAsEntry(mEntries.size(), entry);
    }

    public void addAsEntry(int iColumnId, Object entry) {
        if (entry != null) {
            mEntries.add(new CsvEntry(mId, iColumnId, entry.toString()));
        }
    }

    @Override
    public String toString() {
        return "ACsvParent{" +
                "mId=" + mId +
                ", mEntries=" + mEntries +
                '}';
    }
}
