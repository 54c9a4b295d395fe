// Stand-in for the app's backend API, written for local runs and tests; it is not the real service.
package stubs.backend;

import static stubs.backend.StubBackend.data;
import static stubs.backend.StubBackend.invalid;
import static stubs.backend.StubBackend.notFound;
import static stubs.backend.StubBackend.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import stubs.backend.StubBackend.Call;

/**
 * BalanceApi: the balance history and the notification history, newest first, and notifications
 * marked read. Seed keys: "balance_history" (balance.TransactionItem with "consumer_id") and
 * "notifications" (notifications.NotificationEntity as the app reads it, with "consumer_id").
 */
final class HistoryRoutes {
    private static final String P = "/api/mobile/v2/";

    /** Sent as balance.TransactionItem. */
    static final class Transaction {
        int id;
        String accountingType, createdAt;
        /** transactions.TransactionDetails: operation_type, amount and what the operation came from. */
        JsonObject detail;
        @Store.Hidden int consumerId;
    }

    static void register(StubBackend b) {
        Store s = b.store;
        List<Transaction> history = s.seedList("balance_history", Transaction[].class);
        List<JsonObject> notifications = s.seedList("notifications", JsonObject[].class);

        b.route("GET", P + "consumer/balance/history/", true, c -> data(c.page(history.stream()
                .filter(t -> t.consumerId == c.consumer.id)
                .sorted(Comparator.comparing((Transaction t) -> t.createdAt).reversed())
                .toList())));
        b.route("GET", P + "notification/", true, c -> data(c.page(mine(notifications, c).stream()
                .sorted(Comparator.comparing((JsonObject n) -> n.get("createdAt").getAsString()).reversed())
                .map(HistoryRoutes::sent).toList())));
        b.route("POST", P + "notification/read/", true, c -> {
            JsonElement ids = c.body.get("ids");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) throw invalid("ids must list at least one notification");
            List<JsonObject> read = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                read.add(mine(notifications, c).stream().filter(n -> n.get("id").getAsInt() == id.getAsInt()).findFirst()
                        .orElseThrow(() -> notFound("No notification " + id)));
            }
            String now = Instant.now().toString();
            for (JsonObject n : read) {
                if (!n.get("isRead").getAsBoolean()) n.addProperty("readAt", now);
                n.addProperty("isRead", true);
            }
            c.consumer.unreadNotificationCount = (int) mine(notifications, c).stream()
                    .filter(n -> !n.get("isRead").getAsBoolean()).count();
            return ok();
        });
    }

    private static List<JsonObject> mine(List<JsonObject> notifications, Call c) {
        return notifications.stream().filter(n -> n.get("consumer_id").getAsInt() == c.consumer.id).toList();
    }

    /** The notification without its owner. */
    private static JsonObject sent(JsonObject n) {
        JsonObject copy = n.deepCopy();
        copy.remove("consumer_id");
        return copy;
    }
}
