/*
 * Groups the app's Retrofit service interfaces by feature. RetrofitStringHelper.create turns each
 * into a live client whose relative paths resolve against the shared base URL and whose calls
 * carry the token header. A request is sent in one of three forms: form-encoded fields, a JSON
 * RequestBody the caller builds, or multipart parts. Most methods return Observable<String>
 * holding the raw response text, the type BaseModel.check accepts. Upload and download calls that
 * need bytes return ResponseBody instead.
 */
package com.talrovan.toilet.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public class ServerI {
    /*登陆模块接口*/
    public interface LoginService {
        @FormUrlEncoded
        @POST("api/User/login")
        Observable<String> postLogin(@Field("username") String username, @Field("password") String password);
    }

    /*注册模块接口*/
    public interface RegisterService {

        /**
         * The caller must serialize the JSON into the RequestBody; these fixed headers only
         * declare the format.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("api/User/register")
        Observable<String> postRegister(@Body RequestBody body);

        /**
         * Same JSON contract as postRegister, but against a separate registration endpoint.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("api/User/xcxregin")
        Observable<String> postRegisterWX(@Body RequestBody body);
    }

    //报修接口
    public interface RepairService {

        /**
         * The body is a caller-built JSON RequestBody, as with registration.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("api/repaire/add")
        Observable<String> postRepair(@Body RequestBody body);

    }

//查询和添加评价内容
    public interface EvaluateService {

        /**
         * It takes no parameters, so Retrofit sends the POST with an empty body.
         */
        @POST("api/evaluate/evaluates")
        Observable<String> postEvaluates();

        /**
         * Adds an evaluation from a caller-built JSON body.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("api/evaluate/add")
        Observable<String> postEvaluateAdd(@Body RequestBody body);
    }


    /**
     * 我的模块接口
     */
    public interface MineService {
        /**
         * Unlike the api/ paths, this resolves to lock/list under the base URL. accessToken goes
         * as a form field on top of the header token, and the int page values are encoded as
         * decimal text.
         */
        @FormUrlEncoded
        @POST("lock/list")
        Observable<String> querySystemMsgList(@Field("accessToken") String param, @Field("ptusername") String username, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
    }

    /**
     * 信息管理平台
     */
    public interface AppBaseInfoService {

        //获取app基本信息
        @POST("api/base/app")
        Observable<String> appBaseInfo();

    }

    public interface SubjectService {
        /**
         * An empty-body POST; the caller parses the response text.
         */
        @POST("api/repair/subjects")
        Observable<String> subjects();
    }

    /**
     * Every call here is form-encoded, and the field names are sent exactly as written, mixed
     * capitalization included.
     */
    public interface AccountService {

        //验证码发送
        @FormUrlEncoded
        @POST("api/User/Sendyzm")
        Observable<String> sendCode(@Field("Phone") String phone, @Field("Type") String type);

        //验证验证码是否成功
        @FormUrlEncoded
        @POST("api/User/isRight")
        Observable<String> verifyCode(@Field("username") String num, @Field("yzm") String code);

        //找回密码->修改密码接口(手机端)
        @FormUrlEncoded
        @POST("api/User/update")
        Observable<String> retrievePsw(@Field("username") String num, @Field("password") String password);

        //能否被查询
        @FormUrlEncoded
        @POST("api/user/QueryUser")
        Observable<String> queryUser(@Field("time") String timeStamp);

        //修改头像和呢称
        @FormUrlEncoded
        @POST("api/User/updatedata")
        Observable<String> updateUser(@Field("nickname") String userName, @Field("image") String avatar);

        //修改密码(手机端)
        @FormUrlEncoded
        @POST("api/user/UpadatePassword")
        Observable<String> updatePassword(@Field("password") String pwd, @Field("Id") String userId);
    }

    /**
     * 身边公厕接口
     */
    public interface MainService {

        /**
         * 首页获取地图点标记的公厕列表
         * @param lng
         * @param lat
         * @param distance
         * @return
         */
       @FormUrlEncoded
        @POST("api/toilet/list")
        Observable<String> getMapToiletList(@Field("longitude") double lng,
                                                        @Field("latitude") double lat,
                                                        @Field("radius") int distance);

        /**
         * 获取普通公厕列表
         * @param lng
         * @param lat
         * @param distance
         * @return
         */
        @FormUrlEncoded
        @POST("api/toilet/putonglist")
        Observable<String> queryGeneralToiletList(@Field("longitude") double lng,
                                                @Field("latitude") double lat,
                                                @Field("radius") int distance);

        /**
         * 获取智能公厕列表
         * @param lng
         * @param lat
         * @param distance
         * @return
         */
        @FormUrlEncoded
        @POST("api/toilet/zhinnenglist")
        Observable<String> queryIntelligenceToiletList(@Field("longitude") double lng,
                                                  @Field("latitude") double lat,
                                                  @Field("radius") int distance);

    }

    /**
     * 公厕接口
     */
    public interface ToiletService {

        /**
         * 根据id获取公厕介绍信息
         * @param Id
         * @param index
         * @param pageSize
         * @return
         */
        @FormUrlEncoded
        @POST("api/toilet/querybyid")
        Observable<String> queryToiletById(@Field("id") long Id,
                                                        @Field("pageindex") int index,
                                                        @Field("pagesize") int pageSize);

        /**
         * 根据公厕id获取该公厕的坑位信息
         * @param toiletId
         * @return
         */
        @FormUrlEncoded
        @POST("api/toilet/querykengwei")
        Observable<String> queryToiletPitDetail(@Field("Id") long toiletId);
    }
    
    /**
     * 文件上传
     */
    public interface CommonService {

        /**
         * The part name string is copied as given into the part's Content-Disposition header. The
         * response stays a raw ResponseBody, so the caller must read and close it.
         */
        @Multipart
        @POST("upload/image")
        Observable<ResponseBody> uploadFile(@Part("avatar;filename=") RequestBody requestBody);

        /**
         * Each MultipartBody.Part in the list already carries its own name and headers, and the
         * parts are written in list order.
         */
        @Multipart
        @POST("api/upload/image")
        Observable<String> uploadFileWithPart(@Part List<MultipartBody.Part> parts);

        /**
         * Map keys become part names and the values become their bodies; the description goes out
         * as one more part named filename.
         */
        @Multipart//使用 @Multipart 注解是必须要的
        @POST("upload/image")
        Observable<String> uploadFiles(@Part("filename") String description,
                                 @PartMap Map<String, RequestBody> maps);
        
        //单文件上传
        @Multipart
        @POST
        Observable<ResponseBody> uploadFileWithPartMap(@Url String url,
                                                       @PartMap Map<String, RequestBody> partMap,
                                                       @Part MultipartBody.Part file);

        @Streaming
        @GET
        Observable<ResponseBody> downloadFileAsync(@Url String url);
    }

}
