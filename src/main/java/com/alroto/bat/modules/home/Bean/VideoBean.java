/*
 * Holds a result code, a message and a list of SportType groups, each with a list of
 * SportVideoBean entries, giving a two-level tree. Both nested classes are inner, non-static
 * classes, so Java code needs an enclosing instance to construct one, as in outer.new SportType().
 * SportType's toString includes VideoLst, which prints each video through that video's own
 * toString.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class VideoBean {

    public int ResultCode;
    public String ResultMessage;

    public  List<SportType> Data;

     public  class SportType {
        public String ID;
        public String TypeName;
        public String PictureURL;
        /**
         * SortNumber is a String, so if compared as text "10" comes before "9".
         */
        public String SortNumber;
        public List<SportVideoBean> VideoLst;

        @Override
        public String toString() {
            return "SportType{" +
                    "ID='" + ID + '\'' +
                    ", TypeName='" + TypeName + '\'' +
                    ", PictureURL='" + PictureURL + '\'' +
                    ", SortNumber='" + SortNumber + '\'' +
                    ", VideoLst=" + VideoLst +
                    '}';
        }
        /**
         * As an inner class of SportType, each instance is tied to a SportType instance and is
         * created as sportType.new SportVideoBean().
         */
        public class SportVideoBean {
            public String ID;
            /**
             * SportTypeID is stored as given and is not checked against the ID of the SportType
             * whose VideoLst holds this video.
             */
            public String SportTypeID;
            public String VideoName;
            public String PictureURL;
            public String VideoAddress;

            @Override
            public String toString() {
                return "SportVideoBean{" +
                        "ID='" + ID + '\'' +
                        ", SportTypeID='" + SportTypeID + '\'' +
                        ", VideoName='" + VideoName + '\'' +
                        ", PictureURL='" + PictureURL + '\'' +
                        ", VideoAddress='" + VideoAddress + '\'' +
                        '}';
            }
        }
    }

}
