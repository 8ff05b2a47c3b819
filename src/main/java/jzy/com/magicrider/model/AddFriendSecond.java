package jzy.com.magicrider.model;

/**
 * 类的作用：添加好友第二步（发送申请消息）的结果；AddFriendActivity declares a field of this type
 * and reads nothing from it.
 */
public class AddFriendSecond {
}
