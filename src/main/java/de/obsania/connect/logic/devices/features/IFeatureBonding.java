/*
 * Marker capability that declares no methods beyond being an IFeature.
 */
package de.obsania.connect.logic.devices.features;

public interface IFeatureBonding extends IFeature {
}
