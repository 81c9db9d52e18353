package com.alroto.bat.modules.docoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alroto.bat.R;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeDocDetailFragment;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatientOfficeTest extends OfficeTestBase {

    static String doctors(int n, int from) {
        StringBuilder b = new StringBuilder("{\"ResultCode\":0,\"Data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"ID\":\"d").append(from + i).append("\",\"DoctorName\":\"王").append(from + i)
                    .append("\",\"DoctorTitle\":\"主任医师\",\"HospitalName\":\"一院\",\"DepartmentName\":\"内科\",\"GoodAt\":\"咳嗽\",\"Price\":30,\"BuyNum\":5}");
        }
        return b.append("]}").toString();
    }

    /** Job 1: departments with 全部 first, doctor rows, filters sent as codes, paging stops on a short page. */
    @Test
    public void browseDoctorsByDepartment() throws Exception {
        login();
        Backend.serve("api/Doctor/GetDepartmentList", "{\"ResultCode\":0,\"Data\":[{\"ID\":\"k1\",\"DepartmentName\":\"内科\"}]}");
        Backend.serve("api/Doctor/GetDoctorList", doctors(10, 0));
        HomeContainerActivity activity = start(HomeContainerActivity.class, "fragment", 17);
        final View root = top(activity).getView();
        final ListView right = (ListView) root.findViewById(R.id.lv_right);
        Backend.waitFor(() -> rows(right) == 10);
        ListView left = (ListView) root.findViewById(R.id.lv_left);
        assertEquals(2, rows(left));
        View row = right.getAdapter().getView(0, null, right);
        assertEquals("王0[主任医师]", text(row, R.id.tv_office_docname));
        assertEquals("内科：咳嗽", text(row, R.id.tv_office_depart));
        assertEquals("¥30.0起", text(row, R.id.tv_office_price));
        assertTrue(query("api/Doctor/GetDoctorList").contains("OrderType=-1"));

        // 视频 + 主任 filter: service 1, titles 副主任/主任 (3,4), as DocCertification numbers them
        click(root, R.id.rb_office_type3);
        click(root, R.id.rb_office_rank1);
        Backend.serve("api/Doctor/GetDoctorList", doctors(3, 10));
        click(root, R.id.btn_filter_sub);
        Backend.waitFor(() -> rows(right) == 3);
        String q = query("api/Doctor/GetDoctorList");
        assertTrue(q, q.contains("ServiceType=1") && q.contains("TitleType=3%2C4") && q.contains("pageIndex=0"));

        // a short page ends paging: no further request
        int before = Backend.requests().size();
        loadMore(root.findViewById(R.id.ptrclassicframelayout));
        assertEquals(before, Backend.requests().size());

        left.performItemClick(left, 1, 1);
        Backend.waitFor(() -> query("api/Doctor/GetDoctorList").contains("DepartmentID=k1"));
        right.performItemClick(right, 0, 0);
        assertTrue(top(activity) instanceof DocOfficeDocDetailFragment);
    }
}
