package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import promotion.Promotion;

/** Stores a list of Promotion in one column of orders as JSON text. */
public final class PromotionListConverter {
    private final Gson gson = new Gson();

    public String encode(List<Promotion> list) {
        return list == null ? null : gson.toJson(list);
    }

    public List<Promotion> decode(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<Promotion>>() { }.getType());
    }
}
