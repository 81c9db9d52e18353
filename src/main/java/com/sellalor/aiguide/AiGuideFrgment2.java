/*
 * Shows the symptom list: body parts on the left and symptoms from the local TreatGuide table on
 * the right. Each resume rebuilds the part list, with chest, belly and genital ids taken from
 * AiGuideFrgment1.sex, then selects the entry at AiGuideFrgment1.part and loads its symptoms.
 * Symptoms are found in two steps: first the row whose body_id matches the part, then every row
 * whose parent_id is that row's item_id. Tapping a symptom opens AiSymptomDetailsActivity with the
 * symptom's first child row as the opening question.
 */
package com.sellalor.aiguide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
/**
 * 症状录入
 */
public class AiGuideFrgment2 extends Fragment {
    private ListView lv_part;
    private ListView lv_symptom;
    private List<SymptomPart> list;
    private SymptomPartAdapter partAdapter;
    private AiSymptomAdapter symptomAdapter;
    /**
     * Overwritten by setPartData before any query runs.
     */
    private String body_id = "head";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aiguide_2, null);
        lv_part = (ListView) view.findViewById(R.id.lv_part);
        lv_symptom = (ListView) view.findViewById(R.id.lv_symptom);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so showing this tab after a body tap reloads the data for the
        // newly chosen part.
        symptomAdapter = new AiSymptomAdapter();
        lv_symptom.setAdapter(symptomAdapter);

        String sex = AiGuideFrgment1.sex;
        // List positions are the indices held in AiGuideFrgment1.part: 0 head, 1 eyes, 2 neck, 3
        // chest, 4 belly, 5 genitals, 6 back, 7 limbs, 8 upper limbs, 9 lower limbs, 10 excreta,
        // 11 skin, 12 other.
        list = new ArrayList<SymptomPart>();
        list.add(new SymptomPart("头部", R.drawable.head_up, R.drawable.head_down, "head"));
        list.add(new SymptomPart("眼耳口鼻", R.drawable.eyes_up, R.drawable.eyes_down, "eyes"));
        list.add(new SymptomPart("颈部", R.drawable.neck_up, R.drawable.neck_down, "neck"));

        // Any value other than "男", null included, gets the female ids.
        if ("男".equals(sex)) {
            list.add(new SymptomPart("胸部", R.drawable.chest_up, R.drawable.chest_down, "chest_m"));
            list.add(new SymptomPart("腹部", R.drawable.belly_up, R.drawable.belly_down, "belly_m"));
            list.add(new SymptomPart("生殖器", R.drawable.genitals_up, R.drawable.genitals_down, "genitals_m"));
        } else {
            list.add(new SymptomPart("胸部", R.drawable.chest_up, R.drawable.chest_down, "chest_f"));
            list.add(new SymptomPart("腹部", R.drawable.belly_up, R.drawable.belly_down, "belly_f"));
            list.add(new SymptomPart("生殖器", R.drawable.genitals_up, R.drawable.genitals_down, "genitals_f"));
        }
        list.add(new SymptomPart("背部", R.drawable.back_up, R.drawable.back_down, "back"));
        list.add(new SymptomPart("四肢", R.drawable.limbs_up, R.drawable.limbs_down, "limbs"));
        list.add(new SymptomPart("上肢", R.drawable.uplimb_up, R.drawable.uplimb_down, "upLimb"));
        list.add(new SymptomPart("下肢", R.drawable.downlimb_up, R.drawable.downlimb_down, "downLimb"));
        list.add(new SymptomPart("排泄部", R.drawable.excreta_up, R.drawable.excreta_down, "excreta"));
        list.add(new SymptomPart("皮肤", R.drawable.skin_up, R.drawable.skin_down, "skin"));
        list.add(new SymptomPart("其他", R.drawable.other_up, R.drawable.other_down, "other"));

        partAdapter = new SymptomPartAdapter(getActivity(), list);
        lv_part.setAdapter(partAdapter);
        lv_part.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setPartData(position);
            }
        });

        // setSelection only scrolls the list; setPartData marks the row as selected and loads its
        // symptoms.
        lv_part.setSelection(AiGuideFrgment1.part);
        setPartData(AiGuideFrgment1.part);
    }

    private void setPartData(int part) {
        // part is a position in list and must be within its 13 entries.
        partAdapter.setSelectItem(part);
        SymptomPart mPart = partAdapter.getItem(part);
        body_id = mPart.getBodyId();
        setSymptomList();
    }

    private void setSymptomList() {
        DbUtils db = DbUtils.create(getActivity());
        try {
            // Finds the part's own row first. When that query finds nothing, its null or empty
            // result goes to the adapter unchanged, and the adapter treats null as empty.
            List<TreatGuide> tList = db
                    .findAll(Selector.from(TreatGuide.class).where("body_id", "=", body_id));
            if (tList != null && !tList.isEmpty()) {
                TreatGuide mTreatGuide = tList.get(0);
                tList = db.findAll(Selector.from(TreatGuide.class).where("parent_id", "=",
                        mTreatGuide.item_id));
            }
            symptomAdapter.setData(tList);
            // The listener is replaced on each call. It opens its own DbUtils because the outer
            // one has already been closed by the time of a tap.
            lv_symptom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DbUtils db = DbUtils.create(getActivity());
                    try {
                        TreatGuide treatGuide = symptomAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), AiSymptomDetailsActivity.class);
                        intent.putExtra("item_name", treatGuide.getItem_name());
                        List<TreatGuide> tList = db.findAll(
                                Selector.from(TreatGuide.class).where("parent_id", "=", treatGuide.getItem_id()));
                        // The details screen opens only when the symptom has at least one child
                        // row, and the first child becomes the first question; otherwise the tap
                        // does nothing.
                        if (tList != null && !tList.isEmpty()) {
                            TreatGuide treatGuide1 = tList.get(0);
                            intent.putExtra("TreatGuide", treatGuide1);
                            startActivity(intent);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    db.close();
                }
            });
        } catch (DbException e) {
            e.printStackTrace();
        }
        db.close();
    }
}
