/*
 * Keeps at most one 1:1 call per client. startCall ignores the conversation type, userIds,
 * observerUserIds, mediaType and cameraId, whereas RongCloud's client can invite several users and
 * opens the chosen camera and media.
 */
package io.rong.calllib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Stands in for RongCloud's 1:1 call client. The signalling is real: invite, ringing, accept,
 * hang-up and camera/microphone switches travel as {@link CallSignal} messages through an IM client
 * to the other user's call client. Media is not: camera and video views are plain stand-ins that
 * draw nothing. Every listener runs on the main thread.
 * <p>
 * The app uses the singleton; another user in the same process is a
 * {@code new RongCallClient(itsImClient)} with {@link #setReceivedListener}.
 */
public class RongCallClient {
    // The caller gives up when the callee has not answered within this time.
    private static final long RING_TIMEOUT_MILLIS = 60_000;
    private static RongCallClient sInstance;

    private final RongIMClient mImClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRingTimeout = () -> end("REMOTE_NO_RESPONSE");
    private IRongReceivedCallListener mReceivedCallListener;
    private IRongCallListener mCallListener;
    private IVideoFrameListener mVideoFrameListener;
    private RCRTCConfig.Builder mRtcConfig;
    private RCRTCVideoStreamConfig.Builder mVideoConfig;
    private boolean mFrontCamera = true;
    private boolean mSpeakerphone;
    private RongCallSession mSession;
    private boolean mConnected;

    public RongCallClient(RongIMClient imClient) {
        mImClient = imClient;
        RongIMClient.registerMessageType(Collections.singletonList(CallSignal.class));
        imClient.setInterceptor(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (!(message.getContent() instanceof CallSignal)) {
                    return false;
                }
                // A signal queued while this user was away belongs to a call that is over.
                if (!offline) {
                    onSignal(message.getSenderUserId(), ((CallSignal) message.getContent()).mData);
                }
                return true;
            }
        });
    }

    /**
     * The call client of the current IM client.
     */
    public static RongCallClient getInstance() {
        if (sInstance == null || sInstance.mImClient != RongIMClient.getInstance()) {
            sInstance = new RongCallClient(RongIMClient.getInstance());
        }
        return sInstance;
    }

    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        getInstance().setReceivedListener(listener);
    }

    public void setReceivedListener(IRongReceivedCallListener listener) {
        mReceivedCallListener = listener;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        mCallListener = listener;
    }

    public void registerVideoFrameListener(IVideoFrameListener listener) {
        // Kept, but no frame ever reaches it, since no camera runs here.
        mVideoFrameListener = listener;
    }

    public void unregisterVideoFrameObserver() {
        mVideoFrameListener = null;
    }

    public void setRTCConfig(RCRTCConfig.Builder builder) {
        // This config and the video one below are stored and never read.
        mRtcConfig = builder;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig.Builder builder) {
        mVideoConfig = builder;
    }

    public String startCall(Conversation.ConversationType type, String targetId, List<String> userIds,
                            List<String> observerUserIds, RongCallCommon.CallMediaType mediaType, String extra) {
        return startCall(-1, true, type, targetId, userIds, observerUserIds, mediaType, extra, null);
    }

    /**
     * Invites targetId; the call rings until it answers, declines or the ring times out.
     *
     * @return the call id
     */
    public String startCall(int cameraId, boolean isFrontCamera, Conversation.ConversationType type, String targetId,
                            List<String> userIds, List<String> observerUserIds, RongCallCommon.CallMediaType mediaType,
                            String extra, StartCameraCallback callback) {
        RongCallSession session = new RongCallSession(UUID.randomUUID().toString(), mImClient.getCurrentUserId(), targetId, extra);
        mSession = session;
        mConnected = false;
        mFrontCamera = isFrontCamera;
        signal(targetId, session.getCallId(), "invite", "extra", extra);
        // The camera callback always gets onDone(true) and never onError, as nothing is opened.
        mMainHandler.post(() -> {
            if (callback != null) {
                callback.onDone(true);
            }
        });
        notifyListener(listener -> listener.onCallOutgoing(session, videoView()));
        mMainHandler.removeCallbacks(mRingTimeout);
        mMainHandler.postDelayed(mRingTimeout, RING_TIMEOUT_MILLIS);
        return session.getCallId();
    }

    public void acceptCall(String callId) {
        acceptCall(callId, -1, true, null);
    }

    public void acceptCall(String callId, int cameraId, boolean isFrontCamera, StartCameraCallback callback) {
        RongCallSession session = mSession;
        if (session == null || mConnected || isCaller(session) || !session.getCallId().equals(callId)) {
            return;
        }
        session.mSessionId = UUID.randomUUID().toString();
        mFrontCamera = isFrontCamera;
        signal(session.mPeerId, callId, "accept", "session", session.mSessionId);
        // As in startCall, cameraId is ignored and the callback can only get onDone(true).
        mMainHandler.post(() -> {
            if (callback != null) {
                callback.onDone(true);
            }
        });
        connected();
    }

    public void hangUpCall() {
        if (mSession != null) {
            hangUpCall(mSession.getCallId());
        }
    }

    /**
     * Ends the call: a hang-up once connected, otherwise the caller cancels or the callee declines.
     */
    public void hangUpCall(String callId) {
        RongCallSession session = mSession;
        if (session != null && session.getCallId().equals(callId)) {
            end(mConnected ? "HANGUP" : isCaller(session) ? "CANCEL" : "REJECT");
        }
    }

    public void switchCamera() {
        // Only flips a flag that nothing reads; no camera turns, unlike RongCloud's switchCamera.
        mFrontCamera = !mFrontCamera;
    }

    public void switchCamera(int cameraId, boolean isFrontCamera, CameraSwitchCallBack callBack) {
        // cameraId and callBack are ignored; only the flag changes.
        mFrontCamera = isFrontCamera;
    }

    public RongCallSession getCallSession() {
        return mSession;
    }

    public void setEnableLocalAudio(boolean enable) {
        // Only tells a connected peer about the switch; no local microphone or camera is muted,
        // unlike RongCloud's, and before connecting nothing happens at all.
        signalSwitch("audio", enable);
    }

    public void setEnableLocalVideo(boolean enable) {
        signalSwitch("video", enable);
    }

    public void setEnableSpeakerphone(boolean enable) {
        // Stored and never read; audio is not rerouted, unlike RongCloud's client.
        mSpeakerphone = enable;
    }

    /**
     * Camera and microphone need nothing more once granted.
     */
    public void onPermissionGranted() {
    }

    public void onPermissionDenied() {
        hangUpCall();
    }

    private void onSignal(String from, JsonObject data) {
        String op = data.get("op").getAsString();
        String callId = data.get("callId").getAsString();
        RongCallSession session = mSession;
        if (op.equals("invite")) {
            if (session != null) {
                signal(from, callId, "hangup", "reason", "BUSY_LINE");
                return;
            }
            JsonElement extra = data.get("extra");
            RongCallSession incoming = new RongCallSession(callId, from, from, extra == null || extra.isJsonNull() ? null : extra.getAsString());
            mSession = incoming;
            mConnected = false;
            signal(from, callId, "ringing", null, null);
            if (mReceivedCallListener != null) {
                if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    mReceivedCallListener.onReceivedCall(incoming);
                } else {
                    mReceivedCallListener.onCheckPermission(incoming);
                }
            }
            return;
        }
        if (session == null || !session.getCallId().equals(callId) || !session.mPeerId.equals(from)) {
            return;
        }
        switch (op) {
            case "ringing":
                notifyListener(listener -> listener.onRemoteUserRinging(from));
                break;
            case "accept":
                session.mSessionId = data.get("session").getAsString();
                connected();
                break;
            case "hangup":
                // The other side's own reason, seen from here.
                String reason = data.get("reason").getAsString();
                disconnected(reason.equals("REMOTE_NO_RESPONSE") ? RongCallCommon.CallDisconnectedReason.NO_RESPONSE
                        : RongCallCommon.CallDisconnectedReason.valueOf("REMOTE_" + reason));
                break;
            case "video":
                notifyListener(listener -> listener.onRemoteCameraDisabled(from, data.get("off").getAsBoolean()));
                break;
            case "audio":
                notifyListener(listener -> listener.onRemoteMicrophoneDisabled(from, data.get("off").getAsBoolean()));
                break;
            default:
                break;
        }
    }

    private void connected() {
        RongCallSession session = mSession;
        mConnected = true;
        mMainHandler.removeCallbacks(mRingTimeout);
        notifyListener(listener -> {
            listener.onCallConnected(session, videoView());
            // Always reports VIDEO and user type 1, whatever media the call was started with.
            listener.onRemoteUserJoined(session.mPeerId, RongCallCommon.CallMediaType.VIDEO, 1, videoView());
        });
    }

    /**
     * Ends the call from this side and tells the other side why.
     */
    private void end(String reason) {
        signal(mSession.mPeerId, mSession.getCallId(), "hangup", "reason", reason);
        disconnected(RongCallCommon.CallDisconnectedReason.valueOf(reason));
    }

    private void disconnected(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession session = mSession;
        mSession = null;
        mConnected = false;
        mMainHandler.removeCallbacks(mRingTimeout);
        notifyListener(listener -> listener.onCallDisconnected(session, reason));
    }

    private void signalSwitch(String op, boolean enable) {
        if (mSession != null && mConnected) {
            signal(mSession.mPeerId, mSession.getCallId(), op, "off", String.valueOf(!enable));
        }
    }

    private void signal(String to, String callId, String op, String key, String value) {
        JsonObject data = new JsonObject();
        data.addProperty("op", op);
        data.addProperty("callId", callId);
        if (key != null) {
            data.addProperty(key, value);
        }
        mImClient.sendMessage(Message.obtain(to, Conversation.ConversationType.PRIVATE, new CallSignal(data)), null, null, null);
    }

    private boolean isCaller(RongCallSession session) {
        return !session.mPeerId.equals(session.getCallerUserId());
    }

    private void notifyListener(Consumer<IRongCallListener> event) {
        mMainHandler.post(() -> {
            if (mCallListener != null) {
                event.accept(mCallListener);
            }
        });
    }

    private static boolean hasPermission(String permission) {
        Context context = RCRTCEngine.getInstance().getContext();
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A video view of the engine; no frames reach it here.
     */
    private static RCRTCVideoView videoView() {
        return new RCRTCVideoView(RCRTCEngine.getInstance().getContext());
    }
}
