/*
 * Carries only success from the add-friend reply; it stays false when the key is missing.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：添加好友（第一步）的结果
 */
public class AddFriendBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
