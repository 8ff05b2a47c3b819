/*
 * Declares the custom JPush message permission name as a string constant.
 */
package jzy.com.magicrider;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="jzy.com.magicrider.permission.JPUSH_MESSAGE";
    }
}
