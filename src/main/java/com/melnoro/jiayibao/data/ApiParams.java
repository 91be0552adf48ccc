/*
 * Adds no members, so it behaves exactly as loopj's RequestParams.
 */
package com.melnoro.jiayibao.data;

import com.loopj.android.http.RequestParams;

public class ApiParams extends RequestParams {

}
