package server;

import com.google.gson.JsonObject;

/**
 * The exam papers: api/paper/info answers the paper of "test_id" from stubs/data/papers.json.
 */
class PaperRoutes {

    static void register() {
        StubServer.route("api/paper/info", params -> {
            JsonObject papers = StubServer.data("papers").getAsJsonObject();
            return papers.get(params.get("test_id"));
        });
    }
}
