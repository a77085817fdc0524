/*
 * Stand-in back end (not part of the app): the core paths - start image, parameter dictionary and
 * update check (AppService), login, registration with SMS codes, passwords, phone and WeChat
 * binding, seller verification, and the Aliyun OSS object store the app uploads pictures to.
 * Users live in the "users" table; the user of a request is found from its token/userId/id.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

import static server.Store.row;
import static server.Store.str;

public final class CoreHandlers {

    /** The private half of the key in the app's RSAEncryptor. */
    private static final String RSA_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCmZVXaCTcQOrMyOtdIUTaY2TpXkXgioaUy7ltSQTDcXx+Xw5cRmn3EH71nL8rMCDAH7KykPZXvQQDflX4NfMNnroxVqobQ807Hz50hIB5dARW/IX5RhxEMx467HgE89GqAvdDWvNmXz4G7vckjf7h+MH7mgdnVV5Ut1ksfDwPNdPKeBTnmpNW1iPS260yuJMzsGrxUTTqq9B5Ofpu0GQ7EliPw0086kUKbCxQORzGTEBb09kR7hr0PSyeoB8siasRNfbLFNRbGRZPwtzOb8gd/WTdVcEa46ei0DklAdh+KX3e0VaVV6C1rx/GnuBjlRyjW05+GNL90cUYAQ3993ynoXuESYZOUxeMAMVV593/zuvBoQgi0QD6n1vLNmf5OAlE0yUWsPTP4PGIK+WgP7qPrkio4OujZ6EwNanzrPU58bQupCtlO6OJfmM1HRUDcBtRYHc/nmhxjXiR+pRJI6MmJHKVO0wn6B7/mAcvidu18fNuEjd/I+4ulRd6xc7uTb03iTOirYGlrDjkDoYVFRiGKHinvVR3jDavfTeliVLPFGbgzvWAieJS8tbRXlfbRila524guAm2dgKBLo1KtYJMqubgyHqOqfm144vR7bLGw/4BQ+hJ0MgbrG4kX9qhLmoLMSzOp8bcU7tedwlmgH/6nt4KnYl00Yddjo0MI7feC9jOCbZb8tphuZDCXeDOcZZzc58D0JtoVpNF7plBIQc+ogKXNS5JmRKjzjhk4g6UnphqVt9le1atdsc3CgbmWBWa0XOan39es85qU6gzMh0Fnq4O/G8bsBozEUIHhBlxSBRvo46h8Ib+rDXFVFWT/Qe9HqR4KAbTa3NH3t+MbDMkY7F2WookdFe9i1s/wAqUZgKE+tZ8oCY2tWimkAA+88dc96ql30xKkELghNKrQyjuL34ZOZRe39N9r/glDmfEswJXLjQYGZMZovQtvmheGF1ZMK1I5J3EQcXRS9rSNu3hdns/efS0mI3AxvaeH5nNQF/SguNYqNlXnfYm3OwPLE6HFIFSoweFEtg2pH7v7fLMIlmHLvPJH5y1qPxWk/znNYQY4Yxau+iPYRVXOyqWppxWN3tiV5w8un5RehjtpLX6Nc4lkg7yP8kRurNobhFNaFQra6Zyuefx2IQUZX3d2vKvhkmF0Z0l0jovw2MGjLO4X/w9tK9rDaC5vzkb9Dygc70t/GEgMHc5z2/antyTAqFu6iO5bnkPZvK+Jk0g3nTLptnHViGlenDbuU0YTL+FiulMNFwaMao5XE+4EY3HaIut2zGedZ83V87ADDn2Nfk2GYE1kHqStdKpUAUXQCa62rwrTraZk/Nd5t+kqdS45uaG2mgWAYl73gwAoJm6OZxkYmh0jmUPVnx+G1Vfbu1ckzXeuJecJbSWsGdNQAG2dbAyQehQjyzGZ1c7IxdAfDwRV0xbb87BG8go0c70vYBBVku32Lq5bQ4uAcekRuNo7kbIRxledAdnjjGFzMkLsEGiyZmVmZwmO7AA7QzLo+k85VkZWiHEXcpUaYfmdjg1ooLSH+cf33JlTCCDO6Ir44VEZlAtNF0kwOYpdC5o=";

    /** Buckets of API.OSS_BUCKET (release and beta). */
    public static final String[] OSS_BUCKETS = {"yezonghui", "yezonghui-beta"};

    /** How long an SMS code stays valid. */
    private static final long SMS_CODE_TTL_MS = 10 * 60 * 1000;

    private static final Random RANDOM = new Random();

    private CoreHandlers() {
    }

    public static void register(StubServer s) {
        Store db = s.store;

        // ---- AppService
        s.on("app/advertis/getStartImg", r -> {
            List<Map<String, Object>> rows = db.table("start_img");
            return rows.isEmpty() ? null : rows.get(rows.size() - 1);
        });
        s.on("app/sys/conf/paramDicList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.str("ids", "").split(",")) {
                Map<String, Object> p = db.first("param_dic", "id", id.trim());
                if (p == null && "app".equals(id.trim())) {
                    // the address uploaded pictures are served from: this server's release bucket
                    p = row("id", "app", "paramName", "图片地址", "value", s.baseUrl() + OSS_BUCKETS[0]);
                }
                if (p != null) out.add(p);
            }
            return out;
        });
        s.on("app/sys/appVersion/updateVer", r -> {
            // the newest version of the type when it is newer than the caller's, else the caller's
            // own version, to be kept (isUpdate 0)
            String type = r.str("verType", "android");
            String current = r.str("verNum", "");
            Map<String, Object> newest = db.where("app_versions", "verType", type).stream()
                    .max(Comparator.comparing(v -> versionKey(str(v.get("verNum"))))).orElse(null);
            if (newest != null && versionKey(str(newest.get("verNum"))).compareTo(versionKey(current)) > 0) return newest;
            return row("verType", type, "verNum", current, "isUpdate", 0, "remark", "", "url", "");
        });

        // ---- SMS codes
        s.on("app/sendSmsRegCode", r -> {
            String phone = r.need("phone");
            String type = r.str("sendType", "REGIST");
            boolean registered = db.first("users", "phone", phone) != null;
            switch (type) {
                case "REGIST":
                case "BIND_PHONE":
                    if (registered) throw new StubServer.Fail("该手机号已注册");
                    break;
                case "RETRIEVE_PASSWORD":
                case "UNBIND_PHONE":
                    if (!registered) throw new StubServer.Fail(201, "该手机号未注册");
                    break;
                default:
                    break;
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.insert("sms_codes", row("phone", phone, "sendType", type, "code", code, "time", System.currentTimeMillis()));
            if ("QUICK_LOGIN".equals(type) && !registered) {
                // the code is sent; the app shows the password step for a new account
                throw new StubServer.Fail(102, "该手机号为新账号");
            }
            return null;
        });
        s.on("app/LoginPhoneSmscode", r -> {
            checkSmsCode(db, r.need("phone"), r.str("smsCode"));
            return null;
        });

        // ---- login and registration
        s.on("app/loginApp", r -> {
            Map<String, Object> u = db.first("users", "phone", r.need("userName"));
            if (u == null) throw new StubServer.Fail(110, "该账号未注册");
            if (!r.str("password", "").equals(str(u.get("password")))) throw new StubServer.Fail(111, "密码错误");
            u.put("clientId", r.str("clientId"));
            return loginData(u);
        });
        s.on("app/loginWeiXinApp", r -> {
            Map<String, Object> u = db.first("users", "weixinId", r.need("weixinId"));
            // no account bound to this WeChat yet: no data, the app asks for a phone
            return u == null ? null : loginData(u);
        });
        s.on("app/regisApp", r -> {
            String phone = r.need("phone");
            checkSmsCode(db, phone, r.str("verifyCode"));
            if (db.first("users", "phone", phone) != null) throw new StubServer.Fail("该手机号已注册");
            Map<String, Object> u = newUser(db, phone, r.need("password"));
            u.put("nickName", r.str("nickName", phone));
            u.put("headImg", r.str("headImg"));
            u.put("clientId", r.str("clientId"));
            return loginData(u);
        });
        s.on("app/updateNickName", r -> {
            userById(db, r.need("id")).put("nickName", r.need("nickName"));
            return null;
        });
        s.on("app/saveAvatarUrl", r -> {
            userById(db, r.need("id")).put("headImg", r.need("path"));
            return null;
        });
        StubServer.Handler upload = r -> {
            if (r.files.isEmpty()) throw new StubServer.Fail("没有图片");
            List<String> paths = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String key = "upload/" + db.nextId() + "_" + f.getKey();
                putObject(db, OSS_BUCKETS[0], key, f.getValue(), "image/*");
                paths.add("/" + key);
            }
            return String.join(",", paths);
        };
        s.on("app/registPathImg", upload);
        s.on("app/upLoadImage", upload);

        // ---- WeChat and phone binding
        s.on("app/weiXinBindPhone", r -> {
            String weixinId = r.need("weixinId");
            String phone = r.need("phone");
            boolean fromLogin = r.num("isFrom", 0) == 1;
            Map<String, Object> u = db.first("users", "phone", phone);
            if (fromLogin) {
                checkSmsCode(db, phone, r.str("smsCode"));
                if (u == null) {
                    u = newUser(db, phone, r.need("weixinPassword"));
                    u.put("nickName", r.str("nickname", phone));
                    u.put("headImg", r.str("headimgurl"));
                    u.put("clientId", r.str("clientId"));
                } else if (!isEmpty(u.get("weixinId")) && !weixinId.equals(u.get("weixinId"))) {
                    throw new StubServer.Fail(103, "该手机号已绑定其他微信");
                }
            } else {
                if (u == null) throw new StubServer.Fail(110, "该账号未注册");
                Map<String, Object> other = db.first("users", "weixinId", weixinId);
                if (other != null && other != u) {
                    db.remove("wechat_rebind", p -> weixinId.equals(p.get("weixinId")));
                    db.insert("wechat_rebind", row("weixinId", weixinId, "phone", phone));
                    throw new StubServer.Fail(104, "该微信已绑定其他账号");
                }
            }
            u.put("weixinId", weixinId);
            return loginData(u);
        });
        s.on("app/bindCurrPhone", r -> {
            String weixinId = r.need("weixinId");
            String phone = r.need("phone");
            checkSmsCode(db, phone, r.str("smsCode"));
            Map<String, Object> u = db.first("users", "phone", phone);
            if (u == null) throw new StubServer.Fail(110, "该账号未注册");
            unbindWeixin(db, weixinId);
            u.put("weixinId", weixinId);
            return loginData(u);
        });
        s.on("app/bindCurrWeiXin", r -> {
            String weixinId = r.need("weiXinId");
            Map<String, Object> pending = db.first("wechat_rebind", "weixinId", weixinId);
            if (pending == null) throw new StubServer.Fail("没有待改绑的微信");
            Map<String, Object> u = db.first("users", "phone", pending.get("phone"));
            unbindWeixin(db, weixinId);
            u.put("weixinId", weixinId);
            db.remove("wechat_rebind", p -> p == pending);
            return null;
        });
        s.on("app/RebindNewPhone", r -> {
            String oldPhone = r.need("oldPhone");
            String newPhone = r.need("newPhone");
            checkSmsCode(db, oldPhone, r.str("oldsmsCode"));
            checkSmsCode(db, newPhone, r.str("newsmsCode"));
            Map<String, Object> u = db.first("users", "phone", oldPhone);
            if (u == null) throw new StubServer.Fail(201, "该手机号未注册");
            if (db.first("users", "phone", newPhone) != null) throw new StubServer.Fail("该手机号已注册");
            u.put("phone", newPhone);
            return null;
        });

        // ---- passwords (all arrive as MD5 text)
        s.on("app/updateMyPassword", r -> {
            Map<String, Object> u = userByPhone(db, r.need("userName"));
            if (!r.str("currPassword", "").equals(str(u.get("password")))) throw new StubServer.Fail(111, "原密码错误");
            u.put("password", r.need("password"));
            return null;
        });
        s.on("app/updatePayPassword", r -> {
            Map<String, Object> u = userByPhone(db, r.need("userName"));
            if (!r.str("currPayPassword", "").equals(str(u.get("payPassword")))) throw new StubServer.Fail(111, "原支付密码错误");
            u.put("payPassword", r.need("paypassword"));
            return null;
        });
        s.on("app/resetPassword", r -> {
            String phone = r.need("phone");
            checkSmsCode(db, phone, r.str("smsCode"));
            userByPhone(db, phone).put("password", r.need("password"));
            return null;
        });
        s.on("app/resetPayPassword", r -> {
            String phone = r.need("phone");
            checkSmsCode(db, phone, r.str("smsCode"));
            Map<String, Object> u = userByPhone(db, phone);
            u.put("payPassword", r.need("paypassword"));
            u.put("hadPassword", 1);
            return null;
        });
        s.on("app/setPayPassword", r -> {
            Map<String, Object> u = userById(db, r.need("userId"));
            if (!isEmpty(u.get("payPassword"))) throw new StubServer.Fail("已设置支付密码");
            u.put("payPassword", r.need("paypassword"));
            u.put("hadPassword", 1);
            return null;
        });

        // ---- seller verification (isCheck 0 none, 1 reviewing, 2 passed, 3 refused)
        s.on("app/user/check/saveInfo", r -> {
            Map<String, Object> u = userById(db, r.need("userId"));
            Map<String, Object> a = db.first("auth", "userId", u.get("id"));
            if (a == null) a = db.insert("auth", row("userId", u.get("id")));
            for (String f : new String[]{"companyIcenseUrl", "bossCardUrlFornt", "bossCardUrlRear",
                    "manageCardUrlFornt", "manageCardUrlRear", "verificationCode"}) {
                if (r.str(f) != null) a.put(f, r.str(f));
            }
            if (isEmpty(a.get("companyIcenseUrl")) || isEmpty(a.get("bossCardUrlFornt")) || isEmpty(a.get("bossCardUrlRear"))) {
                throw new StubServer.Fail("请上传营业执照和法人身份证照片");
            }
            a.put("isCheck", 1);
            a.put("userType", u.get("userType"));
            a.put("remark", "");
            u.put("isCheck", 1);
            return null;
        });
        s.on("app/user/check/getId", r -> db.first("auth", "userId", userById(db, r.need("userId")).get("id")));

        // ---- Aliyun OSS (path style: /bucket/key, as the SDK builds it for an IP endpoint)
        for (String bucket : OSS_BUCKETS) {
            // Unlike Aliyun OSS, which checks the request signature before a write unless the
            // bucket's ACL lets anyone write, this handler stores any PUT or POST body without
            // reading an Authorization header.
            s.on(bucket + "/*", r -> {
                String key = r.path.substring(bucket.length() + 1);
                // A POST is stored whole under the key taken from its path. OSS's PostObject
                // instead posts a multipart form to the bucket and takes the key and the file from
                // the form's fields.
                if ("PUT".equals(r.method) || "POST".equals(r.method)) {
                    putObject(db, bucket, key, r.body, r.headers.getOrDefault("content-type", "application/octet-stream"));
                    return new StubServer.Raw(new byte[0], "text/plain");
                }
                // No Range header is read here, so a read always returns the whole object. OSS
                // answers a valid range with 206 and only the bytes asked for.
                Map<String, Object> o = findObject(db, bucket, key);
                if (o == null) throw new StubServer.Fail(404, "NoSuchKey");
                return new StubServer.Raw(o.get("bytes"), str(o.get("contentType")));
            });
        }
    }

    // ---------------------------------------------------------------- helpers for every part

    /** The user a request acts for, from its token header or its token, userId or id parameter; fails when unknown. */
    public static Map<String, Object> userOf(StubServer s, StubServer.Req r) {
        for (String p : new String[]{"header", "token", "userId", "id"}) {
            String v = p.equals("header") ? r.headers.get("token") : r.str(p);
            if (v != null && !v.isEmpty()) {
                Map<String, Object> u = s.store.first("users", "id", v);
                if (u != null) return u;
            }
        }
        throw new StubServer.Fail(StubServer.TOKEN_OVERTIME, "登录状态过期,请重新登录");
    }

    /** Plain text of what the app's RSAEncryptor encrypted (Base64 of 256-byte RSA blocks). */
    public static String rsaDecrypt(String base64) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.getMimeDecoder().decode(base64);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += 256) {
                out.write(cipher.doFinal(data, off, Math.min(256, data.length - off)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StubServer.Fail("解密失败");
        }
    }

    /** Bytes stored under a bucket key (e.g. an uploaded picture), or null. */
    public static byte[] object(StubServer s, String bucket, String key) {
        Map<String, Object> o = findObject(s.store, bucket, key.replaceFirst("^/", ""));
        return o == null ? null : (byte[]) o.get("bytes");
    }

    // ---------------------------------------------------------------- internals

    private static Map<String, Object> newUser(Store db, String phone, String password) {
        String id = String.valueOf(db.nextId());
        return db.insert("users", row("id", id, "phone", phone, "password", password, "nickName", phone,
                "headImg", null, "userType", 1, "isCheck", 0, "hadPassword", 0, "payPassword", null,
                "weixinId", null, "imVoipaccount", "yzh" + id, "imVoippwd", "pwd" + id, "shopId", null, "shopType", 0));
    }

    /** What the app keeps as the signed-in user (LoginResponse.DataBean): no passwords. */
    private static Map<String, Object> loginData(Map<String, Object> u) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String f : new String[]{"id", "phone", "nickName", "headImg", "userType", "isCheck", "hadPassword",
                "shopId", "shopType", "bossCard", "weixinId", "imVoipaccount", "imVoippwd"}) {
            d.put(f, u.get(f));
        }
        return d;
    }

    private static Map<String, Object> userById(Store db, String id) {
        Map<String, Object> u = db.first("users", "id", id);
        if (u == null) throw new StubServer.Fail(StubServer.TOKEN_OVERTIME, "登录状态过期,请重新登录");
        return u;
    }

    private static Map<String, Object> userByPhone(Store db, String phone) {
        Map<String, Object> u = db.first("users", "phone", phone);
        if (u == null) throw new StubServer.Fail(110, "该账号未注册");
        return u;
    }

    private static void unbindWeixin(Store db, String weixinId) {
        for (Map<String, Object> other : db.where("users", "weixinId", weixinId)) other.put("weixinId", null);
    }

    /** The newest code sent to the phone must match and be fresh. */
    private static void checkSmsCode(Store db, String phone, String code) {
        List<Map<String, Object>> codes = db.where("sms_codes", "phone", phone);
        Map<String, Object> last = codes.isEmpty() ? null : codes.get(codes.size() - 1);
        if (last == null || code == null || !code.equals(last.get("code"))) throw new StubServer.Fail("验证码错误");
        if (System.currentTimeMillis() - ((Number) last.get("time")).longValue() > SMS_CODE_TTL_MS) {
            throw new StubServer.Fail("验证码已过期");
        }
    }

    private static void putObject(Store db, String bucket, String key, byte[] bytes, String type) {
        db.remove("oss_objects", o -> bucket.equals(o.get("bucket")) && key.equals(o.get("key")));
        db.insert("oss_objects", row("bucket", bucket, "key", key, "bytes", bytes, "contentType", type));
    }

    private static Map<String, Object> findObject(Store db, String bucket, String key) {
        List<Map<String, Object>> rows = db.where("oss_objects", o -> bucket.equals(o.get("bucket")) && key.equals(o.get("key")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static boolean isEmpty(Object o) {
        return o == null || String.valueOf(o).isEmpty();
    }

    /** "1.10.2" sorts after "1.9". */
    private static String versionKey(String v) {
        StringBuilder sb = new StringBuilder();
        for (String part : (v == null ? "" : v).split("\\.")) {
            sb.append(String.format("%06d", parseOr0(part)));
        }
        return sb.toString();
    }

    private static int parseOr0(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
