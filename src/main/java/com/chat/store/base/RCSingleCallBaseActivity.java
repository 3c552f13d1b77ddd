/*
 * Wraps the RongCloud call client for one-to-one video calls in a full-screen activity base class.
 * onCreate takes the shared client, turns on texture encoding, sets a 1080x1920 video resolution
 * and registers this activity as both the video frame listener and the call listener. onFinish
 * removes both, so call events reach the activity only between those two points. Every call event
 * callback here only logs, and frames pass through unchanged, so subclasses override what they
 * need. The protected helpers start, accept and hang up calls, switch the camera and toggle audio,
 * speaker and video, all through the one stored client.
 */
package com.chat.store.base;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

import com.chat.store.utils.StringUtil;

import io.rong.calllib.CallVideoFrame;
import io.rong.calllib.CameraSwitchCallBack;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.IVideoFrameListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.StartCameraCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RCSingleCallBaseActivity extends FullScreenActivity implements IRongCallListener, IVideoFrameListener {

    /**
     * Shared call client captured in onCreate. Every helper below dereferences it, so none of them
     * may be called before onCreate has run.
     */
    private RongCallClient mRongCallClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRongCallClient = RongCallClient.getInstance();
        // The encoder and resolution settings are applied before the listeners are registered and
        // before any call this activity starts or accepts.
        mRongCallClient.setRTCConfig(RCRTCConfig.Builder.create().enableEncoderTexture(true));
        mRongCallClient.setVideoConfig(RCRTCVideoStreamConfig.Builder.create().setVideoResolution(
                RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920));
        // This registration and the listener on the next line are undone in onFinish, so a
        // subclass that overrides onFinish must call super for both to be cleared.
        mRongCallClient.registerVideoFrameListener(this);
        mRongCallClient.setVoIPCallListener(this);
    }

    /**
     * From here down, each call callback only writes a debug log under one tag. Subclasses
     * override the ones they react to, and an override that skips super also skips the log.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        Log.d("RCSingleCallBaseAty", "onCallOutgoing");
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        Log.d("RCSingleCallBaseAty", "onCallConnected");
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        Log.d("RCSingleCallBaseAty", "onCallDisconnected");
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        Log.d("RCSingleCallBaseAty", "onRemoteUserRinging");
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        // Only this callback adds a value to its log line: the user type is appended directly, so
        // a userType of 1 logs as onRemoteUserJoined1.
        Log.d("RCSingleCallBaseAty", "onRemoteUserJoined" + userType);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        Log.d("RCSingleCallBaseAty", "onRemoteUserInvited");
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        Log.d("RCSingleCallBaseAty", "onRemoteUserLeft");
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        Log.d("RCSingleCallBaseAty", "onMediaTypeChanged");
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        Log.d("RCSingleCallBaseAty", "onError");
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean muted) {
        Log.d("RCSingleCallBaseAty", "onRemoteCameraDisabled");
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean muted) {
        Log.d("RCSingleCallBaseAty", "onRemoteMicrophoneDisabled");
    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        Log.d("RCSingleCallBaseAty", "onNetworkReceiveLost");
    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {
        Log.d("RCSingleCallBaseAty", "onNetworkSendLost");
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
        Log.d("RCSingleCallBaseAty", "onFirstRemoteVideoFrame");
    }

    @Override
    public void onAudioLevelSend(String s) {
        Log.d("RCSingleCallBaseAty", "onAudioLevelSend");
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> hashMap) {
        Log.d("RCSingleCallBaseAty", "onAudioLevelReceive");
    }

    @Override
    public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {
        Log.d("RCSingleCallBaseAty", "onRemoteUserPublishVideoStream");
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {
        Log.d("RCSingleCallBaseAty", "onRemoteUserUnpublishVideoStream");
    }

    @Override
    public CallVideoFrame processVideoFrame(CallVideoFrame callVideoFrame) {
        // Returning the same frame leaves the video untouched. A subclass can override this to
        // return a changed frame instead.
        return callVideoFrame;
    }

    protected void hangUpC2CCall() {
        mRongCallClient.hangUpCall();
    }

    protected void hangUpC2CCall(String callId) {
        mRongCallClient.hangUpCall(callId);
    }

    /**
     * Starts a private video call to one user. The numeric id becomes both the target string and
     * the only entry in the first list, and the second list stays empty. For example, targetId 42
     * gives target "42" and list ["42"]. The returned string is whatever startCall returns.
     */
    protected String startC2CCall(int targetId, String extra) {
        ArrayList<String> list = new ArrayList<>(Collections.singleton(String.valueOf(targetId)));
        ArrayList<String> list1 = new ArrayList<>();
        return mRongCallClient.startCall(Conversation.ConversationType.PRIVATE,
                String.valueOf(targetId),
                list,
                list1,
                RongCallCommon.CallMediaType.VIDEO,
                extra);
    }

    /**
     * Builds the same target and lists as the overload above, and also passes width, the
     * front-camera flag and a camera callback through to startCall.
     */
    protected String startC2CCall(int width, boolean front, int targetId, String extra, StartCameraCallback callback) {
        ArrayList<String> list = new ArrayList<>(Collections.singleton(String.valueOf(targetId)));
        ArrayList<String> list1 = new ArrayList<>();
        return mRongCallClient.startCall(width,
                front,
                Conversation.ConversationType.PRIVATE,
                String.valueOf(targetId),
                list,
                list1,
                RongCallCommon.CallMediaType.VIDEO,
                extra,
                callback);
    }

    protected void acceptC2CCall(String callId) {
        mRongCallClient.acceptCall(callId);
    }

    /**
     * Accepts a call with camera settings, passing width, the enable flag and the callback
     * unchanged to acceptCall.
     */
    protected void acceptC2CCall(String callId,
                                 int width,
                                 boolean enable,
                                 StartCameraCallback callback) {
        mRongCallClient.acceptCall(callId, width, enable, callback);
    }

    protected void switchCamera() {
        mRongCallClient.switchCamera();
    }

    protected void switchCamera(int width,
                                boolean front,
                                CameraSwitchCallBack cameraSwitchCallBack) {
        mRongCallClient.switchCamera(width, front, cameraSwitchCallBack);
    }

    /**
     * A missing session yields a null id, and the empty string is passed to
     * StringUtil.firstNotEmpty as the fallback value.
     */
    protected String getSessionId() {
        RongCallSession session = mRongCallClient.getCallSession();
        String sessionId = session != null ? session.getSessionId() : null;
        return StringUtil.firstNotEmpty(sessionId, "");
    }

    protected void setEnableLocalAudio(boolean enable) {
        mRongCallClient.setEnableLocalAudio(enable);
    }

    protected void setEnableSpeakerphone(boolean enable) {
        mRongCallClient.setEnableSpeakerphone(enable);
    }

    protected void setEnableLocalVideo(boolean enable) {
        mRongCallClient.setEnableLocalVideo(enable);
    }

    @Override
    protected void onFinish() {
        // The parent finish logic runs first. The frame observer and the call listener are removed here.
        super.onFinish();
        // Undoing both registrations made in onCreate stops call and frame events from reaching
        // this activity once it is finishing.
        mRongCallClient.unregisterVideoFrameObserver();
        mRongCallClient.setVoIPCallListener(null);
    }

    /**
     * No-op StartCameraCallback, so callers can pass an anonymous subclass that overrides only
     * onError or onDone.
     */
    public static class SimpleStartCameraCallback implements StartCameraCallback {

        @Override
        public void onError(int code) {

        }

        @Override
        public void onDone(boolean isVideo) {

        }
    }

}
