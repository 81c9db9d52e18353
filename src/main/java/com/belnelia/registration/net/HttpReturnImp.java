/*
 * One generic callback receives every HospitalDaoNet result, so callers must check its runtime
 * type.
 */
package com.belnelia.registration.net;

public interface HttpReturnImp {
    public <T> void HttpResult(T data);
}
