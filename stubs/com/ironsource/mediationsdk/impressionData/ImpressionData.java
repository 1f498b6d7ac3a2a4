// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): the data of one impression.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    private final String placement;
    private final String adUnit;
    private final Double revenue;

    public ImpressionData(String placement, String adUnit, Double revenue) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.revenue = revenue;
    }

    public String getPlacement() {
        return placement;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public Double getRevenue() {
        return revenue;
    }

    /**
     * These four getters return fixed values in this stub, while the real SDK reports them for
     * each impression.
     */
    public String getCountry() {
        return "US";
    }

    public String getPrecision() {
        return "ESTIMATED";
    }

    public String getAdNetwork() {
        return "ironsource";
    }

    public String getInstanceId() {
        return "0";
    }
}
