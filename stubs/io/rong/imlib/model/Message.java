package io.rong.imlib.model;

/**
 * Stands in for RongCloud IM's Message: a content with its conversation, sender, times and state.
 */
public class Message {
    private int mMessageId;
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private String mSenderUserId;
    private SentStatus mSentStatus;
    private long mSentTime;
    private long mReceivedTime;
    private String mExtra;
    private MessageContent mContent;

    /**
     * Four states in this stub, with no numeric values; RongCloud gives each state a number, and
     * its enum also has READ and DESTROYED among others.
     */
    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.mTargetId = targetId;
        message.mConversationType = type;
        message.mContent = content;
        return message;
    }

    /**
     * The local store's id; 0 until the message is stored.
     */
    public int getMessageId() {
        return mMessageId;
    }

    public void setMessageId(int messageId) {
        mMessageId = messageId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        mSenderUserId = senderUserId;
    }

    public SentStatus getSentStatus() {
        return mSentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        mSentStatus = sentStatus;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public void setSentTime(long sentTime) {
        mSentTime = sentTime;
    }

    public long getReceivedTime() {
        return mReceivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        mReceivedTime = receivedTime;
    }

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        mExtra = extra;
    }

    public MessageContent getContent() {
        return mContent;
    }
}
