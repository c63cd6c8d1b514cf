/*
 * Binding adapter that passes each bound int value to a HeartRateDiagram through addData every
 * time the binding runs.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.charts.HeartRateDiagram;

@SuppressWarnings("unused")
public class HeartRateDiagramBinding {

    @BindingAdapter("onNewValue")
    public static void onNewValue(HeartRateDiagram diagram, int intValue) {
        diagram.addData(intValue);
    }
}
