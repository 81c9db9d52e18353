// Stand-in for the AMap search SDK: reverse-geocoding answer (never produced by this stand-in).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
