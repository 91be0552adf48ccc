// Stands in for WeChat's sign-in API (api.weixin.qq.com /sns/*, here under /weixin): the auth codes WeChat hands the app for one of its users, each exchanged once for an access token, and that user's profile.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static stubserver.StubServer.*;

final class WeiXin {

    WeiXin(StubServer s) {
        s.on("/weixin/sns/oauth2/access_token", false, r -> {
            JSONObject g = s.find("wxGrants", "code", r.s("code"));
            if (g == null) return kv("errcode", 40029, "errmsg", "invalid code");
            if (g.containsKey("token")) return kv("errcode", 40163, "errmsg", "code been used");
            g.put("token", UUID.randomUUID().toString().replace("-", ""));
            return kv("access_token", g.get("token"), "expires_in", 7200, "openid", "open-" + g.get("who"), "scope", "snsapi_userinfo",
                    "unionid", "union-" + g.get("who"));
        });
        s.on("/weixin/sns/userinfo", false, r -> {
            JSONObject g = r.has("access_token") ? s.find("wxGrants", "token", r.s("access_token")) : null;
            if (g == null || !r.s("openid").equals("open-" + g.get("who")))
                return kv("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
            return kv("openid", "open-" + g.get("who"), "nickname", g.get("who"), "sex", 1, "headimgurl",
                    s.base + "/static/wx/" + Account.hash(g.getString("who")) + ".png", "unionid", "union-" + g.get("who"));
        });
    }

    /** A new auth code for the WeChat user who (its nickname; openid and unionid derive from it). */
    static String code(StubServer s, String who) {
        return s.add("wxGrants", kv("code", UUID.randomUUID().toString().replace("-", ""), "who", who)).getString("code");
    }
}
