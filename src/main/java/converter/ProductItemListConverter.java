package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import product.ProductItem;

/** Stores a list of ProductItem in one column of orders as JSON text. */
public final class ProductItemListConverter {
    private final Gson gson = new Gson();

    public String encode(List<ProductItem> list) {
        return list == null ? null : gson.toJson(list);
    }

    public List<ProductItem> decode(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<ProductItem>>() { }.getType());
    }
}
