package server;

import com.bl.zkbd.config.ServerConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The study page, from stubs/data/study.json: the column tree marked open at column_id
 * (api/column/tree); a column's pictures by type banner, event, advantage or service
 * (api/banner/list), its courses (api/course/list) and today's lives, whose times the data gives
 * in minutes from now (api/live/today); a user's class, contract state and lucky draws
 * (api/user/class, api/user/sign, api/user/luckydraw). An empty column_id is the default column
 * "21"; "{server}" in the data is this stand-in's address.
 */
class StudyRoutes {

    static void register() {
        StubServer.route("api/column/tree", params -> {
            JsonArray tree = study().getAsJsonArray("tree");
            for (JsonElement group : tree) {
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("list")) {
                    if (child.getAsJsonObject().get("column_id").getAsString().equals(column(params))) {
                        child.getAsJsonObject().addProperty("isopen", true);
                        group.getAsJsonObject().addProperty("isopen", true);
                    }
                }
            }
            return list(tree);
        });
        StubServer.route("api/banner/list", params -> list(column(params, params.get("type"))));
        StubServer.route("api/course/list", params -> list(column(params, "courses")));
        StubServer.route("api/live/today", params -> {
            JsonObject lives = new JsonObject();
            for (String key : new String[]{"list_two", "list"}) {
                JsonElement found = column(params, key);
                JsonArray items = found == null ? new JsonArray() : found.getAsJsonArray();
                for (JsonElement item : items) {
                    item.getAsJsonObject().addProperty("start_time", time(item.getAsJsonObject().remove("start").getAsInt()));
                    item.getAsJsonObject().addProperty("end_time", time(item.getAsJsonObject().remove("end").getAsInt()));
                }
                lives.add(key, items);
            }
            return lives;
        });
        for (final String kind : new String[]{"class", "sign", "luckydraw"}) {
            StubServer.route("api/user/" + kind, params -> {
                JsonElement user = study().getAsJsonObject("users").get(params.get("user_id"));
                return user == null ? new JsonObject() : user.getAsJsonObject().get(kind);
            });
        }
    }

    private static JsonObject study() throws IOException {
        return JsonParser.parseString(StubServer.data("study").toString().replace("{server}", ServerConfig.BASE_URL)).getAsJsonObject();
    }

    private static String column(Map<String, String> params) {
        String column = params.get("column_id");
        return column == null || column.isEmpty() ? "21" : column;
    }

    /** The column's entry of this name, null when the column or the entry is missing. */
    private static JsonElement column(Map<String, String> params, String name) throws IOException {
        JsonElement data = study().getAsJsonObject("columns").get(column(params));
        return data == null ? null : data.getAsJsonObject().get(name);
    }

    private static JsonObject list(JsonElement items) {
        JsonObject data = new JsonObject();
        data.add("list", items == null ? new JsonArray() : items);
        return data;
    }

    private static String time(int minutesFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }
}
