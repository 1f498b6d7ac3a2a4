/*
 * An immutable record of one impression's revenue. toString puts the revenue and currency
 * together, for example revenue "0.5" and currency "USD" print as "revenue=0.5 USD", and a null
 * field prints as "null".
 */
package com.talvirio.sdk.entity;

/**
 * The revenue of one impression of an ad.
 */
public class AdRevenueEntity {
    private final String placementId;
    private final String adId;
    private final String revenue;
    private final String currency;
    private final String precision;
    private final String network;
    private final String instanceId;

    public AdRevenueEntity(String placementId, String adId, String revenue, String currency, String precision,
                           String network, String instanceId) {
        this.placementId = placementId;
        this.adId = adId;
        this.revenue = revenue;
        this.currency = currency;
        this.precision = precision;
        this.network = network;
        this.instanceId = instanceId;
    }

    @Override
    public String toString() {
        return "AdRevenueEntity{placementId=" + placementId + ", adId=" + adId + ", revenue=" + revenue
                + " " + currency + ", precision=" + precision + ", network=" + network + ", instanceId=" + instanceId + "}";
    }
}
