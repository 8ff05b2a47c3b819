/*
 * Carries only success from the map unlock reply; it stays false when the key is missing.
 */
package jzy.com.magicrider.model;

/**
 * 类的作用：解锁地图的结果
 */
public class DeblockingMapBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
