package com.belnelia.registration;

/**
 * Holds the callback that passes a choice result back.
 */
public class CommonInterface {


    //点击选择后，回传选择结果
    public static interface OnChooseFinshListener {
        public void returnChooseResult(String id,int Json);
    }

}
