/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which no registry here serves: what
 * went wrong in a QQ call. The app's listener reads nothing from it.
 */
package com.tencent.tauth;

/**
 * Empty here; the real UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
