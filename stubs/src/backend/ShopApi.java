// Stand-in for the app's backend server, which can't be had: gifts and their codes, the points shop, buying and buy records.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

class ShopApi {
    /** points per platform coin; a buy record of good_type COIN is such an exchange */
    static final int COIN_RATE = 10, COIN = 3;

    static String answer(String path, Map<String, String> f) {
        State s = Backend.state();
        State.User u = s.user(f);
        switch (path) {
            case "gift/gift_lists_num": {
                List<JsonObject> rows = new ArrayList<>();
                for (State.Gift g : s.gifts) {
                    JsonObject o = row(g);
                    if (f.get("game_name") == null || o.get("game_name").getAsString().contains(f.get("game_name"))) rows.add(o);
                }
                return page(rows, f);
            }
            case "gift/get_novice": {
                // one code per user and gift, each code handed out once
                if (u == null) return Backend.unknownUser();
                State.Gift g = s.gift(f.get("gift_id"));
                if (g == null) return fail("礼包不存在");
                for (State.GiftClaim c : s.claims) if (c.phone.equals(u.phone) && c.gift_id.equals(g.id)) return fail("您已领取过该礼包");
                if (g.codes.isEmpty()) return fail("礼包已领完");
                State.GiftClaim c = new State.GiftClaim();
                c.phone = u.phone;
                c.gift_id = g.id;
                c.novice = g.codes.remove(0);
                c.time = Backend.time(System.currentTimeMillis());
                s.claims.add(c);
                JsonObject o = new JsonObject();
                o.addProperty("novice", c.novice);
                return ok("领取成功", o);
            }
            case "pointshop/get_lists":
                return page(s.goods, f);
            case "pointshop/get_data": {
                State.Goods g = s.goods(f.get("id"));
                return g == null ? fail("商品不存在") : ok("获取成功", g);
            }
            case "pointshop/buy": {
                // a physical good is sent to address_id, or to the default address
                if (u == null) return Backend.unknownUser();
                State.Goods g = s.goods(f.get("good_id"));
                int num = Backend.num(f.get("num"), 1);
                if (g == null) return fail("商品不存在");
                if (num < 1 || (g.good_type == 2 && num > 1)) return fail("兑换数量不正确");
                if (g.stock < num) return fail("库存不足");
                if (u.point < g.price * num) return fail("积分不足");
                State.Address a = null;
                for (State.Address x : s.addresses(u)) {
                    if (f.get("address_id") == null ? x.is_default == 1 : x.id.equals(f.get("address_id"))) a = x;
                }
                if (g.good_type == 1 && a == null) return fail("请选择收货地址");
                State.BuyRecord r = new State.BuyRecord();
                r.id = s.next();
                r.account = u.phone;
                r.good_id = g.id;
                r.good_name = g.good_name;
                r.cover = g.cover;
                r.good_usage = g.good_usage;
                r.good_type = g.good_type;
                r.num = num;
                r.point = g.price * num;
                r.service_qq = s.about.service_qq;
                r.create_time = Backend.time(System.currentTimeMillis());
                if (a != null && g.good_type == 1) {
                    r.user_name = a.name;
                    r.address = a.city + " " + a.address;
                    r.phone = a.phone;
                }
                if (g.good_type == 2) r.good_key.add(String.format("DH%s-%06d", g.id, Integer.parseInt(r.id) * 7919 % 1000000));
                g.stock -= num;
                s.points(u, "兑换" + g.good_name, -r.point);
                s.buyRecords.add(r);
                return ok("兑换成功", r);
            }
            case "pointshop/get_user_buy_record": {
                // type 1: goods, 2: platform coins, else all; newest first
                if (u == null) return Backend.unknownUser();
                List<State.BuyRecord> rows = new ArrayList<>();
                for (State.BuyRecord r : s.buyRecords) {
                    if (!r.account.equals(u.phone)) continue;
                    if ("1".equals(f.get("type")) && r.good_type == COIN || "2".equals(f.get("type")) && r.good_type != COIN) continue;
                    rows.add(0, r);
                }
                return page(rows, f);
            }
            case "pointshop/point_convert_coin": {
                // num points become num / COIN_RATE platform coins, kept as a record of good_type COIN
                if (u == null) return Backend.unknownUser();
                int num = Backend.num(f.get("num"), 0);
                if (num < COIN_RATE || num % COIN_RATE != 0) return fail("兑换积分须为" + COIN_RATE + "的整数倍");
                if (u.point < num) return fail("积分不足");
                u.balance = String.format("%.2f", Double.parseDouble(u.balance) + num / COIN_RATE);
                s.points(u, "兑换平台币", -num);
                State.BuyRecord r = new State.BuyRecord();
                r.id = s.next();
                r.account = u.phone;
                r.good_name = num / COIN_RATE + "平台币";
                r.cover = s.about.app_icon;
                r.good_usage = "已转入平台币余额";
                r.good_type = COIN;
                r.num = num / COIN_RATE;
                r.point = num;
                r.service_qq = s.about.service_qq;
                r.create_time = Backend.time(System.currentTimeMillis());
                s.buyRecords.add(r);
                return ok("兑换成功", AccountApi.row(u, f.get("token")));
            }
            case "pointshop/get_buy_record_detail": {
                if (u == null) return Backend.unknownUser();
                for (State.BuyRecord r : s.buyRecords) if (r.id.equals(f.get("id")) && r.account.equals(u.phone)) return ok("获取成功", r);
                return fail("记录不存在");
            }
        }
        return null;
    }

    /** a gift as the gift lists answer it; surplus is the number of codes left */
    static JsonObject row(State.Gift g) {
        JsonObject o = GSON.toJsonTree(g).getAsJsonObject();
        o.remove("codes");
        State.Game game = Backend.state().game(g.game_id);
        o.addProperty("game_name", game.game_name);
        o.addProperty("icon", game.icon);
        o.addProperty("surplus", g.codes.size());
        return o;
    }
}
