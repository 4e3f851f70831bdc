// Stand-in for the app's backend server, which can't be had: home, information, games, comments, downloads, servers, version/about.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.BASE;
import static backend.Backend.GSON;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;

class GamesApi {
    static String answer(String path, Map<String, String> f) {
        State s = Backend.state();
        State.User u = s.user(f);
        switch (path) {
            case "base/about_us":
                return ok("获取成功", s.about);
            case "game/get_game_type_lists":
                return ok("获取成功", s.types);
            case "article/get_article_lists": {
                List<JsonObject> rows = new ArrayList<>();
                for (State.Article a : s.articles) {
                    JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
                    o.addProperty("url", BASE + "media.php?s=/Article/detail/id/" + a.id + ".html");
                    rows.add(o);
                }
                return page(rows, f);
            }
            case "game/get_game_lists_by_type":
            case "game/get_discount_game_lists": {
                boolean discount = path.endsWith("discount_game_lists");
                List<JsonObject> rows = new ArrayList<>();
                for (State.Game g : s.games) {
                    if (discount ? Double.parseDouble(g.discount) >= 10 : !g.game_type_id.equals(f.get("type"))) continue;
                    if (f.get("name") != null && !g.game_name.contains(f.get("name"))) continue;
                    rows.add(row(g, u));
                }
                return page(rows, f);
            }
            case "game/get_game_detail": {
                State.Game g = s.game(f.get("game_id"));
                return g == null ? fail("游戏不存在") : ok("获取成功", row(g, u));
            }
            case "game/get_share_info": {
                State.Game g = s.game(f.get("game_id"));
                if (g == null) return fail("游戏不存在");
                JsonObject o = new JsonObject();
                o.addProperty("title", g.game_name);
                o.addProperty("content", g.introduction);
                o.addProperty("logo_url", g.icon);
                o.addProperty("share_url", s.about.site_url + "?game_id=" + g.id);
                return ok("获取成功", o);
            }
            case "server/get_lists": {
                // status 1: opened, newest first; 2: upcoming, soonest first
                boolean opened = "1".equals(f.get("status"));
                List<JsonObject> rows = new ArrayList<>();
                for (State.Game g : s.games) {
                    for (State.Server server : g.servers) {
                        if ((server.open_in_hours <= 0) != opened) continue;
                        JsonObject o = row(g, u);
                        o.addProperty("server_name", server.server_name);
                        o.addProperty("start_time", Backend.time(s.startMillis + server.open_in_hours * 3600_000L));
                        o.addProperty("open_in_hours", server.open_in_hours);
                        rows.add(o);
                    }
                }
                rows.sort((a, b) -> Integer.compare(a.get("open_in_hours").getAsInt(), b.get("open_in_hours").getAsInt())
                        * (opened ? -1 : 1));
                return page(rows, f);
            }
            case "comment/get_comment": {
                List<State.Comment> rows = new ArrayList<>();
                for (State.Comment c : s.comments) if (c.game_id.equals(f.get("game_id"))) rows.add(c);
                Collections.reverse(rows);
                return page(rows, f);
            }
            case "comment/add_comment": {
                if (u == null) return Backend.unknownUser();
                if (s.game(f.get("game_id")) == null) return fail("游戏不存在");
                if (f.get("comment") == null || f.get("comment").trim().isEmpty()) return fail("请输入评论内容");
                State.Comment c = new State.Comment();
                c.game_id = f.get("game_id");
                c.phone = u.phone;
                c.nickname = u.nickname;
                c.head_icon = u.head_icon;
                c.content = f.get("comment");
                c.time = Backend.time(System.currentTimeMillis());
                s.comments.add(c);
                return ok("评论成功", null);
            }
        }
        return null;
    }

    /** a game as every game list and the detail answer it; collect_status 1 collected by the token's user, 2 not */
    static JsonObject row(State.Game g, State.User u) {
        JsonObject o = GSON.toJsonTree(g).getAsJsonObject();
        o.remove("servers");
        o.addProperty("game_type_name", Backend.state().typeName(g.game_type_id));
        o.addProperty("game_size", String.format("%.2fMB", g.file_size / 1048576.0));
        o.addProperty("down_url", BASE + "files/" + g.file);
        o.addProperty("collect_status", u != null && Backend.state().collected(u).contains(g.id) ? 1 : 2);
        return o;
    }
}
