/*
 * Holds one city id; the no-argument constructor leaves it at 0.
 */
package com.alroto.bat.modules.consult.events;

/**
 * 选择城市后发出；cityId 为 0 表示用本地定位的城市
 */
public class GetCityCallBack_Event {
    private int cityId;

    public GetCityCallBack_Event() {
    }

    public GetCityCallBack_Event(int cityId) {
        this.cityId = cityId;
    }
}
