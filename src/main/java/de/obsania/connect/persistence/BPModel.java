/*
 * Holds a mutable list of BPDataTracking readings that starts empty.
 */
package de.obsania.connect.persistence;

import java.util.ArrayList;
import java.util.List;

public class BPModel {

    public List<BPDataTracking> bpDataTrackingList = new ArrayList<>();

}
