/*
 * Carries a single login-result flag, which stays false until setSuccess(true) is called.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：登录结果的 EventBus 消息
 */
public class MSGLoginSuccess {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
