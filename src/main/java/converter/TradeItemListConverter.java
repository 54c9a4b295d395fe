package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import trade.TradeItem;

/** Stores a list of TradeItem in one column of orders as JSON text. */
public final class TradeItemListConverter {
    private final Gson gson = new Gson();

    public String encode(List<TradeItem> list) {
        return list == null ? null : gson.toJson(list);
    }

    public List<TradeItem> decode(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<TradeItem>>() { }.getType());
    }
}
