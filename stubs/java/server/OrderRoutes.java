package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The orders, from stubs/data/orders.json and the orders kept in memory. A class's final price is
 * its price less its own coupon; order mold 1 pays it at once, the other molds pay the deposit
 * first and the rest as the tail. The user's chosen coupon (prize) comes off the payment it is
 * used on. Payment is not rebuilt: no order is ever paid here.
 * - api/order/confirm: a class's prices, coupon, agreement, the saved address and the unused coupons.
 * - api/order/submit: a new order for a class; answers its order_id.
 * - api/order/create: the tail order of an order; answers the tail order's order_id.
 * - api/order/info: an order with its sub-orders.
 */
class OrderRoutes {
    private static final Map<String, JsonObject> ORDERS = new HashMap<>();
    private static int nextId = 5001;

    static void register() {
        StubServer.route("api/order/confirm", params -> {
            JsonObject data = StubServer.data("orders").getAsJsonObject();
            JsonObject course = data.getAsJsonObject("classes").getAsJsonObject(params.get("class_id"));
            JsonArray usable = new JsonArray();
            for (JsonElement coupon : data.getAsJsonArray("coupons")) {
                if ("0".equals(coupon.getAsJsonObject().get("is_use").getAsString())) {
                    usable.add(coupon);
                }
            }
            course.addProperty("final_price", finalPrice(course));
            course.addProperty("pay_price", payPrice(course));
            course.addProperty("wk_price", finalPrice(course) - payPrice(course));
            course.add("address", data.get("address"));
            course.add("prize_list", usable);
            return course;
        });
        StubServer.route("api/order/submit", params -> {
            JsonObject data = StubServer.data("orders").getAsJsonObject();
            JsonObject course = data.getAsJsonObject("classes").getAsJsonObject(params.get("class_id"));
            int prize = prizeMoney(data, params.get("prize_id"));
            String id = String.valueOf(nextId++);
            JsonObject order = new JsonObject();
            order.addProperty("class_id", params.get("class_id"));
            for (String key : new String[]{"title", "cover_url", "price", "order_mold", "pay_config_id"}) {
                order.add(key, course.get(key));
            }
            boolean whole = course.get("order_mold").getAsInt() == 1;
            order.addProperty("pay_money", finalPrice(course) - prize);
            order.addProperty("state", whole ? 6 : 2);
            order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("wuliu_state", "0");
            order.add("order_info1", subOrder("ZK" + id, payPrice(course) - prize, prize, params.get("prize_id")));
            if (!whole) {
                order.add("order_info2", subOrder("", finalPrice(course) - payPrice(course), 0, ""));
            }
            JsonObject address = new JsonObject();
            address.addProperty("send_name", params.get("send_name"));
            address.addProperty("send_phone", params.get("send_phone"));
            address.addProperty("send_address", (params.get("send_city") + params.get("send_address")).replace("/", ""));
            order.add("address", address);
            ORDERS.put(id, order);
            return Collections.singletonMap("order_id", id);
        });
        StubServer.route("api/order/create", params -> {
            JsonObject data = StubServer.data("orders").getAsJsonObject();
            JsonObject course = data.getAsJsonObject("classes").getAsJsonObject(params.get("class_id"));
            JsonObject order = order(params.get("order_id"));
            int prize = prizeMoney(data, params.get("prize_id"));
            String id = String.valueOf(nextId++);
            JsonObject tail = subOrder("ZK" + id, finalPrice(course) - payPrice(course) - prize, prize, params.get("prize_id"));
            order.add("order_info2", tail);
            order.addProperty("pay_money", order.getAsJsonObject("order_info1").get("pay_money").getAsInt() + tail.get("pay_money").getAsInt());
            ORDERS.put(id, order);
            return Collections.singletonMap("order_id", id);
        });
        StubServer.route("api/order/info", params -> order(params.get("order_id")));
    }

    /** A stored or created order; a stored one is copied into memory on first use. */
    private static JsonObject order(String id) throws IOException {
        if (!ORDERS.containsKey(id)) {
            ORDERS.put(id, StubServer.data("orders").getAsJsonObject().getAsJsonObject("orders").getAsJsonObject(id));
        }
        return ORDERS.get(id);
    }

    private static int finalPrice(JsonObject course) {
        return course.get("price").getAsInt() - course.get("coupon_money").getAsInt();
    }

    private static int payPrice(JsonObject course) {
        return course.get("order_mold").getAsInt() == 1 ? finalPrice(course) : course.get("deposit").getAsInt();
    }

    /** The amount of the user's coupon prizeId; 0 for none ("", "0" or unknown). */
    private static int prizeMoney(JsonObject data, String prizeId) {
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("prize_id").getAsString().equals(prizeId)) {
                return coupon.getAsJsonObject().get("prize_money").getAsInt();
            }
        }
        return 0;
    }

    private static JsonObject subOrder(String number, int payMoney, int prizeMoney, String prizeId) {
        JsonObject sub = new JsonObject();
        sub.addProperty("order_number", number);
        sub.addProperty("pay_money", payMoney);
        sub.addProperty("pay_type_name", "");
        sub.addProperty("pay_time", "");
        sub.addProperty("pay_state", 0);
        sub.addProperty("prize_money", prizeMoney);
        sub.addProperty("prize_id", prizeId);
        return sub;
    }
}
