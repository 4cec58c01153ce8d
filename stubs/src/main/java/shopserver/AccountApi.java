/*
 * Stand-in for the shop backend's account and system endpoints: picture and SMS codes, login,
 * register, WeChat login, passwords, user info, pay password and key, uploads, authentication,
 * feedback, partner applications, version and configuration.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;

import static shopserver.ShopState.d;
import static shopserver.ShopState.i;
import static shopserver.ShopState.obj;
import static shopserver.ShopState.s;

final class AccountApi {

    private AccountApi() {
    }

    static void register(ShopServer server) {
        server.on("Sys/UICode", r -> {
            String key = Long.toHexString(r.st.random.nextLong());
            String code = String.format("%04d", r.st.random.nextInt(10000));
            r.st.captchas.put(key, code);
            ShopServer.issued(false, key, code);
            return obj("key", key, "image", "data:image/png;base64,"
                    + Base64.getEncoder().encodeToString(ShopServer.digitsPng(code)));
        });
        // Texts a code to PhoneNumber once the picture code (Code, with its key in CodeKey/Key or,
        // as the app sends it, Token) is right; each picture code can be tried once.
        server.on("Sys/SendVerificationCode", r -> {
            String phone = r.s("PhoneNumber");
            ShopServer.failIf(!phone.matches("1[3-9]\\d{9}"), phone.isEmpty() ? "请输入手机号" : "手机号格式有误");
            String expected = r.st.captchas.remove(r.s("CodeKey", "Key", "Token"));
            ShopServer.failIf(expected == null || !expected.equals(r.s("Code")), "图形验证码错误，请刷新后重试");
            String code = String.format("%06d", r.st.random.nextInt(1000000));
            r.st.smsCodes.put(phone, new Object[]{code, System.currentTimeMillis() + 5 * 60 * 1000L});
            ShopServer.issued(true, phone, code);
            return null;
        });
        ShopServer.Api login = r -> {
            String phone = r.s("UserName", "PhoneNumber", "mobile");
            String code = r.s("Code", "UserPass", "password");
            JsonObject u = r.st.userByPhone(phone);
            ShopServer.failIf(phone.isEmpty() || code.isEmpty(), "请输入手机号和验证码");
            ShopServer.failIf(u == null, "该手机号未注册");
            if (!code.equals(s(u, "password"))) {
                r.st.checkSms(phone, code);
            }
            return r.st.newToken(u);
        };
        server.on("User/Login", login);
        server.on("app_api/app_login/login_module.php", login);
        server.on("User/Register", r -> {
            String phone = r.s("UserName"), pass = r.s("UserPass");
            ShopServer.failIf(!phone.matches("1[3-9]\\d{9}"), "手机号格式有误");
            ShopServer.failIf(r.st.userByPhone(phone) != null, "该手机号已注册");
            ShopServer.failIf(pass.length() < 6, "密码至少6位");
            r.st.checkSms(phone, r.s("Code"));
            int parent = r.st.row("users", r.i("ParentUserId")) == null ? 0 : r.i("ParentUserId");
            JsonObject u = r.st.add("users", obj("userName", phone, "password", pass, "nickName",
                    "用户" + phone.substring(7), "picture", "/img/avatar_default.png", "isVip", 1, "balance", 0,
                    "commission", 0, "integral", 0, "parentUserId", parent, "time", ShopState.now()));
            return r.st.newToken(u);
        });
        // The WeChat auth code stands for the WeChat account: the same code is the same account.
        server.on("User/WXLogin", r -> {
            String code = r.s("Code");
            ShopServer.failIf(code.isEmpty(), "微信授权失败");
            List<JsonObject> found = r.st.rows("users", u -> code.equals(s(u, "wxOpenId")));
            JsonObject u = !found.isEmpty() ? found.get(0) : r.st.add("users", obj("userName", "", "wxOpenId", code,
                    "nickName", "微信用户", "picture", "/img/avatar_wechat.png", "isVip", 1, "balance", 0,
                    "commission", 0, "integral", 0, "parentUserId", 0, "time", ShopState.now()));
            return r.st.newToken(u);
        });
        server.on("User/ForgetUserPass", r -> {
            ShopServer.failIf(r.s("UserName").isEmpty(), "请输入手机号");
            JsonObject u = r.st.userByPhone(r.s("UserName"));
            ShopServer.failIf(u == null, "该手机号未注册");
            ShopServer.failIf(r.s("NewUserPass").length() < 6, "密码至少6位");
            r.st.checkSms(r.s("UserName"), r.s("Code"));
            u.addProperty("password", r.s("NewUserPass"));
            return null;
        });
        server.on("User/BindPhoneNumber", r -> {
            JsonObject u = r.user();
            String phone = r.s("PhoneNumber");
            JsonObject owner = r.st.userByPhone(phone);
            ShopServer.failIf(owner != null && owner != u, "该手机号已绑定其他账号");
            r.st.checkSms(phone, r.s("Code"));
            u.addProperty("userName", phone);
            return null;
        });
        server.on("User/GetUserInfo", r -> userInfo(r.user()));
        // The profile form (JSON body): nickname, avatar, sex, birthday.
        server.on("api/user/getUserInfo", r -> {
            JsonObject u = r.user();
            for (String[] f : new String[][]{{"nickname", "nickName"}, {"avatar", "picture"}, {"sex", "sex"}, {"birthday", "birthday"}}) {
                if (!r.s(f[0]).isEmpty()) {
                    u.addProperty(f[1], r.s(f[0]));
                }
            }
            return userInfo(u);
        });
        server.on("api/android/hello", r -> "hello");
        server.on("app_api/home_page/nowtime.php", r -> ShopState.now());
        server.on("api/android/validationCode", r -> {
            r.st.checkSms(r.s("PhoneNumber", "mobile", "phone"), r.s("Code", "code"));
            return null;
        });
        server.on("Sys/GetVersion", r -> {
            List<JsonObject> v = r.st.rows("versions", x -> i(x, "device") == r.i("Device"));
            return v.isEmpty() ? r.st.t("versions").get(0) : v.get(0);
        });
        server.on("Sys/GetAllConfigureInfo", r -> r.st.t("config"));
        server.on("User/AddFeedbackInfo", r -> feedback(r, "feedback"));
        server.on("User/AddNewProductDemand", r -> feedback(r, "productDemands"));
        server.on("Sys/AddSupplierPartnerAgentInfo", r -> {
            String phone = r.s("PhoneNumber");
            r.st.checkSms(phone, r.s("Code"));
            ShopServer.failIf(!r.st.rows("partners", p -> s(p, "phoneNumber").equals(phone) && i(p, "type") == r.i("Type")).isEmpty(), "您已提交过申请，请等待联系");
            r.st.add("partners", obj("phoneNumber", phone, "type", r.i("Type"), "time", ShopState.now()));
            return null;
        });
        server.on("UpLoad/UpLoadFile", r -> {
            r.user();
            ShopServer.failIf(r.files.isEmpty(), "请选择文件");
            Object[] file = r.files.values().iterator().next();
            String original = (String) file[0];
            String name = r.st.number("up") + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".png");
            r.st.uploads.put(name, (byte[]) file[1]);
            return obj("name", name, "url", "/img/" + name);
        });
        // Shop authentication: flag 1 reviewing, 2 passed, 3 rejected; no record = null payload.
        server.on("User/GetAuthentication", r -> {
            int uid = i(r.user(), "id");
            List<JsonObject> a = r.st.rows("authentications", x -> i(x, "userId") == uid);
            return a.isEmpty() ? null : a.get(a.size() - 1);
        });
        server.on("User/AddAuthentication", r -> {
            JsonObject u = r.user();
            String[] keys = {"MDName", "MDAddress", "PersonInChargeName", "PersonInChargePhoneNumber", "MenTou", "YYZZ"};
            for (String k : keys) {
                ShopServer.failIf(r.s(k).isEmpty() && !r.files.containsKey(k), "请完整填写认证资料");
            }
            for (JsonObject a : r.st.rows("authentications", x -> i(x, "userId") == i(u, "id"))) {
                ShopServer.failIf(i(a, "flag") != 3, i(a, "flag") == 1 ? "您的资料正在审核" : "您已通过认证");
            }
            return r.st.record("authentications", u, "flag", 1, "mdname", r.s("MDName"), "mdaddress", r.s("MDAddress"),
                    "personInChargeName", r.s("PersonInChargeName"),
                    "personInChargePhoneNumber", r.s("PersonInChargePhoneNumber"),
                    "menTou", picture(r, "MenTou"), "yyzz", picture(r, "YYZZ"));
        });
        // The key the pay password may be encrypted with; 201 (key still in result) while the
        // user has no pay password.
        server.on("User/GetPublicKey", r -> {
            JsonObject u = r.user();
            String key = Base64.getEncoder().encodeToString(r.st.payKey(u, false).getPublic().getEncoded());
            if (s(u, "payPassword").isEmpty()) {
                throw new ShopServer.Fail(201, "您还未设置支付密码", key);
            }
            return key;
        });
        server.on("User/ResetKey", r -> Base64.getEncoder().encodeToString(r.st.payKey(r.user(), true).getPublic().getEncoded()));
        server.on("User/ResetPayPass", r -> {
            JsonObject u = r.st.userByPhone(r.s("UserName"));
            ShopServer.failIf(u == null, "该手机号未注册");
            String pass = payPass(r, u);
            ShopServer.failIf(!pass.matches("\\d{6}"), "支付密码为6位数字");
            r.st.checkSms(r.s("UserName"), r.s("Code"));
            u.addProperty("payPassword", pass);
            return null;
        });
    }

    static JsonObject userInfo(JsonObject u) {
        return obj("id", String.valueOf(i(u, "id")), "userName", s(u, "userName"), "nickName", s(u, "nickName"),
                "picture", s(u, "picture"), "isVip", i(u, "isVip"), "balance", d(u, "balance"),
                "commission", d(u, "commission"), "integral", i(u, "integral"), "sex", s(u, "sex"),
                "birthday", s(u, "birthday"));
    }

    /** The PayPass parameter: RSA-encrypted (Base64) with the user's key, or plain. */
    static String payPass(ShopServer.Req r, JsonObject u) {
        String v = r.s("PayPass");
        if (v.length() > 20) {
            try {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, r.st.payKey(u, false).getPrivate());
                return new String(c.doFinal(Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new ShopServer.Fail(400, "支付密码解密失败，请重试");
            }
        }
        return v;
    }

    /** An uploaded picture named by the parameter (or sent as a file part) as a picture URL. */
    private static String picture(ShopServer.Req r, String key) {
        Object[] file = r.files.get(key);
        String name = r.s(key);
        if (file != null) {
            name = r.st.number("up") + ".png";
            r.st.uploads.put(name, (byte[]) file[1]);
        }
        return name.startsWith("http") || name.startsWith("/") ? name : "/img/" + name;
    }

    private static Object feedback(ShopServer.Req r, String table) {
        JsonObject u = r.optUser();
        String content = r.s("Content");
        ShopServer.failIf(content.isEmpty(), "请输入内容");
        r.st.add(table, obj("userId", i(u, "id"), "content", content, "time", ShopState.now()));
        return null;
    }
}
