/*
 * Declares the server's HTTP endpoints as a Retrofit interface. Each method maps to one relative
 * path, and Retrofit turns its annotations into a request and its declared type into the parsed
 * reply. The reply is delivered through an RxJava 1 Observable, which makes the call once it is
 * subscribed. Callers such as EditMomentFragment chain that Observable to a subscriber. Some
 * replies come wrapped in ApiResponseBean and others as bare beans or lists, so how a reply is
 * handled depends on its declared type. Arguments travel as query strings, form fields, JSON
 * bodies, path segments or multipart maps, depending on the method.
 */
package com.alroto.bat.modules.group.net;

import com.alroto.bat.modules.center.pedometer.FootStep;
import com.alroto.bat.modules.diseaseManage.model.AddDiseaseRequestBean;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageDiseaseRoot;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageExamRoot;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageSymptomRoot;
import com.alroto.bat.modules.diseaseManage.model.ExamRecordListBean;
import com.alroto.bat.modules.diseaseManage.model.ExamRecordRequestBean;
import com.alroto.bat.modules.diseaseManage.model.SymptomChartListBean;
import com.alroto.bat.modules.group.model.ApiResponseBean;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.model.CommentBean;
import com.alroto.bat.modules.group.model.FollowBean;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.model.GroupDetailMembersBean;
import com.alroto.bat.modules.group.model.IDText;
import com.alroto.bat.modules.group.model.IDTextBean;
import com.alroto.bat.modules.group.model.LoginUserInfoBean;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.modules.group.model.OtherPatientInfoRoot;
import com.alroto.bat.modules.study.bean.PatientInfoBean;
import com.alroto.bat.modules.group.model.PhotoListBean;
import com.alroto.bat.modules.group.model.RequestCommentBean;
import com.alroto.bat.modules.group.model.SearchSymptomBean;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.group.model.UserInfo;
import com.alroto.bat.modules.group.model.UserInfoRoot;
import com.alroto.bat.modules.search.SearchAllBean;
import com.alroto.bat.modules.search.SearchDocotrBean;
import com.alroto.bat.modules.search.SearchHospitalBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NetApiInterface {
    /**
     * Membership changes send the group id as a query value on a POST with no body, e.g. id 12
     * gives api/Group/Join?id=12.
     */
    @POST("api/Group/Join")
    Observable<ApiResponseBean> joinGroup(@Query("id") int id);

    @POST("api/Group/Withdraw")
    Observable<ApiResponseBean> dropOutGroup(@Query("id")int id);

    /**
     * Paged lists take pageIndex and pageSize as query values; how pages are numbered is decided
     * by the server, not here.
     */
    @GET("api/Group/MyGroups")
    Observable<ApiResponseBean<List<GroupDetailBean>>> getMyGroup(@Query("pageIndex")int pageIndex,@Query("pageSize") int pageSize);

    @GET("api/Group/RecommendedGroups")
    Observable<ApiResponseBean<List<GroupDetailBean>>> getRecommendGroups(@Query("pageIndex")int pageIndex,@Query("pageSize") int pageSize);

    @GET("api/Group/GetGroupAndMembers")
    Observable<ApiResponseBean<GroupDetailMembersBean>> getGroupDetails(@Query("id")int id);

    /**
     * Filters a group's moments by both groupID and accountID; primitive ints are never left out,
     * so a 0 is sent as 0.
     */
    @GET("api/DynamicLoop/Search")
    Observable<ApiResponseBean<List<MomentBean>>> getGroupMoments(@Query("groupID")int groupID,@Query("accountID")int accountID,@Query("pageIndex")int pageIndex,@Query("pageSize")int pageSize);

    //获取我的朋友
    @GET("api/Account/MyFriends")
    Observable<ApiResponseBean<List<UserBean>>> getMyFriends(@Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize, @Query("accountid")String accountid);

    //获取推荐朋友
    @GET("api/Account/RecommendedUsers")
    Observable<ApiResponseBean<List<UserBean>>> getRecommendFriend(@Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    //获取我的粉丝
    @GET("api/Account/MyFans")
    Observable<ApiResponseBean<List<UserBean>>> getMyFans(@Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);

    /**
     * The four values go as a form body, and the reply is parsed straight into LoginUserInfoBean
     * rather than an ApiResponseBean wrapper.
     */
    @FormUrlEncoded
    @POST("api/Account/Login")
    Observable<LoginUserInfoBean> login(@Field("AccountName") String AccountName, @Field("Password") String Password,@Field("LoginType") int LoginType,@Field("IsRemember") boolean IsRemember);

    @GET("api/DynamicLoop/DynamicLoopsOfMyFriendsAndMe")
    Observable<ApiResponseBean<List<MomentBean>>> getMyGroupMoments(@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);

    /**
     * One endpoint serves every record kind: BizRecordType names the kind and IsHelpful carries
     * the state to set.
     */
    @FormUrlEncoded
    @POST("api/SetHelpful")
    Observable<ApiResponseBean> doLike(@Field("BizRecordID") int BizRecordID, @Field("BizRecordType") String BizRecordType, @Field("IsHelpful") boolean IsHelpful);

    /**
     * The converter serializes RequestCommentBean into the JSON body, and the explicit header
     * fixes the content type and charset.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/Comment")
    Observable<ApiResponseBean<CommentBean>> postComment(@Body RequestCommentBean request_comment_bean);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/Account/Follow")
    Observable<ApiResponseBean> changeFollow(@Body FollowBean followBean);

    /**
     * The comment id fills the {id} segment, e.g. 7 yields DELETE api/Comment/7.
     */
    @DELETE("api/Comment/{id}")
    Observable<ApiResponseBean> deleteComment(@Path("id")int id);

    /**
     * Each map key becomes a part name and each value a part body; EditMomentFragment.send shows a
     * file name carried inside the key.
     */
    @Multipart
    @POST("api/WhatsNew/UploadImage")
    Observable<PhotoListBean> uploadImage(@PartMap Map<String, RequestBody> photo_request_body_map);

    /**
     * Text fields and images of a moment all travel in this one multipart map.
     */
    @Multipart
    @POST("api/DynamicLoop/WithFormData")
    Observable<ApiResponseBean> postMoment(@PartMap Map<String, RequestBody> photo_request_body_map);

    @GET("api/Patient/MyDoctors")
    Observable<ApiResponseBean<List<UserBean>>> getMyDoctorList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Step data goes as query values even though the method is POST; the String values are sent as
     * given, with no formatting here.
     */
    @POST("api/FootStep/GetFootStepData")
    Observable<FootStep> getFootStep(@Query("accountId") int userId, @Query("updateData") String updateData);

    @POST("api/FootStep/InsertFootStepData")
    Observable<FootStep> insertFootStep(@Query("accountId") int userId, @Query("consumptionCalories") String consumptionCalories, @Query("distance") String distance, @Query("footsteps") String footsteps, @Query("uploadDate") String uploadDate, @Query("birth") String birth, @Query("height") String height, @Query("weight") String weight);

    @GET("api/Patient/Info")
    Observable<UserInfoRoot> getDataBindingUserInfo();

    @GET("app/Patient/MyCondition")
    Observable<DiseaseManageDiseaseRoot> getDiseaseList();

    @DELETE("app/Patient/MyCondition/{diseaseId}")
    Observable<BaseResponseBean> deleteDisease(@Path("diseaseId") int diseaseId);

    /**
     * Autocomplete lookups return bare lists of id-text pairs matching the keyword.
     */
    @GET("api/Autocomplete/Conditions")
    Observable<List<IDTextBean>> searchDisease(@Query("keyword") String keyword);

    @GET("api/Patient/MyExamItem")
    Observable<DiseaseManageExamRoot> getExam();

    @DELETE("api/Patient/MyExamItem/{examId}")
    Observable<BaseResponseBean> deleteExam(@Path("examId") int examId);

    @GET("api/Autocomplete/Examitems")
    Observable<List<IDTextBean>> searchExam(@Query("keyword") String keyword);

    /**
     * Adds an exam item by id as a form field; the list call and the delete call share this path.
     */
    @FormUrlEncoded
    @POST("api/Patient/MyExamItem")
    Observable<BaseResponseBean> postExam(@Field("ExamItemID") int examId);

    @GET("api/Autocomplete/Treatments")
    Observable<List<IDTextBean>> searchDrug(@Query("keyword") String keyword);

    @GET("api/Patient/MyExamResult/{examId}")
    Observable<ExamRecordListBean> getExamRecord(@Path("examId") int examId);

    @DELETE("api/Patient/MyExamResult/{examId}")
    Observable<BaseResponseBean> deleteExamRecord(@Path("examId") int examId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/Patient/MyExamResult")
    Observable<BaseResponseBean> postExamRecord(@Body ExamRecordRequestBean examRecordRequestBean);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/Patient/MyCondition")
    Observable<BaseResponseBean> postDisease(@Body AddDiseaseRequestBean addDiseaseRequestBean);

    /**
     * The two region lookups differ only in the fixed segment placed before the parent name in the
     * path.
     */
    @GET("api/Regions/1/{province}")
    Observable<List<IDText>> getCityList(@Path("province") String province);

    @GET("api/Regions/0/{country}")
    Observable<List<IDText>> getProvinceList(@Path("country") String country);

    /**
     * Three methods hit api/Search and differ only in the bean the reply is parsed into, so a
     * caller picks the one that fits the entryType it sends.
     */
    @GET("api/Search")
    Observable<SearchAllBean> searchAll(@Query("keyword") String keyword,@Query("entryType") String entryType,@Query("pageIndex")int pageIndex,@Query("pageSize") int pageSize);

    @GET("api/Search")
    Observable<SearchDocotrBean> searchDoctor(@Query("keyword") String keyword,@Query("entryType") String entryType,@Query("pageIndex")int pageIndex,@Query("pageSize") int pageSize);

    @GET("api/Search")
    Observable<SearchHospitalBean> searchHospital(@Query("keyword") String keyword,@Query("entryType") String entryType,@Query("pageIndex")int pageIndex,@Query("pageSize") int pageSize);

    @GET("api/Symptom")
    Observable<SearchSymptomBean> searchSymptom(@Query("keyword") String keyword);

    @GET("api/Condition/Symptoms")
    Observable<SearchSymptomBean> getDefaultSymptomList();

    @GET("api/Patient/MySymptom")
    Observable<DiseaseManageSymptomRoot> getSymptom();

    @DELETE("api/Patient/MySymptom/{symptomId}")
    Observable<BaseResponseBean> deleteSymptom(@Path("symptomId") int symptomId);

    @FormUrlEncoded
    @POST("api/Patient/MySymptom")
    Observable<BaseResponseBean> postSymptom(@Field("SymptomID") int symptomId);

    /**
     * Symptom log for one symptom between the from and to strings; their format is left to the
     * caller.
     */
    @GET("api/Patient/MySymptom/Log")
    Observable<SymptomChartListBean> getSymptomChartRecordList(@Query("from") String from,@Query("to") String to,@Query("SymptomID")int symptomId);

    /**
     * Shares its path with getOtherPatientInfo; the two differ only in how the reply is parsed.
     */
    @GET("api/Patient/Info/{id}/")
    Observable<ApiResponseBean<PatientInfoBean>> getPatientInfo(@Path("id") int id);

    @GET("api/Patient/Info/{id}/")
    Observable<OtherPatientInfoRoot> getOtherPatientInfo(@Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/Patient/Info")
    Observable<BaseResponseBean> postUserInfo(@Body UserInfo userInfo);

    /**
     * Members of one group, paged like the other lists.
     */
    @GET("api/Group/GetMembers")
    Observable<ApiResponseBean<List<UserBean>>> getGroupMembers(@Query("id") int id, @Query("pageIndex")int pageIndex, @Query("pageSize")int pageSize);
}
