/*
 * Describes a GET to /api/Department with the query parameter count set to -1, and tells
 * HttpClient to parse the reply's Data array into a List of Dept.
 */
package com.alroto.bat.modules.consult.Bean.HttpEvents;

import com.google.gson.reflect.TypeToken;
import com.alroto.bat.modules.consult.Bean.HttpEvent;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 功能：网络请求科室列表实体类
 **/

public class Http_GetDeptList_Event extends HttpEvent
{
        public Http_GetDeptList_Event()
        {
                url = "/api/Department";
                method = HttpRequest.HttpMethod.GET;
                params = new RequestParams();
                params.addQueryStringParameter("count","-1");
                // The anonymous TypeToken subclass keeps the element type Dept at runtime, which a
                // plain List.class would lose to erasure.
                dataType = new TypeToken<List<Dept>>(){}.getType();
        }
        /**
         * Gson fills ID and DepartmentName from JSON keys with exactly those names, writing the
         * fields directly rather than through the setters.
         */
        public class Dept
        {
                private int ID;
                private String DepartmentName;

                public void setID(int ID)
                {
                        this.ID = ID;
                }

                public void setDepartmentName(String DepartmentName)
                {
                        this.DepartmentName = DepartmentName;
                }

                public int getID()
                {
                        return ID;
                }

                public String getDepartmentName()
                {
                        return DepartmentName;
                }

                @Override
                public String toString()
                {
                        return "Dept{" +
                                "ID=" + ID +
                                ", DepartmentName='" + DepartmentName + '\'' +
                                '}';
                }
        }
}
