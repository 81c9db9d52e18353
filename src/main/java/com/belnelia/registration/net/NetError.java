/*
 * Marks a failed request; HospitalDaoNet creates it without calling setTips, so tips stays null.
 */
package com.belnelia.registration.net;

public class NetError {
    String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
