// Stand-in for the app's backend server, which can't be had: collections, my gifts, my comments, points records, bound coins, invitations, pay orders.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

class MeApi {
    static String answer(String path, Map<String, String> f) {
        State s = Backend.state();
        State.User u = s.user(f);
        switch (path) {
            case "game/collect_game": {
                // status 1 collect, 2 cancel
                if (u == null) return Backend.unknownUser();
                if (s.game(f.get("game_id")) == null) return fail("游戏不存在");
                if ("1".equals(f.get("status"))) {
                    s.collected(u).add(f.get("game_id"));
                    return ok("收藏成功", null);
                }
                s.collected(u).remove(f.get("game_id"));
                return ok("取消收藏成功", null);
            }
            case "game/my_collect_game": {
                if (u == null) return Backend.unknownUser();
                List<JsonObject> rows = new ArrayList<>();
                for (String id : s.collected(u)) rows.add(GamesApi.row(s.game(id), u));
                return page(rows, f);
            }
            case "gift/get_my_gift_record": {
                if (u == null) return Backend.unknownUser();
                List<JsonObject> rows = new ArrayList<>();
                for (State.GiftClaim c : s.claims) {
                    if (!c.phone.equals(u.phone)) continue;
                    JsonObject o = ShopApi.row(s.gift(c.gift_id));
                    o.addProperty("novice", c.novice);
                    o.addProperty("time", c.time);
                    rows.add(0, o);
                }
                return page(rows, f);
            }
            case "gift/delete_gift_record": {
                if (u == null) return Backend.unknownUser();
                boolean gone = s.claims.removeIf(c -> c.phone.equals(u.phone) && c.gift_id.equals(f.get("gift_id")));
                return gone ? ok("删除成功", null) : fail("记录不存在");
            }
            case "user/get_user_bind_coin":
            case "game/get_user_recharge_game": {
                if (u == null) return Backend.unknownUser();
                List<JsonObject> rows = new ArrayList<>();
                for (State.Play p : s.plays) {
                    if (!p.phone.equals(u.phone)) continue;
                    JsonObject o = GamesApi.row(s.game(p.game_id), u);
                    o.addProperty("bind_balance", p.bind_balance);
                    rows.add(o);
                }
                return page(rows, f);
            }
            case "point/get_user_data":
            case "point/get_user_spend_point": {
                // earned records are positive, spent ones negative; newest first
                if (u == null) return Backend.unknownUser();
                boolean spent = path.endsWith("spend_point");
                List<State.PointRecord> rows = new ArrayList<>();
                for (State.PointRecord r : s.pointRecords) if (r.phone.equals(u.phone) && (r.point < 0) == spent) rows.add(0, r);
                return page(rows, f);
            }
            case "point/point_guide": {
                List<JsonObject> rows = new ArrayList<>();
                rows.add(guide("每日签到", "+" + s.base_point, "连续签到每天多得" + s.increase_point + "积分，第7天起每天"
                        + (s.base_point + 6 * s.increase_point) + "积分，断签从头算起"));
                rows.add(guide("积分商城", "", "积分可兑换商城中的商品和平台币"));
                return ok("获取成功", rows);
            }
            case "comment/my_comment": {
                if (u == null) return Backend.unknownUser();
                List<JsonObject> rows = new ArrayList<>();
                for (State.Comment c : s.comments) {
                    if (!c.phone.equals(u.phone)) continue;
                    JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
                    o.addProperty("game_name", s.game(c.game_id).game_name);
                    o.addProperty("icon", s.game(c.game_id).icon);
                    rows.add(0, o);
                }
                return page(rows, f);
            }
            case "share/get_my_invite_record": {
                if (u == null) return Backend.unknownUser();
                List<State.Invite> rows = new ArrayList<>();
                for (State.Invite i : s.invites) if (i.phone.equals(u.phone)) rows.add(i);
                return rows.isEmpty() ? fail("还没有邀请记录") : ok("获取成功", rows);
            }
        }
        return null;
    }

    static JsonObject guide(String title, String point, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("point", point);
        o.addProperty("content", content);
        return o;
    }

    /**
     * The pay order: a Base64 JSON body whose "code" is 1 for Alipay, 2 for WeChat. The order is
     * kept unpaid; the answer is Base64 JSON with an order string for Alipay, and for WeChat the request
     * fields or, when data.json's "wxtype" is not "wx", the SwiftPass token_id; failures carry return_msg.
     */
    static String pay(String body) {
        State s = Backend.state();
        JsonObject in = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject out;
        double price = in.has("price") ? parse(in.get("price").getAsString()) : 0;
        if (price <= 0) {
            out = Backend.envelope(0, "金额不正确");
        } else if (!in.has("code") || in.get("code").getAsInt() < 1 || in.get("code").getAsInt() > 2) {
            out = Backend.envelope(0, "不支持的支付方式");
        } else {
            State.Order o = new State.Order();
            o.order_no = "PF" + (s.startMillis / 1000) + s.next();
            o.user_id = in.has("user_id") ? in.get("user_id").getAsString() : "";
            o.title = in.has("title") ? in.get("title").getAsString() : "";
            o.body = in.has("body") ? in.get("body").getAsString() : "";
            o.price = String.format("%.2f", price);
            o.code = in.get("code").getAsInt();
            o.create_time = Backend.time(System.currentTimeMillis());
            s.orders.add(o);
            out = Backend.envelope(1, "下单成功");
            out.add("data", GSON.toJsonTree(o));
            if (o.code == 1) {
                // the signed order string that the Alipay SDK takes
                String order = "out_trade_no=" + o.order_no + "&subject=" + o.title + "&body=" + o.body + "&total_fee=" + o.price;
                out.addProperty("orderInfo", order + "&sign=" + md5(order));
            } else if (!"wx".equals(s.wxtype)) {
                // the SwiftPass route: the app hands the order's token_id to the SwiftPass SDK
                o.token_id = md5("token" + o.order_no + o.price);
                out.addProperty("wxtype", s.wxtype);
                out.addProperty("token_id", o.token_id);
            } else {
                out.addProperty("wxtype", "wx");
                out.addProperty("appid", "wx0000000000000000");
                out.addProperty("partnerid", "1000000001");
                out.addProperty("prepayid", "wx" + o.order_no);
                out.addProperty("noncestr", md5(o.order_no).substring(0, 16));
                out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.addProperty("package", "Sign=WXPay");
                out.addProperty("sign", md5(out.get("appid").getAsString() + out.get("prepayid").getAsString()
                        + out.get("noncestr").getAsString() + out.get("timestamp").getAsString()).toUpperCase());
            }
        }
        if (out.get("status").getAsInt() != 1) out.addProperty("return_msg", out.get("return_code").getAsString());
        return Base64.getEncoder().encodeToString(GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
