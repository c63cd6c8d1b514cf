/*
 * Mutable holder for two readings, a PM value and a temperature, both doubles that stay 0.0 until
 * a setter runs and are never range-checked.
 */
package de.obsania.connect.logic.models;

public class AirDeviceModel {

    private double PMValue;
    private double Temperature;

    public double getPMValue() {
        return PMValue;
    }

    public void setPMValue(double PMValue) {
        this.PMValue = PMValue;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }
}
