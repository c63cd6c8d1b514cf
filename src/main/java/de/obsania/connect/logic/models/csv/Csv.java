/*
 * Collects headers and rows for one CSV table; addAsRow builds each row from plain objects and
 * numbers it by insertion order.
 */
package de.obsania.connect.logic.models.csv;

import java.util.ArrayList;
import java.util.List;

public class Csv {

    private List<Header> mHeaders;
    private List<Row> mRows;

    public Csv() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    /**
     * The given lists are kept themselves, not copied, so later adds go into the caller's lists.
     */
    public Csv(List<Header> headers, List<Row> rows) {
        mHeaders = headers;
        mRows = rows;
    }

    public List<Header> getHeaders() {
        return mHeaders;
    }

    public void setHeaders(List<Header> headers) {
        mHeaders = headers;
    }

    public void addHeader(Header header) {
        mHeaders.add(header);
    }

    public List<Row> getRows() {
        return mRows;
    }

    public void setRows(List<Row> rows) {
        mRows = rows;
    }

    /**
     * The row id is the row count before adding, so successive calls yield ids 0, 1, 2; headerId
     * is stored on the row unchecked.
     */
    public void addAsRow(int headerId, Object... entries) {
        Row row = new Row(headerId, mRows.size());
        row.addAsEntries(entries);
        mRows.add(row);
    }

    @Override
    public String toString() {
        return "Csv{" + "mHeaders=" + mHeaders + "\n" +
                ", mRows=" + mRows +
                '}';
    }
}
