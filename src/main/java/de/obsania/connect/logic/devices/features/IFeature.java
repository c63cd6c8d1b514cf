/*
 * Empty marker interface that every feature interface here extends except IFeatureLiveDataAT; it
 * declares no methods.
 */
package de.obsania.connect.logic.devices.features;

public interface IFeature {

}
