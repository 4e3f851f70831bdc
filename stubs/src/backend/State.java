// Stand-in for the app's backend server, which can't be had: its data, seeded from stubs/data.json.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {
    public About about;
    public int base_point, increase_point;
    /** WeChat pay channel: "wx" pays through the WeChat SDK, any other value (e.g. "swiftpass") through SwiftPass */
    public String wxtype;
    public List<Type> types;
    public List<Game> games;
    public List<Gift> gifts;
    public List<Goods> goods;
    public List<Article> articles;
    public List<Comment> comments = new ArrayList<>();
    /** by phone */
    public Map<String, User> users = new LinkedHashMap<>();
    /** token -> phone */
    public Map<String, String> tokens = new HashMap<>();
    /** phone -> last SMS code sent */
    public Map<String, String> smsCodes = new HashMap<>();
    /** phones whose forgot-password code was checked, until the new password is set */
    public Set<String> resetPhones = new LinkedHashSet<>();
    /** phone -> collected game ids */
    public Map<String, Set<String>> collections = new HashMap<>();
    /** phone -> addresses */
    public Map<String, List<Address>> addresses = new HashMap<>();
    public List<GiftClaim> claims = new ArrayList<>();
    public List<BuyRecord> buyRecords = new ArrayList<>();
    public List<PointRecord> pointRecords = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** games a user has played, with the coins bound to each */
    public List<Play> plays = new ArrayList<>();
    public List<Invite> invites = new ArrayList<>();
    /** source of ids, tokens and SMS codes */
    public int counter;
    public long startMillis = System.currentTimeMillis();

    public static class About { public String version, apk_url, app_name, app_icon, site_url, wechat_account, service_qq, player_group, group_key; }
    public static class Type { public String id, name, icon; }
    public static class Game { public String id, game_name, icon, game_type_id, discount, file, introduction; public int file_size; public List<Server> servers; }
    public static class Server { public String server_name; public int open_in_hours; }
    public static class Gift { public String id, game_id, gift_name, desc; public List<String> codes; }
    public static class Goods { public String id, good_name, cover, good_usage, good_info; public int price, stock, good_type; }
    public static class Article { public String id, title, cover, content, create_time; }
    public static class Comment { public String game_id, phone, nickname, head_icon, content, time; }
    public static class User { public String phone, password, nickname, head_icon, balance, sign_date, real_name, idcard; public int sex, point, sign_day; }
    public static class Address { public String id, name, phone, city, address; public int is_default; }
    public static class GiftClaim { public String phone, gift_id, novice, time; }
    public static class BuyRecord { public String id, account, good_id, good_name, cover, good_usage, user_name, phone, address, service_qq, create_time; public int good_type, num, point; public List<String> good_key = new ArrayList<>(); }
    public static class PointRecord { public String phone, type, create_time; public int point; }
    public static class Play { public String phone, game_id, bind_balance; }
    public static class Invite { public String phone, invitee, award_coin, create_time; }
    public static class Order { public String order_no, user_id, title, body, price, create_time, token_id; public int code, pay_status; }

    Game game(String id) {
        for (Game g : games) if (g.id.equals(id)) return g;
        return null;
    }

    Gift gift(String id) {
        for (Gift g : gifts) if (g.id.equals(id)) return g;
        return null;
    }

    Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    String typeName(String id) {
        for (Type t : types) if (t.id.equals(id)) return t.name;
        return "";
    }

    User user(Map<String, String> f) {
        String phone = tokens.get(f.get("token"));
        return phone == null ? null : users.get(phone);
    }

    String next() {
        return String.valueOf(++counter);
    }

    void points(User u, String type, int point) {
        u.point += point;
        PointRecord r = new PointRecord();
        r.phone = u.phone;
        r.type = type;
        r.point = point;
        r.create_time = Backend.time(System.currentTimeMillis());
        pointRecords.add(r);
    }

    Set<String> collected(User u) {
        return collections.computeIfAbsent(u.phone, k -> new LinkedHashSet<>());
    }

    List<Address> addresses(User u) {
        return addresses.computeIfAbsent(u.phone, k -> new ArrayList<>());
    }
}
