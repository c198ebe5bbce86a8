/*
 * Wraps each server endpoint of the app in a static method that posts a string-keyed parameter map
 * through HttpUtils.postHttp and turns the JSON reply into bean objects for an
 * OnDataStateListener. Each reply is first read as a Commonality envelope: a code of "1" (or "200"
 * and "304" for uploadsso) selects the success path, which takes the "data" member as an object,
 * an array or a single field and hands the result to getData, while other codes normally send the
 * envelope's info text to error. Transport failures report a fixed network-error message instead.
 * Many methods also use the local session kept in SaveInfo: they add the saved token as
 * "UserToken", cache balances from the reply, or open LoginActivity when no token exists or the
 * server rejects it. The weburl and getMax helpers build a page address with a query string and
 * find an array maximum for searchlist.
 */
package com.norvarel.jinzhu.m;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvarel.jinzhu.m.bean.Advertising;
import com.norvarel.jinzhu.m.bean.Alipayinfo;
import com.norvarel.jinzhu.m.bean.BookClass;
import com.norvarel.jinzhu.m.bean.BookCollection;
import com.norvarel.jinzhu.m.bean.BookComments;
import com.norvarel.jinzhu.m.bean.BookDirectory;
import com.norvarel.jinzhu.m.bean.BookInfo;
import com.norvarel.jinzhu.m.bean.BookMark;
import com.norvarel.jinzhu.m.bean.Bookchapterinfo;
import com.norvarel.jinzhu.m.bean.Certificationbean;
import com.norvarel.jinzhu.m.bean.ChapterBean;
import com.norvarel.jinzhu.m.bean.ChatInfo;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.CloseLiveInfo;
import com.norvarel.jinzhu.m.bean.Code;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.m.bean.Commonality;
import com.norvarel.jinzhu.m.bean.CourseBean;
import com.norvarel.jinzhu.m.bean.DirectoryInfo;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.bean.EnterpriseDetailinfo;
import com.norvarel.jinzhu.m.bean.EnterpriseRecordInfo;
import com.norvarel.jinzhu.m.bean.EnterpriseRoom;
import com.norvarel.jinzhu.m.bean.FansInfo;
import com.norvarel.jinzhu.m.bean.GoodBook;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.Homebean;
import com.norvarel.jinzhu.m.bean.InformationDetailBean;
import com.norvarel.jinzhu.m.bean.LivePlayerInfo;
import com.norvarel.jinzhu.m.bean.LiveRoomInfo;
import com.norvarel.jinzhu.m.bean.LotteryInfo;
import com.norvarel.jinzhu.m.bean.MediaPlayerInfo;
import com.norvarel.jinzhu.m.bean.MeetingRoom;
import com.norvarel.jinzhu.m.bean.MoneyInfo;
import com.norvarel.jinzhu.m.bean.MyBuyClassInfo;
import com.norvarel.jinzhu.m.bean.Payinfo;
import com.norvarel.jinzhu.m.bean.PayitemBean;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.bean.RedDetailInfo;
import com.norvarel.jinzhu.m.bean.RedInfo;
import com.norvarel.jinzhu.m.bean.SchoolHomebean;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.bean.ShareInfo;
import com.norvarel.jinzhu.m.bean.StartLiveInfo;
import com.norvarel.jinzhu.m.bean.StartLiventerpriseEInfo;
import com.norvarel.jinzhu.m.bean.StudyPlanBean;
import com.norvarel.jinzhu.m.bean.TeacherDetailinfo;
import com.norvarel.jinzhu.m.bean.UpdatSSOBean;
import com.norvarel.jinzhu.m.bean.UserInfo;
import com.norvarel.jinzhu.m.bean.VersionInfo;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.m.bean.WithdrawalInfo;
import com.norvarel.jinzhu.m.bean.WorkBook;
import com.norvarel.jinzhu.m.bean.WxInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.utils.MD5;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * Has only static methods and no fields, so calls do not depend on each other except through what
 * SaveInfo and SharedPreUtil store on the device.
 */
