/*
 * Unit tests of how Result judges the HTTP status and JSON envelope, run as plain JUnit.
 */
package com.melnoro.jiayibao.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResultTest {

    @Test
    public void envelopeIsSuccessOnlyForHttpOkAndCodeZeroOr200() {
        assertTrue(new Result(ResultCode.RESULT_OK, "{\"code\":0,\"msg\":\"ok\"}").isSuccess());
        assertTrue(new Result(ResultCode.RESULT_OK, "{\"code\":200}").isSuccess());
        // Any other code, here 419, is a failure even with HTTP OK.
        assertFalse(new Result(ResultCode.RESULT_OK, "{\"code\":419,\"msg\":\"expired\"}").isSuccess());
        assertFalse(new Result(ResultCode.RESULT_OK, "{\"msg\":\"no code\"}").isSuccess());
        // A failed HTTP status wins over a code of 0.
        assertFalse(new Result(ResultCode.RESULT_FAILED, "{\"code\":0}").isSuccess());
        // A body that is not JSON counts as a failure rather than throwing.
        assertFalse(new Result(ResultCode.RESULT_OK, "<html>502</html>").isSuccess());
        // Code 0 that passes isSuccess does not pass isHuzhuSuccess.
        assertFalse(new Result(ResultCode.RESULT_OK, "{\"code\":0}").isHuzhuSuccess());
    }

    @Test
    public void resultCodeOfAMissingCodeIsMinusTwo() {
        // An absent code reads as -2; a present code is returned as it is.
        assertEquals(-2, new Result(ResultCode.RESULT_OK, "{\"msg\":\"x\"}").getResultCode());
        assertEquals(3, new Result(ResultCode.RESULT_OK, "{\"code\":3}").getResultCode());
    }
}
