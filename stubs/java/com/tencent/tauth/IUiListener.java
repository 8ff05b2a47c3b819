/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry here serves: hears
 * how a QQ call ended.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
