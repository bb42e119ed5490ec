package server;

import com.bl.zkbd.config.ServerConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The course players: api/course/playlist answers the lessons of "section_id" from
 * stubs/data/players.json (video paths on this server), each with the user's last watched second
 * from the stored learn logs; api/learn/log opens a log for lesson "id" when "log_id" is "0", else
 * stores the watch time "time" in that log, and answers the log id.
 */
public class PlayerRoutes {
    /** The logs in order of creation: log id n is entry n - 1. */
    private static final List<JsonObject> LOGS = new ArrayList<>();

    static void register() {
        StubServer.route("api/course/playlist", params -> {
            JsonArray lessons = StubServer.data("players").getAsJsonObject().getAsJsonArray(params.get("section_id"));
            for (JsonElement element : lessons) {
                JsonObject lesson = element.getAsJsonObject();
                for (String key : new String[]{"video_url", "bq_video_url"}) {
                    if (!lesson.get(key).getAsString().isEmpty()) {
                        lesson.addProperty(key, ServerConfig.BASE_URL + lesson.get(key).getAsString());
                    }
                }
                lesson.addProperty("last_time", lastTime(lesson.get("id").getAsString(), params.get("user_id")));
            }
            JsonObject data = new JsonObject();
            data.add("list", lessons);
            return data;
        });
        StubServer.route("api/learn/log", params -> {
            synchronized (LOGS) {
                int logId = Integer.parseInt(params.get("log_id"));
                if (logId == 0) {
                    JsonObject log = new JsonObject();
                    log.addProperty("id", params.get("id"));
                    log.addProperty("user_id", params.get("user_id"));
                    LOGS.add(log);
                    logId = LOGS.size();
                }
                LOGS.get(logId - 1).addProperty("time", params.get("time"));
                JsonObject data = new JsonObject();
                data.addProperty("log_id", logId);
                return data;
            }
        });
    }

    /** The stored logs in order, each as "logId lessonId time", for checks of what the app sent. */
    public static List<String> logs() {
        synchronized (LOGS) {
            List<String> logs = new ArrayList<>();
            for (JsonObject log : LOGS) {
                logs.add((logs.size() + 1) + " " + log.get("id").getAsString() + " " + log.get("time").getAsString());
            }
            return logs;
        }
    }

    /** The time of the user's latest log of the lesson, "" when there is none. */
    private static String lastTime(String lessonId, String userId) {
        synchronized (LOGS) {
            for (int i = LOGS.size() - 1; i >= 0; i--) {
                JsonObject log = LOGS.get(i);
                if (log.get("id").getAsString().equals(lessonId) && log.get("user_id").getAsString().equals(userId)) {
                    return log.get("time").getAsString();
                }
            }
            return "";
        }
    }
}
