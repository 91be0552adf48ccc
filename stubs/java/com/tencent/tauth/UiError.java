// Stand-in for the QQ share SDK (not served): an error answer.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