public class JsonDataConfig {
    /**
     * Posts the caller's params to the login endpoint and, on code "1", delivers a UserInfo built
     * from the reply's "data" object. Unlike refreshToken and userData it does not call
     * SaveInfo.saveUserInfo, so storing the logged-in user is left to whoever receives getData.
     */
    public static void login(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        // A new anonymous StringCallback is made for each request and captures the listener, which
        // is why the listener parameter is final; nothing is shared between two calls in flight.
        HttpUtils.postHttp("login", HttpurlConfig.login, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                // The full reply is bound to Commonality only to read its code and info fields;
                // the payload is read again from a second parse below, so the body text is parsed
                // twice on the success path.
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                // Writing "1".equals(...) keeps a missing or null code on the failure branch
                // instead of throwing. Example: a reply with code "0" and info "bad password"
                // skips to the else branch and error receives "bad password".
                if ("1".equals(commonality.getCode())) {
                    // The success branch expects "data" to be a JSON object; it is parsed
                    // generically, written back out as text and then bound to UserInfo, which lets
                    // fastjson map the object's fields onto the bean.
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    UserInfo userInfo = JSONObject.parseObject(da, UserInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    // Refusals from the server arrive as plain text, the same channel as network
                    // failures, so a listener can only tell the two apart by the message content.
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Resets a password through the resetPsw endpoint with the same envelope handling as login,
     * including binding the "data" object to a UserInfo that is passed on but not saved locally.
     */
    public static void resetCode(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("login", HttpurlConfig.resetPsw, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    UserInfo userInfo = JSONObject.parseObject(da, UserInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Logs in through the wxlogin endpoint and, besides success and generic failure, has a third
     * outcome for code "-1000" that callers can detect by the exact error text.
     */
    public static void wxlogin(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("login", HttpurlConfig.wxlogin, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("aaaaaa", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                // On success the UserInfo goes to getData without being stored, matching login.
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    UserInfo userInfo = JSONObject.parseObject(da, UserInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else if ("-1000".equals(commonality.getCode())) {
                    LogUtil.e("aaaaaa1", "-1000");
                    if (onDataStateListener != null) {
                        onDataStateListener.error("-1000");
                    }
                } else {
                    // Any code other than "1" and "-1000" reports the envelope's info text.
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Requests a code from the code endpoint and binds the reply's "data" object to a Code bean.
     * JSON.parseObject and JSONObject.parseObject are the same inherited fastjson static method,
     * so the mixed spelling in this class does not change how replies are parsed.
     */
    public static void code(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("code", HttpurlConfig.code, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("code", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    // Only the "data" object is bound; the envelope's code and info are not
                    // carried into the Code bean.
                    Code code = JSON.parseObject(da, Code.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(code);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Refreshes the session. On success the new UserInfo is written with SaveInfo.saveUserInfo
     * before the listener runs, so code inside getData that reads SaveInfo already sees the
     * refreshed values.
     */
    public static void refreshToken(final Activity context, Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("refreshToken", HttpurlConfig.refreshToken, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                     LogUtil.e("token", da);
                    UserInfo userInfo = JSONObject.parseObject(da, UserInfo.class);
                    // Saving first matters for ordering: a listener that immediately issues
                    // another request reads the new token from SaveInfo rather than the old one.
                    SaveInfo.saveUserInfo(context,userInfo);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(commonality.getInfo());
                    }
                    // Only codes "-202" and "-203" replace the stored token, with the literal
                    // "temp"; other failure codes leave it untouched, and the replacement happens
                    // after the listener has already run.
                    if ("-202".equals(commonality.getCode()) || "-203".equals(commonality.getCode())){
                        SaveInfo.saveToken(context,"temp");
                    }
                }
            }
        });
    }
    /**
     * Fetches the class list from the classlist endpoint. Here "data" must be a JSON array, which
     * is written back to text and bound element by element to Classbean; an empty array gives an
     * empty list, not null.
     */
    public static void classlistData(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("classlistData", HttpurlConfig.classlist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    // getJSONArray is used where the server returns a list, and getJSONObject
                    // where it returns one record; picking the wrong one for an endpoint would
                    // make the success branch fail.
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<Classbean> classbeans = JSON.parseArray(da, Classbean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Lists entries from the classQuality endpoint as ClassAndTeacherInfo, with the same array
     * flow as classlistData and only the endpoint and bean type changed.
     */
    public static void classQualityList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("classQualityList", HttpurlConfig.classQuality, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("classQualityList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<ClassAndTeacherInfo> classbeans = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Same array flow as classQualityList but against the classSchool endpoint; both hand back
     * List<ClassAndTeacherInfo>.
     */
    public static void classSchoolList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("classSchoolList", HttpurlConfig.classSchool, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("classSchoolList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<ClassAndTeacherInfo> classbeans = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Turns a search reply holding several category arrays into one flat list of
     * ClassAndTeacherInfo, setting classtype on items so entries from different categories can be
     * told apart after merging.
     */
    public static void searchlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("searchlist", HttpurlConfig.search, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("searchlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {

                    // Here "data" is an object holding five named arrays rather than a single
                    // array, so each key is looked up on its own.
                    JSONObject jb = JSON.parseObject(response);
                    JSONObject da = jb.getJSONObject("data");
                    List<ClassAndTeacherInfo> classbeans = new ArrayList<>();
                    // Each of chairman, course, companyRooms, chapters and teachers is expected in
                    // the reply, possibly empty; the arrays are turned back into text so
                    // parseArray can bind them to the bean.
                    String chairmanst = da.getJSONArray("chairman").toString();
                    String coursest = da.getJSONArray("course").toString();
                    String companyRoomsst = da.getJSONArray("companyRooms").toString();
                    String chaptersst = da.getJSONArray("chapters").toString();
                    String teachersst = da.getJSONArray("teachers").toString();

                    // All five categories bind to the same ClassAndTeacherInfo type; only the
                    // classtype set below distinguishes them once they are in one list.
                    List<ClassAndTeacherInfo> chairman = JSON.parseArray(chairmanst, ClassAndTeacherInfo.class);
                    List<ClassAndTeacherInfo> companyRooms = JSON.parseArray(companyRoomsst, ClassAndTeacherInfo.class);
                    List<ClassAndTeacherInfo> chapters = JSON.parseArray(chaptersst, ClassAndTeacherInfo.class);
                    List<ClassAndTeacherInfo> courses = JSON.parseArray(coursest, ClassAndTeacherInfo.class);
                    List<ClassAndTeacherInfo> teachers = JSON.parseArray(teachersst, ClassAndTeacherInfo.class);

                    // The five sizes are collected so getMax can bound one shared loop by the
                    // longest list. Example: chairman 2, companyRooms 1, chapters 0, teachers 3,
                    // courses 4 gives max 4, so the loop runs for i = 0 to 3.
                    int[] leng = new int[5];
                    leng[0] = chairman.size();
                    leng[1] = companyRooms.size();
                    leng[2] = chapters.size();
                    leng[3] = teachers.size();
                    leng[4] = courses.size();

                    int max = getMax(leng);
                    for (int i = 0; i < max; i++) {

                        // Every list is bounds-checked on its own, so shorter lists drop out once
                        // exhausted; with the sizes above, companyRooms is tagged only at i = 0,
                        // chapters never, and teachers at i = 0, 1 and 2.
                        if (i < companyRooms.size()) {
                            // Company room entries get classtype "3".
                            companyRooms.get(i).setClasstype("3");
                        }
                        if (i < chapters.size()) {
                            // Chapters and courses share classtype "2", so after merging they can
                            // only be told apart by their own fields.
                            chapters.get(i).setClasstype("2");
                        }
                        if (i < courses.size()) {
                            courses.get(i).setClasstype("2");
                        }

                        // Teachers get classtype "1"; chairman entries are not given a classtype
                        // in this loop.
                        if (i < teachers.size()) {
                            teachers.get(i).setClasstype("1");
                        }
                    }

                    // The merged order is courses, then companyRooms, chapters and teachers. The
                    // chairman list only affects the loop bound and is not added, so with the
                    // sizes above the result holds 4 + 1 + 0 + 3 = 8 items.
                    classbeans.addAll(courses);
                    classbeans.addAll(companyRooms);
                    classbeans.addAll(chapters);
                    classbeans.addAll(teachers);

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Loads one class's detail from the classDetail endpoint and binds the "data" object to
     * ClassDetailInfo.
     */
    public static void classDetail(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("classDetail", HttpurlConfig.classDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                     LogUtil.e("token", da);
                    ClassDetailInfo classbeans = JSON.parseObject(da, ClassDetailInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads detail from the enterpriseDetail endpoint; the "data" object becomes an
     * EnterpriseDetailinfo.
     */
    public static void EnterpriseDetail(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("EnterpriseDetail", HttpurlConfig.enterpriseDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                     LogUtil.e("token", da);
                    EnterpriseDetailinfo classbeans = JSON.parseObject(da, EnterpriseDetailinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



    /**
     * Fetches the comment list; the "data" array is bound to CommentInfo items and the size is
     * logged before delivery.
     */
    public static void commentlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("commentlist", HttpurlConfig.commentlist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<CommentInfo> classbeans = JSON.parseArray(da, CommentInfo.class);
                     LogUtil.e("token", "" + classbeans.size());
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches a course directory from the classDirectory endpoint and binds the "data" array to
     * DirectoryInfo items, using the caller's params as given.
     */
    public static void directory(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("directory", HttpurlConfig.classDirectory, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("ddddd", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<DirectoryInfo> classbeans = JSON.parseArray(da, DirectoryInfo.class);
                   LogUtil.e("token", "22");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Posts to the same classDirectory endpoint as directory but first adds no_child=1 and binds
     * the reply array to Sectioninfo instead of DirectoryInfo, so the request flag and the bean
     * type change together.
     */
    public static void directoryvideo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        // This writes into the map the caller passed in, so no_child stays set in that map for any
        // later request that reuses it, including a call to directory.
        params.put("no_child","1");
        HttpUtils.postHttp("directory", HttpurlConfig.classDirectory, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("ddddd", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<Sectioninfo> classbeans = JSON.parseArray(da, Sectioninfo.class);
                    LogUtil.e("token", "22");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches records from the enterpriseRectory endpoint as a list of EnterpriseRecordInfo.
     */
    public static void enterpriseRecord(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("enterpriseRectory", HttpurlConfig.enterpriseRectory, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("enterpriseRectory", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<EnterpriseRecordInfo> classbeans = JSON.parseArray(da, EnterpriseRecordInfo.class);
                    LogUtil.e("token", "22");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Posts a comment with the saved session token; success carries no payload, so getData
     * receives Boolean true.
     */
    public static void comment(Context context, Map<String, String> params, final OnDataStateListener onDataStateListener) {
        // The token is read from SaveInfo when the call is made and stored under "UserToken",
        // replacing any value the caller put there; the caller's map keeps this entry afterwards.
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("comment", HttpurlConfig.comment, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Requests playback data from the mediaplayer endpoint and binds the "data" object to
     * MediaPlayerInfo.
     */
    public static void mediaplayer(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("mediaplayer", HttpurlConfig.mediaplayer, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("aaaa", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    MediaPlayerInfo userInfo = JSONObject.parseObject(da, MediaPlayerInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Same bean and flow as mediaplayer, but against the enterpriseMediaplayer endpoint.
     */
    public static void enterpriseMeadiaplayer(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("enterpriseMeadiaplayer", HttpurlConfig.enterpriseMediaplayer, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("enterpriseMediaplayer", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    MediaPlayerInfo userInfo = JSONObject.parseObject(da, MediaPlayerInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Sends an attention action with the saved token added; the listener only learns success
     * (true) or the server's info text.
     */
    public static void attention(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("attention", HttpurlConfig.attention, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Calls the addAdmin endpoint with the saved token added to the caller's map; success reports
     * true.
     */
    public static void addAddmin(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("addAdmin", HttpurlConfig.addAdmin, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Counterpart of addAddmin against the cancleAdmin endpoint, also adding the saved token and
     * reporting true on success.
     */
    public static void cancleAddmin(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("cancleAdmin", HttpurlConfig.cancleAdmin, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the teacher list as ClassAndTeacherInfo items from the "data" array.
     */
    public static void teacherlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("teacherlist", HttpurlConfig.teacherlist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<ClassAndTeacherInfo> classbeans = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the purchased-class list from the mybuylist endpoint and binds the "data" array to
     * MyBuyClassInfo.
     */
    public static void buyclasslist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("teacherlist", HttpurlConfig.mybuylist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("tokenbuyclasslist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<MyBuyClassInfo> classbeans = JSON.parseArray(da, MyBuyClassInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



    /**
     * Requests entry data for a live session from the liveplayer endpoint and binds the "data"
     * object to LivePlayerInfo.
     */
    public static void enterLive(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("enterLive", HttpurlConfig.liveplayer, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                     LogUtil.e("token", da);
                    LivePlayerInfo classbeans = JSON.parseObject(da, LivePlayerInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Makes a purchase and returns only the "after_money" string from the "data" object, not a
     * bean. Unlike sendgift and redCreate, the new balance is not written to SaveInfo here, so
     * callers that show a cached balance must store it themselves.
     */
    public static void buy(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("buy", HttpurlConfig.buy, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("token", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                 LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    // "data" is kept as a JSONObject because only one field is needed; a missing
                    // "after_money" gives null to getData.
                    JSONObject da = jb.getJSONObject("data");
                    LogUtil.e("token", da.getString("after_money"));

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(da.getString("after_money"));
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    public static void lottery(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("lottery", HttpurlConfig.lottery, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("tokenbuyclasslist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("token", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("token", da);
                    List<LotteryInfo> classbeans = JSON.parseArray(da, LotteryInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /***
     * 用户信息获取
     * @param context
     * @param onDataStateListener
     */

    public static void userData(final Activity context, final OnDataStateListener onDataStateListener) {

        // With no saved token (TextUtils.isEmpty is true for null and for "") no request is sent
        // and LoginActivity is started instead; the listener is not called on this path at all.
        if (TextUtils.isEmpty(SaveInfo.getToken(context))) {

            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);

        }else {
            // The map is built here, so callers cannot add parameters; only the saved token is
            // sent.
            Map<String, String> params = new HashMap<String, String>();
            params.put("UserToken", SaveInfo.getToken(context));
            HttpUtils.postHttp("userData", HttpurlConfig.userInfo, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (onDataStateListener != null) {
                        onDataStateListener.error("网络异常!");
                    }

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.e("token", response);
                    Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                    if ("1".equals(commonality.getCode())) {
                        JSONObject jb = JSONObject.parseObject(response);
                        String da = jb.getJSONObject("data").toJSONString();
                         LogUtil.e("token", da);
                        UserInfo userInfo = JSONObject.parseObject(da, UserInfo.class);
                        // The fresh user is stored before the listener runs, the same ordering as
                        // refreshToken.
                        SaveInfo.saveUserInfo(context,userInfo);
                        if (onDataStateListener != null) {
                            onDataStateListener.getData(userInfo);
                        }
                    } else {
                        if (onDataStateListener != null) {
                            onDataStateListener.error(commonality.getInfo());
                        }
                        // For "-202" and "-203" the listener first gets the info text, then
                        // SharedPreUtil.clear wipes stored preferences and LoginActivity starts
                        // with startActivityForResult request code 4000, so the calling Activity's
                        // onActivityResult receives 4000 when that screen returns.
                        if ("-202".equals(commonality.getCode()) ||"-203".equals(commonality.getCode())) {
                            SharedPreUtil.clear(context);
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivityForResult(intent, 4000);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches live entries from the liveteacher endpoint as a list of StartLiveInfo, with a
     * separate failure format for code "-1000".
     */
    public static void liveteacher(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("liveteacher", HttpurlConfig.liveteacher, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("liveteacher", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("liveteacher", da);
                    List<StartLiveInfo> classbeans = JSON.parseArray(da, StartLiveInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else if ("-1000".equals(commonality.getCode())) {

                    // For "-1000" the message joins code and info with a comma, so code "-1000"
                    // with info "not verified" gives error("-1000,not verified"); a caller can
                    // split on the first comma to read the code.
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getCode() + "," + commonality.getInfo());
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches live entries from the liveenterprise endpoint as a list of StartLiventerpriseEInfo;
     * unlike liveteacher there is no special case for "-1000".
     */
    public static void liveenterprise(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("liveenterprise", HttpurlConfig.liveenterprise, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("liveenterprise", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("liveenterprise", da);
                    List<StartLiventerpriseEInfo> classbeans = JSON.parseArray(da, StartLiventerpriseEInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                }  else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Creates a live room with the saved token added and binds the "data" object to LiveRoomInfo.
     */
    public static void createlive(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("createlive", HttpurlConfig.liveCreate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("createlive", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    LogUtil.e("createlive", da);
                    LiveRoomInfo userInfo = JSONObject.parseObject(da, LiveRoomInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Closes a live room with the saved token added; the reply's "data" object becomes a
     * CloseLiveInfo.
     */
    public static void closelive(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("closelive", HttpurlConfig.closelive, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("createlive", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    LogUtil.e("createlive", da);
                    CloseLiveInfo userInfo = JSONObject.parseObject(da, CloseLiveInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Reports a live state change and only signals success with true; unlike createlive, no token
     * is added here, so the caller must put any needed credentials into params.
     */
    public static void liveState(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("liveState", HttpurlConfig.livestate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("liveState", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Counterpart of liveState against the closeLivestate endpoint, with the same true-or-info
     * outcome and no token added.
     */
    public static void closeLiveState(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("closeLiveState", HttpurlConfig.closeLivestate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("closeLiveState", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }




    /**
     * Fetches recharge options. Besides the "data" array of PayitemBean, the reply's top-level
     * "user" object, a sibling of "data", supplies money and votes, which are cached through
     * SaveInfo before the list is delivered.
     */
    public static void payinfo(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("payinfo", HttpurlConfig.payinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("payinfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");

                    // JSONArray.parseArray is the same inherited static method as JSON.parseArray,
                    // binding each element to PayitemBean.
                    List<PayitemBean> payinfo  = JSONArray.parseArray(data.toString(), PayitemBean.class);

                    // getObject binds "user" directly without the write-back-to-text step used
                    // elsewhere; this branch expects that member, because userInfo is read right
                    // after.
                    UserInfo userInfo = JSON.parseObject(response).getObject("user", UserInfo.class);
                    // The cache is updated before getData, so a screen refreshed from the listener
                    // shows the server's current money and votes.
                    SaveInfo.saveMoney(context,userInfo.getMoney());
                    SaveInfo.saveVotes(context,userInfo.getVotes());
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Starts a top-up; "data" is bound directly with getObject into a Payinfo, which is passed on
     * unchanged.
     */
    public static void topup(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("topup", HttpurlConfig.topup, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("topup", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    Payinfo payinfo  = JSON.parseObject(response).getObject("data", Payinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches spending records with the saved token added; the "data" array becomes MoneyInfo
     * items, and optional totals from a top-level "user" object are cached.
     */
    public static void comeInDeatial(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("comeInDeatial", HttpurlConfig.comeindetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("comeInDeatial", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    List<MoneyInfo> payinfo  = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MoneyInfo.class);
                    JSONObject jb = JSON.parseObject(response).getJSONObject("user");
                    // Unlike payinfo, "user" is optional here: when absent, the stored consumption
                    // and votes_totals are left as they were and the list is still delivered.
                    if (jb!= null) {
                        SaveInfo.saveconsumption(context, jb.getString("consumption"));
                        SaveInfo.savevotes_totals(context, jb.getString("votes_totals"));
                    }
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Same flow as comeInDeatial against the topupdetail endpoint: token added, MoneyInfo list
     * delivered, and the totals cached when a "user" object is present.
     */
    public static void topupDeatial(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("topupDeatial", HttpurlConfig.topupdetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("topupDeatial", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    List<MoneyInfo> payinfo  = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MoneyInfo.class);
                    JSONObject jb = JSON.parseObject(response).getJSONObject("user");
                    if (jb!= null) {
                        SaveInfo.saveconsumption(context, jb.getString("consumption"));
                        SaveInfo.savevotes_totals(context, jb.getString("votes_totals"));
                    }
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Requests payment parameters from the wxpay endpoint with the saved token added; "data" is
     * bound to WxInfo for the caller to pass to the payment step.
     */
    public static void wxpay(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("wxpay", HttpurlConfig.wxpay, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("wxpay", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    WxInfo payinfo  = JSON.parseObject(response).getObject("data", WxInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Requests payment parameters from the alipaypay endpoint with the saved token added; "data"
     * is bound to Alipayinfo.
     */
    public static void alipay(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("alipay", HttpurlConfig.alipaypay, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("alipay", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    Alipayinfo payinfo  = JSON.parseObject(response).getObject("data", Alipayinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }





    /**
     * Builds its own map with only the saved token, so the withdrawal list cannot be filtered or
     * paged by the caller; the "data" array becomes WithdrawalInfo items.
     */
    public static void withdrawallist(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("withdrawallist", HttpurlConfig.withdrawallist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("withdrawallist", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    List <WithdrawalInfo >payinfo  = JSON.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), WithdrawalInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Submits a withdrawal with the caller's params as given (no token is added) and reports true
     * on success.
     */
    public static void withdrawal(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("withdrawal", HttpurlConfig.withdrawal, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("withdrawal", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Updates withdrawal details and delivers the "aid" string from the reply's "data" object.
     */
    public static void updatawithdrawal(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("updatawithdrawal", HttpurlConfig.updatawithdrawal, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("updatawithdrawal", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    // This path uses org.json: optJSONObject gives null instead of throwing when
                    // "data" is missing or not an object, and optString gives "" for a missing
                    // "aid".
                    try {
                        org.json.JSONObject json = new org.json.JSONObject(response).optJSONObject("data");
                        if (onDataStateListener != null) {
                            onDataStateListener.getData(json.optString("aid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Updates the profile and binds the reply's top-level "user" object, not "data", to UserInfo;
     * the result is not saved through SaveInfo here.
     */
    public static void updateUserinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("updateUserinfo", HttpurlConfig.updataUserinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("updateUserinfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    UserInfo payinfo  = JSON.parseObject(response).getObject("user", UserInfo.class);

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(payinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Binds a phone number using only the caller's params and reports true on success.
     */
    public static void bindPhone(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bindPhone", HttpurlConfig.bindPhone, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Changes the bound phone number; same true-or-info outcome as bindPhone, with the raw reply
     * logged first.
     */
    public static void updatePhone(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("updatePhone", HttpurlConfig.updatePhone, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("phone", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches the collection list as ClassAndTeacherInfo items from the "data" array.
     */
    public static void collectionlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("collectionlist", HttpurlConfig.collectionlist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("collectionlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("collectionlist", da);
                    List<ClassAndTeacherInfo> classbeans = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Toggles or adds a collection entry with the saved token added; success is reported as true.
     */
    public static void collection(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("collection", HttpurlConfig.collection, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Same as collection but against the collectionmusic endpoint; the saved token is added in the
     * same way.
     */
    public static void collectionMuic(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken",SaveInfo.getToken(context));
        HttpUtils.postHttp("collection", HttpurlConfig.collectionmusic, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the music collection list from the musicCollection endpoint and binds the "data"
     * array to Dynamic items, a different bean from collectionlist.
     */
    public static void collectionMusiclist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("collectionlist", HttpurlConfig.musicCollection, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("collectionlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("collectionlist", da);
                    List<Dynamic> classbeans = JSON.parseArray(da, Dynamic.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches the attention list as FansInfo items from the "data" array.
     */
    public static void attentionList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("attentionList", HttpurlConfig.attentionList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("attentionList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("attentionList", da);
                    List<FansInfo> classbeans = JSON.parseArray(da, FansInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Posts to the fans endpoint and binds the same FansInfo bean as attentionList, so one list
     * type serves both directions.
     */
    public static void fansList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("attentionList", HttpurlConfig.fans, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("attentionList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                     LogUtil.e("attentionList", da);
                    List<FansInfo> classbeans = JSON.parseArray(da, FansInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads the home screen with only the saved token sent and binds the "data" object to
     * Homebean.
     */
    public static void home(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("home", HttpurlConfig.home, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    // The network-error text here ends with a full-width exclamation mark, unlike
                    // the ASCII "!" used by most methods, so comparing error strings across
                    // methods gives different results.
                    onDataStateListener.error("网络异常！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("home", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    Homebean homebean = JSON.parseObject(da, Homebean.class);
                    // Logs lastLiveCourse re-serialized to JSON; this has no effect on what the
                    // listener receives.
                    LogUtil.e("home", JSON.toJSONString(homebean.getLastLiveCourse()));
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(homebean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Fetches the gift list from the gift endpoint and binds the "data" array to Classbean items.
     */
    public static void giftlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("home", HttpurlConfig.gift, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("home", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<Classbean> homebean = JSON.parseArray(da, Classbean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(homebean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Sends a gift. On success the new "money" value from "data" is cached and the "gift_token"
     * string is delivered; code "-300" also opens MymoneyActivity.
     */
    public static void sendgift(final Context context, Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("sendgift", HttpurlConfig.sedgift, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("sendgift",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("sendgift", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    JSONObject da = jb.getJSONObject("data");
                    // The balance is saved before getData runs, so the listener can read the
                    // updated value from SaveInfo.
                    SaveInfo.saveMoney(context,da.getString("money"));
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(da.getString("gift_token"));
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                    // After error has received the info text, code "-300" additionally starts
                    // MymoneyActivity from the given context; other failure codes only report.
                    if ("-300".equals(commonality.getCode())){
                        Intent intent=new Intent(context, MymoneyActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }



    /**
     * Loads a person page from the personPage endpoint and binds the "data" object to
     * TeacherDetailinfo.
     */
    public static void teacherdetail(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("teacherdetail", HttpurlConfig.personPage, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("teacherdetail",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("teacherdetail", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    TeacherDetailinfo userInfo = JSONObject.parseObject(da, TeacherDetailinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



    /**
     * Loads room information from the enterpriseinfo endpoint as an EnterpriseRoom bean.
     */
    public static void enterpriseInfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("enterpriseInfo", HttpurlConfig.enterpriseinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("enterpriseInfo",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("enterpriseInfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    EnterpriseRoom userInfo = JSONObject.parseObject(da, EnterpriseRoom.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Binds to an enterprise using the caller's params and reports true on success; the raw reply
     * is logged under the enterpriseInfo tag.
     */
    public static void enterprisebind(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("enterprisebind", HttpurlConfig.enterprisebind, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("enterprisebind",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("enterpriseInfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Checks for an app update; the VersionInfo comes from the object nested at data.list, one
     * level deeper than most replies.
     */
    public static void updateVersion(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("updateVersion", HttpurlConfig.update, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("updateVersion",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("updateVersion", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    // Both "data" and its "list" member must be objects for this chain to yield a
                    // VersionInfo.
                    String da = jb.getJSONObject("data").getJSONObject("list").toJSONString();
                    VersionInfo userInfo = JSONObject.parseObject(da, VersionInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Fetches a password-related text and delivers the "content" string from the "data" object.
     */
    public static void getpassword(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("getpassword", HttpurlConfig.getpassword, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getpassword", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
               if ("1".equals(commonality.getCode())) {
                   JSONObject da =  JSON.parseObject(response).getJSONObject("data");
                    LogUtil.e("getpassword", da.getString("content"));

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(da.getString("content"));
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Submits a password and, on success, binds the "data" object to LivePlayerInfo, the same bean
     * enterLive returns.
     */
    public static void password(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("password", HttpurlConfig.password, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("password", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    LogUtil.e("password", da);
                    LivePlayerInfo livePlayerInfo = JSON.parseObject(da, LivePlayerInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(livePlayerInfo);
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Registers push settings at the UMPush endpoint and reports true on success.
     */
    public static void push(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("push", HttpurlConfig.UMPush, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("password", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Reports a video upload at the videoplayer endpoint; only success or the info text comes
     * back.
     */
    public static void videoUpload(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("videoUpload", HttpurlConfig.videoplayer, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("videoUpload", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {

                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches data from the eventhewheat endpoint and binds the "data" object to WheatBean.
     */
    public static void getEventhewheatAddress(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("eventhewheat", HttpurlConfig.eventhewheat, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("eventhewheat", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    WheatBean wheatBean = JSON.parseObject(da, WheatBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(wheatBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Calls the eventhewheatdelete endpoint and reports true on success.
     */
    public static void eventhewheatDelete(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("eventhewheatdelete", HttpurlConfig.eventhewheatdelete, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("eventhewheatdelete", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Calls the eventhewheatadd endpoint with the caller's params and reports true on success.
     */
    public static void eventhewheatAdd(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("eventhewheatadd", HttpurlConfig.eventhewheatadd, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("eventhewheatadd", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                   if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Calls the eventhewheatauthentication endpoint and reports true on success.
     */
    public static void eventhewheatauthentication(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("eventhewheatauthentication", HttpurlConfig.eventhewheatauthentication, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("eventhewheatauthentication", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                   if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }

                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    // Builds the page URL with the parameters as query string, optionally signed with uid, token and a random value
    public static String weburl(Context context,String url, Map<String, String> params, boolean isuid) {
        // The address is built by string joining; keys and values are inserted as given, with no
        // URL encoding, so callers must pass text that is already valid in a query string.
        String s = url;
        // The random value from HttpUtils.getMyUUID goes into the hash input and is also sent as
        // "random", so the same value appears in both places.
        String rad = HttpUtils.getMyUUID();
        // The hash input is uid, saved token and random joined with no separators; for uid "7",
        // token "abc" and random "r1" the hashed text is "7abcr1".
        String token = SaveInfo.getUid(context) + SaveInfo.getToken(context) + rad;
        LogUtil.e("web", "" + SaveInfo.getUid(context));
        // With isuid false nothing is added and no saved identity is sent; with true, the caller's
        // map gains "token", "uuid" and "random", replacing any earlier values for those keys.
        if (isuid) {
            params.put("token", MD5.getMD5(token));
            params.put("uuid", SaveInfo.getUid(context));
            params.put("random", rad);
        }



        // Keys are copied into an array first so the loop below can give the first key a "?"
        // prefix and every later key an "&".
        String[] str = new String[params.size()];
        int l = 0;
        for (Map.Entry<String, String> joinBean : params.entrySet()) {
            str[l] = joinBean.getKey();
            l++;
        }

        // Example: url "page" with params a=1 then b=2 in iteration order gives "page?a=1&b=2".
        // The order follows the map's own iteration, which a HashMap does not fix, and an empty
        // map returns url unchanged.
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                s += "?" + str[i] + "=" + params.get(str[i]);
            } else {
                s += "&" + str[i] + "=" + params.get(str[i]);
            }
        }

        LogUtil.e("web", s);
        return s;
    }


    /**
     * Returns the largest value in a; a non-null array needs at least one element because a[0] is
     * read to start.
     */
    public static int getMax(int[] a) {
        // Integer.MIN_VALUE is returned only when a is null; in searchlist that would make the
        // tagging loop run zero times.
        int max1 = Integer.MIN_VALUE;
        if (a != null) {
            max1 = a[0];
            // The scan starts at index 0, so a[0] is compared with itself once. Example: {2, 1, 0,
            // 3, 4} keeps 2, then rises to 3 and finally 4.
            for (int i = 0; i < a.length; i++) {
                if (max1 < a[i]) {
                    max1 = a[i];
                }
            }
        }
        return max1;
    }


    /**
     * Binds an account through the bindwx endpoint and reports true on success.
     */
    public static void bindWx(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bindwx", HttpurlConfig.bindwx, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("bindwx", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                       if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }


                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches banner entries from the bookheadbanner endpoint and binds the "data" array to
     * Advertising items.
     */
    public static void bookBanner(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookheadbanner", HttpurlConfig.bookheadbanner, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookheadbanner", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<Advertising> list = JSON.parseArray(da, Advertising.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Builds its own request with the saved token and a fixed limit of "4", so the hot-book list
     * cannot be resized by the caller; the "data" array becomes GoodBook items.
     */
    public static void bookhot(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        params.put("limit", "4");
        HttpUtils.postHttp("bookhot", HttpurlConfig.bookhot, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhot", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<GoodBook> list = JSON.parseArray(da, GoodBook.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Builds its own request with the saved token and page "1", so only the first page of the book
     * list is fetched; booksearch and bookotherlist use the same endpoint with caller-supplied
     * params for other pages or filters.
     */
    public static void booklist(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        params.put("page", "1");
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##booklist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<WorkBook> list = JSON.parseArray(da, WorkBook.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Same booklist endpoint and WorkBook binding as booklist, but the caller supplies every
     * parameter, including any search term and token.
     */
    public static void booksearch(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##booksearch", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<WorkBook> list = JSON.parseArray(da, WorkBook.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * A third entry to the booklist endpoint, identical to booksearch except for its log tag; it
     * also returns WorkBook items.
     */
    public static void bookotherlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("booklist", HttpurlConfig.booklist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookotherlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<WorkBook> list = JSON.parseArray(da, WorkBook.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches columns from the bookcolumn endpoint with only the saved token and binds the "data"
     * array to HomeClassInfo.
     */
    public static void bookcolumn(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("bookcolumn", HttpurlConfig.bookcolumn, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookcolumn", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<HomeClassInfo> list = JSON.parseArray(da, HomeClassInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Sends the same request as bookcolumn but binds the array to BookClass instead, so the same
     * reply fills two different bean types depending on which method is called.
     */
    public static void bookallcolumn(Context context, final OnDataStateListener onDataStateListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("bookcolumn", HttpurlConfig.bookcolumn, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookallcolumn", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<BookClass> list = JSON.parseArray(da, BookClass.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Loads one book's detail and binds the "data" object to BookInfo.
     */
    public static void bookinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookinfo", HttpurlConfig.bookinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookinfo", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    BookInfo bookInfo = JSONObject.parseObject(da, BookInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(bookInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches a book's chapter directory as BookDirectory items from the "data" array.
     */
    public static void bookdirectory(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookdirectory", HttpurlConfig.bookdirectory, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookdirectory", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<BookDirectory> list = JSON.parseArray(da, BookDirectory.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Adds a book through the bookadd endpoint and reports true on success.
     */
    public static void bookadd(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookadd", HttpurlConfig.bookadd, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookadd", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



    /**
     * Loads one chapter's content and binds the "data" object to Bookchapterinfo.
     */
    public static void bookchapterinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookchapterinfo", HttpurlConfig.bookchapterinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookchapterinfo", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();

                    Bookchapterinfo bookchapterinfo = JSONObject.parseObject(da, Bookchapterinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(bookchapterinfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Saves a bookmark and reports true on success.
     */
    public static void booksetmark(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("booksetmark", HttpurlConfig.booksetmark, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##booksetmark", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches bookmarks as BookMark items from the "data" array.
     */
    public static void bookgetmark(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookgetmark", HttpurlConfig.bookgetmark, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookgetmark", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<BookMark> list = JSON.parseArray(da, BookMark.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Adds a book comment and reports true on success.
     */
    public static void bookaddComment(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookaddComment", HttpurlConfig.bookaddComment, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                    // The failure message is logged only when a listener was given, since this
                    // line sits inside the null check.
                    LogUtil.e("####",e.getMessage());
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookaddComment", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Fetches a book's comments as BookComments items from the "data" array.
     */
    public static void bookcommentList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookcommentList", HttpurlConfig.bookcommentList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookcommentList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<BookComments> list = JSON.parseArray(da, BookComments.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the collected books as BookCollection items from the "data" array.
     */
    public static void bookcollectionList(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookcollectionList", HttpurlConfig.bookcollectionList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookcollectionList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<BookCollection> list = JSON.parseArray(da, BookCollection.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Deletes a bookmark through the bookdelMark endpoint and reports true on success.
     */
    public static void bookdelmark(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookdelMark", HttpurlConfig.bookdelMark, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookdelMark", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches meeting rooms as MeetingRoom items from the "data" array.
     */
    public static void meetingroom(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("meetingroom", HttpurlConfig.meetingroom, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##meetingroom", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<MeetingRoom> list = JSON.parseArray(da, MeetingRoom.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads company information but binds it to TeacherDetailinfo, the same bean teacherdetail
     * uses, so both pages can share display code.
     */
    public static void companyinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("companyInfo", HttpurlConfig.companyInfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("companyInfo",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##companyInfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    TeacherDetailinfo userInfo = JSONObject.parseObject(da, TeacherDetailinfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches share data from the classShare endpoint as a list of ShareInfo; its failure log
     * reuses the companyInfo tag.
     */
    public static void shareinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("classShare", HttpurlConfig.classShare, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }
                LogUtil.e("companyInfo",e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("classShare", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<ShareInfo> userInfo = JSONObject.parseArray(da, ShareInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches entries from the bookhelpmeread endpoint as a list of HelpMeReaad.
     */
    public static void helpmereadlist(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookhelpmeread", HttpurlConfig.bookhelpmeread, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhelpmeread", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<HelpMeReaad> userInfo = JSONObject.parseArray(da, HelpMeReaad.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Deletes one entry through the bookhelpmereaddelete endpoint and reports true on success.
     */
    public static void helpmereaddelete(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookhelpmereaddelete", HttpurlConfig.bookhelpmereaddelete, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhelpmereaddelete", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Edits an entry through the bookhelpmereadeditinfo endpoint; success returns true and no
     * updated bean.
     */
    public static void helpmereadedit(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookhelpmereadeditinfo", HttpurlConfig.bookhelpmereadeditinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhelpmereadeditinfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads one entry and binds the "data" object to a single HelpMeReaad.
     */
    public static void helpmereadinfo(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookhelpmereadinfo", HttpurlConfig.bookhelpmereadinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhelpmereadinfo", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    HelpMeReaad userInfo = JSONObject.parseObject(da, HelpMeReaad.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Adds an entry and, unlike the edit call, returns the created record as a HelpMeReaad from
     * the "data" object.
     */
    public static void helpmereadadd(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("bookhelpmereadadd", HttpurlConfig.bookhelpmereadadd, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##bookhelpmereadadd", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSONObject.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    HelpMeReaad userInfo = JSONObject.parseObject(da, HelpMeReaad.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(userInfo);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }


    /**
     * Loads the school home screen with the saved token added to the caller's map and binds "data"
     * to SchoolHomebean; its network-error text uses the full-width mark like home.
     */
    public static void schoolHome(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("schoolHome", HttpurlConfig.schoolHome, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("schoolHome", response);
                Commonality commonality = JSONObject.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    SchoolHomebean homebean = JSON.parseObject(da, SchoolHomebean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(homebean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



    /**
     * Fetches the superteacher list as ClassAndTeacherInfo items from the "data" array.
     */
    public static void teacher(Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("superteacher", HttpurlConfig.superteacher, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("superteacher", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                LogUtil.e("superteacher", "111111111");
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    LogUtil.e("token", da);
                    List<ClassAndTeacherInfo> classbeans = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(classbeans);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches conversations as ChatInfo items from the "data" array, using only the caller's
     * params.
     */
    public static void chatList(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("chatList", HttpurlConfig.chatList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##chatList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<ChatInfo> list = JSON.parseArray(da, ChatInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches messages for one conversation and binds them to the same ChatInfo bean as chatList.
     */
    public static void chatDetail(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("chatDetail", HttpurlConfig.chatDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##chatDetail", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<ChatInfo> list = JSON.parseArray(da, ChatInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Creates a red packet; the RedInfo from "data" carries after_money, which is cached as the
     * new balance before the listener runs.
     */
    public static void redCreate(Context context, Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("redCreate", HttpurlConfig.redCreate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##redCreate", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    RedInfo list = JSON.parseObject(da, RedInfo.class);
                    // The balance comes from the bean rather than a raw field, so RedInfo must map
                    // "after_money" for the cache to be updated.
                    SaveInfo.saveMoney(context,list.getAfter_money());
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Opens a red packet; on success the RedInfo from "data" is given the nickname and avatar of
     * the top-level "user" object before delivery, so one bean holds both the packet and who
     * opened it.
     */
    public static void redOpen(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("redOpen", HttpurlConfig.redOpen, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##redOpen", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    // "user" is read from a fresh parse of the reply and bound separately, since
                    // it is a sibling of "data" and not inside it.
                    String user =  JSON.parseObject(response).getJSONObject("user").toJSONString();
                    RedInfo list = JSON.parseObject(da, RedInfo.class);
                    UserInfo userInfo = JSON.parseObject(user,UserInfo.class);
                    list.setNickname(userInfo.getNickname());
                    list.setAvatar(userInfo.getAvatar());
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else if ("-1001".equals(commonality.getCode())) {
                    // For "-1001" error receives the code string itself rather than the info text,
                    // so callers can compare the message with "-1001".
                    onDataStateListener.error(commonality.getCode());
                }  else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads a red packet's detail and binds the "data" object to RedDetailInfo.
     */
    public static void redDetail(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("redDetail", HttpurlConfig.reddetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##redDetail", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    RedDetailInfo list = JSON.parseObject(da, RedDetailInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches room members from the array at data.lists and binds it to RankInfo.
     */
    public static void roomPe0pleList(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("roomPeople", HttpurlConfig.roomPeople, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##roomPeople", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").getJSONArray("lists").toJSONString();
                    List<RankInfo> list = JSON.parseArray(da, RankInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the admin list from a plain "data" array and binds it to the same RankInfo bean as
     * roomPe0pleList.
     */
    public static void adminList(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("adminList", HttpurlConfig.adminList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##adminList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<RankInfo> list = JSON.parseArray(da, RankInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Calls the banned endpoint with the caller's params and reports true on success.
     */
    public static void banned(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("banned", HttpurlConfig.banned, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##banned", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Submits a complaint and reports true on success.
     */
    public static void complaints(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("complaints", HttpurlConfig.complaints, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##complaints", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches ranking entries from the array at data.rankdata, a different nesting from
     * roomPe0pleList, bound to RankInfo.
     */
    public static void ranklist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("ranklist", HttpurlConfig.ranklist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##ranklist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").getJSONArray("rankdata").toJSONString();
                    List<RankInfo> list = JSON.parseArray(da, RankInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the course list as ClassAndTeacherInfo items from the "data" array.
     */
    public static void courselist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courselist", HttpurlConfig.courselist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courselist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<ClassAndTeacherInfo> list = JSON.parseArray(da, ClassAndTeacherInfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Creates a course and delivers only the new "course_id" string from the "data" object.
     */
    public static void courseCreate(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseCreate", HttpurlConfig.createcourse, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseCreate", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    String courseid = JSON.parseObject(response).getJSONObject("data").getString("course_id");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(courseid);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches the question bank as QuestionBean items from a plain "data" array.
     */
    public static void questionbank(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("questionbank", HttpurlConfig.questionbank, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##questionbank", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<QuestionBean> list = JSON.parseArray(da, QuestionBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Fetches questions from the array nested at data.list, bound to the same QuestionBean as
     * questionbank.
     */
    public static void titlelist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("titlelist", HttpurlConfig.titlelist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##titlelist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").getJSONArray("list").toJSONString();
                    List<QuestionBean> list = JSON.parseArray(da, QuestionBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Submits an answer and delivers the "is_ok" string from "data"; interpreting its value is
     * left to the caller.
     */
    public static void submittheanswer(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("submittheanswer", HttpurlConfig.submittheanswer, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##submittheanswer", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    String da = JSON.parseObject(response).getJSONObject("data").getString("is_ok");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(da);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches answer statistics as a single QuestionBean from the "data" object, unlike the
     * list-returning question calls.
     */
    public static void answerstatistical(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("answerstatistical", HttpurlConfig.answerstatistical, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##answerstatistical", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    QuestionBean list = JSON.parseObject(da, QuestionBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Fetches a course's chapters as ChapterBean items from the "data" array.
     */
    public static void courseChapterlist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseChapterlist", HttpurlConfig.courseChapterlist, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseChapterlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<ChapterBean> list = JSON.parseArray(da, ChapterBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(list);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Sends a new chapter order to the courseChapterSorfting endpoint and reports true on success.
     */
    public static void courseChapterSorting(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseChapterlist", HttpurlConfig.courseChapterSorfting, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseChapterlist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Deletes a chapter and reports true on success.
     */
    public static void courseChapterDelete(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseChapterDelete", HttpurlConfig.courseChapterDelete, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseChapterDelete", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Changes a chapter's state through the courseChapterstate endpoint and reports true on
     * success.
     */
    public static void courseChapterState(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseChapterState", HttpurlConfig.courseChapterstate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseChapterState", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads one chapter and binds the "data" object to ChapterBean, the same type used for the
     * list.
     */
    public static void chapterDetail(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("chapterDetail", HttpurlConfig.chapterDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##chapterDetail", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    ChapterBean chapterBean = JSON.parseObject(da, ChapterBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Requests upload credentials. This endpoint signals success with "200" and a second outcome
     * with "304"; a reply with code "1" goes to the error branch here.
     */
    public static void uploadsso(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("uploadsso", HttpurlConfig.uploadmediasso, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##uploadsso", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("200".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    // The credentials bean comes from data.aliyunData, while "saveToken" sits
                    // beside it under "data" and is copied onto the bean afterwards, so the
                    // listener gets both in one object.
                    String da = jb.getJSONObject("data").getJSONObject("aliyunData").toJSONString();
                    UpdatSSOBean chapterBean = JSON.parseObject(da, UpdatSSOBean.class);
                    chapterBean.setSaveToken(JSON.parseObject(response).getJSONObject("data").getString("saveToken"));
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else  if ("304".equals(commonality.getCode()))
                {
                    // For "304" the "data" object itself is bound, not its aliyunData member, and
                    // the code "304" is set on the bean, so the listener gets the same type for
                    // both outcomes and can tell them apart by that field.
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    UpdatSSOBean chapterBean = JSON.parseObject(da, UpdatSSOBean.class);
                    chapterBean.setCode("304");
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                }else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Posts to the uploadmedia endpoint; unlike uploadsso it uses the usual "1" success code and
     * binds "data" directly to UpdatSSOBean.
     */
    public static void uploadmedia(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("uploadmedia", HttpurlConfig.uploadmedia, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##uploadmedia", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    UpdatSSOBean chapterBean = JSON.parseObject(da, UpdatSSOBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Saves a chapter through the addChapter endpoint and reports true on success.
     */
    public static void saveChapter(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("saveChapter", HttpurlConfig.addChapter, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##saveChapter", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Loads a course's detail and binds the "data" object to CourseBean.
     */
    public static void courseDetail(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("courseDetail", HttpurlConfig.courseDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseDetail", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    CourseBean chapterBean = JSON.parseObject(da, CourseBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Updates course settings with the saved token added to the caller's map; success is reported
     * as true.
     */
    public static void courseSet(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("courseSet", HttpurlConfig.courseSet, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##courseSet", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Submits certification details with the saved token added and reports true on success.
     */
    public static void certification(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("certification", HttpurlConfig.certifications, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##certification", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Loads stored certification details with the saved token added and binds "data" to
     * Certificationbean.
     */
    public static void getcertificationInfo(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getcertificationInfo", HttpurlConfig.certificationinfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getcertificationInfo", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    Certificationbean chapterBean = JSON.parseObject(da, Certificationbean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Loads one information item with the saved token added and binds "data" to
     * InformationDetailBean.
     */
    public static void getInformationDetail(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getInformationDetail", HttpurlConfig.InformationDetail, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getInformationDetail", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    InformationDetailBean chapterBean = JSON.parseObject(da, InformationDetailBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }




    /**
     * Fetches the information list with the saved token added and binds the "data" array to
     * Dynamic items.
     */
    public static void getInformationList(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getInformationList", HttpurlConfig.InformationList, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getInformationList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<Dynamic> chapterBean = JSON.parseArray(da, Dynamic.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    public static void getVideo() {

    }

    /**
     * Posts to the classDirectory endpoint like directory but binds the array to Sectioninfo;
     * unlike directoryvideo it adds no no_child flag, so the caller's params decide the reply's
     * shape.
     */
    public static void getVideoList(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        HttpUtils.postHttp("getVideoList", HttpurlConfig.classDirectory, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getVideoList", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONArray("data").toJSONString();
                    List<Sectioninfo> sectioninfos = JSON.parseArray(da, Sectioninfo.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(sectioninfos);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Fetches a study plan from the studyplan endpoint with the saved token added and binds "data"
     * to StudyPlanBean.
     */
    public static void getStudylist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getStudylist", HttpurlConfig.studyplan, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getStudylist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    StudyPlanBean chapterBean = JSON.parseObject(da, StudyPlanBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }

    /**
     * Same bean as getStudylist but posts to the studyset endpoint; the token is added in the same
     * way.
     */
    public static void getStudyplanlist(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getStudyplanlist", HttpurlConfig.studyset, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getStudylist", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    JSONObject jb = JSON.parseObject(response);
                    String da = jb.getJSONObject("data").toJSONString();
                    StudyPlanBean chapterBean = JSON.parseObject(da, StudyPlanBean.class);
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(chapterBean);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }
    /**
     * Creates a study plan through the studycreate endpoint with the saved token added; success
     * returns true with no created record.
     */
    public static void getStudyplanlcreate(Context context,Map<String, String> params, final OnDataStateListener onDataStateListener) {
        params.put("UserToken", SaveInfo.getToken(context));
        HttpUtils.postHttp("getStudyplanlcreate", HttpurlConfig.studycreate, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onDataStateListener != null) {
                    onDataStateListener.error("网络异常!");
                }

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("##getStudyplanlcreate", response);
                Commonality commonality = JSON.parseObject(response, Commonality.class);
                if ("1".equals(commonality.getCode())) {
                    if (onDataStateListener != null) {
                        onDataStateListener.getData(true);
                    }
                } else {
                    if (onDataStateListener != null) {
                        onDataStateListener.error(commonality.getInfo());
                    }
                }
            }
        });
    }



}
