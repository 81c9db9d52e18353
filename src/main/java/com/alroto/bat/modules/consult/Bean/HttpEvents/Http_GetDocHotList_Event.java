/*
 * Describes a GET with no query parameters to /api/Doctor/GetHotDoctorByDepartment, whose Data is
 * parsed into a List of DeptHotDocs. Each entry pairs a department's DeptID and DeptName with its
 * Doctors. Doctor entries reuse the Doc type from Http_GetDocList_Event, so both requests read the
 * same doctor fields.
 */
package com.alroto.bat.modules.consult.Bean.HttpEvents;

import com.google.gson.reflect.TypeToken;
import com.alroto.bat.modules.consult.Bean.HttpEvent;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 功能：网络请求各科室对应的热门医生实体类
 **/

public class Http_GetDocHotList_Event extends HttpEvent
{
        public Http_GetDocHotList_Event()
        {
                url = "/api/Doctor/GetHotDoctorByDepartment";
                method = HttpRequest.HttpMethod.GET;
                // Left empty, so no query string is added, but params is still non-null for the
                // send call.
                params = new RequestParams();
                dataType = new TypeToken<List<DeptHotDocs>>(){}.getType();
        }


        public class DeptHotDocs
        {
                private int DeptID;
                private String DeptName;
                /**
                 * Each element of the Doctors JSON array becomes a Doc; a missing Doctors key
                 * leaves this null.
                 */
                private List<Http_GetDocList_Event.Doc> Doctors;

                public int getDeptID()
                {
                        return DeptID;
                }

                public String getDeptName()
                {
                        return DeptName;
                }

                public List<Http_GetDocList_Event.Doc> getDoctors()
                {
                        return Doctors;
                }

                public void setDeptID(int deptID)
                {
                        DeptID = deptID;
                }

                public void setDeptName(String deptName)
                {
                        DeptName = deptName;
                }

                public void setDoctors(List<Http_GetDocList_Event.Doc> doctors)
                {
                        Doctors = doctors;
                }

                @Override
                public String toString()
                {
                        // Doctors prints through the list's toString, which calls Doc.toString for
                        // each entry.
                        return "DeptHotDocs{" +
                                "DeptID=" + DeptID +
                                ", DeptName='" + DeptName + '\'' +
                                ", Doctors=" + Doctors +
                                '}';
                }
        }
}
