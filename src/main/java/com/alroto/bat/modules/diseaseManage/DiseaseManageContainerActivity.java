/*
 * Hosts one disease-management screen chosen by the integer "ptk" extra and adds it to the
 * container under the tag "fragment". Only a fresh launch adds a fragment, so the choice and any
 * forwarded extras are fixed at that point. Codes 17 and 6 also pass "other" and "other1" from the
 * intent on as fragment arguments.
 */
package com.alroto.bat.modules.diseaseManage;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;

public class DiseaseManageContainerActivity extends BaseFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState != null) {
            return;
        }
        // A missing extra reads as 0, which matches no case, so an empty transaction is committed
        // and the container stays empty.
        int fragmentTag = getIntent().getIntExtra("ptk", 0);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (fragmentTag) {
            case 4:
                AddSymptomFragment addSymptomFragment=new AddSymptomFragment();
                fragmentTransaction.add(R.id.container, addSymptomFragment, "fragment");
                break;
            case 18:
                SearchDiseaseFragment searchDiseaseFragment=new SearchDiseaseFragment();
                fragmentTransaction.add(R.id.container, searchDiseaseFragment, "fragment");
                break;
            case 16:
                SearchExamFragment searchExamFragment=new SearchExamFragment();
                fragmentTransaction.add(R.id.container, searchExamFragment, "fragment");
                break;
            case 17:
                ExamRecordListFragment examRecordListFragment=new ExamRecordListFragment();
                // Forwards "other" with a default of 0 and "other1" as a string, which is null
                // when the intent lacks it.
                Bundle bundle=new Bundle();
                bundle.putInt("other",getIntent().getIntExtra("other",0));
                bundle.putString("other1",getIntent().getStringExtra("other1"));
                examRecordListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, examRecordListFragment, "fragment");
                break;
            case 6:
                SymptomChartFragment symptomChartFragment=new SymptomChartFragment();
                Bundle bundle_=new Bundle();
                // Unlike case 17, a missing "other" becomes -1 for the chart fragment.
                bundle_.putInt("other",getIntent().getIntExtra("other",-1));
                bundle_.putString("other1",getIntent().getStringExtra("other1"));
                symptomChartFragment.setArguments(bundle_);
                fragmentTransaction.add(R.id.container, symptomChartFragment, "fragment");
                break;
        }
        // A single commit after the switch covers every case, including no match.
        fragmentTransaction.commit();
    }
}
