// Stand-in for the AMap search SDK: the answer to a GeocodeQuery.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<GeocodeAddress> addressList;

    public GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addressList) {
        this.query = query;
        this.addressList = addressList;
    }

    public GeocodeQuery getGeocodeQuery() {
        return query;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addressList;
    }
}
