package shopserver;

import com.google.gson.JsonObject;

import java.util.List;

/** Lets a test read and change the stand-in server's state, as an administrator would. */
public final class TestData {
    private TestData() {
    }

    public static List<JsonObject> table(ShopServer server, String table) {
        return server.state.t(table);
    }

    /** Held by a test, it keeps the server from answering until released. */
    public static Object lock(ShopServer server) {
        return server.state;
    }
}
