/*
 * Shows one patient's details to a doctor. The patient summary passed in the arguments fills the
 * title and supplies the id for a GET request. HttpUtil reports the response to callBack, which
 * parses it with Gson into the nested Patient and DataBean types and copies their fields into the
 * bound views. initView must run before initData, because the request reads data and the callback
 * needs mGson and photoImageLoader. The back area pops the back stack, and the chat-log area only
 * shows a toast.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.docoffice.bean.OfficeMyPatientBean;

import org.xutils.http.RequestParams;

@SuppressWarnings("all")
public class OfficePatientDetailFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Passed to HttpUtil with the request and handed back to callBack, whose switch uses it to
     * pick the handler. A new request type needs its own value and its own case.
     */
    private static final int HTTP_GET_PATIENT_TAG = 1;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.ismarry)
    TextView isMarry;
    @Bind(R.id.name2)
    TextView name2;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.idcard)
    TextView idCard;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_allergies)
    EditText et_allergies;

    /**
     * Summary row taken from the arguments; only its true name and account id are read here.
     */
    private OfficeMyPatientBean.DataBean.PatientList data;
    private PhotoImageLoader photoImageLoader;
    private HttpUtil httpUtil;
    private Gson mGson;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patientdetail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // Requires a Parcelable under the key data. With no arguments this line fails on null.
        // With no such entry, data is null and the next lines fail, before any request is made.
        data = getArguments().getParcelable("data");
        photoImageLoader = new PhotoImageLoader(context);
        // The title shows the name from the summary at once, before the detail response arrives.
        mTitle.setText(data.getTrueName());
        mGson = new Gson();
    }

    private void initData() {
        getPatientDetail();
    }

    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        backStack();
    }

    @OnClick(R.id.chat_log)
    public void onClick() {
        ToastUtil.show(getActivity(), "查看聊天记录");
    }

    //获取患者详细信息
    private void getPatientDetail() {
        httpUtil = new HttpUtil(context, OfficePatientDetailFragment.this, HTTP_GET_PATIENT_TAG);
        // The summary's account id becomes the patientID query value, appended to SERVER_URL. For
        // example, account 42 gives api/Doctor/GetPatientDetail?patientID=42.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetPatientDetail?patientID=" + data.getAccountID());
        // An exception thrown while starting the request is only printed, and the detail views
        // keep their layout contents.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_PATIENT_TAG:
                // A body that does not map onto Patient with a non-null Data object is skipped,
                // since every line below reads from it.
                Patient patient = mGson.fromJson(data, Patient.class);
                if (patient == null || patient.getData() == null) {
                    break;
                }
                photoImageLoader.displayImage(patient.getData().getPhotoPath(), head);
                name.setText(patient.getData().getTrueName());
                // Age is an int, so a missing key leaves 0. The number is concatenated with a
                // fixed suffix, so Age 35 is shown as 35 followed by that suffix.
                age.setText(patient.getData().getAge() + "岁");
                // name2 repeats the same true name shown in name.
                name2.setText(patient.getData().getTrueName());
                phone.setText(patient.getData().getPhoneNumber());
                // Only the value 1 selects the first label. A value of 0 or 2, or a missing Sex
                // key (which leaves the int at 0), shows the second label.
                sex.setText(patient.getData().getSex() == 1 ? "男" : "女");
                idCard.setText(patient.getData().getIDNumber());
                et_address.setText(patient.getData().getContactAddress());
                et_allergies.setText(patient.getData().getAllergies());
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
    }

    /**
     * Response body of the patient detail request.
     */
    public class Patient {

        /**
         * Gson maps JSON keys to these field names as written, so Data, ResultCode and
         * ResultMessage must keep their exact spelling and case. callBack reads only Data and
         * never checks ResultCode or ResultMessage.
         */
        private DataBean Data;
        private int ResultCode;
        private String ResultMessage;

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        public int getResultCode() {
            return ResultCode;
        }

        public void setResultCode(int ResultCode) {
            this.ResultCode = ResultCode;
        }

        public String getResultMessage() {
            return ResultMessage;
        }

        public void setResultMessage(String ResultMessage) {
            this.ResultMessage = ResultMessage;
        }

        public class DataBean {

            /**
             * The same key-matching rule applies to these fields. Int fields absent from the JSON
             * stay 0, and String fields stay null.
             */
            private String DoctorID;
            private int AccountID;
            private String IDNumber;
            private String PinyinName;
            private String TrueName;
            private String ContactAddress;
            private int Sex;
            private String Birthday;
            private String PhotoPath;
            private String PhoneNumber;
            private int Age;
            private String GeneticDisease;
            private String Allergies;
            private String Anamnese;

            public String getDoctorID() {
                return DoctorID;
            }

            public void setDoctorID(String doctorID) {
                DoctorID = doctorID;
            }

            public int getAccountID() {
                return AccountID;
            }

            public void setAccountID(int AccountID) {
                this.AccountID = AccountID;
            }

            public String getIDNumber() {
                return IDNumber;
            }

            public void setIDNumber(String IDNumber) {
                this.IDNumber = IDNumber;
            }

            public String getPinyinName() {
                return PinyinName;
            }

            public void setPinyinName(String PinyinName) {
                this.PinyinName = PinyinName;
            }

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String TrueName) {
                this.TrueName = TrueName;
            }

            public String getContactAddress() {
                return ContactAddress;
            }

            public void setContactAddress(String ContactAddress) {
                this.ContactAddress = ContactAddress;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public String getBirthday() {
                return Birthday;
            }

            public void setBirthday(String Birthday) {
                this.Birthday = Birthday;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String PhotoPath) {
                this.PhotoPath = PhotoPath;
            }

            public String getPhoneNumber() {
                return PhoneNumber;
            }

            public void setPhoneNumber(String PhoneNumber) {
                this.PhoneNumber = PhoneNumber;
            }

            public int getAge() {
                return Age;
            }

            public void setAge(int Age) {
                this.Age = Age;
            }

            /**
             * Declared to return Object although the field and setter use String, so a caller
             * needs a cast to use it as text; getAnamnese has the same shape.
             */
            public Object getGeneticDisease() {
                return GeneticDisease;
            }

            public void setGeneticDisease(String GeneticDisease) {
                this.GeneticDisease = GeneticDisease;
            }

            public String getAllergies() {
                return Allergies;
            }

            public void setAllergies(String Allergies) {
                this.Allergies = Allergies;
            }

            public Object getAnamnese() {
                return Anamnese;
            }

            public void setAnamnese(String Anamnese) {
                this.Anamnese = Anamnese;
            }
        }
    }
}
