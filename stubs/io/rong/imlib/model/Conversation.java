package io.rong.imlib.model;

/**
 * Stands in for RongCloud IM's Conversation: one chat with its latest stored message and unread
 * count.
 */
public class Conversation {
    private final String mTargetId;
    private final MessageContent mLatestMessage;
    private final long mSentTime;
    private int mUnreadMessageCount;

    /**
     * Only two types here; RongCloud's enum also has GROUP, SYSTEM and others, each with a number.
     */
    public enum ConversationType {
        PRIVATE, CHATROOM
    }

    public Conversation(String targetId, MessageContent latestMessage, long sentTime, int unreadMessageCount) {
        mTargetId = targetId;
        mLatestMessage = latestMessage;
        mSentTime = sentTime;
        mUnreadMessageCount = unreadMessageCount;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public MessageContent getLatestMessage() {
        return mLatestMessage;
    }

    public long getSentTime() {
        return mSentTime;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }
}
