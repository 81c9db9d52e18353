/*
 * Holds the server base addresses, set once in a static block from a hard-coded FLAG; changing
 * that FLAG value switches every URL built from these fields.
 */
package com.belnelia.registration.net;

public class HttpConfig {
    enum  FLAG{
        TEST_SERVER,PRODUCT_SERVER,LOCAL_SERVER_XXQ,LOCAL_SERVER_pb
    }
    public static String docBaseUrl;
    public static String userBaseUrl;
    public static String fileUrl;
    public static String nettyUrl;
    /**
     * This is set before the static block runs, so both named cases overwrite it, and only the
     * default case keeps this value.
     */
    public static String remoteUrl="http://172.16.133.97:8080/kmt_DI/";
    static {
        FLAG flag = FLAG.PRODUCT_SERVER;
        switch (flag){
            case TEST_SERVER:
                docBaseUrl =  "http://203.0.113.20:9999/";
                userBaseUrl = "http://203.0.113.20:6666/";
                fileUrl = "http://file.registration.example/";
                nettyUrl = "172.16.133.103";
                remoteUrl="http://203.0.113.30:8000/kmt_DI/";
                break;
            case PRODUCT_SERVER:
                userBaseUrl = "http://cus.registration.example/";
                docBaseUrl = "http://doc.registration.example/";
                nettyUrl= "im.registration.example";
                fileUrl = "http://p.registration.example/message/";
                remoteUrl="http://mis.registration.example/kmt_DI/";
                break;
            // The two LOCAL flags land here and leave docBaseUrl, userBaseUrl, fileUrl and
            // nettyUrl null.
            default:
                break;
        }



    }
}
