/*
 * Exposes a maximum repetition count and a delay in milliseconds for repeating a sync.
 */
package de.obsania.connect.logic.devices.features;

public interface IFeatureRepeatSync extends IFeature {
    int getMaxRepetitionAmount();
    int getDelayMillis();
}
