/*
 * Binding adapters that pass progress and main colour ints to a ProgressBarSectionView. They share
 * attribute names with the progress-circle adapters, and data binding tells them apart by view
 * type.
 */
package de.obsania.connect.utils.bindings;

import androidx.databinding.BindingAdapter;

import de.obsania.connect.ui.views.ProgressBarSectionView;

@SuppressWarnings("unused")
public class ProgressBarViewBinding {

    /**
     * Selected through the "onProgress" attribute; the method name plays no part in which adapter
     * runs.
     */
    @BindingAdapter({"onProgress"})
    public static void setOnDateSelectedListener(ProgressBarSectionView progressBarSectionView,
                                                 int progress) {
        progressBarSectionView.setProgress(progress);
    }

    /**
     * Selected through "setMainColor"; the int is handed on unchanged.
     */
    @BindingAdapter({"setMainColor"})
    public static void setCurrentDate(ProgressBarSectionView progressBarSectionView,
                                      int mainColor) {
        progressBarSectionView.setMainColor(mainColor);
    }

}
