// Stand-in for the app's backend server, which can't be had: register, login, SMS codes, forgotten password, user info, avatar, real name, password, sign-in points, addresses.
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.ok;

class AccountApi {
    static String answer(String path, Map<String, String> f) {
        State s = Backend.state();
        State.User u = s.user(f);
        String phone = f.get("phone");
        switch (path) {
            case "user/send_msg":
                if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
                s.smsCodes.put(phone, String.valueOf(100000 + ++s.counter));
                return ok("验证码已发送", null);
            case "user/user_phone_register": {
                // data: -1 bad phone, -3 user exists, 0 other errors
                if (phone == null || !phone.matches("1\\d{10}")) return failWith("用户名不合法", -1);
                if (s.users.containsKey(phone)) return failWith("用户已存在", -3);
                if (f.get("v_code") == null || !f.get("v_code").equals(s.smsCodes.get(phone))) return failWith("验证码错误", 0);
                if (empty(f, "password")) return failWith("请输入密码", 0);
                s.smsCodes.remove(phone);
                State.User n = new State.User();
                n.phone = phone;
                n.password = f.get("password");
                n.nickname = empty(f, "nickname") ? phone : f.get("nickname");
                n.sex = Backend.num(f.get("sex"), 0);
                n.head_icon = "";
                n.balance = "0.00";
                s.users.put(phone, n);
                return ok("注册成功", row(n, login(s, n)));
            }
            case "user/user_login": {
                State.User n = s.users.get(f.get("account"));
                if (n == null) return fail("用户不存在");
                if (!n.password.equals(f.get("password"))) return fail("密码错误");
                return ok("登录成功", row(n, login(s, n)));
            }
            case "user/forget_send_msg":
                if (!s.users.containsKey(phone)) return fail("该手机号未注册");
                s.smsCodes.put(phone, String.valueOf(100000 + ++s.counter));
                return ok("验证码已发送", null);
            case "user/forget_password": {
                // first step: phone and v_code; second step: phone and the new password
                State.User n = s.users.get(phone);
                if (n == null) return fail("该手机号未注册");
                if (f.get("password") == null) {
                    if (f.get("v_code") == null || !f.get("v_code").equals(s.smsCodes.get(phone))) return fail("验证码错误");
                    s.smsCodes.remove(phone);
                    s.resetPhones.add(phone);
                    return ok("验证成功", null);
                }
                if (!s.resetPhones.contains(phone)) return fail("请先验证手机号");
                if (empty(f, "password")) return fail("请输入新密码");
                s.resetPhones.remove(phone);
                n.password = f.get("password");
                s.tokens.values().removeIf(phone::equals);
                return ok("密码修改成功", null);
            }
            case "files/upload_head":
                // the image is Base64 in "file"; the new head is a served picture named after it
                if (u == null) return Backend.unknownUser();
                if (empty(f, "file")) return fail("请选择图片");
                u.head_icon = Backend.BASE + "img/head" + Integer.toHexString(f.get("file").hashCode()) + ".png";
                return ok("上传成功", u.head_icon);
            case "user/idcard_change":
                if (u == null) return Backend.unknownUser();
                if (empty(f, "real_name")) return fail("请输入真实姓名");
                if (f.get("idcard") == null || !f.get("idcard").matches("\\d{17}[\\dXx]")) return fail("身份证号格式不正确");
                u.real_name = f.get("real_name");
                u.idcard = f.get("idcard");
                return ok("认证成功", row(u, f.get("token")));
            case "user/get_user_info":
                if (u == null) return Backend.unknownUser();
                return ok("获取成功", row(u, f.get("token")));
            case "user/update_user":
                if (u == null) return Backend.unknownUser();
                if (f.get("nickname") != null) u.nickname = f.get("nickname");
                if (f.get("sex") != null) u.sex = Backend.num(f.get("sex"), u.sex);
                return ok("修改成功", row(u, f.get("token")));
            case "user/change_pwd":
                if (u == null) return Backend.unknownUser();
                if (!u.password.equals(f.get("old_pwd"))) return fail("原密码错误");
                if (empty(f, "new_pwd")) return fail("请输入新密码");
                u.password = f.get("new_pwd");
                s.tokens.values().removeIf(u.phone::equals);
                return ok("修改成功，请重新登录", null);
            case "point/sign_in": {
                if (u == null) return Backend.unknownUser();
                // consecutive days raise the points: base_point + increase_point * (day - 1), day up to 7
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                String today = day.format(new Date());
                if (today.equals(u.sign_date)) return fail("今日已签到");
                String yesterday = day.format(new Date(System.currentTimeMillis() - 86400_000L));
                u.sign_day = yesterday.equals(u.sign_date) ? Math.min(u.sign_day + 1, 7) : 1;
                u.sign_date = today;
                int point = s.base_point + s.increase_point * (u.sign_day - 1);
                s.points(u, "签到", point);
                JsonObject o = new JsonObject();
                o.addProperty("base_point", s.base_point);
                o.addProperty("increase_point", s.increase_point);
                o.addProperty("day", u.sign_day);
                o.addProperty("point", point);
                return ok("签到成功", o);
            }
            case "useraddress/get_lists":
                if (u == null) return Backend.unknownUser();
                return s.addresses(u).isEmpty() ? fail("暂无收货地址") : ok("获取成功", s.addresses(u));
            case "useraddress/add":
            case "useraddress/edit":
            case "useraddress/set_default":
            case "useraddress/delete": {
                if (u == null) return Backend.unknownUser();
                List<State.Address> list = s.addresses(u);
                State.Address a = path.endsWith("add") ? new State.Address() : null;
                for (State.Address x : list) if (x.id.equals(f.get("id"))) a = x;
                if (a == null) return fail("地址不存在");
                if (path.endsWith("delete")) {
                    list.remove(a);
                    return ok("删除成功", null);
                }
                if (!path.endsWith("set_default")) {
                    if (empty(f, "name") || empty(f, "phone") || empty(f, "city") || empty(f, "address")) return fail("请填写完整的收货信息");
                    a.name = f.get("name");
                    a.phone = f.get("phone");
                    a.city = f.get("city");
                    a.address = f.get("address");
                    if (a.id == null) {
                        a.id = s.next();
                        list.add(a);
                    }
                }
                a.is_default = path.endsWith("set_default") || "1".equals(f.get("is_default")) ? 1 : 2;
                if (a.is_default == 1) for (State.Address x : list) if (x != a) x.is_default = 2;
                return ok("保存成功", a);
            }
        }
        return null;
    }

    static String failWith(String code, int data) {
        JsonObject o = Backend.envelope(0, code);
        o.addProperty("data", data);
        return GSON.toJson(o);
    }

    static boolean empty(Map<String, String> f, String key) {
        return f.get(key) == null || f.get(key).trim().isEmpty();
    }

    static String login(State s, State.User u) {
        String token = "token" + s.next();
        s.tokens.put(token, u.phone);
        return token;
    }

    /** the user without the password, with the token */
    static JsonObject row(State.User u, String token) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.addProperty("token", token);
        return o;
    }
}
