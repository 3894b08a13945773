/*
 * Connects the game's generic Platform layer to the QYManager singleton. Init, login, pay, logout,
 * exit and role reports are passed to QYManager. Its results come back through the one SDKListener
 * registered at init, which passes each result to the listener stored by the matching call.
 * initPlatform has to run first, because onInit reads the stored init listener. Login results
 * become a GameUPlatformUser for loginVerifyToken. Pay orders arrive as JSON and are parsed into a
 * QYPayInfo on the UI thread. Most lifecycle calls are forwarded with platformContext cast to
 * Activity.
 */
package com.game.usdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.usdk.GameUSDK;
import com.game.usdk.GameUSDKCheckList;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUParams;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.xutils.tools.log.LoggerU;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class QianYouPlatformSDK extends Platform {
    private static final String TAG = "PlatformSDK";
    /**
     * Static so the anonymous SDKListener can reach it; set in initPlatform and read in onInit.
     */
    private static GameUInitListener initListener;
    private static GameUPayListener payListener;
    private boolean isLandscape = false;
    /**
     * Last role name seen in reportData; getPayInfo falls back to it when the order JSON has an
     * empty or missing roleName.
     */
    private static String roleName = "";
    /**
     * One QYPayInfo shared by every getPayInfo call; each parse overwrites its fields and returns
     * this same object.
     */
    private QYPayInfo paymentInfo = new QYPayInfo();
    private GameUExitListener exitListener;
    private GameULoginListener loginListener;
    private GameULogoutListener logoutListener;

    public QianYouPlatformSDK(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        writeLog(" onCreate");
        // Sets GameUSDKCheckList's debug flag on every onCreate.
        GameUSDKCheckList.isDebug = true;
    }

    @Override
    protected void initPlatform(Context context, GameUInitListener listener) {
        LoggerU.e("[QuickPlatformSDK] init");
        initListener = listener;
        GameUParams params = GameUSDK.getInstance().getParams();
        // Without params QYManager.init is skipped, so failure goes straight to the listener here.
        if (params == null) {
            Log.e(TAG, "未配置appid/appkey，请检查");
            listener.initFail(-1, "Init Failed");
        } else {
            // Only the string "1" gives landscape; any other value leaves it false.
            isLandscape = params.getString("island").equals("1");
            SdkInitInfo s = new SdkInitInfo();
            s.setmCtx(context);
            // mListener receives this and all later QYManager results; onInit turns the init code
            // into initSuccess or initFail.
            QYManager.getInstace().init(s, mListener);
            // The lifecycle forwards below cast this to Activity, so a non-Activity context makes
            // them throw ClassCastException.
            this.platformContext = context;
        }
    }

    private void writeLog(String logData) {
        LoggerU.i("qianyoulog:" + logData);
    }

    @Override
    protected void loginPlatform(Context context, GameULoginListener listener) {
        loginListener = listener;
        // The outcome arrives asynchronously in mListener.onLogin.
        QYManager.getInstace().login();
    }

    /**
     * 登录成功回调
     */
    private void sendLoginSuccessReq(CallbackInfo callbackInfo) {
        // Does nothing if loginPlatform never stored a listener.
        if (loginListener != null) {
            JSONObject obj = new JSONObject();
            try {
                // platfromId and timestamp are stringified into pdata; on a JSONException the
                // partly filled object is still used.
                obj.put("platfromId", callbackInfo.platfromId + "");
                obj.put("timestamp", callbackInfo.timestamp + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GameUPlatformUser platformUser = new GameUPlatformUser(platformContext);
            // Mapping from the QY callback: sign becomes the token, userId the puid and
            // platformUserId the puname.
            platformUser.setPtoken(callbackInfo.sign);
            platformUser.setPuid(callbackInfo.userId);
            platformUser.setPuname(callbackInfo.platformUserId);
            platformUser.setPdata(obj.toString());
            writeLog("sendLoginSuccess:" + platformUser.getPuname());
            // loginVerifyToken in the base Platform finishes the login with the stored listener.
            loginVerifyToken(platformContext, platformUser, loginListener);
        }
    }

    @Override
    protected void payPlatform(Context context, GameUOrder order, String code, final String orderAnswer,
                               GameUPayListener listener) {
        payListener = listener;
        writeLog("开始支付:" + orderAnswer);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYPayInfo payInfo = getPayInfo(orderAnswer);
                // getPayInfo returns null on any exception. For example, an orderAnswer without a
                // "paydata" object makes optJSONObject return null, and the next call throws
                // inside the try.
                if (payInfo == null) {
                    payListener.payFail(-1, "pay fail");
                } else {
                    QYManager.getInstace().pay(payInfo);
                }
            }
        });
    }

    @Override
    public void logout(Context context, GameULogoutListener listener) {
        super.logout(context, listener);
        logoutListener = listener;
        writeLog("mIGPApi.logout()");
        // Logout goes through sdkSwitchUser; onLogout reports only code 0 as success.
        QYManager.getInstace().sdkSwitchUser();
    }

    @Override
    public void reportData(GameUGameData gameData) {
        super.reportData(gameData);
        roleName = gameData.getRoleName();
        // Type 1002 is sent as info type 0, 1003 as 1 and 1004 as 2; other types only reach
        // super.reportData.
        if (gameData.getDataType() == 1003) {
            QYManager.getInstace().sdkRoleInfo(getRoleInfo(1, gameData));
        } else if (gameData.getDataType() == 1002) {
            QYManager.getInstace().sdkRoleInfo(getRoleInfo(0, gameData));
        } else if (gameData.getDataType() == 1004) {
            QYManager.getInstace().sdkRoleInfo(getRoleInfo(2, gameData));
        }
    }

    /**
     * 数据上报数据封装
     */
    private RoleInfos getRoleInfo(int infoType, GameUGameData gameData) {
        RoleInfos infos = new RoleInfos();
        infos.setInfoType(infoType);
        infos.setRoleId(gameData.getRoleId());
        infos.setRoleLevel(String.valueOf(gameData.getRoleLevel()));
        infos.setServerId(gameData.getZoneId());
        infos.setRoleName(gameData.getRoleName());
        infos.setServerName(gameData.getZoneName());
        infos.setCreateRoleTime(gameData.getRoleCTime());
        // Level and balance are sent as strings; a balance of 120 becomes "120".
        infos.setBalance(gameData.getBalance() + "");
        infos.setPartyName(gameData.getPartyName());
        infos.setRoleUpLevelTime(gameData.getRoleLevelMTime());
        return infos;
    }

    /**
     * 充值数据封装
     */
    private QYPayInfo getPayInfo(String payInfo) {
        try {
            JSONObject data = new JSONObject(payInfo);
            JSONObject orderJsonObj = data.optJSONObject("paydata");
            paymentInfo.setCallBackStr(orderJsonObj.optString("callBackStr"));
            paymentInfo.setCpOrderId(orderJsonObj.optString("cpOrderId"));
            paymentInfo.setGameGold(orderJsonObj.optString("gameGold"));
            // Missing fields get defaults: moreCharge 0 and payType 1; rate and money get 0 from
            // optInt, and strings get "".
            paymentInfo.setMoreCharge(orderJsonObj.optInt("moreCharge", 0));
            paymentInfo.setNoticeUrl(orderJsonObj.optString("noticeUrl"));
            paymentInfo.setPayType(orderJsonObj.optInt("payType", 1));
            paymentInfo.setProductName(orderJsonObj.optString("productName"));
            paymentInfo.setRate(orderJsonObj.optInt("rate"));
            paymentInfo.setRoleId(orderJsonObj.optString("roleId"));
            // Example: {"roleName":""} after reportData saw the role "Hero" yields "Hero".
            String orderRoleName = orderJsonObj.optString("roleName", "");
            if (orderRoleName.isEmpty()) {
                orderRoleName = roleName;
            }
            paymentInfo.setRoleName(orderRoleName);
            paymentInfo.setMoney(orderJsonObj.optInt("money"));
            paymentInfo.setExStr(orderJsonObj.optString("exStr"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return paymentInfo;
    }

    @Override
    public void exit(Context context, GameUExitListener listener) {
        super.exit(context, listener);
        exitListener = listener;
        // The result arrives in onExit, which calls exitSuccess only for code 0.
        QYManager.getInstace().sdkExit();
    }

    @Override
    public void onStart() {
        super.onStart();

        QYManager.getInstace().onStart((Activity) this.platformContext);
    }

    @Override
    public void onRestart() {
        // Only the base class handles restart; QYManager is not told.
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        QYManager.getInstace().onPause((Activity) this.platformContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        QYManager.getInstace().onResume((Activity) this.platformContext);
    }

    @Override
    public void onStop() {
        super.onStop();

        QYManager.getInstace().onStop((Activity) this.platformContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onExit also calls sdkDestroy when the exit succeeds.
        QYManager.getInstace().sdkDestroy();
    }

    /**
     * 回调监听接口
     */
    private SDKListener mListener = new SDKListener() {

        /**
         * 初始化回调，0 为成功
         */
        @Override
        public void onInit(int code) {
            // 0 means success; any other code becomes initFail(-1, …), so the SDK's own code is
            // not passed on.
            if (code == 0) {
                writeLog("\n初始化成功");
                initListener.initSuccess();
            } else {
                writeLog("\n初始化失败");
                initListener.initFail(-1, "Init Failed");
            }
        }

        @Override
        public void onLogin(Object entity, int code) {
            switch (code) {
                case 0: {
                    //登录成功后的操作
                    CallbackInfo callbackInfo = (CallbackInfo) entity;
                    writeLog("\n" + callbackInfo.toString());
                    sendLoginSuccessReq(callbackInfo);
                    break;
                }
                default: {
                    writeLog("\nLogin failed");
                    // The caller gets loginFail with the raw code. login is then called again with
                    // the same listener, so a failed or cancelled login starts a new attempt.
                    loginListener.loginFail(code, "Login failed");
                    //登录失败或者退出登录
                    login(platformContext, loginListener);
                    break;
                }

            }

        }

        /**
         * 切换账号结果的回调
         */
        @Override
        public void onLogout(int code) {
            // Non-zero codes are ignored; no failure callback exists for logout.
            if (code == 0) {
                writeLog("\n注销成功");

                logoutListener.logoutSuccess();
            }


        }

        @Override
        public void onPay(int code) {
            // Any non-zero code, including leaving the pay page, reaches payFail with the raw
            // code.
            switch (code) {
                case 0: {
                    writeLog("\n支付流程完成");

                    payListener.paySuccess();
                    break;
                }
                default:
                    writeLog("\n支付失败或者退出支付页面");
                    payListener.payFail(code, "pay fail");
                    break;
            }


        }

        @Override
        public void onExit(int exitCode) {
            writeLog("exitCode:" + exitCode);
            if (exitCode == 0) {
                // The SDK is destroyed before exitSuccess; non-zero exit codes produce no
                // callback.
                QYManager.getInstace().sdkDestroy();
                exitListener.exitSuccess();
            }

        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is passed unchanged to QYManager together with the cast Activity.
        QYManager.getInstace().onNewIntent((Activity) this.platformContext, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data go to QYManager unchanged, after the base class has
        // seen them.
        QYManager.getInstace().onActivityResult((Activity) this.platformContext, requestCode, resultCode, data);
    }

}
