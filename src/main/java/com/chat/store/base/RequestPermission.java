/*
 * Tracks the permissions still not granted from one permission request and delivers the outcome to
 * a listener. Package code adds and removes permission names, then calls setRequestEnd when the
 * request finishes. A listener set after that point is called at once, while one set earlier is
 * only stored and can be read through getAction0 or getAction2.
 */
package com.chat.store.base;

import com.chat.store.interfaces.Action0;
import com.chat.store.interfaces.Action2;

import java.util.ArrayList;
import java.util.List;

public class RequestPermission {

    private List<String> mPermission;

    private boolean mRequestEnd;
    private Action0 mAction0;
    private Action2<Boolean, String[]> mAction2;

    /**
     * 申请结束监听器
     *
     * @param action0 回调
     */
    public void setResultListener(Action0 action0) {
        // Fires only when the request has ended and no permission is left ungranted. If any
        // permission was denied, this method never calls the listener.
        mAction0 = action0;
        if (mRequestEnd) {
            if (getNotPermissionCount() == 0) {
                mAction0.onAction();
            }
        }
    }

    /**
     * 申请结束监听器
     *
     * @param action2 回调
     */
    public void setResultListener(Action2<Boolean, String[]> action2) {
        mAction2 = action2;
        if (mRequestEnd) {
            boolean isAllGranted = getNotPermissionCount() == 0;
            String[] notPermission = getNotPermissions();
            // The count and the array come from the same list, so result is null exactly when all
            // permissions are granted. For example, two denied permissions give (false, [a, b]),
            // and none give (true, null).
            String[] result = isAllGranted || notPermission.length <= 0 ? null : notPermission;
            mAction2.onAction(isAllGranted, result);
        }
    }

    /**
     * 添加没有授予的权限到列表
     *
     * @param permission
     */
    void addPermission(String permission) {
        if (mPermission == null) {
            mPermission = new ArrayList<>();
        }
        // Duplicates are kept, and remove drops only the first match, so a name added twice needs
        // two removals before it stops counting.
        mPermission.add(permission);
    }

    /**
     * 获取没有被授予的权限数量
     *
     * @return
     */
    int getNotPermissionCount() {
        return mPermission != null ? mPermission.size() : 0;
    }

    /**
     * 获取没有被授予的权限
     *
     * @return 返回没有被授予的权限集合
     */
    String[] getNotPermissions() {
        return mPermission != null ? mPermission.toArray(new String[0]) : new String[0];
    }

    /**
     * 从没有授予的权限集合中移除已经授予的权限
     *
     * @param permission
     */
    void removePermissions(String permission) {
        if (mPermission == null) {
            mPermission = new ArrayList<>();
        }
        mPermission.remove(permission);
    }

    Action0 getAction0() {
        return mAction0;
    }

    Action2<Boolean, String[]> getAction2() {
        return mAction2;
    }

    void setRequestEnd() {
        mRequestEnd = true;
    }
}
